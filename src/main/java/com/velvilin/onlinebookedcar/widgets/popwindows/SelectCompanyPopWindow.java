/*
 * Presents a popup with a wheel picker of companies and reports the chosen one through a confirm
 * callback. initView inflates the layout, binds the views, sets the wheel's data, style and
 * adapter, and registers a listener that records each item the wheel reports in selectedCompany.
 * setCompanyData and setOnItemSelectedListener can replace that data and that listener later. The
 * confirm button reads selectedCompany, while cancel and a tap on the outer layout only close the
 * window.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Function;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.CompanyWheelAdapter;
import com.velvilin.onlinebookedcar.data.entity.CompanyList;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class SelectCompanyPopWindow extends BasePopWindow {
    @BindView(R.id.wheelViewCompany)
    WheelView wheelViewCompany;
    @BindView(R.id.linearSelectCompany)
    LinearLayout linearSelectCompany;

    /**
     * Optional; when it is null, confirm closes the window without checking for a selection and
     * calls nothing.
     */
    Function<CompanyList.CompanyListBean, Void> confirmCallback;
    Function<String, Void> stringCallback;
    /**
     * Written only by the wheel listeners registered in this class, and null until the wheel reports
     * a selection.
     */
    private CompanyList.CompanyListBean selectedCompany;

    public SelectCompanyPopWindow(Context context, List<CompanyList.CompanyListBean> companyList) {
        super(context);
        initView(context, companyList);
    }

    public void setConfirmCallback(Function<CompanyList.CompanyListBean, Void> confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @OnClick({R.id.btnConfirm, R.id.btnCancel, R.id.linearSelectCompany})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // The selection is checked before the window closes. With nothing selected, the toast
                // appears while the window stays open and the callback is not run.
                if (confirmCallback != null && selectedCompany == null) {
                    ToastUtils.showToast(getContext(), "请选择一个公司");
                    return;
                }
                // Dismissal happens before the callback runs, so the callback sees the window
                // already closed; an exception from the callback is printed and swallowed, and the
                // window stays closed.
                dismiss();
                if (confirmCallback != null) {
                    try {
                        confirmCallback.apply(selectedCompany);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            // A tap on the outer layout closes the window the same way cancel does, without a
            // callback.
            case R.id.linearSelectCompany:
                dismiss();
                break;
        }
    }

    public void setStringCallback(Function<String, Void> stringCallback) {
        this.stringCallback = stringCallback;
    }

    public SelectCompanyPopWindow(Context context, int width, List<CompanyList.CompanyListBean> companyList) {
        super(context, width);
        initView(context, companyList);
    }

    private void initView(Context context, List<CompanyList.CompanyListBean> companyList) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_company, null);
        ButterKnife.bind(this, view);

        setContentView(view);

        wheelViewCompany.setWheelAdapter(new CompanyWheelAdapter(context));
        // Applies the Holo skin, the list data and the text sizes before the listener below is
        // registered.
        applyWheelStyle(wheelViewCompany, companyList);

        // Logs the position and stores the item; setOnItemSelectedListener replaces this listener
        // entirely if it is called later.
        wheelViewCompany.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<CompanyList.CompanyListBean>() {
            @Override
            public void onItemSelected(int position, CompanyList.CompanyListBean o) {
                LogUtils.logDebug("-->mYear onItemSelected is " + position);
                selectedCompany = o;
            }
        });
    }

    /**
     * Swaps the wheel data; selectedCompany is cleared until the wheel reports a new selection.
     */
    public void setCompanyData(List<CompanyList.CompanyListBean> companyList) {
        selectedCompany = null;
        wheelViewCompany.setWheelData(companyList);
    }

    /**
     * Uses the same setter as the listener from initView, so the registered listener also writes
     * selectedCompany before passing the selection on.
     */
    public void setOnItemSelectedListener(final WheelView.OnWheelItemSelectedListener<CompanyList.CompanyListBean> itemSelectedListener) {
        wheelViewCompany.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<CompanyList.CompanyListBean>() {
            @Override
            public void onItemSelected(int position, CompanyList.CompanyListBean o) {
                selectedCompany = o;
                // A null listener is allowed, and the wrapper then only records the selection.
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

        wheelView.setWheelAdapter(new CompanyWheelAdapter(context));
        return style;
    }
}
