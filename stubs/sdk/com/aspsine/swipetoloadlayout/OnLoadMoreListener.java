// Stand-in for SwipeToLoadLayout's load-more callback (the library is not on Maven Central).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
