/*
 * Shows two share pages in a ViewPager and keeps two header tabs in step with them. initView
 * builds the adapter with the driver-history page at index 0 and the invite page at index 1.
 * Tapping a tab sets the pager's current item, and the page-change listener then marks the
 * matching tab as selected. The order of the fragment list must therefore stay aligned with the
 * index checks in onPageSelected and the click handlers.
 */
package com.velvilin.onlinebookedcar.views.activities.setting

import android.support.v4.view.ViewPager
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.ShareFragmentAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.views.frgments.DriverHistoryShareFragment
import com.velvilin.onlinebookedcar.views.frgments.InviteShareFragment
import com.velvilin.onlinebookedcar.views.frgments.ShareFragment
import kotlinx.android.synthetic.main.activity_shareall.*

class ShareFragmentActivity : BaseOrderActivity() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_shareall
    }

    override fun initView() {
        super.initView()
        showBackButton()
        setTitle("邀请乘车")

        val adapter = ShareFragmentAdapter(supportFragmentManager)
        val fragments = ArrayList<ShareFragment>()
        fragments.add(DriverHistoryShareFragment())
        fragments.add(InviteShareFragment())
        adapter.setFragments(fragments)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                tvInviteDriver.isSelected = position == 0
                tvInvitePsg.isSelected = position == 1
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        // Set by hand because onPageSelected does not fire for the initial page 0, so without this
        // neither tab would look selected at first.
        tvInviteDriver.isSelected = true
        tvInviteDriver.setOnClickListener {
            viewPager.currentItem = 0
        }
        tvInvitePsg.setOnClickListener {
            viewPager.setCurrentItem(1)
        }
    }
}
