package com.velvilin.onlinebookedcar.views.activities.car

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog

/**
 * 临时停车位不能入驻的提示弹窗
 */
class TemporaryStopDialog(val joinAction: HandleDataAction, context: Context) : BaseDialog(context){

    override fun getLayoutId() = com.velvilin.onlinebookedcar.R.layout.layout_parkfill

    /**
     * Uses the same layout_parkfill as FullStopDialog; only the message differs. The button colour
     * comes from the activity reached through joinAction, and the button closes the dialog stored
     * on the activity.
     */
    override fun onInflated(parentView: View) {
        super.onInflated(parentView)
        findViewById<TextView>(com.velvilin.onlinebookedcar.R.id.tv_cancel_content)!!.text = "该站点是临时停车位,不能入驻"
        val btn = findViewById<Button>(com.velvilin.onlinebookedcar.R.id.btn_cancel)
        btn!!.setTextColor(ContextCompat.getColor(joinAction.markerObserver.activity, com.velvilin.onlinebookedcar.R.color.white))
        btn.setOnClickListener(TemporaryDismissListener(this))
    }

}
