/*
 * Shows a fixed grid of five document-photo slots, each either empty with a pick area or filled
 * with an image that Glide loads from the matching entry in the picture list. The list is indexed
 * by slot position, and a null entry marks a slot with no photo yet. The adapter only reads the
 * list, so its owner updates entries and asks for a rebind. Taps on the pick area, the preview and
 * the delete control go to one OnCardPhotoListener, which receives the slot index.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.x.m.r.image.ImageOptions;

import java.util.List;

public class CardPhotoAdapter extends RecyclerView.Adapter<CardPhotoAdapter.CardViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Indexed by slot, and must hold at least five entries, because getItemCount is fixed at 5 and
     * onBindViewHolder calls get(position); a null entry means the slot is still empty.
     */
    List<Uri> pictures;
    /**
     * May stay null, since every click handler checks it before calling.
     */
    OnCardPhotoListener listener;
    private int itemWidth;

    public CardPhotoAdapter(Context context, List<Uri> pictures) {
        this.context = context;
        this.pictures = pictures;
        inflater = LayoutInflater.from(context);
        // Three items share the screen width minus a 26dp margin, with integer division. For
        // example, if the screen is 1080 pixels wide and 26dp converts to 78 pixels, each item is
        // (1080 - 78) / 3 = 334 pixels wide.
        itemWidth= (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPixels(context, 26.0F)) / 3;
    }

    public void setListener(OnCardPhotoListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CardViewHolder(inflater.inflate(R.layout.item_cardinfo, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder cardViewHolder, int position) {
        // Captions are fixed by position, so slot order 0–4 is the contract between this adapter
        // and the picture list.
        switch (position){
            case 0:
                cardViewHolder.nameView.setText("身份证正面照");
                break;
            case 1:
                cardViewHolder.nameView.setText("身份证反面照");
                break;
            case 2:
                cardViewHolder.nameView.setText("驾驶证照");
                break;
            case 3:
                cardViewHolder.nameView.setText("出租车从业资格证照片");
                break;
            case 4:
                cardViewHolder.nameView.setText("网约车从业资格证照片");
                break;
        }
        //动态计算宽度
        cardViewHolder.itemLayout.getLayoutParams().width = itemWidth;

        // Listeners are set again on every bind, so a recycled holder reports the slot it now
        // shows, not the slot it was created for.
        cardViewHolder.selectLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        });

        cardViewHolder.showLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSee(position);
                }
            }
        });

        cardViewHolder.optionView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });
        // A non-null Uri shows the image with the preview and delete controls and hides the pick
        // area; null does the reverse. Both branches set all three visibilities, so a recycled
        // holder keeps nothing from its previous slot.
        if(pictures.get(position) != null) {
            Glide.with(context)
                    .load(pictures.get(position))
                    .apply(ImageOptions.defaultOptions())
                    .into(cardViewHolder.imageView);
            cardViewHolder.selectLayout.setVisibility(View.GONE);
            cardViewHolder.showLayout.setVisibility(View.VISIBLE);
            cardViewHolder.optionView.setVisibility(View.VISIBLE);
        }else{
            cardViewHolder.selectLayout.setVisibility(View.VISIBLE);
            cardViewHolder.showLayout.setVisibility(View.GONE);
            cardViewHolder.optionView.setVisibility(View.GONE);
        }
    }



    @Override
    public int getItemCount() {
        // Always five slots, whatever pictures.size() is.
        return 5;
    }

    /**
     * Looks up the child views once per inflated item, so binding doesn't search the view tree
     * again.
     */
    class CardViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView nameView;
        TextView clickToSeeView;
        TextView optionView;
        LinearLayout itemLayout;
        RelativeLayout selectLayout;
        RelativeLayout showLayout;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageCard);
            clickToSeeView = itemView.findViewById(R.id.tvClickToSee);
            nameView = itemView.findViewById(R.id.tvCardName);
            optionView = itemView.findViewById(R.id.tvDelete);
            selectLayout = itemView.findViewById(R.id.relaSelecPic);
            showLayout = itemView.findViewById(R.id.relaShowPic);
            itemLayout = itemView.findViewById(R.id.linearItem);
        }
    }

    /**
     * Each callback receives the index, 0 to 4, of the slot that was tapped.
     */
    public interface OnCardPhotoListener{
        void onSelect(int position);
        void onDelete(int position);
        void onSee(int position);
    }

}
