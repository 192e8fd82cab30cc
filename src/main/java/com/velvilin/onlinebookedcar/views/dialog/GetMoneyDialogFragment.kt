/*
 * Shows a titleless, cancelable dialog centered across the screen width. Its OK button closes the
 * dialog and writes the "remind_get_money" preference as true, synchronously.
 */
package com.velvilin.onlinebookedcar.views.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.utils.PreferenceUtils

class GetMoneyDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog is built; otherwise the
        // no-title flag and the theme are not applied.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_get_money, container, false).apply { initView(this) }
    }

    private fun initView(view: View) {
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // The dialog already exists when onCreateView runs, so its window can be set up here. The
        // 50-pixel side padding keeps the full-width window away from the screen edges.
        dialog.window!!.run {
            decorView.setPadding(50, 0, 50, 0)
            // The changed parameters are assigned back so that the window applies the new size,
            // gravity and animation.
            attributes = attributes
                    .apply {
                        windowAnimations = R.style.BottomDialog_Animation
                        gravity = Gravity.CENTER
                        width = WindowManager.LayoutParams.MATCH_PARENT
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                    }
        }
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            dismiss()
            // Remember that the reminder has been acknowledged
            PreferenceUtils.putBooleanSync("remind_get_money", true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
