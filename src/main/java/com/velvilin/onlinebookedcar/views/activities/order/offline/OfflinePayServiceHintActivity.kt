/*
 * Shows a list of offline-service hint items and a pay button that opens ServicePaymentActivity
 * with the entity's plate number. initView builds the RecyclerView, its adapter and divider, and
 * turns off the swipe layout's refresh and load-more. init then parses the "serviceTxt" extra as
 * JSON into OfflineServiceHintEntity and hands its service_txt to that adapter. This means init
 * needs initView to have created the adapter first, or the adapter!! call throws.
 */
package com.velvilin.onlinebookedcar.views.activities.order.offline

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.jakewharton.rxbinding.view.RxView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.OfflinePayServiceHintAdapter
import com.velvilin.onlinebookedcar.data.entity.OfflineServiceHintEntity
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.views.activities.car.ServicePaymentActivity
import com.velvilin.onlinebookedcar.widgets.SkipLastDividerDecoration
import com.velvilin.utils.JsonUtils
import kotlinx.android.synthetic.main.activity_offline_payservicehint.*
import java.util.concurrent.TimeUnit

class OfflinePayServiceHintActivity : BaseOffLineActivity() {

    private var adapter: OfflinePayServiceHintAdapter? = null
    private var hintEntity: OfflineServiceHintEntity? = null

    override fun getLayoutRes() = R.layout.activity_offline_payservicehint


    override fun init() {
        super.init()
        val serviceTxt = intent.getStringExtra("serviceTxt")
        // The parsed entity is kept so the pay button can read number_plate later.
        hintEntity = JsonUtils.fromJson(serviceTxt, OfflineServiceHintEntity::class.java)
        adapter!!.setData(hintEntity!!.service_txt)
    }

    override fun initView() {
        super.initView()
        setTitle("车牌管理")
        showLeftIconImg()
        hideRight()
        swipe_target.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = OfflinePayServiceHintAdapter(this)
        swipe_target.adapter = adapter
        // The divider is 0.5dp, converted to pixels for the screen density.
        swipe_target.addItemDecoration(SkipLastDividerDecoration(this,
                DensityUtils.dpToPx(this, 0.5f)
        ))
        swipeToLoadLayout.isLoadMoreEnabled = false
        swipeToLoadLayout.isRefreshEnabled = false
        // Taps are limited to one per two seconds. If the plate is null, nothing happens and the
        // screen stays open.
        RxView.clicks(btnPay).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val carPlate = hintEntity!!.number_plate

            if (carPlate != null) {
                val bundle = Bundle()
                bundle.putString("carPlate", carPlate)
                val mIntent = Intent(this@OfflinePayServiceHintActivity, ServicePaymentActivity::class.java)
                // The plate is nested: it is a Bundle under extra "carPlate" that holds the string
                // under key "carPlate", so the receiver must read the bundle first.
                mIntent.putExtra("carPlate", bundle)
                startActivity(mIntent)
               finish()
            }

        }
    }
}
