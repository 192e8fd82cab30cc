/*
 * Shows a centred, title-less confirmation dialog with an image or a title, a message and two
 * buttons, each bound to its own caller-supplied lambda. The setters store the text, image and
 * hide-image flag, and initView applies them once during onCreateView, so they must be set before
 * the dialog is shown. setButtonGone instead changes the views directly, so it works only after
 * the view has been created.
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

class SpecialInDialogFragment : DialogFragment() {

    private var imageView: ImageView? = null
    private var btnOk: Button? = null
    private var btnOff: Button? = null
    private var tvTitle: TextView?= null
    private var tvNamePhone: TextView?= null
    private var titleMsg: String?= null
    private var errorMsg: String?= null
    private var imageId: Int = 0
    private var isShowImage = true
    private var onOkClickListener:() -> Unit = {  }
    private var onOffClickListener:() -> Unit = {  }

    /**
     * Throws if called before onCreateView, because btnOff and btnOk stay null until initView
     * assigns them. It leaves a single button and replaces that button's label.
     */
    fun setButtonGone(){
        btnOff!!.visibility = View.GONE
        btnOk!!.text = "知道了"
    }

    fun setImageViewGone(){
        isShowImage = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_specail_in,container,false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        window!!.decorView.setPadding(50, 0, 50, 0)
        val lp = window.attributes
        lp.windowAnimations = R.style.BottomDialog_Animation
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp

        imageView = view.findViewById(R.id.iv_image)
        tvTitle = view.findViewById(R.id.iv_title)
        btnOk = view.findViewById(R.id.btn_ok)
        btnOff = view.findViewById(R.id.btn_off)
        tvNamePhone = view.findViewById(R.id.tv_name_phone)
        tvTitle!!.text = titleMsg
        tvNamePhone!!.text = errorMsg
        imageView!!.setImageResource(imageId)

        // With the image hidden, the title is forced visible in its place. While the image is
        // shown, the title keeps whatever visibility the layout declares, so setTitleMsg alone may
        // not make it appear.
        if(!isShowImage){
            imageView!!.visibility = View.GONE
            tvTitle!!.visibility = View.VISIBLE
        }

        // Both lambdas are read at click time, so replacing them through the setters takes effect
        // even after the view exists. Cancelling by back or an outside touch runs neither of them.
        btnOff!!.setOnClickListener { onOffClickListener() }
        btnOk!!.setOnClickListener { onOkClickListener() }
    }

    fun setOnOkClickListener(e: () -> Unit) {
        onOkClickListener = e
    }

    fun setTitleMsg(titleMsg: String) {
        this.titleMsg = titleMsg
    }

    fun setImageView(imageId: Int){
        this.imageId = imageId
    }

    fun setOffClickListener(e: () -> Unit) {
        this.onOffClickListener = e
    }

    fun setErrorMsg(errorMsg: String) {
        this.errorMsg = errorMsg
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
