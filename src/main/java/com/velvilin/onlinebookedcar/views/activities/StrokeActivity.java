/*
 * Shows the order list screen as two tabs over a pager. The tab layout and pager are injected by
 * the binding, and initData hangs on them an adapter that creates one order fragment per tab. The
 * adapter is set before setViewPager because the tab layout builds its tabs from the pager's
 * adapter, which supplies the count and titles.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.views.frgments.Finishorder_Fragment;
import com.velvilin.onlinebookedcar.views.frgments.NotfinishOrder_Fragment;
import com.velvilin.onlinebookedcar.widgets.viewpager.SViewPager;

public class StrokeActivity extends BaseOrderActivity {

    @BindView(R.id.stroke_tab_tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.stroke_tab_viewPager)
    SViewPager viewPager;


    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.account_my_stroke);
        initNavigation();
        initToolbarStyle();
        viewPager.setAdapter(new StrokeTabAdapter(getSupportFragmentManager()));
        viewPager.setCanScroll(false);
        // With only two pages, a limit of 2 keeps both fragments alive once they are created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        // Page 0 is selected explicitly, so the screen always opens on the first tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stroke;
    }


    private class StrokeTabAdapter extends FragmentPagerAdapter {

        /**
         * Filled when the adapter is constructed, which needs the activity's resources. Its length
         * of 2 sets getCount and so the only positions the pager asks for, 0 and 1.
         */
        private String[] titles = {getString(R.string.account_my_history_stroke), getString(R.string.account_my_reservation_stroke)};
        /**
         * Holds the fragment that getItem built last; a position outside the switch would return
         * this previous value, or null on the first call.
         */
        Fragment currentFragment = null;

        public StrokeTabAdapter(FragmentManager fm) {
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

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position: 0
         * builds NotfinishOrder_Fragment and 1 builds Finishorder_Fragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    currentFragment = new NotfinishOrder_Fragment();
                    break;
                case 1:
                    currentFragment = new Finishorder_Fragment();
                    break;
            }
            return currentFragment;
        }
    }

}
