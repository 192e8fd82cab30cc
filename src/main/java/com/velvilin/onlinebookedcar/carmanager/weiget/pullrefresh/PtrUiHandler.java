package com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh;

/**
 * The header of a MyPtrLayout: follows the refresh and shows the check's result.
 */
public interface PtrUiHandler {

    void onUIReset(MyPtrLayout layout, PtrHandler handler);

    void onUIRefreshPrepare(MyPtrLayout layout);

    void onUIRefreshBegin(MyPtrLayout layout);

    void onUIRefresh(MyPtrLayout layout, PtrHandler handler);

    void onUIRefreshComplete(MyPtrLayout layout, PtrHandler handler);

    void onHeaderShowingChanged(MyPtrLayout layout, PtrHandler handler, boolean isHeaderShowing);

    void onUIPositionChange(MyPtrLayout layout, boolean isUnderTouch, byte status, RefreshStatus refreshStatus);

    void onProgressChanged(int progress);

    /** duration scales how long the check's progress runs; score and evaluation show when it ends. */
    void setCheckResult(int duration, float score, String evaluation);

    void setMessage(String message);

    void setButtonVisible(boolean visible);

    void onStatusChanged(int status);

    void startCheck();
}
