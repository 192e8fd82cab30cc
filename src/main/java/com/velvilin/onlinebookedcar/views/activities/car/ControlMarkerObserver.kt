/*
 * Handles the reply to a per-station request made for one map marker in SpecialStopNewActivity. On
 * success it recolours and relabels that marker from the returned station data and writes the data
 * back into the activity's current bean and list. It then fills the activity's shared station
 * popup and shows it at the bottom of the map view. Error replies repaint the marker red from the
 * station data the activity already holds. All state lives on the activity: its currentMarker,
 * stationListBean, stationListBeans and stationInfoShowPopWindow.
 */
package com.velvilin.onlinebookedcar.views.activities.car

import android.view.Gravity
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.velvilin.onlinebookedcar.data.entity.StopBean
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.widgets.popwindows.StationInfoShowPopWindow
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_specailstop.*

class ControlMarkerObserver(val activity: SpecialStopNewActivity, private val marker: Marker) : ServerModelObserver<StopBean.StationListBean>() {

    override fun onSuccess(serverModel: StopBean.StationListBean) {
        // Drops a late reply if another marker was selected after this request started, so it
        // cannot repaint the wrong marker.
        if (marker != activity.currentMarker) return
        var color = ""
        if (1 == serverModel.is_exist) {
            color = "blue"
        } else {
            // This reads the bean stored before this reply, because it is replaced only further
            // down. Example: is_exist 0, old parking_stop 0, is_full 1 gives grey.
            if (1 == activity.stationListBean!!.parking_stop) {
                color = "green"
            } else {
                if (1 == serverModel.is_full) {
                    color = "grey"
                } else {
                    color = "red"
                }
            }
        }
        // The label is the free-space count, for example 10 parking_spaces minus 7 car_count shows
        // "3".
        activity.currentMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(activity.getMarkerView((serverModel.parking_spaces - serverModel.car_count).toString(), color, true).drawingCache))
        activity.stationListBean = serverModel
        // 覆盖原对象
        val index = activity.stationListBeans!!.indexOf(activity.stationListBean!!)
        // If the bean is not found in the list, it is left unchanged.
        if (index != -1) {
            activity.stationListBeans!![index] = serverModel
        }
        // The popup is created once and then reused, and its listeners are set again on each
        // successful reply.
        if (null == activity.stationInfoShowPopWindow) {
            activity.stationInfoShowPopWindow = StationInfoShowPopWindow(activity)
        }

        activity.stationInfoShowPopWindow!!.apply {
            setRuzuVisible(true)
            setOnGoClickListener(HandleDataCallback(this@ControlMarkerObserver))
            setOnParkClickListener(HandleDataAction(this@ControlMarkerObserver))
            setOnDismissListener {
                LogUtils.logDebug("-----dismiss stationListBean is ${activity.stationListBean!!}")
                // When the popup closes, the marker is redrawn from whatever bean is stored at
                // that moment.
                activity.updateMarker(activity.stationListBean, activity.currentMarker)
            }
            LogUtils.logDebug("----stationListBean onClick isExist is ${activity.stationListBean!!.is_exist}")

            setIsRuZhu(1 == (activity.stationListBean!!.is_exist) || 1 == activity.stationListBean!!.is_full)
            setTvRemarkVisible(false)
            setAddress(activity.stationListBean!!.station_address)
            setStationName(activity.stationListBean!!.station_name)

            val mapLatLng = LatLng(activity.app.driverLocation.latitude, activity.app.driverLocation.longitude)
            LogUtils.logDebug("-----marker position is ${marker.position}   stationBean pos is ${activity.stationListBean!!.station_point}")
            // Straight-line distance in metres from the driver's last location to the marker.
            val dis = AMapUtils.calculateLineDistance(mapLatLng, marker.position)
            LogUtils.logDebug("---dis is $dis")
            setDis(dis)
            showAtLocation(activity.mapview, Gravity.BOTTOM, 0, 0)
        }
    }

    override fun onRequestError(throwable: Throwable) {
        super.onRequestError(throwable)
        activity.currentMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(activity.getMarkerView((activity.stationListBean!!.parking_spaces - activity.stationListBean!!.car_count).toString(), "red", true).drawingCache))
    }

    override fun onServerError(errorCode: Int, errorMsg: String) {
        super.onServerError(errorCode, errorMsg)
        activity.currentMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(activity.getMarkerView((activity.stationListBean!!.parking_spaces - activity.stationListBean!!.car_count).toString(), "red", true).drawingCache))
    }



}
