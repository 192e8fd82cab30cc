/*
 * Screen for entering a bank card that prefills its fields, lets the user pick a bank and then one
 * of its branches, and submits all four values. initListeners reads the account name from the
 * "accountInfo" extra and fetches any saved card, while initViews builds both pickers and requests
 * the bank list. Choosing a bank maps its display name back to an id through bankBeanList, clears
 * the branch field and fetches that bank's branches into the second picker, which will not open
 * until bankId is set. btnSave's selected state tracks whether all four fields are non-empty, and
 * tapping it validates the form, posts the trimmed texts and finishes on success.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText

import butterknife.ButterKnife

import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.BankCardInfo
import com.velvilin.onlinebookedcar.data.entity.BankDicResult
import com.velvilin.onlinebookedcar.data.entity.BankListResult
import com.velvilin.onlinebookedcar.data.entity.RegistResult
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.widgets.PickerBankPopupWindow
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_bankcard.*

/**
 * 添加银行卡信息界面
 */
class BankCardInfoActivity : BaseOrderActivity() {
    // Bank picker, filled by loadBankList.
    private var pickerBankPopupWindow: PickerBankPopupWindow? = null
    // Branch picker; loadBankBranchList replaces its list each time a bank is chosen.
    private var pickerBankPopupWindowDic: PickerBankPopupWindow? = null
    private var userInfo: UserInfoResult? = null
    // Set either from the saved card's bank_name_id or by matching the picked bank name in
    // bankBeanList; the branch field's click handler refuses to open while it is empty.
    private var bankId: String? = null
    var userInfoInterfaceImplServiec = UserInfoInterfaceImplServiec();
    // Full entries from the last successful bank list response, kept in picker order so a picked
    // name can be mapped back to its bank_id.
    val bankBeanList = mutableListOf<BankListResult.BankBean>();

    override fun getLayoutId(): Int {
        return R.layout.activity_bankcard
    }


    override fun onDestroy() {
        super.onDestroy()
        userInfoInterfaceImplServiec.release()
    }


    private fun loadBankCardInfo() {
        showLoading()
        // Fields are filled only when the response succeeds and carries a non-null bank; the
        // loading indicator is dismissed on both the success and the error path.
        userInfoInterfaceImplServiec.getBankCardInfo(object : ResponseSubscriber<ServerModel<BankCardInfo>>() {
            override fun onNext(serverModel: ServerModel<BankCardInfo>) {
                super.onNext(serverModel)
                dismissLoading()
                if (serverModel.isSuccess) {
                    serverModel.result.bank?.apply {
                        etCardBank.text = bank_name
                        etCardNum.setText(bank_card_sn)
                        etCardNet.text = bank_outlets
                        etAccountName.text = account_name

                        // Restoring the id lets the branch picker open for a saved card, though
                        // branches are only fetched after a bank is picked on this screen.
                        bankId = bank_name_id
                    }

                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                dismissLoading()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
    }


    override fun initViews() {
        super.initViews()
        hideRightViews()
        title = "银行卡信息"
        showBackButton()
        // The null checks keep one instance of each picker if initViews runs again, and the bank
        // list request fires only when the bank picker is first created.
        if (null == pickerBankPopupWindow) {
            pickerBankPopupWindow = object : PickerBankPopupWindow(this@BankCardInfoActivity) {
                override fun getTitle(): String {
                    return "选择银行"
                }
            }

            loadBankList("")
        }

        if (pickerBankPopupWindowDic == null) {
            pickerBankPopupWindowDic = object : PickerBankPopupWindow(this@BankCardInfoActivity) {
                override fun getTitle(): String {
                    return "选择网点"
                }
            }
        }


        // btnSave's selected state is only a visual cue, so validateForm is what actually stops a
        // submit with an empty field.
        btnSave.setOnClickListener {
            if (validateForm()) {
                showLoading()
                // The bank is sent as the display text of etCardBank, not as bankId.
                userInfoInterfaceImplServiec.postBankInfo(
                        getTrimmedText(etCardNum),
                        getTrimmedText(etCardBank),
                        getTrimmedText(etAccountName),
                        getTrimmedText(etCardNet),
                        object : ServerModelObserver<RegistResult>() {
                            override fun onSuccess(serverModel: RegistResult) {
                                dismissLoading()
                                finish()
                            }

                            override fun onServerError(errorCode: Int, errorMsg: String) {
                                super.onServerError(errorCode, errorMsg)
                                dismissLoading()
                            }

                            override fun onRequestError(t: Throwable) {
                                super.onRequestError(t)
                                dismissLoading()
                            }
                        })
            }
        }

        addTextWatcher(etCardNum)

        etCardBank.setOnClickListener {
            // The listener is set again on every tap, replacing the previous one before the picker
            // is shown.
            pickerBankPopupWindow!!.setOnItemSelectedListener { item: String ->
                LogUtils.logDebug("-----select Date is $item")

                etCardBank.text = item
                // A branch belongs to the previous bank, so it is cleared; btnSave then stays
                // unselected until a new branch is picked.
                etCardNet.text = ""
                btnSave.isSelected = isCardInfoAllFill()

                // Linear search by name where the first match wins; if no name matches, bankId
                // keeps its previous value and that bank's branches are requested.
                for (bankBean in bankBeanList) {
                    if (item == bankBean.bank_name) {
                        bankId = bankBean.bank_id;
                        break;
                    }
                }
                loadBankBranchList(bankId)
            }
            pickerBankPopupWindow!!.showAtLocation(etAccountName, Gravity.BOTTOM, 0, 0)
        }
        etCardNet.setOnClickListener {
            if (TextUtils.isEmpty(bankId)) {
                ToastUtil.showColoredToast("请先选择开户银行");
                return@setOnClickListener
            }
            pickerBankPopupWindowDic!!.setOnItemSelectedListener { item: String ->
                LogUtils.logDebug("-----select Date is $item")

                etCardNet.text = item
                btnSave.isSelected = isCardInfoAllFill()
            }
            pickerBankPopupWindowDic!!.showAtLocation(etAccountName, Gravity.BOTTOM, 0, 0)
        }
    }

    // Used only for etCardNum; the other fields update btnSave from the picker callbacks.
    private fun addTextWatcher(etText: EditText) {
        etText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only the card number field has this watcher; the pickers recompute the button's
                // selected state themselves.
                btnSave.isSelected = isCardInfoAllFill()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }


    override fun initListeners() {
        super.initListeners()
        userInfo = intent.getParcelableExtra("accountInfo")
        userInfo?.apply {
            // Surname and given name are joined with no separator, so "Li" and "Ming" become
            // "LiMing".
            var userName = "" + user_info.driver_surname + user_info.driver_name;
            LogUtils.logError("----> userInfo " + userName)

            etAccountName.setText(userName)
        }

        // Runs after the intent prefill, so a saved card's account_name replaces that value when
        // the response arrives.
        loadBankCardInfo();
    }


    // Checks run in a fixed order (account name, card number, bank, branch), and only the first
    // empty field gets an error mark and a toast.
    private fun validateForm(): Boolean {
        if (TextUtils.isEmpty(getTrimmedText(etAccountName))) {
            etAccountName.error = "请填写账户姓名"
            ToastUtils.showToast(this, "请填写账户姓名")
            return false
        } else if (TextUtils.isEmpty(getTrimmedText(etCardNum))) {
            etCardNum.error = "请填写开户卡号"
            ToastUtils.showToast(this, "请填写开户卡号")
            return false
        } else if (TextUtils.isEmpty(getTrimmedText(etCardBank))) {
            etCardBank.error = "请填写开户银行"
            ToastUtils.showToast(this, "请填写开户银行")
            return false
        } else if (TextUtils.isEmpty(getTrimmedText(etCardNet))) {
            etCardNet.error = "请填写开户网点"
            ToastUtils.showToast(this, "请填写开户网点")
            return false
        } else {
            return true
        }
    }

    // Uses the same four fields as validateForm but shows no messages, so it is cheap enough to
    // call from every text change and picker selection.
    private fun isCardInfoAllFill(): Boolean {
        return !TextUtils.isEmpty(getTrimmedText(etCardNet)) &&
                !TextUtils.isEmpty(getTrimmedText(etCardBank)) &&
                !TextUtils.isEmpty(getTrimmedText(etCardNum)) &&
                !TextUtils.isEmpty(getTrimmedText(etAccountName))

    }

    /**
     * 查询子银行网点
     */
    private fun loadBankBranchList(bank_id: String?) {
        // No loading indicator and no error handling here; a failed request leaves the branch
        // picker with whatever list it already had.
        userInfoInterfaceImplServiec.getBankDicListNew(bank_id, object : ResponseSubscriber<ServerModel<BankDicResult>>() {
            override fun onNext(bankListResultServerModel: ServerModel<BankDicResult>) {
                super.onNext(bankListResultServerModel)
                if (bankListResultServerModel.isSuccess) {
                    LogUtils.logError("----> getBankDicListNew " + JsonUtils.toJson(bankListResultServerModel))
                    val bankItems = mutableListOf<String>();
                    bankItems.clear()
                    bankListResultServerModel.result
                            .bank
                            .forEach {
                                // Only the branch names reach the picker, so a selection stores
                                // just the name in etCardNet.
                                bankItems.add(it.sub_branch_name)
                            }

                    pickerBankPopupWindowDic!!.setList(bankItems)
                }
            }
        })
    }


    /***
     * 查询银行列表
     */
    private fun loadBankList(s: String) {
        // On success bankBeanList is replaced wholesale, so its names stay index-aligned with the
        // picker entries built from it.
        userInfoInterfaceImplServiec.getBankListNew(s, object : ResponseSubscriber<ServerModel<BankListResult>>() {
            override fun onNext(bankListResultServerModel: ServerModel<BankListResult>) {
                super.onNext(bankListResultServerModel)
                if (bankListResultServerModel.isSuccess) {
                    LogUtils.logError("----> getBankListNew " + JsonUtils.toJson(bankListResultServerModel))
                    val bankItems = mutableListOf<String>();
                    bankBeanList.clear()
                    bankBeanList.addAll(bankListResultServerModel.result.bank)
                    bankBeanList.forEach {
                        bankItems.add(it.bank_name)
                    }
                    pickerBankPopupWindow!!.setList(bankItems)
                }
            }
        })
    }
}
