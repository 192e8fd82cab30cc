/*
 * Shows a car's score history, one row per score with its check time, score and change, taken from
 * the dataList of the project's BaseAdapter. Tapping a row hands that row's score to the listener
 * set through setClickListener, if any. The listener is checked at click time, so it can be set
 * after rows are bound.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.BaseAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.CarScore;
import com.velvilin.utils.LogUtils;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 车辆评分适配器
 */

public class CarScoreAdapter extends BaseAdapter<CarScore.Score> {

    /**
     * Called with the tapped score; its Void result is ignored.
     */
    Function<CarScore.Score, Void> clickListener;

    /**
     * Shared by every bind of this adapter. SimpleDateFormat keeps internal state, so it must not
     * be used from other threads.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public CarScoreAdapter(Context context) {
        super(context);
    }

    public void setClickListener(Function<CarScore.Score, Void> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        int count;
        count = dataList == null ? 0 : dataList.size();
        LogUtils.logDebug("-----getItemCount is " + count);
        return count;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        final CarScoreHolder holder = (CarScoreHolder) viewHolder;
        final CarScore.Score score = dataList.get(position);
        // check_time is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic, so
        // 1500000000 becomes 1500000000000 without overflowing an int product.
        String scoreTime = dateFormat.format(new Date(score.getCheck_time() * 1000L));
        holder.scoreCheckTimeTv.setText(TextUtils.isEmpty(scoreTime) ? "" : scoreTime);
        holder.scoreTv.setText(score.getScore() + "分");
        holder.scoreChangeTv.setText(score.getDiff());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Function.apply declares a checked Exception, so a listener failure is caught
                    // and printed here instead of reaching the click dispatch.
                    try {
                        clickListener.apply(score);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public CarScoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = inflater.inflate(R.layout.item_car_score, parent, false);
        LogUtils.logDebug("-----onCreateViewhOLDER IIIII");
        return new CarScoreHolder(v);

    }

    class CarScoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemCarScoreCheckTimeTv)
        AppCompatTextView scoreCheckTimeTv;
        @BindView(R.id.itemCarScoreTv)
        AppCompatTextView scoreTv;
        @BindView(R.id.itemCarScoreChangeTv)
        AppCompatTextView scoreChangeTv;

        CarScoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
