/*
 * Hosts three intercity order lists (in progress, cancelled, completed) in a ViewPager tied to a
 * tab bar. initView builds the fragments and tabs once. TabPageAdapter serves pages by index from
 * fragments and titles, so both lists must stay in the same order and length. getProvider exposes
 * the activity's single IntercityServiceProvider to any code holding the activity.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.tasks.logics.IntercityServiceProvider
import com.velvilin.onlinebookedcar.views.frgments.intercityOrder.CancelledIntercityOrderFragment
import com.velvilin.onlinebookedcar.views.frgments.intercityOrder.CompletedOrderFragment
import com.velvilin.onlinebookedcar.views.frgments.intercityOrder.ProcessingOrderFragment
import kotlinx.android.synthetic.main.activity_intercity_order.*

/**
 * 城际订单
 *
 */
class IntercityOrderActivity : BaseToolbarActivity() {

    // Index i here must match titles[i].
    private val fragments = ArrayList<Fragment>()

    private val titles = arrayListOf("进行中", "取消单", "已完成")

    private val provider = IntercityServiceProvider()

    fun getProvider() = provider

    // Call this only once. Each call appends three more fragments to the list.
    private fun initTabLayoutAndViewPager() {

        fragments.add(ProcessingOrderFragment.newInstance())
        fragments.add(CancelledIntercityOrderFragment.newInstance())
        fragments.add(CompletedOrderFragment.newInstance())


        intercityOrderTabLayout.tabMode = TabLayout.MODE_FIXED
        // setupWithViewPager below rebuilds the tabs from the adapter's getPageTitle, so the final
        // tab labels come from titles through the adapter.
        intercityOrderTabLayout.addTab(intercityOrderTabLayout.newTab().setText(titles[0]));
        intercityOrderTabLayout.addTab(intercityOrderTabLayout.newTab().setText(titles[1]));
        intercityOrderTabLayout.addTab(intercityOrderTabLayout.newTab().setText(titles[2]));

        val tabPageAdapter = TabPageAdapter(supportFragmentManager)
        intercityOrderViewPager.adapter = tabPageAdapter
        intercityOrderTabLayout.setupWithViewPager(intercityOrderViewPager)
    }

    override fun initView() {
        super.initView()
        setTitle("所有行程")
        showBackButton()
        initTabLayoutAndViewPager()

    }

    override fun getLayoutRes() = R.layout.activity_intercity_order


    // FragmentPagerAdapter asks getItem only for positions that have no fragment in the
    // FragmentManager yet.
    private inner class TabPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            // The count comes from titles, which works only while fragments holds the same three
            // entries.
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // The modulo keeps the index in range: with three titles, position 4 maps to 1.
            return titles[position % titles.size]
        }
    }


}
