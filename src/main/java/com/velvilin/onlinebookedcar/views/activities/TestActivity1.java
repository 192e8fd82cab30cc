/*
 * A screen that only supplies the contact layout and leaves all behaviour to BaseOrderActivity.
 */
package com.velvilin.onlinebookedcar.views.activities;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;

public class TestActivity1 extends BaseOrderActivity {


    @Override
    public int getLayoutId() {
        return R.layout.layout_contact;
    }
}
