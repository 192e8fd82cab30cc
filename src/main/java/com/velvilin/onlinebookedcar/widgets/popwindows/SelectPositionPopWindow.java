/*
 * Presents a popup with a wheel picker of route stations, titled for position choice, and reports
 * the picked station through a confirm callback. It reuses the company-selection layout, so its
 * field names follow that layout's ids. initView binds the views, sets the title, fills and styles
 * the wheel with a RouteStationAdapter, and registers a listener that stores each reported item in
 * selectedPosition. The confirm button then reads selectedPosition.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Function;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.RouteStationAdapter;
import com.velvilin.onlinebookedcar.data.entity.InterRouteBean;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class SelectPositionPopWindow extends BasePopWindow {
    @BindView(R.id.wheelViewCompany)
    WheelView wheelViewCompany;
    @BindView(R.id.linearSelectCompany)
    LinearLayout linearSelectCompany;
    /**
     * This id comes from the utils module's R class, not the app's.
     */
    @BindView(com.velvilin.utils.R.id.tvTitle)
    TextView tvTitle;

    /**
     * Optional; when it is null, confirm closes the window without requiring a selection.
     */
    Function<InterRouteBean.RouteStationListBean, Void> confirmCallback;
    Function<String, Void> stringCallback;
    /**
     * Null until the wheel reports an item, and reset to null by setPositionData.
     */
    private InterRouteBean.RouteStationListBean selectedPosition;

    public SelectPositionPopWindow(Context context, List<InterRouteBean.RouteStationListBean> companyList) {
        super(context);
        initView(context, companyList);
    }

    public void setConfirmCallback(Function<InterRouteBean.RouteStationListBean, Void> confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @OnClick({R.id.btnConfirm, R.id.btnCancel, R.id.linearSelectCompany})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // An empty selection shows the toast and keeps the window open.
                if (confirmCallback != null) {
                    if (selectedPosition == null) {
                        ToastUtils.showToast(getContext(), "请选择一个位置");
                        return;
                    }
                    // The callback runs while the window is still showing and dismiss follows it.
                    // An exception from the callback is printed, and the window still closes.
                    try {
                        confirmCallback.apply(selectedPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            // A tap on the outer layout closes the window like cancel, without a callback.
            case R.id.linearSelectCompany:
                dismiss();
                break;
        }
    }

    public void setStringCallback(Function<String, Void> stringCallback) {
        this.stringCallback = stringCallback;
    }

    public SelectPositionPopWindow(Context context, int width, List<InterRouteBean.RouteStationListBean> companyList) {
        super(context, width);
        initView(context, companyList);
    }

    private void initView(Context context, List<InterRouteBean.RouteStationListBean> companyList) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_company, null);
        ButterKnife.bind(this, view);

        setContentView(view);

        // The title is set after binding, because tvTitle holds no view until ButterKnife.bind
        // runs.
        tvTitle.setText("位置选择");
        wheelViewCompany.setWheelAdapter(new RouteStationAdapter(context));
        applyWheelStyle(wheelViewCompany, companyList);

        // setOnItemSelectedListener replaces this listener entirely if it is called, and that
        // replacement still stores the selection.
        wheelViewCompany.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<InterRouteBean.RouteStationListBean>() {
            @Override
            public void onItemSelected(int position, InterRouteBean.RouteStationListBean o) {
                LogUtils.logDebug("-->mYear onItemSelected is " + position);
                selectedPosition = o;
            }
        });
    }

    /**
     * Swaps the wheel data; selectedPosition is cleared until the wheel reports a new selection.
     */
    public void setPositionData(List<InterRouteBean.RouteStationListBean> companyList) {
        selectedPosition = null;
        wheelViewCompany.setWheelData(companyList);
    }

    /**
     * Wraps the given listener so that selectedPosition is still recorded before it is called.
     */
    public void setOnItemSelectedListener(final WheelView.OnWheelItemSelectedListener<InterRouteBean.RouteStationListBean> itemSelectedListener) {
        wheelViewCompany.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<InterRouteBean.RouteStationListBean>() {
            @Override
            public void onItemSelected(int position, InterRouteBean.RouteStationListBean o) {
                selectedPosition = o;
                // With a null listener the wrapper only records the selection.
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(position, o);
                }
            }
        });
    }

    @NonNull
    private WheelView.WheelViewStyle applyWheelStyle(WheelView wheelView, List dataList) {
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelData(dataList);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        wheelView.setStyle(style);

        wheelView.setWheelAdapter(new RouteStationAdapter(context));
        return style;
    }
}
