/*
 * Popup that offers to add a car: the cancel button dismisses it, and the add button starts
 * AddCarActivity from the context the popup was built with and then dismisses it.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.carmanager.views.activities.AddCarActivity;

public class CarManagerPopWindow extends BasePopWindow{
    @BindView(R.id.btnDiss)
    Button btnDiss;
    @BindView(R.id.btnInAddcar)
    Button btnInAddcar;
    /**
     * Kept by initView so the click handler can start AddCarActivity with the same context the
     * popup was built with.
     */
    private Context hostContext;
    public CarManagerPopWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_addcar_pop,null);
        ButterKnife.bind(this,view);
        setContentView(view);
        this.hostContext = context;
    }

    public CarManagerPopWindow(Context context, int width) {
        super(context, width);
        initView(context);
    }

    public CarManagerPopWindow(Context context, int width, int height) {
        super(context, width, height);
        initView(context);
    }

    /**
     * Both ids arrive through the listeners set up in CarManagerPopWindow_ViewBinding; any other
     * id falls through the switch with no effect.
     */
    @OnClick({R.id.btnDiss, R.id.btnInAddcar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击取消按钮dismiss
            case R.id.btnDiss:
                this.dismiss();
                break;
            //点击进入添加车辆页面
            case R.id.btnInAddcar:
                hostContext.startActivity(new Intent(hostContext, AddCarActivity.class));
                this.dismiss();
                break;
        }
    }
}
