/*
 * Supplies ShareFragment pages to a pager from the list passed to setFragments. Until setFragments
 * is called, getCount reports zero pages, and getItem indexes the list by page position.
 */
package com.velvilin.onlinebookedcar.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.velvilin.onlinebookedcar.views.frgments.ShareFragment

class ShareFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var fragments: List<ShareFragment>? = null

    fun setFragments(shareFragments: List<ShareFragment>) {
        fragments = shareFragments
    }

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getItem(i: Int): Fragment {
        return fragments!![i]
    }
}
