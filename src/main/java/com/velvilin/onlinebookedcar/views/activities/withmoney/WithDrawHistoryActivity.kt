/*
 * Shows balance history as a two-tab pager of OrderWithDrawFragment pages, with a calendar button
 * in the title bar that filters the visible page by date. The adapter creates or restores the
 * fragments and records them in fragmentList by page position. The page-change listener reads that
 * list to update currentFragment and passes the last chosen date to the newly shown page. The date
 * picker is built on first tap; its callback stores queryDate and reloads currentFragment.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.views.frgments.OrderWithDrawFragment
import com.velvilin.onlinebookedcar.widgets.BottomSelectDate
import kotlinx.android.synthetic.main.activity_withdraw_history.*

/**
 * 余额明细
 */
class WithDrawHistoryActivity : BaseOrderActivity() {

    // Built on the first tap of tvRight and reused afterwards, so its date listener is registered
    // only once.
    private var selectDatePopWindow : BottomSelectDate? = null
    // Target of date reloads; set by getItem for page 0, by instantiateItem for the current item,
    // and by onPageSelected.
    private var currentFragment : OrderWithDrawFragment? = null

    private var fragmentList : MutableList<Fragment> = mutableListOf()
    // Last chosen date; null until a date is picked. It is passed to each page when that page is
    // selected, so both tabs end up with the same filter.
    private var queryDate : String? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_withdraw_history
    }

    override fun initView() {
        super.initView()
        showRightText()
        showBackButton()
        setTitle("余额明细")
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        val drawable = resources.getDrawable(R.mipmap.nav_calendar_btn)
        // Bounds are set explicitly because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, uses the drawable's own bounds; here a square 26dp icon.
        drawable.setBounds(0,0, DensityUtils.dpToPixels(this,26f), DensityUtils.dpToPixels(this,26f))
        tvRight.setCompoundDrawables(drawable,null,null,null)
        tvRight.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (selectDatePopWindow == null){
                    selectDatePopWindow = object : BottomSelectDate(applicationContext) {
                        override fun getTitle() : String = "日期选择"
                    }
                    selectDatePopWindow!!.setOnDateSelectedListener {
                        queryDate = it
                        // Only the visible page reloads now; the other page gets queryDate when it
                        // is selected.
                        currentFragment!!.resetGetWithDrawHistory(it)
                    }
                }
                selectDatePopWindow!!.showAtLocation(tvRight,Gravity.BOTTOM,0,0)
            }
        })

        val adapter = MyPagerAdapter(this.supportFragmentManager)

        viewPager.addOnPageChangeListener(object  : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // getOrNull gives null for a position not yet recorded, so that selection is
                // ignored instead of throwing.
                var fragment = fragmentList.getOrNull(position)
                if (fragment is OrderWithDrawFragment){
                    currentFragment = fragment
                    // A null or empty date means no filter has been picked, so the page keeps its
                    // unfiltered list.
                    if (!TextUtils.isEmpty(queryDate)){
                        currentFragment!!.resetGetWithDrawHistory(queryDate!!)
                    }

                }
            }

        })

        viewPager.adapter = adapter
        // With two pages, a limit of 1 keeps both fragments attached while either is shown.
        viewPager.offscreenPageLimit = 1
        tabLayout.setViewPager(viewPager)
    }

    private inner class MyPagerAdapter(fm : FragmentManager):FragmentPagerAdapter(fm){

        private val titles = arrayOf("订单","优惠券")
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
         * position; restored fragments go through instantiateItem instead.
         */
        override fun getItem(position: Int): Fragment? {
            var fragment : OrderWithDrawFragment? = null
            when(position){
                0 ->{
                     fragment = OrderWithDrawFragment.newInstance("10")
                    // fragmentList is read by pager position in onPageSelected, so instantiateItem
                    // keeps entries in page order. The size check caps the list at the two
                    // pages.
                    if (fragmentList.size < 2) {
                        fragmentList.add(fragment)
                    }
                    currentFragment = fragment
                }
                1 ->{
                    fragment = OrderWithDrawFragment.newInstance("20")
                    if (fragmentList.size < 2) {
                        fragmentList.add(fragment)
                    }
                }
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            if (fragment is OrderWithDrawFragment) {
                fragmentList.remove(fragment)
                // Removing first avoids duplicates, and clamping the index allows out-of-order
                // arrival: with an empty list, page 1 goes in at index 0, then page 0 inserted at
                // 0 pushes it to index 1.
                fragmentList.add(Math.min(position, fragmentList.size), fragment)
                if (position == viewPager.currentItem) {
                    currentFragment = fragment
                }
            }
            return fragment
        }



    }
}
