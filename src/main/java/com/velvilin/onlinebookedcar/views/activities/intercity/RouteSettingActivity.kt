/*
 * Lets a driver choose an intercity route and a departure station on it, then returns that choice
 * to the screen that launched it. initView reads the current route id, station id, both names and
 * the route list from the launching intent, finds that route's stations and fills the labels. Two
 * bottom-list popups change the route, which resets the station to the route's first one, or
 * change the station within the current route. The confirm button packs the ids, names and the
 * chosen station's end stations into a result intent and closes. Separately, the current-location
 * label is filled from the app's stored driver location or from location callbacks.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity

import android.content.Intent
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.navi.model.NaviLatLng
import com.lxj.xpopup.XPopup
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity
import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity.RouteStationBean
import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity.RouteStationBean.StationsBean
import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity.RouteStationBean.StationsBean.EndStationBean
import com.velvilin.onlinebookedcar.utils.AmapGeocoder
import com.velvilin.onlinebookedcar.utils.Click
import com.velvilin.onlinebookedcar.utils.MapNaviUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.lxj.xpopup.interfaces.OnSelectListener
import kotlinx.android.synthetic.main.activity_route_setting.*

class RouteSettingActivity : BaseOrderActivity(), AMapLocationListener {


    // Longitude and latitude stay null until a location is read. initLocation only does its work
    // while longitude is still null.
    private var longitude: Double? = null
    private var latitude: Double? = null
    // The route list comes from the launching intent. routeIndex is the row the route popup
    // preselects. It starts at 0 whatever routeId is, and each pick updates it.
    private var routes: ArrayList<NewRouteEntity.RouteStationBean> = arrayListOf()
    private var routeIndex = 0
    // Holds the stations of the selected route. It stays null until findStationsForRoute finds a
    // match or the user picks a route.
    private var stations: List<StationsBean>? = null
    private var routeId: Int? = null
    private var locationId: Int? = null
    private var routeName: String? = ""
    private var locationName: String? = ""
    // This list is reused between calls. It is only cleared when a matching station is found, so
    // with no match it is returned unchanged.
    private var endStations: ArrayList<StationsBean.EndStationBean> = arrayListOf()

    override fun getLayoutRes(): Int {
        return R.layout.activity_route_setting
    }

    // Scans the stations for the first one whose station_id equals locationId and copies its
    // end_stations. For example, with locationId 5 and station ids [3, 5], the second station's
    // end stations are returned.
    private fun getEndLocation(): ArrayList<EndStationBean> {
        if (!stations.isNullOrEmpty() && locationId != -1) {
            for (i in 0 until stations!!.size) {
                if (!(locationId != null && stations!![i].station_id == locationId)) continue
                endStations.clear()
                endStations.addAll(stations!![i].end_stations)
                break
            }
        }
        return endStations
    }

    private fun initClick() {
        Click.onClick(select_line_txt) {
            if (!routes.isNullOrEmpty()) initLineSelect(routes)
        }
        Click.onClick(current_select_txt) {
            if (!stations.isNullOrEmpty()) initStationSelect(stations!!)
        }
        Click.onClick(line_location_sure_btn) {
            val intent = Intent()
            // The caller reads these five keys back. END_LIST_KEY carries the list from
            // getEndLocation, which goes into the intent as a Serializable extra.
            intent.putExtra("ROUTE_KEY", routeId!!)
            intent.putExtra("LOCATION_KEY", locationId!!)
            intent.putExtra("ROUTE_DATA_KEY", routeName!!)
            intent.putExtra("LOCATION_DATA_KEY", locationName!!)
            intent.putExtra("END_LIST_KEY", getEndLocation())
            setResult(333, intent)
            finish()
        }
    }

    private fun initLocation() {
        if (longitude == null) {
            // Seeds the position from the driver location already stored on the app object, so the
            // label can be shown before any location callback arrives.
            app.driverLocation.let {
                longitude = it.longitude
                latitude = it.latitude
                LogUtils.logDebug("---IntercityActivity mapLocation " + JsonUtils.toJson(it))
                // With no address, reverse geocoding runs and the label is set later in the
                // callback. Otherwise the province text and then the city text are removed from
                // the address. For example, "ProvinceCityStreet 1" becomes "Street 1".
                if (it.address.isNullOrEmpty()) {
                    AmapGeocoder.getInstance(AppApplication.getInstance()).reverseGeocode(MapNaviUtils.naviToLatLonPoint(NaviLatLng(latitude!!, longitude!!)), object : AmapGeocoder.NaviAddressCallback {
                        override fun onNaviAddressFound(address: String, point: NaviLatLng) {
                            current_location_txt.text = "当前：${address}"
                        }
                    })
                } else {
                    val address = it.address.replace(it.provice, "")
                    val replace = address.replace(it.city, "")
                    current_location_txt.text = "当前：${replace}"
                }
            }
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        LogUtils.logDebug("---IntercityActivity onLocationChanged " + JsonUtils.toJson(aMapLocation))
        // An errorCode of 0 marks a successful fix. Only then are the coordinates and the label
        // updated.
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            longitude = aMapLocation.longitude
            latitude = aMapLocation.latitude
            LogUtils.logDebug("---IntercityActivity onLocationChanged " + aMapLocation.address)
            if (aMapLocation.address.isNullOrEmpty()) {
                AmapGeocoder.getInstance(AppApplication.getInstance()).reverseGeocode(MapNaviUtils.naviToLatLonPoint(NaviLatLng(latitude!!, longitude!!)), object : AmapGeocoder.NaviAddressCallback {
                    override fun onNaviAddressFound(address: String, point: NaviLatLng) {
                        current_location_txt.text = "当前:${address}"
                    }
                })
            } else {
                // Uses the same province-then-city stripping as initLocation, but with a different
                // separator after the label prefix.
                val address = aMapLocation.address.replace(aMapLocation.province, "")
                val replace = address.replace(aMapLocation.city, "")
                current_location_txt.text = "当前:${replace}"
            }
            initLocation()
        } else {
            ToastUtil.showColoredToast(aMapLocation!!.errorInfo)
        }
    }

    override fun initView() {
        super.initView()
        title = "线路设置"
        showBackButton()
        val extras = this.intent.extras
        // Bundle.getInt returns 0 when the key is absent, so a missing id reads as 0, not null.
        routeId = extras!!.getInt("ROUTE_KEY")
        locationId = extras.getInt("LOCATION_KEY")
        routeName = extras.getString("ROUTE_DATA_KEY")
        locationName = extras.getString("LOCATION_DATA_KEY")
        // This cast is unchecked. The extra must really be an ArrayList of RouteStationBean, or a
        // ClassCastException is thrown here.
        routes = intent.getSerializableExtra("LINE_LIST_KEY") as ArrayList<NewRouteEntity.RouteStationBean>
        findStationsForRoute(routes)
        // Confirm is enabled only for a non-negative route id.
        line_location_sure_btn.isEnabled = routeId!! >= 0
        select_line_txt.text = if (routeName.isNullOrEmpty()) "未设置" else routeName
        current_select_txt.text = if (locationName.isNullOrEmpty()) "未设置" else locationName
        initLocation()
        initClick()
    }

    // Takes the first route whose route_id equals routeId. If none matches, stations is left as it
    // was.
    private fun findStationsForRoute(routes: ArrayList<NewRouteEntity.RouteStationBean>?) {
        if (routes.isNullOrEmpty()) return
        for (i in 0 until routes.size) {
            val bean = routes[i]
            if (routeId != null && bean.route_id == routeId) {
                stations = bean.stations
                break
            }
        }
    }

    private fun initLineSelect(routes: List<RouteStationBean>) {
        if (routes.isEmpty())
            return
        val route_name: ArrayList<String> = arrayListOf()
        for (i in 0 until routes.size)
            route_name.add(routes[i].route_name)
        XPopup.Builder(this)
                .asBottomList("线路选择", route_name.toTypedArray(), null, routeIndex, object : OnSelectListener {
                    override fun onSelect(pos: Int, text: String?) {
                        routeIndex = pos
                        select_line_txt.text = text
                        // Choosing a route replaces the station list and resets the selection to
                        // that route's first station. This keeps locationId consistent with the
                        // new route.
                        routeId = routes[pos].route_id
                        routeName = text
                        stations = routes[pos].stations
                        current_select_txt.text = stations!![0].station_name
                        locationId = stations!![0].station_id
                        locationName = stations!![0].station_name
                        line_location_sure_btn.isEnabled = routeId!! >= 0
                    }
                })
                .show()

    }

    // Has no preselected row. Only the station id and name change here, and the route stays as it
    // is.
    private fun initStationSelect(stations: List<StationsBean>) {
        if (stations.isEmpty())
            return
        val station_name: ArrayList<String> = arrayListOf()
        for (i in 0 until stations.size)
            station_name.add(stations[i].station_name)
        XPopup.Builder(this)
                .asBottomList("出发地点", station_name.toTypedArray(), object : OnSelectListener {
                    override fun onSelect(pos: Int, text: String?) {
                        current_select_txt.text = text
                        // The stations here are the parameter passed in, which is the current
                        // route's list, so pos indexes the same list that built the popup.
                        locationId = stations[pos].station_id
                        locationName = text
                    }
                })
                .show()
    }
}
