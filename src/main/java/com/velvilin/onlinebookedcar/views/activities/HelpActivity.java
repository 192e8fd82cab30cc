/*
 * Shows a help screen with three fixed entries in a vertical list and routes a tap on each entry
 * by its position. The first entry opens a web page of common questions, the second opens the
 * feedback screen, and the third shows the service hotline dialog and writes an action log line.
 * The swipe layout around the list has both pull-to-refresh and load-more turned off, so the list
 * stays static.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.HelpAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.widgets.DividerItemDecoration;
import com.vendor.shared.lib.functions.ApiFunction;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseOrderActivity {

    @BindView(R.id.swipe_target)
    RecyclerView recycleview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private HelpAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("帮助");
        setupToolbar();
        setupStatusBar();
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // The layout is vertical and not reversed, so rows appear in the same order as the strings
        // added below.
        recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleview.addItemDecoration(new DividerItemDecoration(this, divider, 1));
        adapter = new HelpAdapter(this);
        // The click handler below branches on each entry's position in this list, so reordering or
        // inserting an entry changes which action each row triggers.
        List<String> data = new ArrayList<>();
        data.add("常见问题");
        data.add("意见反馈");
        data.add("客服热线");
        adapter.setData(data);
        adapter.setOnItemClick(new ApiFunction<Integer, Void>() {
            @Override
            public Void apply(Integer integer) throws Exception {
                if (integer == 0) {
                    WebViewActivity.launch(HelpActivity.this, "常见问题", "https://share.example/appview/faq?terminal=1");
                } else if (integer == 1) {
                    openActivity(HelpActivity.this, FeedBackNewActivity.class);
                } else if (integer == 2) {
                    DensityUtils.showServiceHotlineDialog(HelpActivity.this);
                    // The log line is written after the dialog is shown, and only for the hotline
                    // row. Positions outside 0 to 2 fall through all branches and do nothing.
                    LogFileManager.writeActionLog(buildActionLogWithNewline("32").toString());
                }
                return null;
            }
        });
        recycleview.setAdapter(adapter);
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);

    }
}
