// Stand-in for SwipeToLoadLayout's refresh callback (the library is not on Maven Central).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
