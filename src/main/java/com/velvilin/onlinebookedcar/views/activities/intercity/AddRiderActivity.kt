/*
 * Collects a rider's phone number, seat count and drop-off station, then submits them through
 * IntercityServiceProvider.addRider along with the driver's current longitude and latitude.
 * initView copies the seat count, the end-station list and two indexes from the intent into
 * riderCount and the shared AppKeys fields, then wires the click handlers. The seat popup sets
 * passengerNum and the bottom list sets endLocationId. The confirm button sends only when the
 * phone and endLocationId are both non-empty. The shared observer hides the loading indicator on
 * every response and closes the screen only on success.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.altetro.zy.utils.DisplayUtils
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.data.entity.BaseBody
import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.IntercityServiceProvider
import com.velvilin.onlinebookedcar.utils.Click
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.lxj.xpopup.XPopup
import com.x.m.r.recycler.BaseRecyclerAdapter
import com.x.m.r.recycler.ViewHolder
import com.app.constant.AppKeys
import kotlinx.android.synthetic.main.activity_add_rider.*
import java.util.ArrayList

class AddRiderActivity : BaseToolbarActivity() {

    val provider = IntercityServiceProvider()

    /**
     * Holds the picker choices 1..N, filled once in initView. PopupAdapter reads this same list,
     * so it must be filled before the popup opens. Without EXTRA_SEAT it stays empty and the popup
     * shows no rows.
     */
    private var riderCount = ArrayList<Int>()
    /**
     * Stays 1 unless a popup row is picked.
     */
    private var passengerNum = 1
    /**
     * Empty means no drop-off station has been chosen, and confirm will not submit.
     */
    private var endLocationId = ""

    private val observer = object : ResponseSubscriber<BaseBody>() {

        override fun onNext(body: BaseBody) {
            super.onNext(body)
            dismissLoading()
            // On failure the screen stays open and the server's errorMsg is shown, so the user can
            // retry.
            if (body.isSuccess) {
                ToastUtil.showColoredToast("添加乘车人成功")
                finish()
            } else {
                ToastUtil.showColoredToast(body.errorMsg)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            dismissLoading()
        }
    }

    private var popupWindow: PopupWindow? = null

    companion object {
        // Number of seats offered in the rider count picker
        const val EXTRA_SEAT = "extraSeat"
    }

    private fun initClick() {
        Click.onClick(addRiderSelectorBtn) {
            // The selector gets a top-rounded shape while the popup hangs below it; the dismiss
            // listener restores the fully rounded one.
            addRiderSelector.setBackgroundResource(R.drawable.shape_gray_top_radius)
            showMonthPopupWindow()
        }
        Click.onClick(addRiderConfirmBtn) {
            val phone = addRiderPhoneEt.text.toString().trim()
            if (phone.isNotEmpty() && endLocationId.isNotEmpty()) {
                showLoading()
                // NO_INDEX and NO_INDEX_ALT hold whatever initView copied from the intent, or
                // earlier values if those extras were absent.
                provider.addRider(AppApplication.getInstance().driverLocation.longitude,
                        AppApplication.getInstance().driverLocation.latitude,
                        phone, passengerNum, AppKeys.NO_INDEX, AppKeys.NO_INDEX_ALT, endLocationId, observer)
            } else {
                ToastUtil.showColoredToast("请输入完整的信息")
            }

        }
        Click.onClick(add_location_layout) {
            if (AppKeys.END_STATIONS == null || AppKeys.END_STATIONS.isEmpty()) {
                ToastUtil.showColoredToast("请先设置线路")
            } else {
                val endStationsName = ArrayList<String>()
                // Names are added in list order, so the position chosen in the bottom list indexes
                // straight back into AppKeys.END_STATIONS to fetch station_id.
                for (index in 0 until AppKeys.END_STATIONS.size) {
                    endStationsName.add(AppKeys.END_STATIONS[index].station_name)
                }
                XPopup.Builder(this).asBottomList("下车点", endStationsName.toTypedArray()) { position, text ->
                    add_location_select_txt.text = text
                    endLocationId = AppKeys.END_STATIONS[position].station_id
                }.show()
            }

        }
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun showMonthPopupWindow() {
        val contentView = layoutInflater.inflate(R.layout.popup_rider_selector, null)
        val contentRv = contentView.findViewById<RecyclerView>(R.id.popupRiderRv)
        val popupAdapter = PopupAdapter(contentRv)
        popupAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                passengerNum = riderCount[position]
                addRiderSelectorBtn.text = String.format(riderCount[position].toString() + "人")
                popupWindow!!.dismiss()
            }
        })
        contentRv.layoutManager = LinearLayoutManager(this)
        contentRv.adapter = popupAdapter

        if (popupWindow == null) {
            // Width is the screen width minus 30dp. For example, a 1080px screen at density 3
            // gives 1080 - 90 = 990px.
            val screenWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(30F)
            popupWindow = PopupWindow(contentView, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }
        popupWindow!!.setOnDismissListener {
            addRiderSelector.setBackgroundResource(R.drawable.shape_normal_gray_radius)
        }
        popupWindow!!.contentView = contentView
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.showAsDropDown(addRiderSelector)
    }

    override fun initView() {
        super.initView()
        title = "添加乘车人"
        showBackButton()

        if (intent != null && intent.hasExtra(EXTRA_SEAT)) {
            // The default of 4 is never used because hasExtra was checked first. For example,
            // EXTRA_SEAT = 3 gives riderCount [1, 2, 3].
            for (index in 0 until intent.getIntExtra(EXTRA_SEAT, 4)) {
                riderCount.add(index + 1)
            }
        }
        if (intent.hasExtra("END_LIST_KEY")) {
            // This replaces the shared AppKeys.END_STATIONS, so the list stays visible to any
            // other code that reads it.
            AppKeys.END_STATIONS = intent.getSerializableExtra("END_LIST_KEY") as ArrayList<NewRouteEntity.RouteStationBean.StationsBean.EndStationBean>
        }
        if (intent.hasExtra("ROUTE_KEY")) {
            // The -1 fallback is never reached here, since hasExtra guards the read.
            AppKeys.NO_INDEX = intent.getIntExtra("ROUTE_KEY", -1)
        }
        if (intent.hasExtra("LOCATION_KEY")) {
            AppKeys.NO_INDEX_ALT = intent.getIntExtra("LOCATION_KEY", -1)
        }
        initClick()
    }


    override fun getLayoutRes(): Int {
        return R.layout.activity_add_rider
    }


    /**
     * Being an inner class lets the adapter pass the activity's own riderCount to the base
     * adapter, so item positions match riderCount indexes in the click listener.
     */
    inner class PopupAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<Int>(recyclerView, riderCount, R.layout.item_rider_popup) {
        override fun bindData(holder: ViewHolder?, item: Int, position: Int) {
            holder!!.setText(R.id.itemRiderPopupTitle, "${item.toString()}人")
        }
    }


}
