/*
 * Closes the AlertDialog it was built with whenever the view it is attached to is clicked.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.app.AlertDialog
import android.view.View

internal class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
