/*
 * Referral-management screen with two tabs, driver and passenger, each backed by its own fragment.
 * onCreate sets the title and then builds the pager; TabPagerAdapter creates one fragment per
 * title, and the SlidingTabLayout takes its tabs from the pager.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.widgets.viewpager.SViewPager;

/**
 * 推荐管理页面
 */

public class SharedManage_Activity extends BaseToolbarActivity {

    @BindView(R.id.stroke_tab_viewPager)
    SViewPager viewPager;

    @BindView(R.id.stroke_tab_tabLayout)
    SlidingTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because viewPager and tabLayout must already be bound when
        // initViewPager uses them.
        initTitle();
    }

    private void initTitle() {
        setTitle("推荐管理");

        initViewPager();
    }

    private void initViewPager() {

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.setCanScroll(false);
        // With only two pages, a limit of 2 keeps both pages' views alive, so switching tabs does
        // not recreate them and reload their figures.
        viewPager.setOffscreenPageLimit(2);
        // Attached after setAdapter so the tab strip can read the page titles from the adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * This order fixes the tab order and must match the cases in getItem.
         */
        private String[] titles = {"司机", "乘客"};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Only positions 0 and 1 are requested because getCount returns 2; any other position
            // would return null.
            switch (position) {
                case 0:
                    fragment = new SharedDriver_Fragment();
                    break;
                case 1:

                    fragment = new SharedPassenger_Fragment();

                    break;
            }
            return fragment;
        }
    }
}
