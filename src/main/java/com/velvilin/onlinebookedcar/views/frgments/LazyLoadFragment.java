/*
 * Decides when a subclass's loadData runs, using two separate triggers. The ViewPager hint,
 * through setUserVisibleHint and onResume, leads into tryLoadOnVisible. Show and hide events,
 * through onHiddenChanged, lead into tryLoadOnShown. Both paths read the four per-instance flags,
 * and a load sets dataLoaded and then passes the event to child LazyLoadFragments, which check
 * their parent's flags before loading. Each instance loads once unless shouldForceReload returns
 * true, and onDestroy resets every flag.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * description: Fragment懒加载封装<p>
 * 在ViewPager场景中，使用{@link Fragment#setUserVisibleHint(boolean)}方法判断Fragment是否可见，
 * 使用{@link Fragment#onHiddenChanged(boolean)}方法处理Fragment的显示与隐藏。
 * 加载数据后，将可见/显示事件分发给嵌套的子Fragment。
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * 当前Fragment对用户是否可见
     */
    private boolean userVisible;

    /**
     * 当前Fragment视图是否创建
     */
    private boolean viewCreated;

    /**
     * 是否已将数据加载
     */
    private boolean dataLoaded;

    /**
     * 当前Fragment的View是否隐藏
     */
    private boolean hidden = true;

    /**
     * 满足可见或显示条件时加载数据，由子类实现
     */
    protected abstract void loadData();

    /**
     * 返回true时每次满足条件都重新加载数据，否则只加载一次
     */
    protected boolean shouldForceReload() {
        return false;
    }

    //加载子fragment中的数据
    private void dispatchVisibleToChildren() {
        List<Fragment> childList = getChildFragmentManager().getFragments();
        if (childList.isEmpty()) {
            return;
        }

        for (Fragment fragment : childList) {
            if (fragment instanceof LazyLoadFragment) {
                LazyLoadFragment lazyLoadFragment = (LazyLoadFragment) fragment;
                // Only children whose own hint is already true are retried here. The others load
                // when their own setUserVisibleHint(true) arrives.
                if (lazyLoadFragment.userVisible) {
                    lazyLoadFragment.tryLoadOnVisible();
                }
            }
        }
    }

    // dispatch shown event from parent to children
    private void dispatchShownToChildren() {
        List<Fragment> childList = getChildFragmentManager().getFragments();
        if (childList.isEmpty()) {
            return;
        }

        //如果父fragment显示，则子fragment也需要更新显示
        for (Fragment fragment : childList) {
            if (fragment instanceof LazyLoadFragment) {
                LazyLoadFragment lazyLoadFragment = (LazyLoadFragment) fragment;
                // Because hidden starts as true, a child that has never received
                // onHiddenChanged(false) is skipped here.
                if (!lazyLoadFragment.hidden) {
                    lazyLoadFragment.tryLoadOnShown();
                }
            }
        }
    }

    // check if the parent is visible to triggerVisible
    private boolean isParentVisible() {
        Fragment fragment = getParentFragment();
        // No parent counts as visible. A parent that is not a LazyLoadFragment counts as not
        // visible, so a child under such a parent never loads through this path.
        return fragment == null || (fragment instanceof LazyLoadFragment && ((LazyLoadFragment) fragment).userVisible);
    }

    // load once the view is created and this fragment and its parent are visible to the user
    public void tryLoadOnVisible() {

        // All conditions must hold. Example in a ViewPager: setUserVisibleHint(true) arrives
        // before onActivityCreated, finds viewCreated false and does nothing. The later onResume
        // finds both flags true and loads. A second onResume then finds dataLoaded true and skips,
        // unless shouldForceReload is overridden.
        if (viewCreated && userVisible && isParentVisible() && (shouldForceReload() || !dataLoaded)) {
            loadData();
            dataLoaded = true;
            dispatchVisibleToChildren();
        }
    }

    // load when shown, unless the parent is hidden
    public void tryLoadOnShown() {
        // Unlike tryLoadOnVisible, this path checks neither viewCreated nor userVisible. It checks
        // only the parent's hidden flag and the load-once rule.
        if (!isParentHidden() && (shouldForceReload() || !dataLoaded)) {
            loadData();
            dataLoaded = true;
            dispatchShownToChildren();
        }
    }

    // a parent that is not a LazyLoadFragment counts as hidden; no parent counts as shown
    private boolean isParentHidden() {
        Fragment fragment = getParentFragment();
        boolean parentHidden = fragment != null && (!(fragment instanceof LazyLoadFragment) || ((LazyLoadFragment) fragment).hidden);
        return parentHidden;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view counts as created from onActivityCreated onward, not from onViewCreated.
        viewCreated = true;
    }

    @Override
    public void onDestroy() {
        // Clearing all flags lets a new lifecycle of this instance load again, and hidden returns
        // to its initial true.
        viewCreated = false;
        userVisible = false;
        dataLoaded = false;
        hidden = true;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before trying to load, so tryLoadOnShown and the children's
        // isParentHidden see the new value.
        this.hidden = hidden;

        if (!hidden) {
            tryLoadOnShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers the case where the visible hint arrived before the view was created.
        tryLoadOnVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        tryLoadOnVisible();
    }
}
