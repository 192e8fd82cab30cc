/*
 * Lets the user pick an address. When the box is empty it lists history locations saved in the
 * local database, and as the user types it runs an asynchronous AMap POI keyword search whose
 * results replace the list. Each search hit is mapped into a HistoryLocation, so one adapter
 * renders both kinds. Tapping an entry saves it to the database unless it matches a loaded history
 * record, then returns its address, coordinates and POI id to the caller and finishes. initView
 * must run its steps in order, because initRecyclerView creates the adapter that getPoiFromDb
 * uses.
 */
package com.velvilin.onlinebookedcar.views.activities.order

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.PoiSearchAdapter
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.dao.HistoryLocation
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_poi_search.*

class PoiSearchActivity : BaseToolbarActivity() {

    // Created in initRecyclerView and null before that, so it is used only after initView has run
    // that step.
    private var poiSearchAdapter: PoiSearchAdapter? = null
    // Passed to setResult as the result code the caller receives along with the chosen address.
    private val addResultCode = 13
    // Records loaded from the database, which judgeHistoryLocation checks to decide whether a
    // tapped entry is already saved.
    private val dbLocationList = arrayListOf<HistoryLocation>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_poi_search
    }

    override fun initView() {
        super.initView()
        showBackButton()
        hideRightViews()
        //1 起点 其他 终点
        val addFlag = intent.getIntExtra("address", 0)
        // Any value other than 1, including the default 0 when the extra is absent, is treated as
        // the end point and also gets the icon.
        if(addFlag == 1){
            setTitle("输入街招起点")
        }else{
            setTitle("输入街招终点")

            val drawable = ContextCompat.getDrawable(
                context,
                R.mipmap.icon_yellow
            )!!

            // setCompoundDrawables draws nothing without bounds, so the bounds are first set to
            // the drawable's own minimum size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            etSearchAdd!!.setCompoundDrawables(drawable, null, null, null)
        }

        // Order matters: initRecyclerView creates the adapter that getPoiFromDb dereferences with
        // !!.
        setStartAndEndAdd()
        initRecyclerView()
        getPoiFromDb()
    }

    private fun getPoiFromDb(){
        AppApplication.getDaoSession().let {
            // 最近保存的记录排在前面
            val locationList = it.loadAll<HistoryLocation, Long>(HistoryLocation::class.java)
            // The list is reversed in place, so dbLocationList and the adapter both receive the
            // reordered list.
            locationList.reverse()
            dbLocationList.addAll(locationList)

            poiSearchAdapter!!.refreshData(locationList)
        }
    }

    private fun setStartAndEndAdd(){

        etSearchAdd!!.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Clearing the box brings back the saved history in place of any search results.
                if(TextUtils.isEmpty(s.toString())){
                    getPoiFromDb()
                    mRecyclerView!!.visibility = View.VISIBLE
                } else{
                    mRecyclerView!!.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each non-empty change starts a new search, and earlier searches are not
                // cancelled, so their callbacks may still arrive.
                if(!TextUtils.isEmpty(s)){
                    // The empty second argument leaves the category open, and the third limits
                    // results to the named city.
                    val query = PoiSearch.Query(s.toString(), "", "重庆")
                    val poiSearch = PoiSearch(this@PoiSearchActivity, query)
                    poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener{
                        override fun onPoiItemSearched(poiItem: PoiItem, rCode: Int) {

                        }

                        override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                            if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null) return
                            // Drops results for a keyword that no longer matches the box. For
                            // example, typing "ab" after "a" discards a late reply for "a", so it
                            // cannot overwrite newer results.
                            if (etSearchAdd!!.text.toString() != query.queryString) return
                            val poiItems = result.pois ?: return
                            val historyLocations = arrayListOf<HistoryLocation>()

                            poiItems.forEach { poiItem ->
                                val historyLocation = HistoryLocation()
                                historyLocation.address = poiItem.title
                                historyLocation.adCode = poiItem.adCode
                                historyLocation.city = poiItem.cityName
                                historyLocation.district = poiItem.adName
                                historyLocation.province = poiItem.provinceName
                                // Marks the item as a search hit rather than a saved record.
                                historyLocation.isHistory = false
                                historyLocation.poiId = poiItem.poiId

                                // Coordinates come from the POI's entrance point when AMap
                                // provides one, and otherwise from its main location.
                                poiItem.enter?.let {
                                    historyLocation.latitude = it.latitude
                                    historyLocation.longitude = it.longitude
                                }
                                    ?: kotlin.run {
                                        historyLocation.latitude = poiItem.latLonPoint.latitude
                                        historyLocation.longitude = poiItem.latLonPoint.longitude
                                    }

                                historyLocations.add(historyLocation)
                            }

                            poiSearchAdapter!!.refreshData(historyLocations)

                        }

                    })

                    poiSearch.searchPOIAsyn()
                }

            }

        })
    }

    private fun initRecyclerView(){
        mRecyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        poiSearchAdapter = PoiSearchAdapter(context)
        mRecyclerView!!.adapter = poiSearchAdapter

        poiSearchAdapter!!.setOnItemClickListener(object : PoiSearchAdapter.OnItemClickListener{
            override fun onItemClick(location: HistoryLocation) {
                // An entry counts as saved only if both its address and its poiId equal those of a
                // loaded record, so a search hit for an already saved place also matches.
                val flag = judgeHistoryLocation(location, dbLocationList)
                LogUtils.logError("是否在数组里： $flag ${JsonUtils.toJson(location)}")

                if(!flag){
                    //插入数据库
                    AppApplication.getDaoSession().insert(location)
                }

                // The chosen point is rebuilt as a LatLonPoint so it can travel in the result
                // Intent.
                val latLonPoint = LatLonPoint(location.latitude!!, location.longitude!!)

                val intent = Intent()
                intent.putExtra(RETURN_ADDRESS_KEY, location.address)
                intent.putExtra("latLonPoint", latLonPoint)
                intent.putExtra("endPoiId", location.poiId)

                setResult(addResultCode, intent)
                finish()
            }

        })
    }

    // Linear scan that returns true on the first record whose address and poiId both equal the
    // given ones, and false for an empty list.
    private fun judgeHistoryLocation(historyLocation: HistoryLocation, dbLocationList: List<HistoryLocation>): Boolean{
        dbLocationList.forEach {
            if(historyLocation.address == it.address && historyLocation.poiId == it.poiId) return true
        }

        return false
    }

    companion object {
        /**
         * Public so the calling activity can read the returned address under the same key.
         */
        const val RETURN_ADDRESS_KEY = "return_address"
    }
}
