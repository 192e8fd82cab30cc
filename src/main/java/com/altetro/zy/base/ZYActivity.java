/*
 * Activity base that registers itself with ActivityStack on creation and sets the layout from
 * getLayoutId when it is positive. It then calls initData followed by initView, and on destroy it
 * asks the stack to remove an activity.
 */
package com.altetro.zy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.x.m.r.app.ActivityStack;

public abstract class ZYActivity extends AppCompatActivity implements BaseContract {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);

        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity();
    }
}
