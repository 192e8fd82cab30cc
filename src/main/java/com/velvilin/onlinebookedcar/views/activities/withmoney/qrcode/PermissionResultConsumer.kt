/*
 * Handles a permission request result: a false result shows a colored toast and true does nothing.
 * INSTANCE is one shared, stateless object.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode

import com.velvilin.onlinebookedcar.utils.ToastUtil
import io.reactivex.functions.Consumer

internal class PermissionResultConsumer : Consumer<Boolean> {
    override fun accept(b: Boolean) {
        if (!b) {
            ToastUtil.showColoredToast("请先同意权限")
        }
    }

    companion object {

        val INSTANCE = PermissionResultConsumer()
    }
}
