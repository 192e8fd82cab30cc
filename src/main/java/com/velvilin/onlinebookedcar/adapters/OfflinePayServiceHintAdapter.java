/*
 * Renders offline-pay service hint cards. Each ServiceTxtBean in dataList becomes a card with an
 * icon, a title, an optional subtitle and an inner vertical list of its text lines.
 * onCreateViewHolder inflates the card for TYPE_ITEM and passes other view types to BaseAdapter.
 * On each bind, onBindViewHolder builds a fresh CategoryAdapter over the bean's txt_list.
 * CategoryAdapter is an inner class and inflates its lines with the outer adapter's context.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.OfflineServiceHintEntity;
import com.ext.lib.repack.imageoptions.ImageLoadOptions;

import java.util.List;

public class OfflinePayServiceHintAdapter extends BaseAdapter<OfflineServiceHintEntity.ServiceTxtBean> {
    
    public OfflinePayServiceHintAdapter(Context context) {
        
        super(context);
    }
    
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        
        
        // Holders created by BaseAdapter for other view types are skipped.
        if(holder instanceof OfflineHintHolder){
            
            OfflineHintHolder offlineHintHolder = (OfflineHintHolder)holder;
            
            OfflineServiceHintEntity.ServiceTxtBean message = dataList.get(position);
            
            offlineHintHolder.titleOfflineHint.setText(message.getTitle());
            
            String subTitle = message.getSub_title();
            
            // A null or empty subtitle hides the second line. Visibility is set in both branches
            // because a recycled card may carry the other state.
            if(TextUtils.isEmpty(subTitle)){
                offlineHintHolder.titleOfflineSecondHint.setVisibility(View.GONE);
            }else{
                offlineHintHolder.titleOfflineSecondHint.setVisibility(View.VISIBLE);
                offlineHintHolder.titleOfflineSecondHint.setText(subTitle);
            }
    
            Glide.with(context).load(message.getIcon()).apply(ImageLoadOptions.offlineHintIconOptions()).into(offlineHintHolder.imgOfflineHint);
            
            // A new inner adapter and layout manager are created on every bind, so a recycled card
            // drops the previous bean's lines.
            CategoryAdapter categoryAdapter = new CategoryAdapter(message.getTxt_list());
            
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            
            // Auto-measure lets the inner list measure itself to its content inside the card.
            linearLayoutManager.setAutoMeasureEnabled(true);
            
            offlineHintHolder.itemDetectionRecyclerView.setLayoutManager(linearLayoutManager);
            
            offlineHintHolder.itemDetectionRecyclerView.setAdapter(categoryAdapter);
        }
    }
    
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
       // TYPE_ITEM is the hint card; anything else goes to BaseAdapter.
       if(viewType == TYPE_ITEM){
           // The card is inflated with attachToRoot false; RecyclerView attaches it.
           return new OfflineHintHolder(inflater.inflate(R.layout.adapter_offlinepayservice_item,parent,false));
       }else{
           return super.onCreateViewHolder(parent, viewType);
       }
    }
    
    
    
    class OfflineHintHolder extends RecyclerView.ViewHolder{
        
        @BindView(R.id.img_offline_hint)
        AppCompatImageView imgOfflineHint;
        @BindView(R.id.title_offline_hint)
        AppCompatTextView titleOfflineHint;
        @BindView(R.id.itemDetectionRecyclerView)
        RecyclerView itemDetectionRecyclerView;
        @BindView(R.id.title_offline_second_hint)
        AppCompatTextView titleOfflineSecondHint;
        
        public OfflineHintHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder>{
        
        /**
         * May be null. In that case getItemCount reports 0, so onBindViewHolder is not called and
         * never reads it.
         */
        private List<String> items;
        
        public CategoryAdapter(List<String> items) {
            this.items = items;
        }
    
        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
        
            String s = items.get(position);
        
            holder.itemHintRemarks.setText(s);
        }
    
        @Override
        public int getItemCount() {
            // For example, null gives 0 lines and a list of three strings gives three lines.
            return items == null ? 0 : items.size();
        }
    
        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    
            // The outer adapter's context is reachable because CategoryAdapter is a non-static
            // inner class.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_oneline_item,parent,false);
            return new CategoryHolder(view);
        }
    
        /**
         * One text line of a card; its single view is bound in the constructor.
         */
        class CategoryHolder extends RecyclerView.ViewHolder{
        
            @BindView(R.id.item_hint_remarks)
            AppCompatTextView itemHintRemarks;
        
            public CategoryHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    
}
