/*
 * Shows the in-progress intercity orders for the driver over a navigation map, drives turn-by-turn
 * navigation to the first order's end station, and lets the driver end selected orders or add
 * riders. Order data arrives through one reused IntercityOrderObserver, fed by requestData from
 * onResume, from a 50-second timer and after a partial end. Each response refreshes the list,
 * picks orderList[0] as the current order and calls calculateNavi. The route results then reach
 * the navigation listener built in setNaviLisenter, which starts navigation and keeps a text
 * marker with the remaining distance and time next to the car. initData must run before the
 * listeners are used, because it creates the map, the AMapNavi instance and the start and end
 * point lists that calculateNavi fills.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.RouteOverlayOptions
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.IntercityTravelAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.EndOrderModel
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderInfo
import com.velvilin.onlinebookedcar.data.entity.MapLocation
import com.velvilin.onlinebookedcar.data.entity.SeatRemainBean
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers
import com.velvilin.onlinebookedcar.tasks.logics.IntercityServiceProvider
import com.velvilin.onlinebookedcar.utils.Click
import com.velvilin.onlinebookedcar.utils.NaviLogListener
import com.velvilin.onlinebookedcar.utils.NaviMapLogListener
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.PreferenceUtils
import com.velvilin.onlinebookedcar.views.activities.order.MultiRoutesActivity
import com.velvilin.onlinebookedcar.views.dialog.SpecialInDialogFragment
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class IntercityOrderTravelActivity : BaseOrderActivity () {

    /**
     * 高德导航
     */
    private var mAMapNavi: AMapNavi? = null

    /**
     * Set to true just before leaving for MultiRoutesActivity, which removed the navigation
     * listener, so that onResume adds the listener back exactly once on return.
     */
    private var firstIn: Boolean = false
    /**
     * 是否是拼单
     */
    private var isCoupleOrder: Boolean = false
    /**
     * 展开和收拢的阈值
     */
    private var listBottomGapPx = 0
    /**
     * RecycleView线性布局器
     */
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * 导航监听事件
     */
    private var commonNaviListener: NaviLogListener? = null
    /**
     * 导航视图监听事件
     */
    private var comonNaviViewListener: NaviMapLogListener? = null
    /**
     * 导航中的车辆位置，用来放置行程信息marker
     */
    private var naviLatLng:NaviLatLng?=null

    /**
     * Failed route calculations in a row; a successful one sets it back to 0.
     */
    private var recalculateCount = 0
    /**
     * 添加覆盖物
     */
    private var travelMarker: Marker? = null
    /**
     * 司机定位marker标记
     */
    private var carMarker : Marker? = null
    /**
     * 司机定位点位
     */
    private var mapLocation : MapLocation? = null
    /**
     * 司机定位点位加载的经纬度
     */
    private var currentLatLng : LatLng? = null
    /**
     * 计算路径的起点，为本车位置
     */
    private var startPoints: ArrayList<NaviLatLng>? = null
    /**
     * 终点
     */
    private var endPoints: ArrayList<NaviLatLng>? = null

    private var wayPoints: ArrayList<NaviLatLng>? = null

    /**
     * 为true时不刷新订单列表
     */
    private var isService : Boolean = false
    /**
     * 行程信息marker的视图
     */
    private var markerView: View? = null
    /**
     * 高德导航地图
     */
    private var aMap:AMap? = null
    /**
     * 高德地图显示模式
     */
    private var viewOptions: AMapNaviViewOptions? = null

    /**
     * Built in initView over orderList, which this class never fills itself; the list's contents
     * come only through this adapter.
     */
    private var adapter : IntercityTravelAdapter? = null

    /**
     * The current order, always orderList[0] after a non-empty response; calculateNavi and
     * getRouteChange read its end station and require it to be set.
     */
    private var order : IntercityOrder? = null


    /**
     * Used for every server call in this screen: the order list, the remaining seats and ending
     * orders.
     */
    private val intercityServiceProvider = IntercityServiceProvider ()
    /**
     * 加载第一页数据
     */
    private var pageIndex = 1
    /**
     * 进行中的城际订单列表
     */
    private var orderList = ArrayList<IntercityOrder>()
    /**
     * 选中的订单列表
     */
    private var orderFinish = ArrayList<IntercityOrder>()

    /**
     * True while the list shows all orders, false while it is collapsed to one item; the toggle
     * flips it and the observer sets it to true after each multi-order expand.
     */
    private var expandFlag:Boolean = true

    private var toNaviAfter = true

    /**
     * One subscriber instance serves every requestData call, so a response reads whatever
     * isService was set by the latest request, not by the one that produced it.
     */
    private val observer = IntercityOrderObserver ()

    override fun getLayoutRes(): Int {
        return R.layout.activity_intercity_travel
    }

    override fun initView() {
        super.initView()
        setTitle("行驶中")
        showBackButton()

        adapter = IntercityTravelAdapter(findViewById(R.id.intercityOrderRv), orderList, this)
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.intercityOrderRv).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.intercityOrderRv).adapter = adapter

        // The adapter hands over a new selection list; assigning it replaces orderFinish, which
        // the end button reads.
        adapter!!.setOnSelectListener {
            LogUtils.logInfo("选中的订单： " + it.size)
            orderFinish = it
        }

        // Asks the server for the remaining seats and opens AddRiderActivity only when at least
        // one seat is left, passing the count as "extraSeat"; a failed or empty response shows the
        // server's error text.
        Click.onClick(findViewById<AppCompatTextView>(R.id.tvCarCode)) {
            showLoading()
            intercityServiceProvider.remainingSeatNum(object : ResponseSubscriber<ServerModel<SeatRemainBean>>() {
                override fun onNext(serverModel: ServerModel<SeatRemainBean>) {
                    super.onNext(serverModel)
                    dismissLoading()
                    if (!serverModel.isSuccess || serverModel.result == null) {
                        ToastUtil.showColoredToast(serverModel.errorMsg)
                        return
                    }
                    val seatRemainBean = serverModel.result
                    val seatBean = seatRemainBean.seat
                    val remainingSeat = seatBean.remaining_seat
                    if (remainingSeat > 0) {
                        val intent = Intent(this@IntercityOrderTravelActivity, AddRiderActivity::class.java)
                        intent.putExtra("extraSeat", remainingSeat)
                        startActivity(intent)
                    } else {
                        ToastUtil.showColoredToast("当前没有空余座位")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    ToastUtil.showColoredToast(e.message)
                }
            })
        }
        // 结束订单
        Click.onClick(findViewById<Button>(R.id.btnTravelStatus)) {
            // Takes the selection list as it is at tap time; a later reassignment of orderFinish
            // does not change the list that the dialog's OK button passes to requestEndData.
            val orderInter = orderFinish
            if (orderInter.size == 0) {
                ToastUtil.showColoredToast("请先选择需要结束的订单")
                return@onClick
            }

            val warningDialog = SpecialInDialogFragment()
            warningDialog.setErrorMsg("是否确认结束该订单?")
            warningDialog.setImageView(R.mipmap.order_quxiaodingdan)
            warningDialog.show(supportFragmentManager, "order_end")
            warningDialog.setOnOkClickListener {
                // requestEndData needs a non-empty list, which the size check above ensures before
                // the dialog is ever shown.
                requestEndData(orderInter)
                warningDialog.dismissAllowingStateLoss()
            }
            warningDialog.setOffClickListener { warningDialog.dismissAllowingStateLoss() }
        }
        //point change
        Click.onClick(findViewById<AppCompatTextView>(R.id.overviewBtn)) {

            // Routing uses the first order; with no end station name, the route page opens only
            // when a "latitudeInput" preference has been stored, otherwise the tap does nothing.
            if (orderList.size > 0) {
                val tempOrder = orderList[0]
                if(TextUtils.isEmpty(tempOrder.end_station_name)){
                    val latitudeInput = PreferenceUtils.getString(this@IntercityOrderTravelActivity, "latitudeInput")
                    LogUtils.logDebug("---go Multi-endPoint is $latitudeInput")
                    if (!TextUtils.isEmpty(latitudeInput)) {
                        getRouteChange()
                    }
                }else{
                    getRouteChange()
                }

            }
        }

        // listBottomGapPx holds 120 dp converted to pixels. It is the gap that expand() keeps
        // between the list and the end-order button.
        listBottomGapPx = DensityUtils.dipToPixels(this, 120)

        // Alternates between the full list height and one item's height; both heights still pass
        // through the clamp in expand.
        Click.onClick(findViewById<AppCompatImageView>(R.id.imageToggle)) {
            // 拼单才能展开
            if (!expandFlag) {
                expand(getRecycleViewHeight())
                expandFlag = true
                findViewById<AppCompatImageView>(R.id.imageToggle).setImageResource(R.mipmap.shousuo)
            } else {
                expand(getRecycleViewSingleItemHeight())
                expandFlag = false
                findViewById<AppCompatImageView>(R.id.imageToggle).setImageResource(R.mipmap.zhankai)
            }
        }
        // 使用定时器获取数据
        funTimerRequestData(50)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The navigation view listener is cleared and the view destroyed before navigation stops
        // and the AMapNavi instance is destroyed, so no callback reaches this activity during
        // teardown.
        findViewById<AMapNaviView>(R.id.aMapNaviView).setAMapNaviViewListener(null)
        findViewById<AMapNaviView>(R.id.aMapNaviView).onDestroy()
        mAMapNavi!!.stopNavi()
        mAMapNavi!!.removeAMapNaviListener(commonNaviListener)
        comonNaviViewListener = null
        commonNaviListener = null
        mAMapNavi!!.destroy()
        if(travelMarker!=null){
            travelMarker!!.remove()
            travelMarker = null
        }
        // Clears whatever markers and overlays are still on the map after the travel marker has
        // been removed.
        aMap!!.clear()

    }

    override fun onPause() {
        super.onPause()
        findViewById<AMapNaviView>(R.id.aMapNaviView).onPause()
        LogUtils.logDebug("-life------onPause")
    }

    override fun onResume() {
        super.onResume()
        findViewById<AMapNaviView>(R.id.aMapNaviView).onResume()
        // Only set after getRouteChange, so the listener is never added twice on an ordinary
        // resume.
        if (firstIn) {
            firstIn = false
            mAMapNavi!!.addAMapNaviListener(commonNaviListener)
        }
        // Runs on every resume, including the first, so the first order load comes from here; the
        // timer fires only after 50 seconds. Passing false lets the response refresh the adapter.
        requestData(false)

    }



    /**
     * @param height, 展开到多高
     *
     * 展开
     */
    private fun expand(height: Int) {

        val rectCancel= Rect()
        val rectRecycleView = Rect()
        val rectToggle = android.graphics.Rect()
        // Global visible rects put the list, the toggle and the button in the same screen
        // coordinates, so their tops and bottoms can be compared directly.
        findViewById<RecyclerView>(R.id.intercityOrderRv).getGlobalVisibleRect(rectRecycleView)
        findViewById<AppCompatImageView>(R.id.imageToggle).getGlobalVisibleRect(rectToggle)
        findViewById<Button>(R.id.btnTravelStatus).getGlobalVisibleRect(rectCancel)
        val top = rectCancel.top
        val bottom = rectToggle.bottom
        LogUtils.logDebug("---imageToggle bottom is " + bottom + "  btnUpdate top is " + top +"  setValue+top is "+ (rectRecycleView.top+height))

        LogUtils.logDebug("----recycleview top is " + findViewById<RecyclerView>(R.id.intercityOrderRv).top + "  rect get recycleview top is " + rectRecycleView.top)
        val layoutParams = findViewById<RecyclerView>(R.id.intercityOrderRv).layoutParams

        // This clamps the list so its bottom stays listBottomGapPx pixels above the top of the
        // end-order button. For example, with the list top at 400, the button top at 1600,
        // listBottomGapPx at 360 and a request for 1000: 400 + 1000 + 360 >= 1600, so the height
        // becomes 1600 - 400 - 360 = 840. A WRAP_CONTENT request is clamped only when the toggle
        // already reaches the button.
        if ((height==ViewGroup.LayoutParams.WRAP_CONTENT && bottom >= top) || rectRecycleView.top + height +listBottomGapPx>= top) {
            layoutParams.height = top - rectRecycleView.top -listBottomGapPx
        } else {
            layoutParams.height = height
        }
        // Assigning the params back is what makes the RecyclerView lay out again at the new
        // height.
        findViewById<RecyclerView>(R.id.intercityOrderRv).layoutParams = layoutParams
        LogUtils.logDebug("-----expand")
    }

    /**
     * @param seconds 定时请求数据的时间
     *
     * 定时请求数据的方法
     */
    private fun funTimerRequestData(seconds: Int) {

        // The interval's first tick comes after the given delay and then once per delay;
        // AutoDispose disposes the subscription at the lifecycle event matching the one in which
        // it was subscribed. Each tick requests with isService true, so the adapter is not
        // refreshed.
        Observable.interval(seconds.toLong(), TimeUnit.SECONDS).compose(RxSchedulers.ioToMainTransformer())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@IntercityOrderTravelActivity)))
                .subscribe { count ->
                    LogUtils.logError("IntercityOrderTravelActivity 定时器： $count")
                    requestData(true)
                }
    }

    /**
     * 获取RecycleView所有item的总高度
     */
    private fun getRecycleViewHeight():Int{
        // Returns 0 for an empty list, because the loop adds nothing and the estimate multiplies
        // by zero.
        val itemSize = orderList.size
        val padding = DensityUtils.dipToPixels(this,6)
        val childItemHeight :Int

        val count = mLayoutManager!!.childCount
        LogUtils.logError("count $count size $itemSize")
        // When every order has a laid-out child, the real heights are summed, using 60 px for a
        // missing child; otherwise the first child's height stands for all. Example: 3 orders, 2
        // children, first child 180 px gives 540 px.
        if(itemSize==count){
            childItemHeight = let {
                var setValue = 0
                for (i in 0 until itemSize){
                    val childAt = mLayoutManager!!.getChildAt(i)
                    setValue+= childAt?.height?:60
                }
                setValue
            }
        }else{
            childItemHeight = let {
                val childAt = mLayoutManager!!.getChildAt(0)
                val childHeight = childAt?.height?:60

                childHeight*itemSize
            }
        }

        return childItemHeight
    }

    /**
     * 获取RecycleView单个item的高度
     */
    private fun getRecycleViewSingleItemHeight():Int{
        // Requires at least one laid-out child, because the first child is dereferenced with !!;
        // the result is that child's height plus 6 dp.
        val padding = DensityUtils.dipToPixels(this,6)
        val childAt = mLayoutManager!!.getChildAt(0)
        return childAt!!.height+padding
    }

    /**
     * 跳转多点页面
     */
    private fun getRouteChange(){
        //多个终点页面传值
        val startStationName = order!!.start_station_name
        val endStationName = order!!.end_station_name
        // end_station_location is read as "longitude,latitude": for "116.40,39.90", index 1 gives
        // latitude 39.90 and index 0 gives longitude 116.40. A value without a comma throws here.
        val locationArr = order!!.end_station_location.split(",")
        val latEnd = locationArr[1].toDouble()
        val lngEnd = locationArr[0].toDouble()
        val endLatlng = NaviLatLng(latEnd, lngEnd)

        LogUtils.logDebug("---end is " + endLatlng.latitude + " , longitude is " + endLatlng.longitude)
        // The start is the driver's stored location, which must be non-null, not the navigation
        // position.
        val mapLocation = app.driverLocation
        LogUtils.logDebug("----mapLocation is [ " + mapLocation!!.latitude + "," + mapLocation.longitude + "]")
        val startLatlng = NaviLatLng(mapLocation.latitude, mapLocation.longitude)
        val intent = Intent(context, MultiRoutesActivity::class.java)
        intent.putExtra("key_end", endLatlng)
        intent.putExtra("key_start", startLatlng)
        intent.putExtra("key_start_str",startStationName)
        intent.putExtra("key_end_str",endStationName)
        // Navigation is stopped and its listener removed while the route page is open; firstIn
        // makes onResume add the listener back.
        mAMapNavi!!.stopNavi()
        mAMapNavi!!.removeAMapNaviListener(commonNaviListener)

        firstIn = true
        context.startActivity(intent)

    }

    /**
     * 地图监听
     */
    private fun setNaviLisenter() {
        // 地图监听
        val sb: SpannableStringBuilder = SpannableStringBuilder()
        // The two spans are created once and reused; calling setSpan again with the same span
        // object moves it instead of adding a new one, so repeated updates do not pile up spans.
        val span1 = ForegroundColorSpan(Color.parseColor("#333333"))
        val span2 = ForegroundColorSpan(Color.parseColor("#333333"))

        // One listener instance is kept in a field so that onDestroy and getRouteChange can remove
        // the same object that was added.
        commonNaviListener = object : NaviLogListener() {
            override fun onGetNavigationText(s: String) {
                super.onGetNavigationText(s)
                LogUtils.logDebug("-->onGetNavigationText is $s")
            }

            override fun onInitNaviFailure() {
                super.onInitNaviFailure()
                LogUtils.logError("-->onInitNaviFailure")
                // 导航初始化失败时回调函数。
            }

            override fun onArriveDestination() {
                super.onArriveDestination()
                LogUtils.logDebug("-->onArriveDestination")
                // 到达目的地后回调函数。
            }

            override fun onInitNaviSuccess() {
                super.onInitNaviSuccess()
                LogUtils.logDebug("-->onInitNaviSuccess")
            }

            override fun onNaviInfoUpdate(naviInfo: NaviInfo) {
                super.onNaviInfoUpdate(naviInfo)

                // Nothing is drawn until onLocationChange has stored a navigation position, so the
                // marker always sits at the last reported car location.
                if(naviLatLng!=null){
                    val mLats = LatLng(naviLatLng!!.latitude,naviLatLng!!.longitude)
                    // car距离终点
                    val info = "距终点"+getDis(naviInfo)+" ," +
                            "约 "+naviInfo.pathRetainTime/60+"分钟"

                    // The single builder is cleared and refilled on each update, and the marker
                    // view is rendered from it.
                    sb.clear()
                    sb.append(info)
                    // span1 starts at index 3, just after the three-character prefix, and ends at
                    // 公, or at 米 when there is no 公. Example: with 850 m left the text starts
                    // "距终点850米", so the span covers indices 3 to 6, the digits 850.
                    val gui = info.indexOf("公")
                    val mi = info.indexOf("米")
                    val si = if (gui == -1) mi else gui
                    sb.setSpan(span1, 3, si, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    // span2 runs from the character after 约, which is the space, up to 分, so it
                    // covers the minute count.
                    val yue = info.indexOf("约")
                    val fen = info.indexOf("分")
                    LogUtils.logDebug("----yue index si$yue")
                    sb.setSpan(span2, yue + 1, fen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    // The first update creates the marker; later updates re-render the same marker
                    // view and replace the existing marker's position and icon.
                    if (travelMarker!=null) {
                        getMakerView(sb)
                        travelMarker!!.position = mLats
                        travelMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(markerView!!.drawingCache))
                    }else{
                        LogUtils.logDebug("-->onNaviInfoUpdate latitude is ${naviLatLng!!.latitude} longitude is ${naviLatLng!!.longitude}")
                        travelMarker =  addTravelInfo(mLats,sb)
                        // The raised z-index keeps the travel text above other markers on the map.
                        travelMarker!!.setZIndex(10f)
                    }

                }
            }

            override fun onStartNavi(i: Int) {
                super.onStartNavi(i)
                LogUtils.logDebug("----onStartNavi ")
            }

            override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult) {
                findViewById<AMapNaviView>(R.id.aMapNaviView).displayOverview()
                // A failed route is asked for again at most three times in a row.
                if (recalculateCount++ < 3) {
                    calculateNavi()
                }
            }

            override fun onArrivedWayPoint(i: Int) {
                super.onArrivedWayPoint(i)
                LogUtils.logError("-->onArrivedWayPoint")
            }

            override fun onLocationChange(aMapNaviLocation: AMapNaviLocation) {
                super.onLocationChange(aMapNaviLocation)
                // Stores the latest car position, which onNaviInfoUpdate uses to place the travel
                // marker.
                naviLatLng = aMapNaviLocation.coord
                if (toNaviAfter) {
                    toNaviAfter = false
                }
                //导航时不显示自己的定位点及精度圈
                if (carMarker != null && !carMarker!!.isRemoved) {
                    // The static car marker from the observer is removed once navigation reports
                    // positions, so only the navigation car icon remains.
                    carMarker!!.remove()
                }
                LogUtils.logDebug("------TravelActivity onLocationChanged ")
            }

            override fun onCalculateRouteSuccess(ints: IntArray) {
                super.onCalculateRouteSuccess(ints)
                // Any success clears the failure count, so a later failure again gets its full set
                // of retries.
                recalculateCount = 0
                lockCar(false)
                // Navigation starts as soon as a route has been calculated, with automatic car
                // locking turned off just before.
                mAMapNavi!!.startNavi(1)
                // The overview is posted to the view's queue so it runs after the start-navigation
                // call has been handled, showing the whole route at once.
                findViewById<AMapNaviView>(R.id.aMapNaviView).post {
                    LogUtils.logDebug("---aMapNaviView displayoverview")
                    findViewById<AMapNaviView>(R.id.aMapNaviView).displayOverview()
                }
            }

        }
        // Handles events from the navigation view; cancelling navigation also stops the speech
        // player.
        comonNaviViewListener = object : NaviMapLogListener() {
            override fun onLockMap(locked: Boolean) {
                super.onLockMap(locked)
                if (TextUtils.isEmpty(order!!.end_station_name)) {
                }
            }

            override fun onScanViewButtonClick() {
                super.onScanViewButtonClick()
                LogUtils.logDebug("-->onScanViewButtonClick $mAMapNavi" + "aMapNaviView.isRouteOverviewNow() is " + findViewById<AMapNaviView>(R.id.aMapNaviView).isRouteOverviewNow)
            }

            override fun onNaviCancel() {
                super.onNaviCancel()
                speechPlayer.stop()
            }
        }
        // Requires mAMapNavi, so this must run after initData has obtained the instance, as it
        // does at the end of initData.
        mAMapNavi!!.addAMapNaviListener(commonNaviListener)
        findViewById<AMapNaviView>(R.id.aMapNaviView).setAMapNaviViewListener(comonNaviViewListener)


    }

    /**
     * 初始化导航地图及显示选项
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        LogUtils.logDebug("-->bundle is $bundle!!")
        // The navigation view must receive onCreate before its map is read on the next line.
        findViewById<AMapNaviView>(R.id.aMapNaviView).onCreate(bundle)
        aMap = findViewById<AMapNaviView>(R.id.aMapNaviView).map
        // AMapNavi is a shared instance obtained with the application context; onDestroy destroys
        // it.
        mAMapNavi = AMapNavi.getInstance(applicationContext)
        // 设置地图显示级别
        aMap!!.setMaxZoomLevel(18f)
        // 是否显示实时路况
        findViewById<AMapNaviView>(R.id.aMapNaviView).setTrafficLine(true)

        findViewById<AMapNaviView>(R.id.aMapNaviView).setNaviMode(0)
        viewOptions = findViewById<AMapNaviView>(R.id.aMapNaviView).viewOptions
        val overlayOptions = RouteOverlayOptions()
        overlayOptions.setLineWidth(DensityUtils.dipToPixels(this, 32).toFloat())
        viewOptions!!.setRouteOverlayOptions(overlayOptions)
        viewOptions!!.setSettingMenuEnabled(false)
        viewOptions!!.setLaneInfoShow(true)
        viewOptions!!.setTrafficInfoUpdateEnabled(true)
        viewOptions!!.setTrafficInfoUpdateEnabled(true)
        viewOptions!!.setCameraInfoUpdateEnabled(true)
        viewOptions!!.setScreenAlwaysBright(true)
        viewOptions!!.setModeCrossDisplayShow(true)
        viewOptions!!.setLaneInfoShow(true)
        viewOptions!!.setRealCrossDisplayShow(true)
        viewOptions!!.setAutoChangeZoom(true)
        viewOptions!!.setAutoLockCar(false)
        // Custom car and way-point icons are drawn from bitmaps in the app's resources; both casts
        // require these drawables to be bitmaps.
        viewOptions!!.setCarBitmap((resources.getDrawable(R.mipmap.netcar) as BitmapDrawable).bitmap)
        viewOptions!!.setLayoutVisible(false)
        viewOptions!!.setWayPointBitmap((resources.getDrawable(R.mipmap.waypoint) as BitmapDrawable).bitmap)
        findViewById<AMapNaviView>(R.id.aMapNaviView).viewOptions = viewOptions
        // These lists are created once and cleared and refilled on each route calculation.
        startPoints = ArrayList()
        endPoints = ArrayList()
        wayPoints = ArrayList()
        mapLocation = app.driverLocation
        LogUtils.logDebug("00000mapLocation is $mapLocation")
        // Without a stored driver location the camera is not moved and currentLatLng stays null,
        // so the observer adds no static car marker.
        if(mapLocation!=null){
            currentLatLng = LatLng(mapLocation!!.latitude,mapLocation!!.longitude)
            aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,20f))
        }

        setNaviLisenter()
    }

    /**
     * 城际订单监听
     */
    private inner class IntercityOrderObserver : ResponseSubscriber<ServerModel<IntercityOrderInfo>>(){
        /**
         * Every response, from the timer, a resume or after ending orders, passes through here and
         * restarts route calculation when there are orders.
         */
        override fun onNext(orderInfo: ServerModel<IntercityOrderInfo>) {
            super.onNext(orderInfo)
            LogUtils.logDebug("城际订单-进行中："+JsonUtils.toJson(orderInfo))
            if (orderInfo.isSuccess && orderInfo.result != null) {
                // Timer responses skip the list refresh, so a selection made in the list is not
                // reset every 50 seconds.
                if (!isService) {
                    adapter!!.refreshData(orderInfo.result.list)
                    LogUtils.logInfo("订单------" + orderList.size)
                }

                if (orderList.size > 0) {

                    order = orderList[0]
                    // With several orders the toggle is shown and the list expanded; with one, the
                    // toggle is hidden and the single order is selected.
                    if (orderList.size == 1) {
                        isCoupleOrder = false
                        // With one order, that order is treated as selected, so the end button
                        // works without a tap in the list. orderFinish then holds a copy of
                        // orderList.
                        orderFinish = ArrayList(orderList)
                        findViewById<ImageView>(R.id.imageToggle).visibility = View.GONE
                    } else if (orderList.size > 1) {
                        isCoupleOrder = true

                        // Posted so that item heights are read after the list has laid out the
                        // refreshed data; isCoupleOrder is checked again because it may change
                        // before the post runs.
                        findViewById<RecyclerView>(R.id.intercityOrderRv).post {
                            expand(getRecycleViewHeight())
                            expandFlag = true
                            if (isCoupleOrder) {
                                findViewById<ImageView>(R.id.imageToggle).visibility = View.VISIBLE
                                findViewById<AppCompatImageView>(R.id.imageToggle).setImageResource(R.mipmap.shousuo)
                            } else {
                                findViewById<ImageView>(R.id.imageToggle).visibility = View.GONE
                            }
                        }
                        // With no end station name, a static car icon marks the stored driver
                        // position until navigation reports a location.
                        if(TextUtils.isEmpty(order!!.end_station_name)&&currentLatLng!=null){
                            //定位小车Marker
                            carMarker = aMap!!.addMarker(MarkerOptions()
                                    .position(currentLatLng)
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources,R.mipmap.netcar))))
                        }

                    }
                    // Route calculation is asked for again on each response, so the route follows
                    // the current first order and the driver's latest stored location.
                    calculateNavi()
                } else {
                    ToastUtil.showColoredToast("暂无进行中订单")
                }
            }
        }

    }

    /**
     *计算多点导航数据
     */
    private fun calculateNavi(){
        // Requires a stored driver location and a current order whose end location is
        // "longitude,latitude"; the start list always holds one point, the driver's position.
        mapLocation = app.driverLocation
        startPoints!!.clear()
        startPoints!!.add(NaviLatLng(mapLocation!!.latitude, mapLocation!!.longitude))
        endPoints!!.clear()
            val locationArr = order!!.end_station_location.split(",")
            val latEnd = locationArr[1].toDouble()
            val lngEnd = locationArr[0].toDouble()
            val endLatlng = NaviLatLng(latEnd, lngEnd)
            endPoints!!.add(endLatlng)
        // No way points are passed, so the route goes straight from the driver to the first
        // order's end station; the result arrives in the navigation listener's success or failure
        // callback.
        mAMapNavi!!.calculateDriveRoute(startPoints, endPoints, null, 2)
    }

    /**
     * @param lockCar 是否锁定自车位置
     */
    private fun lockCar(lockCar:Boolean){
        viewOptions!!.setAutoLockCar(lockCar)
    }

    /**
     * 请求司机端进行中订单
     */
    private fun requestData(isService:Boolean){
        // Saved before the request is sent, because the shared observer reads it only when the
        // response arrives.
        this.isService = isService
        // Always loads page 1 with up to 10 orders in the "driving" state; pageIndex is never
        // changed here.
        intercityServiceProvider.requestIntercityOrder("driving", pageIndex, 10, observer)
    }

    private fun getDis(naviInfo: NaviInfo): String {
        var dis: String? = null
        // Below 1000 m the distance is shown in whole metres; from 1000 m it is shown with one
        // decimal place, so 1500 m becomes "1.5" followed by the unit.
        if (naviInfo.pathRetainDistance < 1000) {
            dis = naviInfo.pathRetainDistance.toString() + "米"
        } else {
            val kilometres = (naviInfo.pathRetainDistance * 1.0f / 1000f)
            val str = String.format("%.1f", kilometres)
            dis = "$str\u516c\u91cc"
        }
        return dis
    }

    /**
     * 一起结束订单
     */
    private fun requestEndData(orders: ArrayList<IntercityOrder>) {

        mapLocation = app.driverLocation
        showLoading()
        // Order numbers are joined with commas and the last comma is cut off, so orders A1 and B2
        // give "A1,B2".
        val orderNumBuilder = StringBuilder()
        for (item in orders){
            orderNumBuilder.append(item.order_num).append(",")
        }
        val orderNum = orderNumBuilder.toString().substring(0,orderNumBuilder.toString().length-1)
        LogUtils.logInfo("num------$orderNum")

        // The end request carries the driver's stored location, which must be non-null.
        intercityServiceProvider.endOrderForIntercityOrder(orderNum,mapLocation!!.longitude,mapLocation!!.latitude,object : ResponseSubscriber<EndOrderModel>(){
            override fun onNext(serverModel: EndOrderModel) {
                super.onNext(serverModel)
                dismissLoading()
                // Only a status of 10000 leads to the payment page; any other status just
                // dismisses the loading indicator without a message.
                if (serverModel.status == 10000) {
                    //  跳到支付页面
                    val intent = Intent(context, InterOrderOffPayActivity::class.java)
                    intent.putExtra("key_order_num", orderNum)
                    intent.putExtra("END_ORDER_LIST_KEY", serverModel.result)
                    startActivity(intent)
                    
                    // When every listed order was ended, a broadcast is sent and the screen
                    // closes; otherwise the list is reloaded with a refresh so that the remaining
                    // orders are shown.
                    if (orderList.size == orders.size) {
                        sendBroadcast(Intent("finish future order list ac"))
                        finish()
                    } else {
                        requestData(false)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
                ToastUtil.showColoredToast(e.message)
            }
        })
    }

    /**
     * @param latLng 添加坐标点
     */
    private fun addTravelInfo(latLng:LatLng,builder: SpannableStringBuilder):Marker {
        getMakerView(builder)
        // Gets the map from the view again if it is not set yet, so a marker can still be added.
        if(aMap==null){
            aMap = findViewById<AMapNaviView>(R.id.aMapNaviView).map
        }
       return aMap!!.addMarker(MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(markerView!!.drawingCache))
                .draggable(false))

    }

    /**
     * 获取图标
     */
    private fun getMakerView(info: SpannableStringBuilder) {
        // The marker view is inflated once and reused for every update.
        if (markerView == null) {
            markerView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_map_location_text, null)
        }
        val tips = markerView!!.findViewById<View>(R.id.map_tips_text) as TextView
        tips.setText(info, TextView.BufferType.SPANNABLE)
        LogUtils.logDebug("-->info setText is $info")
        markerView!!.invalidate()
        // Measuring with UNSPECIFIED sizes the view to its text; the layout at that size and
        // buildDrawingCache then give drawingCache the bitmap that the marker icon is made from.
        markerView!!.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val mWidth = markerView!!.measuredWidth
        markerView!!.layout(0, 0, mWidth,
                markerView!!.measuredHeight)
        markerView!!.buildDrawingCache()
    }

}
