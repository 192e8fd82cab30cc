/*
 * Click handler that closes whatever dialog the activity's mDialog holds, reaching the activity
 * through the owning dialog.
 */
package com.velvilin.onlinebookedcar.views.activities.car

import android.view.View

/**
 * 关闭当前弹窗
 */
class FullDismissListener(private val owner: FullStopDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.joinAction.markerObserver.activity.mDialog!!.dismiss()
    }

}
