/*
 * Pager adapter whose page count follows the size of the fragments list.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        return null;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing until the list is set.
        return fragments == null ? 0 : fragments.size();
    }
}
