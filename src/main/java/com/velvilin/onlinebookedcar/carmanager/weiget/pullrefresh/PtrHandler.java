package com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh;

import android.view.View;

/**
 * What a screen does as its MyPtrLayout is pulled, refreshes and resets.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(MyPtrLayout frame, View content, View header);

    void onRefreshPrepare(MyPtrLayout frame);

    void onRefreshBegin(MyPtrLayout frame);

    void onRefreshComplete(MyPtrLayout frame);

    void onReset(MyPtrLayout frame);
}
