/*
 * Handles a tap on joining the station selected in the activity reached through markerObserver,
 * reading and writing that activity's fields throughout. Three flags on stationListBean are
 * checked in a fixed order: temporary spot, full, already joined. Each of them closes the info
 * popup and ends the action. Otherwise a confirmation fragment is shown, and only its OK button
 * sends the ruzhu request. The reply then updates the marker and the cached station list, or shows
 * a failure dialog or toast.
 */
package com.velvilin.onlinebookedcar.views.activities.car

import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.StopBean
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.dialog.SpecialFullDialogFragment
import com.velvilin.onlinebookedcar.views.dialog.SpecialInDialogFragment
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils

/**
 * 点击站点入驻时的处理
 */
class HandleDataAction(val markerObserver: ControlMarkerObserver) : () -> Unit {

    /**
     * The checks are exclusive and ordered by priority: a station with parking_stop = 1 and
     * is_full = 1 gets only the temporary-spot dialog, and is_exist is read only when neither
     * earlier flag is 1.
     */
    override fun invoke() {
        LogUtils.logDebug("---stationListBean isExist is ${markerObserver.activity.stationListBean!!.is_exist}")
        //判断该站 是否为路位

        if (markerObserver.activity.stationListBean!!.parking_stop == 1) {

            // Storing the dialog in mDialog is what lets TemporaryDismissListener close it,
            // because that listener dismisses whatever mDialog holds; FullStopDialog relies on the
            // same field below.
            markerObserver.activity.mDialog = TemporaryStopDialog(this, markerObserver.activity)
            markerObserver.activity.mDialog!!.show()
            ToastUtils.showToast(markerObserver.activity, "该站点是临时停车位,不能入驻")
            markerObserver.activity.stationInfoShowPopWindow!!.dismiss()
            return
        }

        if (markerObserver.activity.stationListBean!!.is_full == 1) {
            markerObserver.activity.mDialog = FullStopDialog(this, markerObserver.activity)
            markerObserver.activity.mDialog!!.show()
            ToastUtils.showToast(markerObserver.activity, "该站点车位已满")
            markerObserver.activity.stationInfoShowPopWindow!!.dismiss()
            return
        }
        // An already joined station gets only a toast, with no dialog and no request.
        if (markerObserver.activity.stationListBean!!.is_exist == 1) {
            ToastUtils.showToast(markerObserver.activity, "您已入住该站点")
            markerObserver.activity.stationInfoShowPopWindow!!.dismiss()
            return
        }
        markerObserver.activity.stationInfoShowPopWindow!!.dismiss()
        // The fragment is created once and reused on later taps, and its message, image and OK
        // listener are set again on every call.
        if (null == markerObserver.activity.specialInDialogFragment) {
            markerObserver.activity.specialInDialogFragment = SpecialInDialogFragment()
        }
        markerObserver.activity.specialInDialogFragment!!.setErrorMsg("你确定你已在此站点停车位上？")
        markerObserver.activity.specialInDialogFragment!!.setImageView(com.velvilin.onlinebookedcar.R.mipmap.dzhandian)
        markerObserver.activity.specialInDialogFragment!!.show(markerObserver.activity.supportFragmentManager, "specail_in")
        markerObserver.activity.specialInDialogFragment!!.setOnOkClickListener {
            markerObserver.activity.showLoading()


            // The request names the station by the activity's stationId and driverId fields, not
            // by stationListBean, so those fields must describe the same station; the loading
            // indicator is cleared in both onNext and onError.
            markerObserver.activity.driverInterfaceImplServiec.ruzhu(markerObserver.activity.stationId, markerObserver.activity.driverId, object : ResponseSubscriber<ServerModel<StopBean.StationListBean>>() {
                override fun onNext(stationListBeanServerModel: ServerModel<StopBean.StationListBean>) {
                    super.onNext(stationListBeanServerModel)
                    markerObserver.activity.dismissLoading()

                    LogUtils.logError("----> updateState ${JsonUtils.toJson(stationListBeanServerModel)}")
                    if (stationListBeanServerModel.isSuccess) {
                        ToastUtil.showColoredToast("入驻成功")
                        markerObserver.activity.updateMarker(stationListBeanServerModel.result, markerObserver.activity.currentMarker)

                        //更新listBeans
                        val ruzhuIndex = markerObserver.activity.stationListBeans!!.indexOf(markerObserver.activity.stationListBean!!)
                        LogUtils.logDebug("---ruzhuIndex is $ruzhuIndex")
                        // indexOf compares by equals, so if the selected bean is not found (-1),
                        // the cached list keeps its old entry and only the marker shows the new
                        // state.
                        if (ruzhuIndex != -1) {
                            markerObserver.activity.stationListBeans!![ruzhuIndex] = stationListBeanServerModel.result
                        }
                        markerObserver.activity.specialInDialogFragment!!.dismiss()
                    } else if (stationListBeanServerModel.statusCode == 600) {
                        // Status 600 swaps the confirmation for a reused full-station fragment
                        // showing the server's errorMsg, whose OK button only dismisses it; any
                        // other failed status goes to the toast branch.
                        markerObserver.activity.specialInDialogFragment!!.dismiss()

                        if (null == markerObserver.activity.specialFullDialogFragment) {
                            markerObserver.activity.specialFullDialogFragment = SpecialFullDialogFragment()
                        }
                        markerObserver.activity.specialFullDialogFragment!!.setErrorMsg(stationListBeanServerModel.errorMsg)
                        markerObserver.activity.specialFullDialogFragment!!.setImageView(com.velvilin.onlinebookedcar.R.mipmap.tu)
                        markerObserver.activity.specialFullDialogFragment!!.setOnOkClickListener {
                            markerObserver.activity.specialFullDialogFragment!!.dismiss()
                        }
                        markerObserver.activity.specialFullDialogFragment!!.show(markerObserver.activity.supportFragmentManager, "specail_full")
                    } else {
                        markerObserver.activity.specialInDialogFragment!!.dismiss()
                        ToastUtil.showColoredToast(stationListBeanServerModel.errorMsg)
                    }
                }


                // Only the loading indicator is cleared and the exception message toasted; unlike
                // onNext, the confirmation fragment is not dismissed here.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    markerObserver.activity.dismissLoading()
                    ToastUtil.showColoredToast(e.message)
                }
            })

        }
    }
}
