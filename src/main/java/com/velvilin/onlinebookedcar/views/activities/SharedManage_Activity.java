/*
 * Builds a toolbar screen titled "推荐管理" with two tabs, driver and passenger, each hosted as a
 * fragment in a view pager. initContent sets up the toolbar navigation and menu and then calls
 * setupViewPager. That method needs the bound viewPager and tabLayout fields before it runs. The
 * tab strip is attached to the pager, so tapping a tab selects the matching fragment.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.views.frgments.BaseFragment;
import com.velvilin.onlinebookedcar.views.frgments.SharedDriver_Fragment;
import com.velvilin.onlinebookedcar.views.frgments.SharedPassenger_Fragment;
import com.velvilin.onlinebookedcar.widgets.viewpager.SViewPager;

public class SharedManage_Activity extends BaseToolbarActivity {

    @BindView(R.id.stroke_tab_tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.stroke_tab_viewPager)
    SViewPager viewPager;


    @Override
    protected void initContent() {
        super.initContent();
        setTitle("推荐管理");
        initToolbarNavigation();
        initToolbarMenu();
        setupViewPager();
    }

    private void setupViewPager() {
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Turns off free scrolling of the custom pager, so the tab strip is the way to move
        // between the two pages.
        viewPager.setCanScroll(false);
        // With only two pages, a limit of 2 keeps both fragments alive while the other tab is
        // showing.
        viewPager.setOffscreenPageLimit(2);
        // The tab strip builds its tabs from the adapter's count and titles, so the adapter must
        // be set before this call.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stroke;
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * The array length is the page count, and each index must match the case of the same
         * number in getItem.
         */
        private String[] titles = {"司机" ,"乘客"};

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
            // Any position other than 0 or 1 returns null. getCount limits positions to 0 and 1
            // (the two titles), so that does not happen.
            BaseFragment fragment = null;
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
