/*
 * Shows the user's trips in two tabs that cannot be swiped, each backed by an order fragment, with
 * tab titles taken from string resources. initViews sets up the toolbar, attaches
 * StrokePagerAdapter to the pager, links the tab layout to the pager and selects the first tab.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.views.frgments.FinishOrderFragment;
import com.velvilin.onlinebookedcar.views.frgments.NotFinishOrderFragment;
import com.velvilin.onlinebookedcar.widgets.viewpager.SViewPager;

/**
 * 我的行程
 *
 */
public class StrokeActivity extends BaseOrderActivity {
    @BindView(R.id.stroke_tab_tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.stroke_tab_viewPager)
    SViewPager viewPager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_stroke;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.account_my_stroke);
        showBackButton();
        hideRightViews();
        viewPager.setAdapter(new StrokePagerAdapter(getSupportFragmentManager()));
        viewPager.setCanScroll(false);//不支持滑动
        // A limit of 2 covers both pages, so neither tab's fragment is torn down while the other
        // is shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private class StrokePagerAdapter extends FragmentPagerAdapter {
        /**
         * The array length fixes the page count at 2, and its order matches getItem's cases:
         * position 0 gets the first title and position 1 the second.
         */
        private String[] titles = {getString(R.string.account_my_history_stroke), getString(R.string.account_my_reservation_stroke)};
        Fragment currentFragment = null;

        public StrokePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call. FragmentPagerAdapter calls getItem only when the
            // FragmentManager does not already hold a fragment for that position. Positions other
            // than 0 and 1 do not arise while getCount returns 2.
            switch (position) {
                case 0:
                    currentFragment = new NotFinishOrderFragment();//历史行程
                    break;
                case 1:
                    currentFragment = new FinishOrderFragment();//预约行程
                    break;
            }
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


}
