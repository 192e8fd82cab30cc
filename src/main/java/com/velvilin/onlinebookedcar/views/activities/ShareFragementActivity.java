/*
 * Two-page screen that pairs a ViewPager with two text tabs. The fragment list fixes the pages:
 * position 0 is the history page and position 1 is the invite page. A click on a tab moves the
 * pager to that position. The page listener then marks exactly one tab as selected, so the tabs
 * always follow the visible page.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.ShareFragmentAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.views.frgments.DriverHistoryShareFragment;
import com.velvilin.onlinebookedcar.views.frgments.InviteShareFragment;
import com.velvilin.onlinebookedcar.views.frgments.ShareFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareFragementActivity extends BaseOrderActivity {
    @BindView(R.id.tvInviteDriver)
    TextView tvInviteDriver;
    @BindView(R.id.tvInvitePsg)
    TextView tvInvitePsg;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ShareFragmentAdapter
                adapter = new ShareFragmentAdapter(getSupportFragmentManager());
        // List order defines the page positions 0 and 1 that the tab click handlers and
        // onPageSelected rely on. Reordering the list means changing those indices too.
        List<ShareFragment> list = new ArrayList<>();
        list.add(new DriverHistoryShareFragment());
        list.add(new InviteShareFragment());
        adapter.setFragments(list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one tab is selected for each valid position. For example, position 1
                // deselects tvInviteDriver and selects tvInvitePsg.
                tvInviteDriver.setSelected(position == 0);
                tvInvitePsg.setSelected(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected for the initial page, so the first tab is
        // selected here by hand.
        tvInviteDriver.setSelected(true);
        showBackButton();

        tvInviteDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCurrentItem fires onPageSelected when the page changes, and that callback
                // updates the tab selection. The click handlers therefore never change selection
                // themselves.
                viewPager.setCurrentItem(0);
            }
        });
        tvInvitePsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shareall;
    }
}
