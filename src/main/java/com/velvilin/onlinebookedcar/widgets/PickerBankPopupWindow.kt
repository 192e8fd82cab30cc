/*
 * Shows a popup with one non-looping wheel of strings and reports the chosen string to a callback
 * when confirm is tapped. The constructors inflate the layout, set the title and route the
 * confirm, cancel and outer-area clicks to onClick. setList stores the options, resets
 * pickPosition and configures the wheel. The wheel's pick callback then keeps pickPosition
 * current, and onClick reads that index from list on confirm.
 */
package com.velvilin.onlinebookedcar.widgets

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.LinearLayoutCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import com.altetro.picker.common.LineConfig
import com.altetro.picker.widget.WheelView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.widgets.popwindows.BasePopWindow
import java.util.ArrayList

/**
 * Subclasses supply only the title; the options come later through setList.
 */
abstract class PickerBankPopupWindow : BasePopWindow, View.OnClickListener {

    private var wheelViewBank: WheelView? = null

    // 用户选择的选项角标
    private var pickPosition: Int = 0


    private var list: List<String>? = null


    /**
     * Defaults to a no-op, so confirming without a registered listener only closes the popup.
     */
    private var onItemSelectedListener: (String) -> Unit = {}


    /**
     * Read once, by initView inside the constructor, so it runs before the subclass's own
     * constructor body and property initializers.
     */
    protected abstract fun getTitle(): String

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, width: Int) : super(context, width) {
        initView(context)
    }

    /**
     * Reapplies the fixed styling on every call and rebinds the adapter to the given list. Setting
     * currentItem to 0 keeps the wheel in step with the pickPosition reset in setList.
     */
    private fun initWheelView(list: List<String>) {
        wheelViewBank!!.isCanLoop = false

        wheelViewBank!!.setTextSize(16f)

        wheelViewBank!!.selectedTextColor = ContextCompat.getColor(context, R.color.black)
        wheelViewBank!!.unSelectedTextColor = ContextCompat.getColor(context, R.color.gray_110)
        wheelViewBank!!.adapter = com.x.m.r.d2.ListSource(list)
        wheelViewBank!!.currentItem = 0
        wheelViewBank!!.setDividerType(LineConfig.DividerType.FILL)

        // This callback updates pickPosition as the wheel moves.
        wheelViewBank!!.onItemPickListener = object : com.x.m.r.e2.OnItemPickListener<Any>() {

            override fun onItemPicked(position: Int, item: Any) {
                pickPosition = position
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.linearSelectDate ->
                //点epopwindow圈外部分，关闭
                dismiss()
            // Dismisses first, then reports the string at pickPosition.
            R.id.btnConfirm -> {
                //点击确定按钮
                dismiss()
                // pickPosition is reset to 0 by setList and otherwise changes through the wheel's
                // pick callback, so setList needs a non-empty list before confirm is tapped.
                onItemSelectedListener.invoke(list!![pickPosition])
            }
            R.id.btnCancel
            ->
                //点击取消按钮
                dismiss()
        }
    }


    fun setOnItemSelectedListener(onItemSelectedListener: (String) -> Unit = {}) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    /**
     * Must run before setList, because it assigns wheelViewBank, which initWheelView dereferences
     * with !!.
     */
    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.layout_selectdate_bybank, null)
        ButterKnife.bind(this, layout)
        contentView = layout
        // Stays empty until setList supplies the real options.
        list = ArrayList<String>()
        val tvTitle = layout.findViewById<View>(com.velvilin.utils.R.id.tvTitle) as TextView //标题文字
        tvTitle.text = getTitle()
        wheelViewBank = layout.findViewById<View>(R.id.wheelViewBank) as WheelView

        val btnConfirm = layout.findViewById<View>(R.id.btnConfirm) as AppCompatButton
        btnConfirm.setOnClickListener(this)
        val btnCancel = layout.findViewById<View>(R.id.btnCancel) as AppCompatButton
        btnCancel.setOnClickListener(this)
        val linearSelectDate = layout.findViewById<View>(R.id.linearSelectDate) as LinearLayoutCompat
        linearSelectDate.setOnClickListener(this)
    }

    /**
     * Calling it again rebuilds the wheel and restarts the selection. For example, after index 3
     * was picked, a new list confirms its first item unless the wheel is moved again.
     */
    fun setList(list: List<String>) {
        this.list = list
        pickPosition = 0
        initWheelView(list)
    }
}
