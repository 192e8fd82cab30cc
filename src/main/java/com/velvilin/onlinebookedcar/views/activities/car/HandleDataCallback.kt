/*
 * Refreshes the current marker with the activity's selected station bean, then navigates to its
 * station_point; stationListBean must be non-null, or the !! throws.
 */
package com.velvilin.onlinebookedcar.views.activities.car

/**
 * 刷新选中站点的标识并导航到该站点
 */
class HandleDataCallback(private val markerObserver: ControlMarkerObserver) : () -> Unit {

    override fun invoke() {
        //成功后刷新标识
        markerObserver.activity.updateMarker(markerObserver.activity.stationListBean,
                markerObserver.activity.currentMarker)
        //打开导航
        markerObserver.activity.naviToStation(markerObserver.activity.stationListBean!!.station_point)
    }
}
