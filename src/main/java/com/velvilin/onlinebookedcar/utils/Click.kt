/*
 * Runs an action when a view is clicked, then ignores further clicks for one second after each one
 * that fires.
 */
package com.velvilin.onlinebookedcar.utils

import android.view.View

import java.util.concurrent.TimeUnit

object Click {

    fun onClick(view: View, event: () -> Unit) {
        com.jakewharton.rxbinding.view.RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe { event.invoke() }
    }

}
