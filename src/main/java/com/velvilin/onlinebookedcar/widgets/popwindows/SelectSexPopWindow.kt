/*
 * Popup for choosing a sex, with two toggle options and confirm and cancel buttons all routed
 * through one click handler. The constructor inflates the layout and caches the two option views,
 * because the handler needs them to swap their selected and unselected icons. Confirming passes
 * the current choice to the caller's listener as a string and then closes the popup. Cancelling
 * only closes it.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import butterknife.ButterKnife
import com.velvilin.onlinebookedcar.R

class SelectSexPopWindow : BasePopWindow, View.OnClickListener {

    /**
     * 选择的性别
     *  1：男；0：女
     */
    private var selectSex: Int = 1

    /**
     * Receives "1" or "0" from selectSex.toString(). It defaults to a no-op, so confirming without
     * a listener only dismisses.
     */
    private var onConfirmListener: (String) -> Unit = {}
    private var mTvBoy: AppCompatTextView? = null
    private var mTvGirl: AppCompatTextView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, width: Int) : super(context, width) {
        init(context)
    }

    override fun onClick(view: View?) {
        // Picking an option only updates the state and the icons. Nothing is reported until
        // confirm, so toggling and then cancelling leaves the caller unaware.
        when (view!!.id) {
            R.id.tvBoy -> {
                selectSex = 1
                mTvBoy!!.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selected, 0, 0, 0)
                mTvGirl!!.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unselected, 0, 0, 0)
            }
            R.id.tvGirl -> {
                selectSex = 0
                mTvGirl!!.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selected, 0, 0, 0)
                mTvBoy!!.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unselected, 0, 0, 0)
            }
            R.id.btnConfirm -> {
                // For example, after tapping tvGirl the listener gets "0". With no option tapped
                // it gets "1", the initial value.
                onConfirmListener(selectSex.toString())
                dismiss()
            }
            R.id.btnCancel -> dismiss()
        }
    }

    fun setOnConfirmListener(onConfirmListener: (String) -> Unit = {}) {
        this.onConfirmListener = onConfirmListener
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_sex, null)
        ButterKnife.bind(this, view)
        contentView = view

        mTvBoy = view.findViewById<AppCompatTextView>(R.id.tvBoy)
        mTvGirl = view.findViewById<AppCompatTextView>(R.id.tvGirl)

        mTvBoy!!.setOnClickListener(this)
        mTvGirl!!.setOnClickListener(this)

        view.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener(this)
        view.findViewById<AppCompatButton>(R.id.btnConfirm).setOnClickListener(this)
    }

}
