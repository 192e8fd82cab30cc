/*
 * Popup offering two picture sources, wired entirely in the constructor: it inflates its layout,
 * sets it as the content view and attaches click handlers that forward to callbacks the caller
 * sets.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.view.LayoutInflater
import android.view.View
import com.velvilin.onlinebookedcar.R

class SelectPicPopWindow(context: Context) : BasePopWindow(context) {
    private var selectForumFunction: () -> Unit = {}
    private var takePicFunction: () -> Unit = {}

    init {
        init(context)
    }

    fun setSelectForumFunction(selectForumFunction: () -> Unit){
        this.selectForumFunction=selectForumFunction
    }

    fun setTakePicFunction(takePicFunction: () -> Unit){
        this.takePicFunction=takePicFunction
    }

    private fun init(context: Context) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_selectpic, null)
        contentView = view
        // Tapping the container closes the popup, but the two option handlers below do not close
        // it themselves.
        view.findViewById<LinearLayoutCompat>(R.id.linearContainer)
                .setOnClickListener {
                    dismiss()
                }
        view.findViewById<AppCompatTextView>(R.id.tvFromForum).apply {
            setOnClickListener {
                // The field is read at tap time, so a callback set after construction still takes
                // effect. Until one is set, the tap does nothing.
                selectForumFunction()
            }
        }
        view.findViewById<AppCompatTextView>(R.id.tvTakePic).apply {
            setOnClickListener {
                takePicFunction()
            }
        }
     }

}
