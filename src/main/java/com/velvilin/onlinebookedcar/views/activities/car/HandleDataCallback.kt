package com.velvilin.onlinebookedcar.views.activities.car

/**
 * 刷新选中站点的标识并导航到该站点
 */
class HandleDataCallback(private val controlMarkerClick: ControlMarkerClickListener) : () -> Unit {

    /**
     * Redraws the current marker before starting navigation. The selected station bean must be
     * non-null, or the !! call throws.
     */
    override fun invoke() {
        //成功后刷新标识
        SpecialStopNewActivity.dispatchUpdateMarker(controlMarkerClick.activity, SpecialStopNewActivity.getStationListBean(controlMarkerClick.activity),
                SpecialStopNewActivity.getCurrentMarker(controlMarkerClick.activity))
        //打开导航
        SpecialStopNewActivity.dispatchNaviToStation(controlMarkerClick.activity, SpecialStopNewActivity.getStationListBean(controlMarkerClick.activity)!!.station_point)
    }
}
