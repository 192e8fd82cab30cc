/*
 * Gives the project's fragments a shared loading dialog plus helpers for button styling, toasts,
 * text trimming, empty checks and starting activities. The dialog is created in onViewCreated and
 * dismissed in onDestroy. showLoading and dismissLoading do nothing before it exists, or when the
 * activity is missing or finishing, so subclasses must call super.onViewCreated before using them.
 */
package com.velvilin.onlinebookedcar.views.frgments

import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.widgets.dialog.LoadingDialog

/**
 * Base Fragment of this project with override methods & common methods.
 */
open class BaseFragment : Fragment() {

    /**
     * The dialog shows loading dialog.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Uses the orange background when clickable and grey otherwise; text stays white in both
     * cases. Needs an attached activity, since activity!! throws otherwise.
     */
    fun setButtonBg22(button: Button, clickAble: Boolean) {

        if (clickAble) {
            button.setBackgroundResource(R.drawable.bg_orange_22)
            button.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        } else {
            button.setBackgroundResource(R.drawable.bg_grey_22)
            button.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        }
    }

    /**
     * Extension form of the same switch using the 25 drawables; as a member extension it can only
     * be called inside BaseFragment and its subclasses.
     */
    fun Button.setButtonBg25(clickAble: Boolean) {
        val button = this

        if (clickAble) {
            button.setBackgroundResource(R.drawable.bg_orange_25)
            button.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        } else {
            button.setBackgroundResource(R.drawable.bg_grey_25)
            button.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        }
    }

    /**
     * Shows a long style toast message.

     * @param resId source id to show
     */
    protected fun showToast(@StringRes resId: Int) {
        ToastUtil.showLongToast(resId)
    }

    /**
     * Dismiss the loading dialog.
     */
    protected fun dismissLoading() {
        // The guard skips the call when the activity is missing or finishing, and makes it a no-op
        // before onViewCreated.
        if (loadingDialog != null && activity != null && !activity!!.isFinishing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Show the loading dialog.
     */
    protected fun showLoading() {
        if (loadingDialog != null && activity != null && !activity!!.isFinishing) {
            loadingDialog!!.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses without the finishing check that dismissLoading applies.
        loadingDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated each time the view is created, replacing any earlier dialog reference.
        loadingDialog = LoadingDialog(activity)
    }

    fun getResString(resId: Int): String {
        return resources.getString(resId)
    }


    fun getTrimmedText2(editText: EditText):String{
        // Removes every space, then trims leading and trailing characters at or below ' ', such as
        // tabs and newlines. Example: " 12 3\n" becomes "123\n" and then "123".
        return editText.text.toString().replace(" ".toRegex(), "").trim { it <= ' ' };
    }

    fun getTrimmedText(editText: EditText):String{
        return editText.text.toString().replace(" ".toRegex(), "").trim { it <= ' ' }
    }

        /**
         * Same result as the EditText versions, for any TextView.
         */
        fun getTrimmedText(textView: TextView):String{
        return textView.text.toString().replace(" ".toRegex(), "").trim { it <= ' ' }
    }

    /**
     * Determine whether any of the strings is null or empty.
     * @param str strings to be checked
     * @return true if at least one string is empty
     */
    protected fun isAnyEmpty(vararg str: String?): Boolean {
        // Returns true at the first null or empty entry; an empty argument list yields false.
        for (s in str) {
            if (TextUtils.isEmpty(s)) {
                return true
            }
        }
        return false
    }

    /**
     * Shows a toast with the given message.
     */
    protected fun showToast(message: String) {
        ToastUtil.showToast(message)
    }

    protected fun <T> openActivity(tClass: Class<T>) {
        // Starts the class with no extras and uses the attached activity as the context.
        startActivity(Intent(activity, tClass))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
