/*
 * Keeps the app's activities in push order as weak references, so the list never keeps a finished
 * activity in memory by itself. indexOf and remove match by identity, peek returns the newest
 * entry, and finishAll finishes every activity still reachable and then empties the list. An entry
 * whose activity has been collected stays in the list until finishAll clears it, and its get()
 * returns null.
 */
package com.velvilin.onlinebookedcar.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * activity 管理器.该管理器采用弱引用的方式，就算出现因为使用错误
 * 而导致activity被泄露.也只会出现一个弱引用指向该activity完全不会有什么问题
 *
 */
public final class ActivityStack {
    private final List<WeakReference<Activity>> activities;

    /**
     * 初始化一个空的activity栈
     */
    public ActivityStack() {
        activities = new ArrayList<>();
    }

    /**
     * 将activity压入到栈中
     *
     * @param activity 待压入栈中的activity
     */
    public void push(Activity activity) {
        WeakReference<Activity> weakRef = new WeakReference<>(activity);
        activities.add(weakRef);
    }

    /**
     * 获取activity在栈中的索引位置
     *
     * @param activity 待查索引位的activity
     * @return activity在栈中的索引位置值，-1则表示不存在该栈中
     */
    public int indexOf(Activity activity) {
        // Scans from the oldest entry and returns the first identity match, so a null argument
        // matches the first entry whose activity has been collected.
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activities.get(i).get() == activity) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 将activity从栈中移除
     *
     * @param activity 待移除的activity
     */
    public void remove(Activity activity) {
        int index = indexOf(activity);
        if (index >= 0) {
            activities.remove(index);
        }
    }

    /**
     * Returns null when the list is empty or when the newest activity has already been collected.
     */
    public Activity peek() {
        if (activities == null || activities.size() <= 0) {
            return null;
        }

        WeakReference<Activity> activityWeakReference = activities.get(activities.size() - 1);

        if (activityWeakReference != null) {
            return activityWeakReference.get();
        }

        return null;
    }

    /**
     * Collected entries are skipped; the list is cleared afterwards whether or not any activity
     * was finished.
     */
    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            Activity activity = activities.get(i).get();
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
