/*
 * Shows a popup with year, month and day wheels and hands the chosen date to a listener as a
 * "year-month-day" string. init inflates the layout, fills the three wheels and adds item
 * listeners that keep the index fields, mMonth and mDay in step with the wheels. Changing the year
 * or month rebuilds the day list. Every show method first calls selectCurrentItems, so the wheels
 * reopen on the stored indices, which start at today's month and day and the last year entry. The
 * confirm and cancel buttons and the linearSelectDate view all close the popup, and only confirm
 * calls the listener.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.utils.DateUtil
import com.velvilin.utils.LogUtils
import com.wx.wheelview.widget.WheelView
import java.util.Calendar

class SelectDatePopWindow : BasePopWindow, View.OnClickListener {
    /**
     * Dispatches on the clicked view's id and expects v to be non-null. Ids not listed here do
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.linearSelectDate -> dismiss()
            R.id.btnConfirm -> {
                // The popup closes before the callback runs. The year comes from its wheel index:
                // with yearSize 10 and mYearIndex 7 it is mYear - 2.
                dismiss()
                // the last entry of the year wheel is the current year
                onDateSelectedListener(((mYear - (yearSize - mYearIndex - 1 )).toString() + "-" + DateUtil.twoDigits(mMonth) + "-" + DateUtil.twoDigits(mDay)))
            }
            R.id.btnCancel -> dismiss()
        }
    }

    /**
     * The default is a no-op, so confirming before a listener is set does nothing.
     */
    private var onDateSelectedListener: (String) -> Unit = {}
    private var wheelViewYear: WheelView<String>? = null
    private var wheelViewMonth: WheelView<String>? = null
    private var wheelViewDay: WheelView<String>? = null
    /**
     * Holds the calendar's current year, not the selected one; the selected year is always derived
     * from mYearIndex.
     */
    private var mYear: Int = 0
    private var mYearIndex: Int = 0
    /**
     * mMonth and mDay are 1-based numbers, while the *Index fields are 0-based wheel positions.
     */
    private var mMonth: Int = 0
    private var mDay: Int = 0
    private var mMonthIndex: Int = 0
    private var mDayIndex: Int = 0
    private var mYearPos: Int = 0
    private var yearSize: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, width: Int) : super(context, width) {
        init(context)
    }

    /**
     * Each show override syncs the wheels to the stored indices before the popup appears.
     */
    override fun showAsDropDown(anchor: View) {
        selectCurrentItems()
        super.showAsDropDown(anchor)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        selectCurrentItems()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        selectCurrentItems()
        super.showAsDropDown(anchor, xoff, yoff)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        selectCurrentItems()
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * An index of -1 counts as "no selection" and leaves that wheel as it is.
     */
    private fun selectCurrentItems() {
        LogUtils.logDebug("---mMonthIndex is "+mMonthIndex+"  mDayIndex is "+mDayIndex+" mYearIndex is "+mYearIndex)
        if (mYearIndex != -1) {
            wheelViewYear!!.setSelection(mYearIndex)
        }
        if (mMonthIndex != -1) {
            wheelViewMonth!!.setSelection(mMonthIndex)
        }
        if (mDayIndex != -1) {
            wheelViewDay!!.setSelection(mDayIndex)
        }
    }

    fun setOnDateSelectedListener(onDateSelectedListener: (String) -> Unit = {}) {
        this.onDateSelectedListener = onDateSelectedListener
    }

    /**
     * bindViews must run first because the wheel fields stay null until it assigns them.
     */
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_date, null)
        bindViews(view)
        contentView = view

        var yearList = DateUtil.yearsList()
        yearSize = yearList.size
        // The year wheel starts on its last entry.
        mYearIndex = yearSize - 1
        initWheelView(wheelViewYear!!, yearList)
        initWheelView(wheelViewMonth!!, DateUtil.monthsUpTo(true))

        wheelViewYear!!.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener<String> {
            override fun onItemSelected(position: Int, t: String?) {
                LogUtils.logDebug("-->mYear onItemSelected is " + position)
                // Only the last year entry gets monthsUpTo(true); every other year gets
                // monthsUpTo(false).
                if (position == yearSize - 1) {
                    wheelViewMonth!!.setWheelData(DateUtil.monthsUpTo(true))
                } else {
                    wheelViewMonth!!.setWheelData(DateUtil.monthsUpTo(false))
                }
                mYearIndex = position
                // The day list is rebuilt for the newly selected year with the current mMonth,
                // since the day count depends on both.
                wheelViewDay!!.setWheelData(DateUtil.daysOfMonth(mYear - (yearSize - mYearIndex - 1), mMonth))
            }

        })
        wheelViewMonth!!.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener<String> {
            override fun onItemSelected(position: Int, t: String?) {
                LogUtils.logDebug("-->onItemSelected is " + position)
                mMonthIndex = position
                // Position 1 becomes month 2, keeping mMonth 1-based for daysOfMonth and the
                // output string.
                mMonth = position + 1
                wheelViewDay!!.setWheelData(DateUtil.daysOfMonth(mYear - (yearSize - mYearIndex - 1), mMonth))
            }

        })

        Calendar.getInstance().let {
            mYear = it.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0 (January is 0), so one is added to get the month
            // number.
            mMonth = it.get(Calendar.MONTH) + 1
            mDay = it.get(Calendar.DAY_OF_MONTH)
        }

        LogUtils.logDebug("===mMonth is "+mMonth+"  mDay is "+mDay)
        // These indices come from today's date, so the popup opens on today. For example, 15 March
        // gives month index 2 and day index 14.
        mMonthIndex = mMonth - 1
        mDayIndex = mDay - 1
        // The day wheel is built only after mYear and mMonth hold today's values, because its list
        // depends on them.
        initWheelView(wheelViewDay!!, DateUtil.daysOfMonth(mYear, mMonth))
        wheelViewDay!!.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener<String> {
            override fun onItemSelected(position: Int, t: String?) {
                mDay = position + 1
                mDayIndex = position
            }

        })

    }

    private fun bindViews(view: View?) {
        // Requires a non-null inflated view; the ids must exist in layout_select_date.
        wheelViewYear = view!!.findViewById(R.id.wheelViewYear)
        wheelViewMonth = view.findViewById(R.id.wheelViewMonth)
        wheelViewDay = view.findViewById(R.id.wheelViewDay)
        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener(this)
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener(this)
        view.findViewById<LinearLayoutCompat>(R.id.linearSelectDate).setOnClickListener(this)
    }

    /**
     * Shared setup for all three wheels: Holo skin, the given data, and text sizes of 20 when
     * selected and 16 otherwise.
     */
    private fun initWheelView(wheelView: WheelView<String>, list: List<String>): WheelView.WheelViewStyle {
        wheelView.setSkin(WheelView.Skin.Holo)
        wheelView.setWheelData(list)
        val style = WheelView.WheelViewStyle()
        style.selectedTextSize = 20
        style.textSize = 16
        wheelView.setStyle(style)
        wheelView.setWheelAdapter(com.x.m.r.d5.GenericWheelAdapter<String>(context))
        return style
    }


}
