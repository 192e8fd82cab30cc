/*
 * A toolbar activity stub whose getLayoutId reports 0 rather than a layout resource.
 */
package com.velvilin.onlinebookedcar.views.activities;

import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;

/**
 * 搜索城市
 */

public class SearchCityActivity extends BaseToolbarActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
