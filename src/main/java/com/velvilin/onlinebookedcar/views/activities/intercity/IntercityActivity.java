package com.velvilin.onlinebookedcar.views.activities.intercity;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;

/**
 * The intercity hub that BaseOrderActivity opens when an intercity order is pushed (IM 40000/40001);
 * once open, it gets later pushes through onIntercityOrderReceived.
 */
public class IntercityActivity extends BaseOrderActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_intercity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("城际");
        showBackButton();
    }
}
