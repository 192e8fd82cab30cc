package com.velvilin.onlinebookedcar.views.activities.car

/**
 * 刷新选中站点的标识并导航到该站点
 */
class HandleDataCallback(private val controlMarkerClick: ControlMarkerObserver) : () -> Unit {

    /**
     * Redraws the current marker before starting navigation. The selected station bean must be
     * non-null, or the !! call throws.
     */
    override fun invoke() {
        //成功后刷新标识
        controlMarkerClick.activity.updateMarker(controlMarkerClick.activity.stationListBean,
                controlMarkerClick.activity.currentMarker)
        //打开导航
        controlMarkerClick.activity.naviToStation(controlMarkerClick.activity.stationListBean!!.station_point)
    }
}
