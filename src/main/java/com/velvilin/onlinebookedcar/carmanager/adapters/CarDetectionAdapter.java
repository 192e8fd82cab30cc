/*
 * Shows a car fault-check result as a two-level list. Each outer row presents one Diacrisis
 * entry's title, total score and score, and holds a nested RecyclerView listing that entry's Subd
 * items. The outer adapter reads from the list passed in at construction, and every bind builds a
 * fresh CategoryAdapter and LinearLayoutManager for the nested list. The inner adapter is a
 * non-static inner class, so it inflates rows and starts FaultDetailActivity with the outer
 * adapter's context. Tapping a Subd row passes its title, number and red score to that activity.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.carmanager.data.CarDetection;
import com.velvilin.onlinebookedcar.carmanager.views.activities.FaultDetailActivity;

import java.util.List;

/**
 * 故障检测详情适配器
 */

public class CarDetectionAdapter extends RecyclerView.Adapter<CarDetectionAdapter.CarDetectionHolder> {

    private Context context;
    /**
     * The caller's list is shared by reference, not copied. clearItems empties this same list, and
     * getItemCount treats null as zero rows.
     */
    private List<CarDetection.Diacrisis> diacrisisList;

    public CarDetectionAdapter(Context context, List<CarDetection.Diacrisis> diacrisisList) {
        this.context = context;
        this.diacrisisList = diacrisisList;
    }

    /**
     * Empties the caller's list in place and asks the RecyclerView to redraw every row, after
     * which it reports zero items.
     */
    public void clearItems() {
        diacrisisList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return diacrisisList == null ? 0 : diacrisisList.size();
    }

    @Override
    public void onBindViewHolder(CarDetectionHolder holder, int position) {
        CarDetection.Diacrisis diacrisis = diacrisisList.get(position);
        holder.itemDetectionCategoryNameTv.setText(diacrisis.getTitle());
        holder.itemDetectionCategoryTotalScoreTv.setText("总分:" + diacrisis.getTotal_score());
        holder.itemDetectionCategoryScoreTv.setText(diacrisis.getScore() + "分");
        // A new adapter and layout manager are built on every bind, so a recycled row never shows
        // the sub-items of the entry it held before.
        CategoryAdapter adapter = new CategoryAdapter(diacrisis.getSubd());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
        // Auto-measure lets the nested list take its height from its items, so the outer row grows
        // to show every sub-item.
        manager.setAutoMeasureEnabled(true);
        holder.itemDetectionRecyclerView.setLayoutManager(manager);
        holder.itemDetectionRecyclerView.setAdapter(adapter);
    }

    @Override
    public CarDetectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_car_detection,
                parent, false);
        return new CarDetectionHolder(v);
    }

    class CarDetectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemDetectionCategoryNameTv)
        AppCompatTextView itemDetectionCategoryNameTv;
        @BindView(R.id.itemDetectionCategoryTotalScoreTv)
        AppCompatTextView itemDetectionCategoryTotalScoreTv;
        @BindView(R.id.itemDetectionCategoryScoreTv)
        AppCompatTextView itemDetectionCategoryScoreTv;
        @BindView(R.id.itemDetectionRecyclerView)
        RecyclerView itemDetectionRecyclerView;

        public CarDetectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

        private List<CarDetection.Subd> subdList;

        public CategoryAdapter(List<CarDetection.Subd> subdList) {
            this.subdList = subdList;
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            final CarDetection.Subd subd = subdList.get(position);
            holder.itemDetectionCategory.setText(subd.getTitle());
            holder.itemDetectionCategoryScoreTv.setText(subd.getRed_score());
            // The click listener captures this row's Subd, so it is set again on each bind. A
            // recycled row then opens details for the item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FaultDetailActivity.class);
                    intent.putExtra("dtc_name", subd.getTitle());
                    intent.putExtra("no", subd.getNo());
                    intent.putExtra("deductionScore", subd.getRed_score());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null Subd list yields an empty nested list rather than an error.
            return subdList == null ? 0 : subdList.size();
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_detection_category,
                    parent, false);
            return new CategoryHolder(v);
        }

        class CategoryHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.itemDetectionCategory)
            AppCompatTextView itemDetectionCategory;
            @BindView(R.id.itemDetectionCategoryScoreTv)
            AppCompatTextView itemDetectionCategoryScoreTv;

            public CategoryHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
