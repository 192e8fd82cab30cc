/*
 * Shows the driver's city's special parking stops, and hot points, as markers on an AMap view, and
 * reacts to taps on them. initData sets up the map and a one-shot location client and starts
 * locating. onLocationChanged finds a city code from the fix, a reverse geocode or the cached app
 * location, then calls loadStationList. That call clears the map, adds one marker per station and
 * then calls loadHotPoints, which appends hot-point markers. Because markList holds station
 * markers first and hot points after, controlMarkerClick and updateMarker tell the two apart by
 * comparing a marker's index with stationListBeans.size.
 */
package com.velvilin.onlinebookedcar.views.activities.car

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.navi.model.NaviLatLng
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.HotPointResult
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.StopBean
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.AmapGeocoder
import com.velvilin.onlinebookedcar.utils.DateUtil
import com.velvilin.onlinebookedcar.utils.MapNaviUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.dialog.SpecialFullDialogFragment
import com.velvilin.onlinebookedcar.views.dialog.SpecialInDialogFragment
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog
import com.velvilin.onlinebookedcar.widgets.popwindows.StationInfoShowPopWindow
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_specailstop.*

class SpecialStopNewActivity : BaseOrderActivity(), AMapLocationListener {
    // Built in initLocationOption and assigned to the map again after each map.clear() in
    // loadStationList.
    private var myLocationStyle: MyLocationStyle? = null
    internal var mDialog: BaseDialog? = null
    internal var stationInfoShowPopWindow: StationInfoShowPopWindow? = null
    // Bean of the station marker tapped last; set in controlMarkerClick and passed to both dialogs
    // as the "stationListBean" argument.
    internal var stationListBean: StopBean.StationListBean? = null
    internal var stationId: Int = 0
    // Stations from the latest successful load (never null after one); its size is the boundary
    // between station and hot-point markers in markList.
    internal var stationListBeans: MutableList<StopBean.StationListBean>? = null
    // Station markers in server order, followed by hot-point markers; created in initData, emptied
    // before each station reload.
    private var markList: MutableList<Marker>? = null
    internal var specialInDialogFragment: SpecialInDialogFragment? = null
    internal var specialFullDialogFragment: SpecialFullDialogFragment? = null
    private var mLocationClient: AMapLocationClient? = null
    internal var currentMarker : Marker? = null
    internal var driverInterfaceImplServiec = DriverInterfaceImplServiec()

    // Open to the check-in helpers of this screen (ControlMarkerObserver, HandleDataAction).
    public override fun showLoading() = super.showLoading()

    public override fun dismissLoading() = super.dismissLoading()

    override fun getLayoutRes(): Int {
        return com.velvilin.onlinebookedcar.R.layout.activity_specailstop
    }

    // Must run after mapview.onCreate and before any startLocation call, because initData and the
    // locate button dereference mLocationClient with !!.
    private fun initLocationOption() {
        //声明mLocationOption对象
        mLocationClient = AMapLocationClient(this)
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.isWifiScan = true
        mLocationOption.isSensorEnable = true
        myLocationStyle = MyLocationStyle()
        myLocationStyle!!.showMyLocation(true)
        myLocationStyle!!.myLocationType(1)
        myLocationStyle!!.myLocationIcon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.locatepos)))
        mapview!!.map.myLocationStyle = myLocationStyle//设置定位蓝点的Style
        mapview!!.map.uiSettings.isZoomControlsEnabled = false
        mapview!!.map.uiSettings.isMyLocationButtonEnabled = true
        mapview!!.map.isMyLocationEnabled = false// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        //设置定位监听
        mLocationClient!!.setLocationListener(this)
        // With single-shot mode, each startLocation call gives one onLocationChanged callback, and
        // each callback reloads the station list.
        mLocationOption.isOnceLocation = true //可选，设置是否单次定位。默认是false
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)

    }

    // driverId keeps its default of -1 when app.driverId is empty; a non-numeric id makes parseInt
    // throw NumberFormatException.
    override fun init() {
        super.init()
        title = "特约停车点"
        showBackButton()

        if (!TextUtils.isEmpty(app.driverId)){
            driverId = Integer.parseInt(app.driverId)
        }

    }

    // The listener is unregistered before the client is stopped and destroyed, so no fix reaches
    // this activity while it is torn down; markers are removed before the map view is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        markList!!.clear()
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的stopLocation()方法
             */
            mLocationClient!!.unRegisterLocationListener(this)
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
            mLocationClient = null
        }
        mapview!!.map.clear()
        mapview!!.onDestroy()

    }

    // Order matters: the map view must be created before the map is used, the location client must
    // exist before startLocation, and markList must exist before a callback can add markers to it.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        mapview!!.onCreate(savedInstanceState)// 此方法必须重写
        initLocationOption()

        markList = ArrayList()

        // The locate button asks for one more fix, which again reloads stations and moves the
        // camera.
        imageLocate!!.setOnClickListener { mLocationClient!!.startLocation() }

        mLocationClient!!.startLocation()

        // Starts on the cached driver location at zoom 16 until the first fix moves the camera to
        // zoom 15.
        mapview!!.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(app.driverLocation.latitude, app.driverLocation.longitude), 16f))

        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs after controlMarkerClick.
        mapview!!.map.setOnMarkerClickListener { marker ->
            currentMarker = marker
            controlMarkerClick(currentMarker)
            LogUtils.logDebug("----index is marker点击事件")
            false
        }


    }

    override fun onPause() {
        super.onPause()
        mapview!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapview!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        mapview!!.onSaveInstanceState(outState)

    }
    // cityCode must be a non-null numeric string, because it is parsed with !! and toInt before
    // the request; an empty app.driverId stops here with a toast and no loading indicator.
    private fun loadStationList(cityCode: String?) {

        if (TextUtils.isEmpty(app.driverId)) {
            ToastUtils.showToast(this, "缺少参数~")
            return
        }
        // This local shadows the driverId field and is parsed fresh for the request.
        val driverId = Integer.parseInt(app.driverId)
        showLoading()
        val info_cityCode_time = "城市编码: $cityCode 时间:  " + DateUtil.formatTimestamp(((System.currentTimeMillis() / 1000).toString()))
        LogUtils.logError("----> SpecailStop 1 $info_cityCode_time")
        // Any failure, server-side or transport, closes the screen after a toast, so the user has
        // to reopen it to retry.
        driverInterfaceImplServiec.getStationList(cityCode!!.toInt(), driverId, object : ServerModelObserver<StopBean>() {
            private var markerOptions: MarkerOptions? = null

            override fun onSuccess(stopBean: StopBean) {
                dismissLoading()
                LogUtils.logDebug("00000stopBean is " + JsonUtils.toJson(stopBean))
                val info_time = "接口成功:  " + DateUtil.formatTimestamp(((System.currentTimeMillis() / 1000).toString()))
                LogUtils.logError("----> SpecailStop 2 $info_time")
                // Clearing both the list and the map keeps repeated loads (one per fix) from
                // stacking duplicate markers; hot points are added again afterwards.
                markList!!.clear()
                mapview!!.map.clear()
                myLocationStyle!!.myLocationIcon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.locatepos)))

                mapview!!.map.myLocationStyle = myLocationStyle//设置定位蓝点的Style
                // A null list becomes empty, so the index checks in controlMarkerClick and
                // updateMarker treat every marker as a hot point.
                stationListBeans = stopBean.station_list ?: ArrayList()
                LogUtils.logDebug("-----stationList is " + stationListBeans!!.size)
                val stationList = stopBean.station_list

                if (stationList != null && stationList.size > 0) {

                    for (stationListBean in stationList) {
                        val stationPoint = stationListBean.station_point
                        // station_point is "longitude,latitude": for "116.40,39.90" this gives
                        // LatLng(39.90, 116.40). Trailing empty pieces are dropped, and fewer than
                        // two pieces throws an index error.
                        val point = stationPoint.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val latLng = LatLng(java.lang.Double.parseDouble(point[1]), java.lang.Double.parseDouble(point[0]))
                        // Precedence is is_exist, then parking_stop, then is_full; a station with
                        // is_exist = 1 and is_full = 1 is drawn blue.
                        val color: String
                        if (1 == stationListBean.is_exist) {
                            color = "blue"
                        } else if (1 == stationListBean.parking_stop) {
                            color = "green"
                        } else if (1 == stationListBean.is_full) {
                            color = "grey"
                        } else {
                            color = "red"
                        }
                        val count: String
                        // Free spaces, e.g. 10 spaces with 7 cars gives "3"; the value goes
                        // negative if car_count exceeds parking_spaces, and getMarkerView only
                        // writes the text for red markers.
                        val carCount = stationListBean.parking_spaces - stationListBean.car_count

                        count = carCount.toString()
                        // The bitmap comes from the drawing cache that getMarkerView builds after
                        // laying the view out.
                        markerOptions = MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(getMarkerView(count, color, false).drawingCache)).draggable(false)

                        val marker = mapview!!.map.addMarker(markerOptions)
                        // The bean rides on the marker so click handling can cast it back without
                        // a lookup.
                        marker.`object` = stationListBean
                        markList!!.add(marker)


                    }
                }

                // Hot points load only after stations are drawn, so their markers always follow
                // the station markers in markList.
                loadHotPoints(cityCode)

            }

            override fun onServerError(errorCode: Int, errorMsg: String) {
                super.onServerError(errorCode, errorMsg)
                dismissLoading()
                ToastUtils.showToast(this@SpecialStopNewActivity, "获取停车点失败啦，请重新进入")
                finish()
            }

            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                dismissLoading()
                ToastUtils.showToast(this@SpecialStopNewActivity, "获取停车点失败啦，请重新进入")
                finish()
            }
        })
    }

    // Sent with each station-detail request; -1 until init parses app.driverId.
    internal var driverId = -1

    // Inflates the marker layout, styles tvCarCount by color and by the enlarged flag, then
    // measures, lays out and caches the view so callers can read drawingCache. Only "red" writes
    // the count text; an unknown color keeps the layout's defaults, and "hot" is handled only in
    // the enlarged branch. The calls in this activity pass false.
    internal fun getMarkerView(count: String, color: String, isAddItemClick: Boolean): View {

        val view = LayoutInflater.from(this).inflate(com.velvilin.onlinebookedcar.R.layout.layout_markerview, null)
        val tvCarCount = view.findViewById<View>(com.velvilin.onlinebookedcar.R.id.tvCarCount) as TextView
        if (isAddItemClick) {
            when (color) {
                "red" -> {
                    tvCarCount.setTextColor(Color.parseColor("#08AF08"))
                    tvCarCount.setBackgroundResource(R.mipmap.keruzhufangda)
                    tvCarCount.setTextSize(20f)
                    tvCarCount.text = count
                }
                "blue" -> {
                    tvCarCount.setTextColor(Color.parseColor("#EA5E01"))
                    tvCarCount.setBackgroundResource(R.mipmap.yiruzhufangda)
                    tvCarCount.setTextSize(20f)
                }
                "grey" -> tvCarCount.setBackgroundResource(R.mipmap.yimanfangda)
                "green" -> tvCarCount.setBackgroundResource(R.mipmap.lintingfangda)
                "hot" -> tvCarCount.setBackgroundResource(R.mipmap.chudandian)
            }
        } else {
            when (color) {
                "red" -> {
                    tvCarCount.setTextColor(Color.parseColor("#08AF08"))
                    tvCarCount.setBackgroundResource(R.mipmap.keruzhu)
                    tvCarCount.text = count
                }
                "blue" -> {
                    tvCarCount.setTextColor(Color.parseColor("#EA5E01"))
                    tvCarCount.setBackgroundResource(R.mipmap.yiruzhu)
                }
                "grey" -> tvCarCount.setBackgroundResource(R.mipmap.yimansmall)
                "green" -> tvCarCount.setBackgroundResource(R.mipmap.linting)
            }
        }

        LogUtils.logDebug("-->info setText is " + count)
        view.invalidate()
        // UNSPECIFIED lets the detached view take its natural size; without measure and layout it
        // would have zero size and an empty drawing cache.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return view
    }

    // Same render-to-cache steps as getMarkerView, choosing the large hot-point image when the
    // marker is selected and the small one otherwise.
    private fun getHotMarkerView(isAddItemClick: Boolean): View {

        val view = LayoutInflater.from(this).inflate(com.velvilin.onlinebookedcar.R.layout.layout_hotmarkerview, null)
        val tvCarCount = view.findViewById<ImageView>(com.velvilin.onlinebookedcar.R.id.imageHot)
        if (isAddItemClick) {
            tvCarCount.setImageResource(R.mipmap.chudandian_fangda)
        } else {
            tvCarCount.setImageResource(R.mipmap.chudandian_small)
        }


        view.invalidate()
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return view
    }

    // Handles a station-detail reply. On success with a result it redraws the marker, then shows
    // the "In" dialog when is_exist is 1 and the "Full" dialog otherwise; a null result does
    // nothing. A failure or error reloads the whole station list for the cached adCode.
    private inner class ControlMarkerClickCallback constructor(internal var marker: Marker?) : ResponseSubscriber<ServerModel<StopBean.StationListBean>>() {

        override fun onNext(serverModel: ServerModel<StopBean.StationListBean>) {
            super.onNext(serverModel)

            if (serverModel.isSuccess) {

                if (serverModel.result == null) {

                    return
                }

                val stationDetail = serverModel.result

                updateMarker(stationDetail, marker)

                if (1 == stationDetail.is_exist) {

                    // Each dialog fragment is created once and reused, and its arguments are
                    // replaced before every show.
                    if (specialInDialogFragment == null) {
                        specialInDialogFragment = SpecialInDialogFragment()
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("stationDetail", stationDetail)
                    bundle.putSerializable("stationListBean", stationListBean)
                    specialInDialogFragment!!.arguments = bundle
                    specialInDialogFragment!!.show(supportFragmentManager, "SpecialInDialogFragment")
                } else {
                    if (specialFullDialogFragment == null) {
                        specialFullDialogFragment = SpecialFullDialogFragment()
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("stationDetail", stationDetail)
                    bundle.putSerializable("stationListBean", stationListBean)
                    specialFullDialogFragment!!.arguments = bundle
                    specialFullDialogFragment!!.show(supportFragmentManager, "SpecialFullDialogFragment")

                }
            } else {
                ToastUtils.showToast(this@SpecialStopNewActivity, serverModel.errorMsg)
                // The reload clears and redraws every marker, so the tapped marker's stale icon is
                // replaced as well.
                loadStationList(app.driverLocation.adCode)
            }

        }

        override fun onError(e: Throwable) {
            super.onError(e)
            loadStationList(app.driverLocation.adCode)
        }
    }

    // Decides by position in markList. Hot points enlarge their icon and open the info popup with
    // a navigate action, the distance from the cached driver location and a dismiss handler that
    // shrinks the icon again. Station markers record their bean and id, then request the station
    // detail.
    private fun controlMarkerClick(marker: Marker?) {
        val index = markList!!.indexOf(marker)
        LogUtils.logDebug("----index is $index")
        if (stationInfoShowPopWindow == null) {
            stationInfoShowPopWindow = StationInfoShowPopWindow(this)
        }

        LogUtils.logDebug("-----index is sssssssssssss")

        // With 5 stations, indexes 0–4 are stations and 5 or more are hot points; a marker not in
        // the list gives -1 and takes the station branch.
        if (index >= stationListBeans!!.size) {
            // 热点标记：放大图标并弹出站点信息
            marker!!.setIcon(BitmapDescriptorFactory.fromBitmap(getHotMarkerView(true).drawingCache))

            val stationBean = marker.`object` as HotPointResult.StationListBean

            stationInfoShowPopWindow!!.setRuzuVisible(false)
            stationInfoShowPopWindow!!.setOnGoClickListener { naviToStation(stationBean.station_point) }
            stationInfoShowPopWindow!!.setAddress(stationBean.station_address)
            stationInfoShowPopWindow!!.setStationName(stationBean.station_name)

            stationInfoShowPopWindow!!.setTvRemarkVisible(true)

            stationInfoShowPopWindow!!.setRemark(stationBean.remark)

            val tempLatlng: LatLng = LatLng(app.driverLocation.latitude, app.driverLocation.longitude)
            LogUtils.logDebug("-----marker position is " + marker.position + "   stationBean pos is " + stationBean.station_point)
            // Straight-line distance between the cached driver location and the marker, not a
            // route length.
            val dis = AMapUtils.calculateLineDistance(tempLatlng, marker.position)
            LogUtils.logDebug("---dis is $dis")

            stationInfoShowPopWindow!!.setDis(dis)

            stationInfoShowPopWindow!!.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0)

            val finalStationBean = stationBean

            // The listener is replaced on each hot-point tap, so only the marker shown last gets
            // its small icon back.
            stationInfoShowPopWindow!!.setOnDismissListener {
                LogUtils.logDebug("-----dismiss stationListBean is " + finalStationBean)

                marker.setIcon(BitmapDescriptorFactory.fromBitmap(getHotMarkerView(false).drawingCache))
            }
        } else {
            stationListBean = marker!!.`object` as StopBean.StationListBean
            LogUtils.logDebug("----stationBean is " + stationListBean!!)
            // Station ids arrive as strings; a non-numeric id makes parseInt throw
            // NumberFormatException.
            stationId = Integer.parseInt(stationListBean!!.id)

            LogUtils.logDebug("----stationId is $stationId")

            // The reply is handed to ControlMarkerObserver together with this activity and the
            // tapped marker.
            driverInterfaceImplServiec.getStationDetail(stationId, driverId, ControlMarkerObserver(this, marker))
        }


    }

    // Redraws a station marker from fresh detail with the same color precedence and free-space
    // count as loadStationList; hot-point markers are left as they are. For example, is_full = 1
    // with 12 spaces and 12 cars becomes a grey marker with count "0".
    internal fun updateMarker(stationDetail: StopBean.StationListBean?, marker: Marker?) {
        val index = markList!!.indexOf(marker)
        if (index >= stationListBeans!!.size) {
            return
        }
        val color: String
        if (1 == stationDetail!!.is_exist) {
            color = "blue"
        } else if (1 == stationDetail.parking_stop) {
            color = "green"
        } else if (1 == stationDetail.is_full) {
            color = "grey"
        } else {
            color = "red"
        }
        val count: String
        val carCount = stationDetail.parking_spaces - stationDetail.car_count

        count = carCount.toString()
        marker!!.setIcon(BitmapDescriptorFactory.fromBitmap(getMarkerView(count, color, false).drawingCache))

    }

    // Bumped on each hot-point request; only the reply to the latest request adds markers.
    private var hotPointsLoadId = 0

    // Appends hot-point markers without clearing, relying on loadStationList having just cleared
    // the map; errors only show a toast and leave the station markers in place.
    private fun loadHotPoints(cityCode: String?) {
        // If two fixes start two loads in quick succession, the first reply sees a newer id and
        // adds nothing.
        val loadId = ++hotPointsLoadId
        val info_time: String
        info_time = "getHotPointList城市编码: $cityCode 时间:  " + DateUtil.formatTimestamp(((System.currentTimeMillis() / 1000).toString()))
        LogUtils.logError("----> SpecailStop 1 $info_time")

        driverInterfaceImplServiec.getHotPointList(cityCode, object : ResponseSubscriber<ServerModel<HotPointResult>>() {
            private var markerOptions: MarkerOptions? = null

            override fun onNext(hotPointResultServerModel: ServerModel<HotPointResult>) {
                super.onNext(hotPointResultServerModel)
                if (loadId != hotPointsLoadId) return
                LogUtils.logDebug("getHotPointList00000stopBean is " + JsonUtils.toJson(hotPointResultServerModel))

                // The result is read before isSuccess is checked, and its station list is used
                // only on success.
                val hotPointResult = hotPointResultServerModel.result

                if (hotPointResultServerModel.isSuccess) {
                    if (hotPointResult.station_list != null && hotPointResult.station_list.size > 0) {

                        for (stationListBean in hotPointResult.station_list) {

                            val stationPoint = stationListBean.station_point
                            // Same "longitude,latitude" parsing as the station points, so point[1]
                            // is latitude.
                            val point = stationPoint.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val latLng = LatLng(java.lang.Double.parseDouble(point[1]), java.lang.Double.parseDouble(point[0]))

                            markerOptions = MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(getHotMarkerView(false).drawingCache)).draggable(false)

                            val marker = mapview!!.map.addMarker(markerOptions)
                            marker.`object` = stationListBean
                            markList!!.add(marker)

                            LogUtils.logDebug("getHotPointList00000stopBean is " + latLng)
                        }
                    }


                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.showColoredToast(e.message)
            }
        })
    }

    // Plans a drive route from the cached driver location to a "longitude,latitude" station point.
    // The loading indicator is dismissed only inside the route callback, which picks the first
    // route id and opens RouteNaviActivity with gps set to 1.
    internal fun naviToStation(stationPoint: String) {
        showLoading()
        val location = app.driverLocation
        val driverPoint = NaviLatLng(location.latitude, location.longitude)
        val point = stationPoint.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val endPoint = NaviLatLng(java.lang.Double.parseDouble(point[1]), java.lang.Double.parseDouble(point[0]))

        MapNaviUtils.planDriveRoute(application, driverPoint, endPoint) { ids, navi, _ ->
            dismissLoading()
            navi.selectRouteId(ids[0])
            val intent = Intent(context.applicationContext, RouteNaviActivity::class.java)
            intent.putExtra("gps", 1)
            startActivity(intent)

        }
    }

    // A null location is ignored. A good fix supplies the city code directly or via reverse
    // geocoding; a failed fix falls back to the cached app location.
    override fun onLocationChanged(aMapLocation: AMapLocation?) {

        if (null == aMapLocation) return
        LogUtils.logError("----onLocationChanged is  SpecailStop 123")
        val position: LatLng

        if (aMapLocation.errorCode == 0) {
            position = LatLng(aMapLocation.latitude, aMapLocation.longitude)
            val cityCode = aMapLocation.adCode
            // If the fix has no adCode, reverse geocoding supplies it asynchronously; an empty
            // result only shows a toast and loads nothing.
            if (TextUtils.isEmpty(cityCode)) {
                AmapGeocoder.getInstance(applicationContext).reverseGeocode(MapNaviUtils.toLatLonPoint(position), object : AmapGeocoder.NaviAddressCallback {
                    override fun onNaviAddressFound(adCode: String?, lng: NaviLatLng?) {

                        val info_cityCode_time = "定位城市编码1-1: $adCode 时间:  " + DateUtil.formatTimestamp(((System.currentTimeMillis() / 1000).toString()))
                        LogUtils.logError("----> SpecailStop 1 $info_cityCode_time")

                        if (TextUtils.isEmpty(adCode)) {
                            ToastUtils.showToast(this@SpecialStopNewActivity, "定位获取失败")
                            return
                        }
                        loadStationList(adCode)

                    }
                })
            } else {
                val info_cityCode_time = "定位城市编码1: $cityCode 时间:  " + DateUtil.formatTimestamp(((System.currentTimeMillis() / 1000).toString()))
                LogUtils.logError("----> SpecailStop 1 $info_cityCode_time")

                loadStationList(cityCode)
            }

        } else {
            // The cached location is used only when it has nonzero coordinates and an adCode;
            // otherwise the screen shows a toast and the camera is not moved.
            val appApplication = AppApplication.getInstance()
            val lastCityCode = appApplication.driverLocation
            if (lastCityCode == null
                || lastCityCode.latitude == 0.0
                || lastCityCode.longitude == 0.0
                || TextUtils.isEmpty(lastCityCode.adCode)) {
                ToastUtils.showToast(this, "定位获取失败")
                return
            }
            position = LatLng(lastCityCode.latitude, lastCityCode.longitude)
            val cityCode = lastCityCode.adCode
            val info_cityCode_time = "缓存城市编码2: $cityCode 时间:  " + DateUtil.formatTimestamp(((System.currentTimeMillis() / 1000).toString()))
            LogUtils.logError("----> SpecailStop 1 $info_cityCode_time")

            loadStationList(cityCode)
        }
        // Runs right away even in the reverse-geocode branch, so the camera moves before the
        // stations arrive.
        mapview!!.map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
    }


}
