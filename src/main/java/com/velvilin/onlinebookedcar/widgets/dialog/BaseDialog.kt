/*
 * Dialog base that inflates a layout chosen by the subclass when the dialog is created. It sizes
 * the content to 80% of screen width with wrapped height, then passes the inflated root to
 * onInflated for subclass setup. The one-argument constructor applies R.style.Dialog, and the
 * other accepts any theme.
 */
package com.velvilin.onlinebookedcar.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.utils.LogUtils

abstract class BaseDialog : Dialog {


    /**
     * Set in both constructors, so it is ready before onCreate uses it.
     */
    private var layoutInflater: LayoutInflater? = null

    constructor(context: Context) : super(context, R.style.Dialog) {
        initInflater(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initInflater(context)
    }

    private fun initInflater(context: Context) {
        layoutInflater = LayoutInflater.from(context)
    }

    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogView = layoutInflater!!.inflate(getLayoutId(), null)
        LogUtils.logDebug("---dialogView height is ${dialogView.height}")
        // For example, a screen width of 1080 gives a content width of 864, with toInt truncating
        // any fraction.
        setContentView(dialogView, ViewGroup.LayoutParams( (DensityUtils.getScreenWidth(context) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
        onInflated(dialogView)
    }

    /**
     * Called after setContentView, so the views inside parentView already belong to the dialog.
     * The default does nothing.
     */
    open fun onInflated(parentView: View) {}


}
