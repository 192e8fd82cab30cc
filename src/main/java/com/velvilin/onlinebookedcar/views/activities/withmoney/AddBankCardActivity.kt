/*
 * A screen for entering and saving a bank card. On start it fills the form from the saved card and
 * the driver's name. Bank, province, city and outlet are then picked in cascade from pop-up
 * pickers, each filled by getBankAllListNew with the ids chosen so far. Four id fields and four
 * cached row lists are shared between the loaders and the picker listeners, and each list is used
 * to map a picked name back to its id. Each level needs the ids above it, and picking a level
 * clears the text and ids below it. saveBankCard sends the texts and ids only after isFormValid
 * passes.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.BankCardInfo
import com.velvilin.onlinebookedcar.data.entity.BankListResult
import com.velvilin.onlinebookedcar.data.entity.SaveBankCardEntity
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.widgets.PickerBankPopupWindow
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.activity_add_bank_card.*

class AddBankCardActivity : BaseOrderActivity(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_add_bank_card

    // Id of the chosen bank, taken from the saved card or from a bank pick. While it is null or
    // empty the province, city and outlet pickers refuse to open, and it is sent with every
    // lower-level list query.
    private var bankId: String? = null
    // Province id. It is required before the city picker opens and is reset to "" whenever a
    // different bank is matched.
    private var provinceId: String? = null
    // City id. It is required before the outlet picker opens and is reset when the bank or
    // province changes.
    private var cityId: String? = null
    // Outlet id. It is sent on save even when empty, because the outlet is not a required field.
    private var bankOutletsId: String? = null
    // The four pickers are created once in initViews, and the !! dereferences in onClick and the
    // loaders rely on that having run first.
    private var pickerBankPopupWindow: PickerBankPopupWindow? = null
    private var pickerBankProvincePopupWindow: PickerBankPopupWindow? = null
    private var pickerBankCityPopupWindow: PickerBankPopupWindow? = null
    private var pickerBankWebNetPopupWindow: PickerBankPopupWindow? = null

    private var userInfoService: UserInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()

    // Each list holds the rows of the last successful response for its level. The selection
    // listeners search these rows for the picked display name to recover the matching id.
    private lateinit var bankNameList: MutableList<BankListResult.BankBean>
    private lateinit var bankProvinceList: MutableList<BankListResult.BankBean>
    private lateinit var bankCityList: MutableList<BankListResult.BankBean>
    private lateinit var bankWebNetList: MutableList<BankListResult.BankBean>

    // Both network loads start here, before the row lists are assigned below. That order is
    // harmless because neither of their callbacks touches the lists, which are only used by
    // click-triggered loaders.
    override fun initViews() {
        super.initViews()
        title = "添加银行卡"
        showBackButton()
        hideRightViews()

        //加载银行卡信息
        loadBankCardInfo()

        //用户基本信息
        loadUserInfo()

        bankNameList = arrayListOf()
        bankProvinceList = arrayListOf()
        bankCityList = arrayListOf()
        bankWebNetList = arrayListOf()

        // The null checks keep one picker per activity instance, so a repeated initViews call
        // would not replace a picker that already has a list or listener.
        if (pickerBankPopupWindow == null) {
            pickerBankPopupWindow = object : PickerBankPopupWindow(this) {
                override fun getTitle(): String {
                    return "选择银行"
                }

            }

        }

        if (pickerBankProvincePopupWindow == null) {
            pickerBankProvincePopupWindow = object : PickerBankPopupWindow(this) {
                override fun getTitle(): String {
                    return "选择银行"
                }
            }
        }
        if (pickerBankCityPopupWindow == null) {
            pickerBankCityPopupWindow = object : PickerBankPopupWindow(this) {
                override fun getTitle(): String {
                    return "选择银行"
                }
            }
        }

        if (pickerBankWebNetPopupWindow == null) {
            pickerBankWebNetPopupWindow = object : PickerBankPopupWindow(this) {
                override fun getTitle(): String {
                    return "选择银行"
                }
            }
        }

        // Only the card number is typed by the user. The other required fields are set in code,
        // and those paths call updateSaveButton themselves.
        etCardNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        etCardBank.setOnClickListener(this)
        etProvinceNet.setOnClickListener(this)
        etCityNet.setOnClickListener(this)
        etCardNet.setOnClickListener(this)
        // A click on the card number field reaches onClick, but no branch matches its id, so it
        // falls into the empty else.
        etCardNum.setOnClickListener(this)
        btnSaveBankCard.setOnClickListener(this)

    }

    // Only the background changes between the orange and gray drawables, not the enabled state, so
    // tapping a gray button still runs isFormValid. Outlet and account name play no part in the
    // colour.
    private fun updateSaveButton() {
        if (!TextUtils.isEmpty(etCardBank.trimmedText)
                && !TextUtils.isEmpty(etProvinceNet.trimmedText)
                && !TextUtils.isEmpty(etCityNet.trimmedText)
                && !TextUtils.isEmpty(etCardNum.trimmedText)) {
            btnSaveBankCard.setBackgroundResource(R.drawable.bg_orange_22)
        } else {
            btnSaveBankCard.setBackgroundResource(R.drawable.bg_gray_50)
        }
    }

    // On success with a non-null bank, this fills both the visible texts and the hidden ids. A
    // user with a saved card can therefore open the province, city or outlet picker straight away
    // without picking the bank again.
    private fun loadBankCardInfo() {
        userInfoService.getBankCardInfo(object : ResponseSubscriber<ServerModel<BankCardInfo>>() {
            override fun onNext(serverModel: ServerModel<BankCardInfo>) {
                super.onNext(serverModel)

                if (serverModel.isSuccess) {
                    var result = serverModel.result
                    var bank = result.bank


                    bank?.run {
                        etCardBank.text = bank_name
                        etProvinceNet.text = bank_province
                        etCityNet.text = bank_city
                        // The card number uses setText because it is an editable field, and this
                        // also fires the text watcher.
                        etCardNum.setText(bank_card_sn)
                        etCardNet.text = bank_outlets
                        etAccountName.text = account_name
                        bankId = bank_name_id
                        provinceId = bank_province_id
                        cityId = bank_city_id
                        bankOutletsId = bank_outlets_id


                    }

                    // Runs even when no card is saved, so the button colour matches whatever the
                    // fields hold after the response.
                    updateSaveButton()

                }
            }
        })
    }

    //用户信息
    private fun loadUserInfo() {
        // Only this load is wrapped in the loading indicator. Both callbacks dismiss it, so it
        // does not stay up on failure.
        showLoading()
        // The callbacks are typed to return Void, which has no instance, so both lambdas end by
        // returning null.
        userInfoService.getDriverUserInfo(Function<ServerModel<UserInfoResult>, Void>
        { orderInfoEntityModel ->
            dismissLoading()
            LogUtils.logDebug("-------userInfo is $orderInfoEntityModel")
            if (orderInfoEntityModel.isSuccess) {
                val user_info = orderInfoEntityModel.result.user_info
                // Surname and given name are joined with no separator, for example "A" + "B" gives
                // "AB".
                val username = user_info.driver_surname + user_info.driver_name
                // This may overwrite the account name set by loadBankCardInfo, and whichever
                // response arrives later decides the shown value.
                etAccountName.text = username
            }

            null
        }, Function<Throwable, Void> { throwable ->
            dismissLoading()
            LogUtils.logDebug("-------userInfo error $throwable")
            ToastUtil.showColoredToast("获取用户信息失败")
            null
        })
    }


    // The fields are checked in the order card number, bank, province, city. Only the first empty
    // one gets an error mark and a toast. Outlet and account name are not checked.
    private fun isFormValid(): Boolean {
        if (TextUtils.isEmpty(etCardNum.trimmedText)) {
            etCardNum.error = "请填写开户卡号"
            ToastUtils.showToast(this, "请填写开户卡号")
            return false
        } else if (TextUtils.isEmpty(etCardBank.trimmedText)) {
            etCardBank.error = "请选择开户银行"
            ToastUtils.showToast(this, "请选择开户银行")
            return false
        } else if (TextUtils.isEmpty(etProvinceNet.trimmedText)) {
            etProvinceNet.error = "请选择开户省份"
            ToastUtils.showToast(this, "请选择开户省份")
            return false
        } else if (TextUtils.isEmpty(etCityNet.trimmedText)) {
            etCityNet.error = "请选择开户城市"
            ToastUtils.showToast(this, "请选择开户城市")
            return false
        }

        return true
    }

    private fun saveBankCard() {
        showLoading()
        // Each display text goes with its id. An id can still be null if nothing was picked and no
        // card was saved, or "" after a higher level was changed.
        userInfoService.saveBankCard(etCardNum.trimmedText,
                etCardBank.trimmedText,
                bankId,
                etAccountName.trimmedText,
                etCardNet.trimmedText,
                bankOutletsId,
                etProvinceNet.trimmedText,
                provinceId,
                etCityNet.trimmedText,
                cityId,
                "",
                "",
                object : ResponseSubscriber<ServerModel<SaveBankCardEntity>>() {
            override fun onNext(saveBankCardEntityServerModel: ServerModel<SaveBankCardEntity>) {
                super.onNext(saveBankCardEntityServerModel)
                LogUtils.logDebug("-->addbank success")
                dismissLoading()

                // On success the screen closes. Otherwise the server's message is shown and the
                // form stays filled so the user can retry.
                if (saveBankCardEntityServerModel.isSuccess) {
                    ToastUtil.showColoredToast("保存成功")
                    finish()
                } else {
                    ToastUtil.showColoredToast(saveBankCardEntityServerModel.errorMsg)

                }
            }

            // A transport failure only dismisses the loader and shows a generic message, leaving
            // the form untouched.
            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                dismissLoading()
                LogUtils.logDebug("-->addbank error")
                ToastUtil.showColoredToast("保存失败")

            }
        })
    }

    // Each picker branch starts its list load, which shows the pop-up when the response arrives,
    // and sets a new selection listener at once. The listener replaces the one from the previous
    // click.
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnSaveBankCard -> if (isFormValid()) {
                    saveBankCard()
            }

            R.id.etCardBank -> {
                loadBankNames("", "", "")
                // The picked name is written first and the lower texts are cleared. The id is then
                // taken from the first row whose bank_name equals the pick. If no row matches,
                // bankId keeps its old value and the lower ids are not reset.
                pickerBankPopupWindow!!.setOnItemSelectedListener {
                    LogUtils.logDebug("-----select Date is $it")
                    etCardBank.text = it
                    etProvinceNet.text = ""
                    etCityNet.text = ""
                    etCardNet.text = ""
                    updateSaveButton()

                    for (bankBean in bankNameList) {
                        if (it == bankBean.bank_name) {
                            bankId = bankBean.bank_id
                            LogUtils.logDebug("-----select Date is " + it + " id " + bankId)
                            // Clearing the lower ids forces province, city and outlet to be picked
                            // again for the new bank.
                            provinceId=""
                            cityId=""
                            bankOutletsId=""
                            break

                        }
                    }

                }
            }
            R.id.etProvinceNet -> {
                // This needs a bank id, from a pick or the saved card, because the province query
                // is keyed by it.
                if (TextUtils.isEmpty(bankId)) {
                    ToastUtil.showColoredToast("请先选择银行")
                    return
                }

                // Only bankId is filled here, and the rows that come back are read through their
                // province and province_id fields.
                loadBankProvinces(bankId, "", "")
                pickerBankProvincePopupWindow!!.setOnItemSelectedListener {
                    LogUtils.logDebug("-----select Date is $it")
                    etProvinceNet.text = it
                    etCityNet.text = ""
                    etCardNet.text = ""
                    updateSaveButton()

                    // Same name-to-id lookup as for banks. A match also clears the city and outlet
                    // ids below it.
                    for (bankBean in bankProvinceList) {
                        if (it == bankBean.province) {
                            provinceId = bankBean.province_id
                            LogUtils.logDebug("-----select Date is " + it + " id " + provinceId)
                            cityId=""
                            bankOutletsId=""
                            break

                        }
                    }
                }
            }
            R.id.etCityNet -> {
                // Both upper ids must be present. A saved card supplies them without any picks.
                if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(provinceId)) {
                    ToastUtil.showColoredToast("请先选择银行和省份")
                    return
                }

                // The city list is loaded through handleOrderJson with bank and province ids and
                // no city.
                handleOrderJson(bankId, provinceId, "")
                pickerBankCityPopupWindow!!.setOnItemSelectedListener {
                    LogUtils.logDebug("-----select Date is $it")
                    etCityNet.text = it
                    etCardNet.text = ""
                    updateSaveButton()
                    // cityId changes only when the picked name matches a city row, and the outlet
                    // id is cleared only then.
                    for (bankBean in bankCityList) {
                        if (it == bankBean.city) {
                            cityId = bankBean.city_id
                            LogUtils.logDebug("-----select Date is " + it + " id " + cityId)
                            bankOutletsId = ""
                            break

                        }
                    }

                }
            }
            R.id.etCardNet -> {
                // All three upper ids are required before outlet rows can be queried.
                if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {
                    ToastUtil.showColoredToast("请先选择银行、省份、城市")
                    return
                }

                loadBankWebNets(bankId, provinceId, cityId)

                if (TextUtils.isEmpty(bankId)) {
                    ToastUtil.showColoredToast("请先选择开户银行")
                    return
                }

                // Picking an outlet does not call updateSaveButton, since the outlet is not one of
                // the four fields it checks.
                pickerBankWebNetPopupWindow!!.setOnItemSelectedListener {
                    LogUtils.logDebug("-----select Date is $it")
                    etCardNet.text = it

                    // Rows are matched on sub_branch_name. A name with no match leaves
                    // bankOutletsId as it was.
                    for (bankBean in bankWebNetList) {
                        if (it == bankBean.sub_branch_name) {
                            bankOutletsId = bankBean.sub_branch_id
                            LogUtils.logDebug("-----select Date is " + it + " id " + bankOutletsId)
                            break

                        }
                    }

                }
            }
            else -> {
            }
        }

    }


    // This replaces bankCityList with the response rows and gives the picker their city names in
    // the same order.
    private fun handleOrderJson(bankId: String?, bankPrinceId: String?, bankCityId: String?) {
        userInfoService.getBankAllListNew(bankId, bankPrinceId, bankCityId, object : ResponseSubscriber<ServerModel<BankListResult>>() {
            override fun onNext(serverModel: ServerModel<BankListResult>) {
                super.onNext(serverModel)

                if (serverModel.isSuccess) {
                    LogUtils.logError("----> getBankCityNew " + JsonUtils.toJson(serverModel))
                    val bankCityNames = ArrayList<String>()
                    bankCityList.clear()
                    bankCityList.addAll(serverModel.result.bank)

                    for (bankBean in bankCityList) {
                        bankCityNames.add(bankBean.city)
                    }
                    pickerBankCityPopupWindow!!.setList(bankCityNames)
                }

                // This runs even when isSuccess is false, so the picker then opens with whatever
                // list it held before, possibly empty. It is anchored to the bottom of the window
                // through tvAccountNameAdd.
                pickerBankCityPopupWindow!!.showAtLocation(tvAccountNameAdd, Gravity.BOTTOM, 0, 0)
            }
        })
    }

    // Called with three empty strings, and the rows are read through bank_name and bank_id.
    private fun loadBankNames(bankId: String?, bankPrinceId: String?, bankCityId: String?) {
        userInfoService.getBankAllListNew(bankId, bankPrinceId, bankCityId, object : ResponseSubscriber<ServerModel<BankListResult>>() {
            override fun onNext(serverModel: ServerModel<BankListResult>) {
                super.onNext(serverModel)

                if (serverModel.isSuccess) {
                    LogUtils.logError("----> getBankNameListNew " + JsonUtils.toJson(serverModel))
                    val bankNames = ArrayList<String>()
                    bankNameList.clear()
                    // The list is cleared before adding so that stale banks from an earlier
                    // response cannot match a pick.
                    bankNameList.addAll(serverModel.result.bank)

                    for (bankBean in bankNameList) {
                        bankNames.add(bankBean.bank_name)
                    }
                    pickerBankPopupWindow!!.setList(bankNames)
                }

                // The picker opens even on an unsuccessful response, showing the previous bank
                // list.
                pickerBankPopupWindow!!.showAtLocation(tvAccountNameAdd, Gravity.BOTTOM, 0, 0)
            }
        })
    }

    // Same pattern as loadBankNames, but the rows are read as provinces, and they feed the
    // province picker and bankProvinceList.
    private fun loadBankProvinces(bankId: String?, bankPrinceId: String?, bankCityId: String?) {
        userInfoService.getBankAllListNew(bankId, bankPrinceId, bankCityId, object : ResponseSubscriber<ServerModel<BankListResult>>() {
            override fun onNext(serverModel: ServerModel<BankListResult>) {
                super.onNext(serverModel)

                if (serverModel.isSuccess) {
                    LogUtils.logError("----> getBankPrinceNew " + JsonUtils.toJson(serverModel))
                    val bankProvinceNames = ArrayList<String>()
                    bankProvinceList.clear()
                    bankProvinceList.addAll(serverModel.result.bank)

                    for (bankBean in bankProvinceList) {
                        bankProvinceNames.add(bankBean.province)
                    }
                    pickerBankProvincePopupWindow!!.setList(bankProvinceNames)
                }

                // The province picker opens whether or not the response succeeded.
                pickerBankProvincePopupWindow!!.showAtLocation(tvAccountNameAdd, Gravity.BOTTOM, 0, 0)
            }
        })
    }

    // Called with all three ids. The rows are read through sub_branch_name and sub_branch_id for
    // the outlet picker.
    private fun loadBankWebNets(bankId: String?, bankPrinceId: String?, bankCityId: String?) {
        userInfoService.getBankAllListNew(bankId, bankPrinceId, bankCityId, object : ResponseSubscriber<ServerModel<BankListResult>>() {
            override fun onNext(bankListResultServerModel: ServerModel<BankListResult>) {
                super.onNext(bankListResultServerModel)

                if (bankListResultServerModel.isSuccess) {
                    LogUtils.logError("----> getBankDicListNew " + JsonUtils.toJson(bankListResultServerModel))
                    val bankWebNetNames = ArrayList<String>()
                    bankWebNetList.clear()
                    bankWebNetList.addAll(bankListResultServerModel.result.bank)

                    for (bankBean in bankWebNetList) {
                        bankWebNetNames.add(bankBean.sub_branch_name)
                    }
                    pickerBankWebNetPopupWindow!!.setList(bankWebNetNames)
                }

                // As with the other levels, the outlet picker is shown even on an unsuccessful
                // response, with its earlier list.
                pickerBankWebNetPopupWindow!!.showAtLocation(tvAccountNameAdd, Gravity.BOTTOM, 0, 0)
            }
        })
    }

}

/** The field's text without leading and trailing blanks. */
private val android.widget.TextView.trimmedText: String
    get() = text.toString().trim()
