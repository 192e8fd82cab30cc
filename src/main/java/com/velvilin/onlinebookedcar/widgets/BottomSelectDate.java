/*
 * A year wheel and a month wheel are filled and preset to the current year and month when the
 * popup is built. The views are inflated, bound through ButterKnife and set as the popup content
 * before the wheels are filled. Any click closes the popup. Only the confirm button hands the two
 * wheels' current items, joined by a dash, to the listener.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.widgets.popwindows.BasePopWindow;
import com.wx.wheelview.widget.WheelView;
import com.x.m.r.d5.GenericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Bottom sheet with a year wheel (the last five years) and a month wheel; confirming passes
 * "yyyy-MM" to the listener.
 */
public class BottomSelectDate extends BasePopWindow {

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    Button mBtnCancel;
    Button mBtnConfirm;
    WheelView<String> mWheelViewYear;
    WheelView<String> mWheelViewMonth;
    LinearLayout linearSelectDate;

    private OnDateSelectedListener onDateSelectedListener;

    public BottomSelectDate(Context context) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_bottom_select_date, null);
        ButterKnife.bind(this, layout);
        setContentView(layout);
        ((TextView) layout.findViewById(R.id.tvTitle)).setText(getTitle().isEmpty() ? getTitleText() : getTitle());
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        List<String> years = new ArrayList<String>();
        // For current year Y this gives Y-4 up to Y, five entries with the newest last, so index
        // size()-1 is the current year.
        for (int y = year - 4; y <= year; y++) {
            years.add(String.valueOf(y));
        }
        List<String> months = new ArrayList<String>();
        for (int m = 1; m <= 12; m++) {
            // Single-digit months get a leading zero (3 becomes "03"), so the joined result always
            // has a two-digit month.
            months.add(m < 10 ? "0" + m : String.valueOf(m));
        }
        mWheelViewYear.setWheelAdapter(new GenericWheelAdapter<String>(context));
        mWheelViewYear.setWheelData(years);
        mWheelViewYear.setSelection(years.size() - 1);
        mWheelViewMonth.setWheelAdapter(new GenericWheelAdapter<String>(context));
        mWheelViewMonth.setWheelData(months);
        // Calendar.MONTH counts from 0, which matches the list index: MONTH 2 selects "03".
        mWheelViewMonth.setSelection(cal.get(Calendar.MONTH));
    }

    protected String getTitle() {
        return "";
    }

    protected String getTitleText() {
        return "";
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    void onClick(View view) {
        dismiss();
        // The popup is dismissed on every click first; cancel and other views only close it, and a
        // missing listener is skipped.
        if (view.getId() == R.id.btnConfirm && onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(mWheelViewYear.getSelectionItem() + "-" + mWheelViewMonth.getSelectionItem());
        }
    }
}
