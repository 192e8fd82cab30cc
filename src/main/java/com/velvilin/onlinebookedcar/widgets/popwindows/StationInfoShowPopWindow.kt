/*
 * Shows a popup card for one station. It inflates layout_stationinfo once, caches its text and
 * image views, and wires taps on the container and images either to dismiss or to lambdas set by
 * the caller. Callers fill the card through the setters and may replace the go and park callbacks
 * at any time, because each click handler reads the field when tapped. Calling dismiss() also runs
 * the dismiss callback after the base class's own dismiss.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velvilin.onlinebookedcar.R

/**
 * 停车场 车站公用弹框
 */
class StationInfoShowPopWindow (context: Context) : BasePopWindow(context) {
    /**
     * Every callback defaults to a no-op lambda, so taps or dismissal before any setter is called
     * trigger nothing extra.
     */
    private var onDismissListener: () -> Unit = {}

    private var onGoClickListener: () -> Unit = {}
    private var onParkClickListener: () -> Unit = {}

    private var distanceView: TextView? = null

    private var stationNameView: TextView? = null

    private var addressView: TextView? = null

    private var remarkView: TextView? = null

    private var ruzhuImage: ImageView? = null
    private var goThereImage: ImageView? = null
    private var goThereHotImage: ImageView? = null

    private var containerLayout: RelativeLayout? = null


    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_stationinfo, null))

        distanceView = getContentView().findViewById(R.id.tvDis)
        addressView = getContentView().findViewById(R.id.tvAddress)
        stationNameView = getContentView().findViewById(R.id.tvStationName)
        remarkView = getContentView().findViewById(R.id.tvRemark)
        ruzhuImage = getContentView().findViewById(R.id.imageRuzhu)
        goThereImage = getContentView().findViewById(R.id.imageGoThere)
        goThereHotImage = getContentView().findViewById(R.id.imageGoThereHot)
        containerLayout = getContentView().findViewById(R.id.relaContainer)

        // Tapping the outer container closes the popup. The lambdas below invoke the listener
        // fields as they stand when tapped, so a later setter call still takes effect.
        containerLayout!!.setOnClickListener({ dismiss() })
        goThereImage!!.setOnClickListener({ onGoClickListener.invoke() })
        goThereHotImage!!.setOnClickListener({ onGoClickListener.invoke() })
        ruzhuImage!!.setOnClickListener({ onParkClickListener.invoke() })
    }

    /**
     * Shows metres with two decimals, switching to kilometres only above 1000. For example, 850.5
     * gives "850.50m", 1000 stays "1000.00m" and 1534 gives "1.53km". String.format uses the
     * default locale, so the decimal separator can differ.
     */
    fun setDis(dis: Float) {
        var length: String = String.format("%.2f", dis)+"m"

        if (dis > 1000) {
            length = String.format("%.2f", (dis / 1000))+"km"
        }

        distanceView!!.text = length
    }

    /**
     * The dismiss callback runs only after the base class's dismiss call returns.
     */
    override fun dismiss() {
        super.dismiss()
        onDismissListener.invoke()
    }

    /**
     * True shows the park image and the plain go image. False hides both and shows the alternative
     * go image, so exactly one go image is visible either way.
     */
    fun setRuzuVisible(flag: Boolean) {
        if (flag) {
            ruzhuImage!!.visibility = View.VISIBLE
            goThereImage!!.visibility = View.VISIBLE
            goThereHotImage!!.visibility = View.GONE
        } else {
            ruzhuImage!!.visibility = View.GONE
            goThereImage!!.visibility = View.GONE
            goThereHotImage!!.visibility = View.VISIBLE
        }
    }

    fun setStationName(stationName: String) {
        stationNameView!!.text = stationName
    }

    fun setTvRemarkVisible(flag: Boolean) {
        if (flag) {
            remarkView!!.visibility = View.VISIBLE
        } else {
            remarkView!!.visibility = View.GONE
        }

    }
    /**
     * This sets only the image on the park view. Its visibility is set separately by
     * setRuzuVisible.
     */
    fun setIsRuZhu(isRuzhu: Boolean) {
        if (isRuzhu) {
            ruzhuImage!!.setImageResource(R.mipmap.ruzhu_hui)
        } else {
            ruzhuImage!!.setImageResource(R.mipmap.ruzhu)
        }

    }

    fun setOnParkClickListener(listener: () -> Unit) {
        this.onParkClickListener = listener
    }

    fun setAddress(address: String) {
        addressView!!.text = address
    }

    fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    fun setRemark(remark: String) {
        remarkView!!.text = remark
    }

    fun setOnGoClickListener(listener: () -> Unit) {
        this.onGoClickListener = listener
    }
}
