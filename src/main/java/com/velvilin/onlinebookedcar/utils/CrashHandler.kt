/*
 * Installs itself as the process-wide uncaught exception handler and keeps the previous handler so
 * it can pass crashes on to it. It takes effect only once init is called. On a crash, if the app
 * may write external storage, it builds a JSON log line with device details and writes it on a
 * background thread. It then waits two seconds and hands the exception to the previous handler.
 */
package com.velvilin.onlinebookedcar.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

import com.google.gson.Gson
import com.velvilin.onlinebookedcar.data.entity.Log
import com.velvilin.utils.LogUtils

class CrashHandler(context: Context) : Thread.UncaughtExceptionHandler {

    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
    var mLog: Log? = null
    var mGson: Gson? = null
    var mContext: Context

    init {
        this.mContext = context
    }

    fun init() {
        //获取系统默认的UncaughtException处理器
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    override fun uncaughtException(t: Thread?, e: Throwable?) {
        LogUtils.logDebug("---11--uncaughtException is " + e + "" +
                " t is defaltExceptionHandler is  ${this.defaultExceptionHandler}")
        // handleException returns false for a null exception or when storage permission is denied,
        // and then the previous handler, if there is one, runs at once.
        if (!handleException(mContext, e) && defaultExceptionHandler != null) {
            LogUtils.logDebug("-----into default uncaughtException")
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultExceptionHandler!!.uncaughtException(t, e)
        } else {
            LogUtils.logDebug("-----self control exception-")
            // Blocks the crashing thread for two seconds while the logging thread started in
            // handleException runs, and only then calls the previous handler.
            Thread.sleep(2000)

            defaultExceptionHandler?.uncaughtException(t, e)
        }

    }

    /**
     * 自定义错误处理
     *
     * @param ctx
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private fun handleException(ctx: Context, ex: Throwable?): Boolean {
        LogUtils.logDebug("---handleException is " + ex)
        if (ex == null) {
            return false
        }
        var hasPermissions = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (hasPermissions == PackageManager.PERMISSION_DENIED) {
            LogUtils.logDebug("------not give permission return")
            return false
        }
        // Locking on the handler stops two crashing threads from resetting and filling the shared
        // mLog at the same time; mLog and mGson are created on first use and reused after that.
        val result = Thread(Runnable { synchronized(this@CrashHandler) {
            if (mLog == null) {
                mLog = Log()
            } else {
                mLog!!.reset()
            }
            if (mGson == null) {
                mGson = Gson()
            }
            LogUtils.logDebug("-----write exception")
            mLog = DeviceInfoUtils.fillLog(mLog, ctx, "B", "B1")
            mLog!!.setLog_data("app exception is $ex")
            val builder = StringBuilder()
            builder.append(mGson!!.toJson(mLog)).append("\n")
            LogFileManager.writeLog(builder.toString())
        } })
        result.start()

        // Returns true as soon as the writer thread has started, whether or not the write later
        // succeeds.
        return true
    }

}
