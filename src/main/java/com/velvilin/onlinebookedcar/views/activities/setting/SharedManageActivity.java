/*
 * Shows a two-tab pager titled "司机" and "乘客", backed by SharedDriverFragment and
 * SharedPassengerFragment, under a toolbar with a back button and no right-side views. initViews
 * runs the base setup, then the toolbar calls, then setupViewPager, which needs viewPager and
 * tabLayout already bound by SharedManageActivity_ViewBinding.
 */
package com.velvilin.onlinebookedcar.views.activities.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.views.frgments.SharedDriverFragment;
import com.velvilin.onlinebookedcar.views.frgments.SharedPassengerFragment;
import com.velvilin.onlinebookedcar.widgets.viewpager.SViewPager;

public class SharedManageActivity extends BaseToolbarActivity {

    @BindView(R.id.stroke_tab_viewPager)
    SViewPager viewPager;
    @BindView(R.id.stroke_tab_tabLayout)
    SlidingTabLayout tabLayout;

    private class SharedPagerAdapter extends FragmentPagerAdapter {

        /**
         * The array length gives getCount, and its order must match getItem: index 0 is the driver
         * fragment, 1 the passenger fragment.
         */
        private String[] titles = {"司机", "乘客"};

        public SharedPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new SharedDriverFragment();
                case 1:
                    return new SharedPassengerFragment();
            }
            // Reached only for an index other than 0 or 1, which a count of 2 keeps the pager from
            // asking for.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private void setupViewPager() {
        viewPager.setAdapter(new SharedPagerAdapter(getSupportFragmentManager()));
        viewPager.setCanScroll(false);
        // A limit of 2 with only 2 pages keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        // Attached after the adapter is set, so the tab layout can read the page titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stroke;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("推荐管理");
        showBackButton();
        hideRightViews();
        setupViewPager();
    }
}
