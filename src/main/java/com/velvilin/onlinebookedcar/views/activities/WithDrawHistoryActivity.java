/*
 * Shows the balance history as two swipeable tabs, each an OrderWithDrawFragment created with a
 * different type argument, and lets the user pick a date in a bottom popup that is passed to the
 * shown tab. The adapter records every page it instantiates by position. The page-change listener
 * uses that record to update orderFragment, the one page that receives dates, and replays the last
 * chosen date onto it. The date popup is built on the first click of the toolbar's right view and
 * reused afterwards; its callback stores the date before forwarding it.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.views.frgments.OrderWithDrawFragment;
import com.velvilin.onlinebookedcar.widgets.BottomSelectDate;
import com.x.m.r.ds.ApiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细(提现历史)
 */

public class WithDrawHistoryActivity extends BaseOrderActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private BottomSelectDate dateSelector;
    /**
     * Last date chosen in the popup, kept so it can be pushed to a page that becomes current
     * later; null until the first choice.
     */
    private String selectedDate;
    /**
     * The page that receives date changes. It starts as the shown page, set in getItem or
     * instantiateItem, and is replaced when a page is selected.
     */
    private OrderWithDrawFragment orderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        super.initView();
        showRightView();
        initToolbar();
        setTitle("余额明细");
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set explicitly to
        // a 26 dp square; without them the icon would have zero size.
        Drawable drawable = getResources().getDrawable(R.mipmap.nav_calendar_btn);
        drawable.setBounds(0, 0, DensityUtil.dip2px(this, 26), DensityUtil.dip2px(this, 26));
        tvRight.setCompoundDrawables(drawable, null, null, null);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its listener are created only on the first click; later clicks
                // reuse them.
                if (dateSelector == null) {
                    // Built with the application context, with a fixed title supplied through the
                    // getTitle override.
                    dateSelector = new BottomSelectDate(getApplicationContext()) {
                        @Override
                        protected String getTitle() {
                            return "日期选择";
                        }


                    };
                    dateSelector.setOnDateSelectListener(new ApiFunction<String, Void>() {
                        @Override
                        public Void apply(String s) throws Exception {
                            // The date is stored before it is forwarded, so onPageSelected can
                            // reapply it when the user switches tabs.
                            selectedDate = s;
                            orderFragment.setSelectedDate(selectedDate);
                            return null;
                        }
                    });

                }
                dateSelector.showAtLocation(tvRight, Gravity.BOTTOM, 0, 0);

            }
        });
        // Declared final so the page listener below can read its pages array.
        final WithDrawPagerAdapter withDrawPagerAdapter = new WithDrawPagerAdapter(getSupportFragmentManager());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the fragment by page position, as recorded by the adapter when each page
                // is instantiated.
                Fragment fragment = withDrawPagerAdapter.pages[position];
                // instanceof is also false for a slot that is still null because that page has not
                // been instantiated; orderFragment then stays as it was.
                if (fragment instanceof OrderWithDrawFragment) {
                    orderFragment = (OrderWithDrawFragment) fragment;
                    // isEmpty skips both the null before any choice and an empty string.
                    if (!TextUtils.isEmpty(selectedDate)) {
                        orderFragment.setSelectedDate(selectedDate);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(withDrawPagerAdapter);
        // With two pages and a limit of one, each page keeps the other alive, so both get
        // instantiated and recorded in pages.
        viewPager.setOffscreenPageLimit(1);
        // SlidingTabLayout builds its tabs from the pager's adapter titles, so this call must
        // follow setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    List<Fragment> fragments = new ArrayList<>();

    private class WithDrawPagerAdapter extends FragmentPagerAdapter {
        public WithDrawPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Their count fixes getCount and the size of pages, so adding a title also needs a
         * matching case in getItem.
         */
        private String[] titles = {"订单", "优惠券"};

        private final Fragment[] pages = new Fragment[titles.length];

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns a fragment the FragmentManager already holds, for example
            // after the activity is recreated, and calls getItem only when none exists. Recording
            // here therefore also captures pages that getItem never created.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pages[position] = fragment;
            // Only the current page claims orderFragment here; the other page is recorded but
            // waits for onPageSelected.
            if (position == viewPager.getCurrentItem() && fragment instanceof OrderWithDrawFragment) {
                orderFragment = (OrderWithDrawFragment) fragment;
            }
            return fragment;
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
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = OrderWithDrawFragment.newInstance("10");
                    // A new fragment is appended only while the list has fewer than two entries,
                    // so repeated getItem calls keep it at two at most.
                    if (fragments.size() < 2) {
                        fragments.add(fragment);
                    }
                    // Page 0 is the pager's initial page, so it becomes orderFragment as soon as
                    // it is created.
                    orderFragment = (OrderWithDrawFragment) fragment;
                    break;
                case 1:
                    fragment = OrderWithDrawFragment.newInstance("20");
                    if (fragments.size() < 2) {
                        fragments.add(fragment);
                    }
                    break;
            }
            return fragment;
        }
    }
}
