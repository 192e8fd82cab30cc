/*
 * Shows a centred, title-less dialog with one image, one message line and an OK button. The
 * setters only store values in fields, and initView copies them into the views once, when
 * onCreateView runs. Text or image set after that point does not change what is on screen. The OK
 * click runs the last lambda given to setOnOkClickListener, which does nothing by default.
 */
package com.velvilin.onlinebookedcar.views.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.velvilin.onlinebookedcar.R

class SpecialFullDialogFragment : DialogFragment() {

    private var imageView: ImageView?= null
    private var btnOk: Button? = null
    private var tvNamePhone: TextView?= null
    private var errorMsg: String?= null
    private var imageId: Int = 0
    private var onOkClickListener:() -> Unit = {  }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_specail_full, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // Touching outside or pressing back dismisses the dialog without running the OK lambda.
        // dialog is dereferenced here, so the fragment must be shown as a dialog rather than
        // embedded, or this throws.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        // 50 px of side padding on the decor view keeps the MATCH_PARENT width set below from
        // reaching the screen edges.
        window!!.decorView.setPadding(50, 0, 50, 0)
        val lp = window.attributes
        lp.windowAnimations = R.style.BottomDialog_Animation
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp

        imageView = view.findViewById(R.id.iv_image)
        btnOk = view.findViewById(R.id.btn_ok)
        tvNamePhone = view.findViewById(R.id.tv_name_phone)
        tvNamePhone!!.text = errorMsg
        imageView!!.setImageResource(imageId)

        // The field is read at click time, so a lambda passed to setOnOkClickListener later still
        // takes effect.
        btnOk!!.setOnClickListener { onOkClickListener() }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOnOkClickListener(e: () -> Unit) {
        onOkClickListener = e
    }

    fun setErrorMsg(errorMsg: String) {
        this.errorMsg = errorMsg
    }
    fun setImageView(imageId: Int){
        this.imageId = imageId
    }
}
