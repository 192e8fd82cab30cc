/*
 * Declares the hooks the base screens call: the layout id, then data setup, then view setup.
 */
package com.altetro.zy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface BaseContract {

    int getLayoutId();

    void initData(@Nullable Bundle savedInstanceState);

    void initView();
}
