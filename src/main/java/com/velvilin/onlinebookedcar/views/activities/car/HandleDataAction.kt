package com.velvilin.onlinebookedcar.views.activities.car

import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.StopBean
import com.velvilin.onlinebookedcar.netframe.utils.MObserver
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.dialog.SpecialFullDialogFragment
import com.velvilin.onlinebookedcar.views.dialog.SpecialInDialogFragment
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils

/**
 * 点击站点入驻时的处理
 */
class HandleDataAction(val controlMarkerClick: ControlMarkerClickListener) : () -> Unit {

    /**
     * Checks run in a fixed order: temporary spot, then full, then already joined. Each one
     * dismisses the info popup and returns before the confirmation dialog.
     */
    override fun invoke() {
        LogUtils.logDebug("---stationListBean isExist is ${SpecialStopNewActivity.getStationListBean(controlMarkerClick.activity)!!.is_exist}")
        //判断该站 是否为路位

        if (SpecialStopNewActivity.getStationListBean(controlMarkerClick.activity)!!.parking_stop == 1) {

            SpecialStopNewActivity.setMDialog(controlMarkerClick.activity, TemporaryStopDialog(this, controlMarkerClick.activity))
            ToastUtils.showToast(controlMarkerClick.activity, "该站点是临时停车位,不能入驻")
            SpecialStopNewActivity.getStationInfoShowPopWindow(controlMarkerClick.activity)!!.dismiss()
            return
        }

        // The dialog is stored on the activity so FullDismissListener can fetch it from there and
        // dismiss it.
        if (SpecialStopNewActivity.getStationListBean(controlMarkerClick.activity)!!.is_full == 1) {
            SpecialStopNewActivity.setMDialog(controlMarkerClick.activity, FullStopDialog(this, controlMarkerClick.activity))
            SpecialStopNewActivity.getMDialog(controlMarkerClick.activity)!!.show()
            ToastUtils.showToast(controlMarkerClick.activity, "该站点车位已满")
            SpecialStopNewActivity.getStationInfoShowPopWindow(controlMarkerClick.activity)!!.dismiss()
            return
        }
        // An already joined station only gets a toast; no dialog is stored or shown.
        if (SpecialStopNewActivity.getStationListBean(controlMarkerClick.activity)!!.is_exist == 1) {
            ToastUtils.showToast(controlMarkerClick.activity, "您已入住该站点")
            SpecialStopNewActivity.getStationInfoShowPopWindow(controlMarkerClick.activity)!!.dismiss()
            return
        }
        // The info popup is closed before the confirmation fragment opens, so both are never
        // visible together.
        SpecialStopNewActivity.getStationInfoShowPopWindow(controlMarkerClick.activity)!!.dismiss()
        // The fragment is created once and reused. Its text, image and OK listener are set again
        // on every call.
        if (null == SpecialStopNewActivity.getSpecialInDialogFragment(controlMarkerClick.activity)) {
            SpecialStopNewActivity.setSpecialInDialogFragment(controlMarkerClick.activity, SpecialInDialogFragment())
        }
        SpecialStopNewActivity.getSpecialInDialogFragment(controlMarkerClick.activity)!!.setErrorMsg("你确定你已在此站点停车位上？")
        SpecialStopNewActivity.getSpecialInDialogFragment(controlMarkerClick.activity)!!.setImageId(com.velvilin.onlinebookedcar.R.mipmap.dzhandian)
        SpecialStopNewActivity.getSpecialInDialogFragment(controlMarkerClick.activity)!!.show(controlMarkerClick.activity.supportFragmentManager, "specail_in")
        // The join request is sent only after the driver confirms in this fragment.
        SpecialStopNewActivity.getSpecialInDialogFragment(controlMarkerClick.activity)!!.setOnOkClickListener {
            SpecialStopNewActivity.hideLoading(controlMarkerClick.activity)


            controlMarkerClick.activity.getDriverInterfaceImplServiec().ruzhu(controlMarkerClick.activity.getStationId(), controlMarkerClick.activity.getDriverId(), object : MObserver<ServerModel<StopBean.StationListBean>>() {
                override fun onNext(stationListBeanServerModel: ServerModel<StopBean.StationListBean>) {
                    super.onNext(stationListBeanServerModel)
                    SpecialStopNewActivity.dismissDialog(controlMarkerClick.activity)

                    LogUtils.logError("----> updateState ${JsonUtils.toJson(stationListBeanServerModel)}")
                    if (stationListBeanServerModel.isSuccess) {
                        ToastUtil.showColoredToast("入驻成功")
                        // The marker is redrawn from the bean returned by the server, not from the
                        // local selection.
                        SpecialStopNewActivity.dispatchUpdateMarker(controlMarkerClick.activity, stationListBeanServerModel.result, SpecialStopNewActivity.getCurrentMarker(controlMarkerClick.activity))

                        //更新listBeans
                        val ruzhuIndex = SpecialStopNewActivity.getStationListBeans(controlMarkerClick.activity)!!.indexOf(SpecialStopNewActivity.getStationListBean(controlMarkerClick.activity)!!)
                        LogUtils.logDebug("---ruzhuIndex is $ruzhuIndex")
                        // indexOf gives -1 when the selected bean is no longer in the list. In
                        // that case the list stays unchanged.
                        if (ruzhuIndex != -1) {
                            SpecialStopNewActivity.getStationListBeans(controlMarkerClick.activity)!!.set(ruzhuIndex, stationListBeanServerModel.result)
                        }
                        SpecialStopNewActivity.getSpecialInDialogFragment(controlMarkerClick.activity)!!.dismiss()
                    } else if (stationListBeanServerModel.statusCode == 600) {
                        // Status 600 swaps the confirmation fragment for the full-station
                        // fragment, which shows the server's errorMsg.
                        SpecialStopNewActivity.getSpecialInDialogFragment(controlMarkerClick.activity)!!.dismiss()

                        if (null == SpecialStopNewActivity.getSpecialFullDialogFragment(controlMarkerClick.activity)) {
                            SpecialStopNewActivity.setSpecialFullDialogFragment(controlMarkerClick.activity, SpecialFullDialogFragment())
                        }
                        SpecialStopNewActivity.getSpecialFullDialogFragment(controlMarkerClick.activity)!!.setErrorMsg(stationListBeanServerModel.errorMsg)
                        SpecialStopNewActivity.getSpecialFullDialogFragment(controlMarkerClick.activity)!!.setImageId(com.velvilin.onlinebookedcar.R.mipmap.tu)
                        // The OK button here only closes the fragment; nothing is retried.
                        SpecialStopNewActivity.getSpecialFullDialogFragment(controlMarkerClick.activity)!!.setOnOkClickListener {
                            SpecialStopNewActivity.getSpecialFullDialogFragment(controlMarkerClick.activity)!!.dismiss()
                        }
                        SpecialStopNewActivity.getSpecialFullDialogFragment(controlMarkerClick.activity)!!.show(controlMarkerClick.activity.supportFragmentManager, "specail_full")
                    } else {
                        SpecialStopNewActivity.getSpecialInDialogFragment(controlMarkerClick.activity)!!.dismiss()
                        ToastUtil.showColoredToast(stationListBeanServerModel.errorMsg)
                    }
                }


                // On failure the confirmation fragment stays open and only the exception message
                // is shown.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtil.showColoredToast(e.message)
                }
            })

        }
    }
}
