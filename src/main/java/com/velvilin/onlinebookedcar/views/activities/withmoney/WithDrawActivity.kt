/*
 * Lets a driver withdraw money to a bank card. It prefills the card details and a tip from the
 * saved bank card info, loads the wallet to show how much can be withdrawn, and submits the form
 * through UserInfoInterfaceImplServiec. Bank, province, city and outlet are chosen through a
 * cascade of four PickerBankPopupWindow instances. Each click requests a list filtered by the ids
 * chosen so far, caches it in the matching BankBean list, and maps the picked name back to its id.
 * The withdrawal type read from the intent decides which balance is shown and which one the
 * all-amount link copies. The picked ids travel with the displayed names into submitWithDraw, so a
 * higher-level pick clears the fields below it.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.BankCardInfo
import com.velvilin.onlinebookedcar.data.entity.BankListResult
import com.velvilin.onlinebookedcar.data.entity.BankListResult.BankBean
import com.velvilin.onlinebookedcar.data.entity.RegistResult
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.UserInfo
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.utils.dataUitl.DateUtil
import com.velvilin.onlinebookedcar.widgets.PickerBankPopupWindow
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.layout_withdraw.*
import java.util.ArrayList
import java.util.Date

/**
 * Suppresses lint's SetTextI18n warning, which the 元-suffixed string templates passed to setText
 * would otherwise raise.
 */
@SuppressLint("SetTextI18n")
class WithDrawActivity : BaseOrderActivity(), View.OnClickListener {
    /*
    * 银行选择
    * */
    private var pickerBankPopupWindow: PickerBankPopupWindow? = null
    /*
       * 省份选择
       * */
    private var pickerBankProvincePopupWindow: PickerBankPopupWindow? = null
    /*
       * 城市选择
       * */
    private var pickerBankCityPopupWindow: PickerBankPopupWindow? = null
    /*
    * 网点选择
    * */
    private var pickerBankWebNetPopupWindow: PickerBankPopupWindow? = null

    /**
     * Each of these four lists holds the last BankBean page returned for its picker, and that
     * picker's selection handler searches it by display name to recover the matching id. They are
     * created in initViews and are cleared and set to null in onDestroy.
     */
    private var bankNameList: MutableList<BankBean>? = null
    private var bankProvinceList: MutableList<BankBean>? = null
    private var bankCityList: MutableList<BankBean>? = null
    private var bankWebNetList: MutableList<BankBean>? = null
    private var unblockValue: String? = null
    /**
     * These ids are sent with the displayed names in the withdraw request. A null or empty value
     * means the level is unselected, and the province, city and outlet clicks check for that
     * before opening their pickers.
     */
    private var bankId: String? = null
    private var provinceId: String? = null
    private var cityId: String? = null
    private var bankOutletsId: String? = null
    /**
     * Holds the intent extra "type". "10" shows the unblock amount from the intent, "20" uses the
     * wallet's coupon balance, and any other value, including null, uses the reward balance.
     */
    private var withDrawType: String? = null
    /**
     * Set by loadDriverInfo. It stays null until that response arrives, and until then the
     * all-amount link does nothing.
     */
    private var wallet: UserInfo.Wallet? = null
    private val userInfoService = UserInfoInterfaceImplServiec()

    /**
     * Prefills the tip and, when the server returns a saved card, the form fields and all four
     * ids, so the user can submit without reopening the pickers. An unsuccessful response leaves
     * the form unchanged.
     */
    private fun loadBankCardInfo() {
        userInfoService.getBankCardInfo(object : ResponseSubscriber<ServerModel<BankCardInfo>>() {
            override fun onNext(t: ServerModel<BankCardInfo>) {
                super.onNext(t)
                if (t.isSuccess) {
                    val result = t.result
                    // The tip is styled by formatTips and is set on every successful response,
                    // even when no saved card comes back.
                    tvAllWithDrawHint.text = formatTips(result.getTips_txt())
                    val bank = result.getBank()
                    if (bank != null) {
                        etCardBank.text = bank.bank_name
                        etProvinceNet.text = bank.bank_province
                        etCityNet.text = bank.bank_city
                        etCardNum.setText(bank.bank_card_sn)
                        etCardNet.text = bank.bank_outlets
                        etAccountName.text = bank.account_name

                        // The ids are restored with the names so that the cascade checks in
                        // onClick pass and the request sends matching name and id pairs.
                        bankId = bank.bank_name_id
                        provinceId = bank.bank_province_id
                        cityId = bank.bank_city_id
                        bankOutletsId = bank.bank_outlets_id
                    }
                }
            }
        })
    }

    /**
     * Fetches the driver profile, writes the full name into the account-name field, stores the
     * wallet, and shows the withdrawable amount for the current type. It also runs after a
     * successful withdrawal to refresh that amount. The loading indicator shown here is dismissed
     * in both callbacks.
     */
    private fun loadDriverInfo() {
        showLoading()
        userInfoService.getDriverUserInfo(object : Function<ServerModel<UserInfoResult>, Void> {
            override fun apply(serverModel: ServerModel<UserInfoResult>): Void? {
                dismissLoading()
                LogUtils.logDebug("-------userInfo is $serverModel")
                if (serverModel.isSuccess) {
                    val userInfo = serverModel.result.user_info
                    wallet = userInfo.wallet
                    // Surname and given name are joined with no separator, so "A" and "B" give
                    // "AB".
                    val userInfoStr = "${userInfo.driver_surname}${userInfo.driver_name}"
                    LogUtils.logError("----> userInfo $userInfoStr")
                    etAccountName.text = userInfoStr
                    // Uses the same three-way split on withDrawType as the all-amount link in
                    // onClick, so the shown value and the copied value come from the same source.
                    when (withDrawType) {
                        "10" -> tvCanWithDrawValue.text = "${unblockValue!!}元"
                        "20" -> {
                            val remaining = wallet!!.remaining_coupon
                            LogUtils.logDebug("----remaining is $remaining")
                            tvCanWithDrawValue.text = "${remaining}元"
                        }
                        else -> {
                            val remaining = wallet!!.remaining_reward
                            LogUtils.logDebug("----remaining is $remaining")
                            tvCanWithDrawValue.text = "${remaining}元"
                        }
                    }

                }
                // The callbacks are typed as Function returning Void, so null is the only value
                // they can return.
                return null
            }
        }, object : Function<Throwable, Void> {
            override fun apply(it: Throwable): Void? {
                dismissLoading()
                ToastUtil.showColoredToast("获取用户信息失败")
                return null
            }
        })
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, so the user sees one
     * toast at a time. The order is card number, bank, province, city, and the amount last.
     */
    private fun validateWithDrawForm(): Boolean {

        if (TextUtils.isEmpty(getTrimmedText(etCardNum))) {
            etCardNum.error = "请填写开户卡号"
            ToastUtils.showToast(this, "请填写开户卡号")
            return false
        }

        if (TextUtils.isEmpty(getTrimmedText(etCardBank))) {
            etCardBank.error = "请选择开户银行"
            ToastUtils.showToast(this, "请选择开户银行")
            return false
        }

        if (TextUtils.isEmpty(getTrimmedText(etProvinceNet))) {
            etProvinceNet.error = "请选择开户省份"
            ToastUtils.showToast(this, "请选择开户省份")
            return false
        }

        if (TextUtils.isEmpty(getTrimmedText(etCityNet))) {
            etCityNet.error = "请选择开户城市"
            ToastUtils.showToast(this, "请选择开户城市")
            return false
        }

        if (TextUtils.isEmpty(getTrimmedText(etWithDrawInput))) {
            ToastUtils.showToast(this, "请填写提现金额")
            return false
        } else {
            val withDrawValue = (getTrimmedText(etWithDrawInput).toDoubleOrNull())
            LogUtils.logDebug("----withDrawValue is $withDrawValue")
            if (withDrawValue == null) {
                ToastUtils.showToast(this, "请填写正确的提现金额")
                return false
            }
            if (withDrawValue == 0.0) {
                ToastUtils.showToast(this, "提现金额不能为0")
                return false
            }
        }
        return true
    }

    /**
     * Sends the trimmed card number, then each level's name paired with its id, two empty strings,
     * the amount and the withdrawal type. onClick calls it only after validateWithDrawForm returns
     * true.
     */
    private fun submitWithDraw() {
        showLoading()
        userInfoService.withDraw(getTrimmedText(etCardNum),
                getTrimmedText(etCardBank),
                bankId,
                getTrimmedText(etAccountName),
                getTrimmedText(etCardNet),
                bankOutletsId,
                getTrimmedText(etProvinceNet),
                provinceId,
                getTrimmedText(etCityNet),
                cityId, "", "", getTrimmedText(etWithDrawInput),
                withDrawType,
                object : ServerModelObserver<RegistResult>() {
                    override fun onSuccess(t: RegistResult?) {
                        dismissLoading()
                        // Reloads the wallet so the displayed withdrawable amount reflects this
                        // withdrawal once the success dialog is closed.
                        loadDriverInfo()
                        val builder = android.app.AlertDialog.Builder(this@WithDrawActivity)
                        val inflate = LayoutInflater.from(this@WithDrawActivity).inflate(R.layout.dailog_withdraw_success, null)
                        val tvKnown = inflate.findViewById<TextView>(R.id.tvKnown)
                        builder.setView(inflate)
                        val alertDialog = builder.create()
                        // Acknowledging the success dialog both closes it and finishes this
                        // activity.
                        tvKnown.setOnClickListener {
                            alertDialog.dismiss()
                            finish()
                        }
                        alertDialog.show()
                    }

                    // Both failure paths let the base observer handle the error first and then
                    // hide the loading indicator that submitWithDraw showed.
                    override fun onRequestError(e: Throwable?) {
                        super.onRequestError(e)
                        dismissLoading()
                    }

                    override fun onServerError(code: Int, errormsg: String?) {
                        super.onServerError(code, errormsg)
                        dismissLoading()
                    }
                })
    }

    /**
     * Driver info is requested here. The amount it displays depends on withDrawType, which
     * initViews reads from the intent.
     */
    override fun initListeners() {
        super.initListeners()
        loadDriverInfo()
    }

    /**
     * Handles clicks for every view registered at the end of initViews, dispatching on the view
     * id.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnConfirmWithDraw -> {
                if (validateWithDrawForm()) {
                    submitWithDraw()
                }
            }

            // Shows an explanatory dialog whose OK button is wired through DismissClickListener,
            // so pressing it only closes the dialog.
            R.id.iv_question -> {
                val builder = AlertDialog.Builder(this)
                val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_unblock_mount, null)
                val btnConfirm = inflate.findViewById<Button>(R.id.btn_ok)
                builder.setView(inflate)
                val alertDialog = builder.create()
                val clickListener = DismissClickListener(alertDialog)
                btnConfirm.setOnClickListener(clickListener)
                alertDialog.show()
            }

            // Copies the full available amount into the amount field, using the same source as
            // loadDriverInfo. The elvis return leaves the field untouched while the wallet is
            // still null.
            R.id.tvAllWithDraw -> {
                when (withDrawType) {
                    "10" -> {
                        // For type "10" the amount comes straight from the unblock extra rather
                        // than from the wallet.
                        etWithDrawInput.setText(unblockValue)
                    }
                    "20" -> {
                        val remaining = wallet?.remaining_coupon ?: return
                        LogUtils.logDebug("----remaining is $remaining")
                        etWithDrawInput.setText(remaining)
                    }
                    else -> {
                        val remaining = wallet?.remaining_reward ?: return
                        LogUtils.logDebug("----remaining is $remaining")
                        etWithDrawInput.setText(remaining)
                    }
                }

            }
            // Picking a bank invalidates everything below it. The province, city and outlet texts
            // and the outlet id are cleared at once. The province and city ids are cleared only
            // when the picked name is found in bankNameList, at the same time bankId is set.
            R.id.etCardBank -> {
                showBankPicker("", "", "")
                // The handler is attached right after the list request starts and runs when the
                // user picks an item. By then bankNameList holds that request's result.
                pickerBankPopupWindow!!.setOnItemSelectedListener {
                    LogUtils.logDebug("-----select Date is $it")
                    etCardBank.text = it
                    etProvinceNet.text = ""
                    etCityNet.text = ""
                    etCardNet.text = ""
                    bankOutletsId = ""
                    for (select in bankNameList!!) {
                        if (it == select.bank_name) {
                            bankId = select.bank_id
                            LogUtils.logDebug("-----select Date is $it id $bankId")
                            provinceId = ""
                            cityId = ""
                            break
                        }
                    }
                }
            }
            // Choosing a province requires a bank id. The request carries only the bank id, with
            // province and city left empty.
            R.id.etProvinceNet -> {
                if (TextUtils.isEmpty(bankId)) {
                    ToastUtil.showColoredToast("请先选择银行")
                } else {
                    showProvincePicker(bankId ?: "", "", "")
                    pickerBankProvincePopupWindow!!.setOnItemSelectedListener {
                        LogUtils.logDebug("-----select Date is $it")
                        etProvinceNet.text = it
                        etCityNet.text = ""
                        etCardNet.text = ""
                        bankOutletsId = ""
                        // Matching is by display name. If the picked text is P, the first BankBean
                        // whose province equals P supplies provinceId, and cityId is cleared.
                        for (select in bankProvinceList!!) {
                            if (it == select.province) {
                                provinceId = select.province_id
                                LogUtils.logDebug("-----select Date is $it id $provinceId")
                                cityId = ""
                                break
                            }
                        }
                    }
                }
            }
            // Choosing a city needs both the bank and province ids. handleOrderJson loads and
            // shows the city list for them, and a city pick clears the outlet text and outlet id.
            R.id.etCityNet -> {
                if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(provinceId)) {
                    ToastUtil.showColoredToast("请先选择银行和省份")
                } else {
                    handleOrderJson(bankId!!, provinceId!!, "")
                    pickerBankCityPopupWindow!!.setOnItemSelectedListener {
                        LogUtils.logDebug("-----select Date is $it")
                        etCityNet.text = it
                        etCardNet.text = ""
                        bankOutletsId = ""
                        for (select in bankCityList!!) {
                            if (it == select.city) {
                                cityId = select.city_id
                                LogUtils.logDebug("-----select Date is $it id $cityId")
                                break
                            }
                        }
                    }
                }
            }
            // Choosing an outlet needs all three ids, and the list request passes all three.
            R.id.etCardNet -> {
                if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(provinceId)  || TextUtils.isEmpty(cityId)) {
                    ToastUtil.showColoredToast("请先选择银行、省份、城市")
                } else {
                    showWebNetPicker(bankId!!, provinceId!!, cityId!!)
                    if (TextUtils.isEmpty(bankId)) {
                        ToastUtil.showColoredToast("请先选择开户银行")
                    } else {
                        pickerBankWebNetPopupWindow!!.setOnItemSelectedListener {
                            LogUtils.logDebug("-----select Date is $it")
                            etCardNet.text = it
                            // The outlet id comes from sub_branch_id of the first entry whose
                            // sub_branch_name equals the picked text.
                            for (select in bankWebNetList!!) {
                                if (it == select.sub_branch_name) {
                                    bankOutletsId = select.sub_branch_id
                                    LogUtils.logDebug("-----select Date is $it id $bankOutletsId")
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases the service first, then empties the four cached lists and sets them to null. The
     * lists are non-null here because initViews creates them.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放
        userInfoService.release()

        bankNameList!!.clear()
        bankNameList = null
        bankProvinceList!!.clear()
        bankProvinceList = null
        bankCityList!!.clear()
        bankCityList = null
        bankWebNetList!!.clear()
        bankWebNetList = null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_withdraw
    }

    override fun initViews() {
        super.initViews()
        // Both fields get the same watcher, which re-evaluates the confirm button whenever either
        // field changes.
        val etCardNumLis = arrayOf(etCardNum, etWithDrawInput)
        bindTextWatchers(*etCardNumLis)
        setTitle("提现")
        hideRightViews()

        // The lists are created before any request is made, because the picker callbacks and
        // onDestroy dereference them with !!.
        bankNameList = ArrayList<BankBean>()
        bankProvinceList = ArrayList<BankBean>()
        bankCityList = ArrayList<BankBean>()
        bankWebNetList = ArrayList<BankBean>()

        loadBankCardInfo()
        withDrawType = intent.getStringExtra("type")

        // unblock feeds the amount display and the all-amount link. block is used only for the
        // type "10" panel below.
        unblockValue = intent.getStringExtra("unblock")
        val blockValue = intent.getStringExtra("block")
        // 如果是解冻提现，则展示受冻金额
        if ("10" == withDrawType) {
            showBlockUI()
            tvBlock.text = "${blockValue}元"
        }
        showBackButton()

        // 获取一周中是星期几
        val weekDay = DateUtil.getWeek(Date())
        LogUtils.logError("----> WithDrawActivity 当前是星期几 ${weekDay!!.chineseName}")
        // The layoutIsWednesday banner is hidden when DateUtil reports day number 3 and shown on
        // every other day.
        if (weekDay.number == 3) {
            //星期3
            layoutIsWednesday.visibility = View.GONE
        } else {
            layoutIsWednesday.visibility = View.VISIBLE
        }
        // 银行选择
        if (pickerBankPopupWindow == null) {
            // Each picker is an anonymous PickerBankPopupWindow that overrides only its title. The
            // null guard keeps an existing popup if initViews runs again.
            pickerBankPopupWindow = object : PickerBankPopupWindow(this@WithDrawActivity) {
                override fun getTitle(): String =
                    "选择银行"
            }
        }
        //省份选择
        if (pickerBankProvincePopupWindow == null) {
            pickerBankProvincePopupWindow = object : PickerBankPopupWindow(this@WithDrawActivity) {
                override fun getTitle(): String =
                    "选择省份"
            }
        }
        //城市选择
        if (pickerBankCityPopupWindow == null) {
            pickerBankCityPopupWindow = object : PickerBankPopupWindow(this@WithDrawActivity) {
                override fun getTitle(): String =
                    "选择城市"
            }
        }
        //网点选择
        if (pickerBankWebNetPopupWindow == null) {
            pickerBankWebNetPopupWindow = object : PickerBankPopupWindow(this@WithDrawActivity) {
                override fun getTitle(): String =
                    "选择网点"
            }
        }
        // All these views route to onClick above. The popup selection handlers are attached inside
        // onClick, not here.
        tvAllWithDraw.setOnClickListener(this)
        btnConfirmWithDraw.setOnClickListener(this)
        etCardBank.setOnClickListener(this)
        etCardNet.setOnClickListener(this)
        etProvinceNet.setOnClickListener(this)
        etCityNet.setOnClickListener(this)
        iv_question.setOnClickListener(this)
    }


    /**
     * Colors part of the tip blue, but only when the tip has more than two lines after trailing
     * empty lines are dropped. The span starts at character 30 and its exclusive end is one before
     * the last character. For a 50-character tip, characters 30 through 48 turn blue and the final
     * one stays plain.
     */
    private fun formatTips(tips: String): SpannableString {
        val textHint = tips
        // split keeps empty pieces, so dropLastWhile removes the trailing blanks: "a\nb\nc\n"
        // gives three lines, not four.
        val list = textHint.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        LogUtils.logError("list $list")
        val spannable = SpannableString(textHint)
        if (list.size > 2) {
            val blueSpan = ForegroundColorSpan(Color.BLUE)
            spannable.setSpan(blueSpan, 30, textHint.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Loads the city list for a bank and province. The response replaces bankCityList, its city
     * names feed the popup, and the popup is shown at the bottom, anchored on tvAccountName. The
     * popup opens even when isSuccess is false, showing whatever list it already held.
     */
    private fun handleOrderJson(bank: String, prov: String, city: String) {
        userInfoService.getBankAllListNew(bank, prov, city, object : ResponseSubscriber<ServerModel<BankListResult>>() {
            override fun onNext(t: ServerModel<BankListResult>) {
                super.onNext(t)
                if (t!!.isSuccess) {
                    LogUtils.logError("----> getBankCityNew ${JsonUtils.toJson(t)}")


                    val list = ArrayList<String>()
                    bankCityList!!.clear()
                    bankCityList!!.addAll(t.result.bank)
                    for (bean in bankCityList!!) {
                        list.add(bean.city)
                    }
                    pickerBankCityPopupWindow!!.setList(list)

                }
                pickerBankCityPopupWindow!!.showAtLocation(tvAccountName, Gravity.BOTTOM, 0, 0)
            }
        })
    }

    /**
     * Follows the same pattern as handleOrderJson for banks. onClick passes all three filters
     * empty, and the entries are labeled by bank_name.
     */
    private fun showBankPicker(bank: String, prov: String, city: String) {
        userInfoService.getBankAllListNew(bank, prov, city, object : ResponseSubscriber<ServerModel<BankListResult>>() {
            override fun onNext(t: ServerModel<BankListResult>) {
                super.onNext(t)
                if (t!!.isSuccess) {
                    LogUtils.logError("----> getBankNameListNew ${JsonUtils.toJson(t)}")
                    val list = ArrayList<String>()
                    bankNameList!!.clear()
                    bankNameList!!.addAll(t.result.bank)
                    for (bean in bankNameList!!) {
                        list.add(bean.bank_name)
                    }
                    pickerBankPopupWindow!!.setList(list)
                }
                pickerBankPopupWindow!!.showAtLocation(tvAccountName, Gravity.BOTTOM, 0, 0)
            }
        })
    }


    /**
     * Province variant of the same pattern: only the bank filter is non-empty, and the entries are
     * labeled by province.
     */
    private fun showProvincePicker(bank: String, prov: String, city: String) {
        userInfoService.getBankAllListNew(bank, prov, city, object : ResponseSubscriber<ServerModel<BankListResult>>() {
            override fun onNext(t: ServerModel<BankListResult>) {
                super.onNext(t)
                if (t!!.isSuccess) {
                    LogUtils.logError("----> getBankPrinceNew ${JsonUtils.toJson(t)}")

                    val list = ArrayList<String>()
                    bankProvinceList!!.clear()
                    bankProvinceList!!.addAll(t.result.bank)
                    for (bean in bankProvinceList!!) {
                        list.add(bean.province)
                    }
                    pickerBankProvincePopupWindow!!.setList(list)
                }
                pickerBankProvincePopupWindow!!.showAtLocation(tvAccountName, Gravity.BOTTOM, 0, 0)
            }
        })
    }

    /**
     * Outlet variant: all three filters are set, and the entries are labeled by sub_branch_name,
     * which the outlet selection handler later matches against.
     */
    private fun showWebNetPicker(bank: String, prov: String, city: String) {
        userInfoService.getBankAllListNew(bank, prov, city, object : ResponseSubscriber<ServerModel<BankListResult>>() {
            override fun onNext(t: ServerModel<BankListResult>) {
                super.onNext(t)
                if (t!!.isSuccess) {
                    LogUtils.logError("----> getBankDicListNew ${JsonUtils.toJson(t)}")

                    val list = ArrayList<String>()
                    bankWebNetList!!.clear()
                    bankWebNetList!!.addAll(t.result.bank)
                    for (bean in bankWebNetList!!) {
                        list.add(bean.sub_branch_name)
                    }
                    pickerBankWebNetPopupWindow!!.setList(list)
                }
                pickerBankWebNetPopupWindow!!.showAtLocation(tvAccountName, Gravity.BOTTOM, 0, 0)
            }
        })
    }

    /**
     * Each watcher ignores which field fired and checks both etCardNum and etWithDrawInput, then
     * toggles the confirm button's selected state. Submitting still goes through
     * validateWithDrawForm separately.
     */
    private fun bindTextWatchers(vararg editTexts: AppCompatEditText) {
        for (editText in editTexts) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // 判断编辑框中内容是否有效
                    val isSelected = DensityUtils.isInputValid(etCardNum, etWithDrawInput)
                    btnConfirmWithDraw.isSelected = isSelected
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    /**
     * Reveals the frozen-amount panel. initViews calls it only for type "10".
     */
    private fun showBlockUI() {
        llBlock.visibility = View.VISIBLE
    }
}
