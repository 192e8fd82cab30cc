/*
 * Shows and edits the driver's bank card details: account name, card number, issuing bank and
 * branch. On start it fills the account name from the passed account info and asks the server for
 * any saved card, which overwrites the fields and remembers the bank id. Choosing a bank in the
 * bank picker finds that bank's id in bankList, clears the branch and requests the branch list for
 * the branch picker. The branch picker will not open until some bank id is known. Save validates
 * all four fields and posts them, closing the screen on success, while the save button's selected
 * state only mirrors whether every field is filled.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sdk.core.function.ApiFunction;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.BankCardInfo;
import com.velvilin.onlinebookedcar.data.entity.BankDicResult;
import com.velvilin.onlinebookedcar.data.entity.BankListResult;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UserInfo;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.widgets.PickerBankPopupWindow;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BankCardInfoActivity extends BaseOrderActivity {

    @BindView(R.id.etAccountName)
    TextView etAccountName;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.etCardBank)
    TextView etCardBank;
    @BindView(R.id.etCardNet)
    TextView etCardNet;

    @BindView(R.id.btnSave)
    Button btnSave;


    /**
     * 服务接口
     */
    UserInfoInterfaceImplServiec userService = new UserInfoInterfaceImplServiec();
    /**
     * Account info read from the launching intent in initData; it is only used to prefill the
     * account name.
     */
    private UserInfoResult userInfoResult;
    /**
     * 银行列表集合
     */
    final List<BankListResult.BankBean> bankList = new ArrayList<>();
    /**
     * 银行选择器
     */
    private PickerBankPopupWindow bankPicker;
    /**
     * Second picker instance, used for branches; it gets its items each time a bank is chosen and
     * the branch list returns.
     */
    private PickerBankPopupWindow branchPicker;
    /**
     * Id of the chosen bank, set either from a picker choice matched by name against bankList or
     * from the saved card; the branch picker and the branch request depend on it.
     */
    private String selectedBankId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; the view fields are null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the parcelable stored under the key "accountInfo"; when it is absent, the name
        // field is left for the saved card or the user to fill.
        userInfoResult = getIntent().getParcelableExtra("accountInfo");
        if (userInfoResult != null) {
            UserInfo user_info = userInfoResult.getUser_info();
            // Surname and given name are joined surname first, with no separator between them.
            String userName = user_info.getDriver_surname() + user_info.getDriver_name();
            LogUtil.info("----> userInfo " + userName);
            etAccountName.setText(userName);
        }
        // Runs after the intent name is set, so a saved card's account name replaces it when the
        // server returns one.
        loadBankCardInfo();
    }


    @Override
    protected void initView() {
        super.initView();
        initStatusBar();

        setTitle("银行卡信息");
        initToolbar();
        // Each picker is created once per activity instance; the bank list request is only made on
        // the first creation and fills this picker asynchronously.
        if (bankPicker == null) {
            bankPicker = new PickerBankPopupWindow(this) {
                @Override
                protected String getTitle() {
                    return "选择银行";
                }
            };
            loadBankList("");
        }
        if (branchPicker == null) {
            branchPicker = new PickerBankPopupWindow(this) {
                @Override
                protected String getTitle() {
                    return "选择网点";
                }
            };
        }

        //点击保存，设置银行卡信息
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateFields stops at the first empty field, so the request is only sent when
                // all four values are present.
                if (validateFields()) {
                    showLoading();
                    // Arguments go in the order card number, bank name, account name, branch name,
                    // all read as the displayed text; the bank id is not sent.
                    userService.postBankInfo(getTextString(etCardNum), getTextString(etCardBank),
                            getTextString(etAccountName), getTextString(etCardNet), new ResultCallback2<RegistResult>() {
                                @Override
                                protected void onFailure(int errCode, String errMsg) {
                                    super.onFailure(errCode, errMsg);
                                    dismissLoading();
                                }

                                @Override
                                protected void onException(Throwable t) {
                                    super.onException(t);
                                    dismissLoading();
                                }

                                @Override
                                public void onSuccess(RegistResult registResult) {
                                    // Only success closes the screen; failures just hide the
                                    // loading indicator and leave the form for another try.
                                    dismissLoading();
                                    finish();
                                }
                            });
                }
            }
        });
        // Only the card number field is watched; the pickers recompute the highlight themselves.
        watchFormChanges(etCardNum);

    }


    @OnClick({R.id.etCardBank, R.id.etCardNet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etCardBank:
                // The listener is installed on every click. On selection it clears the branch,
                // which belonged to the earlier bank, recomputes the highlight, and takes the id
                // of the first bankList entry whose name equals the chosen text.
                bankPicker.setOnSelectListener(new ApiFunction<String, Void>() {
                    @Override
                    public Void apply(String o) throws Exception {
                        LogUtil.debug("-----select Date is " + o);
                        etCardBank.setText(o);
                        etCardNet.setText("");
                        btnSave.setSelected(isFormFilled());
                        for (BankListResult.BankBean bean : bankList) {
                            if (o.equals(bean.getBank_name())) {
                                selectedBankId = bean.getBank_id();
                                break;
                            }
                        }
                        //请求网点列表
                        loadBankBranches(selectedBankId);
                        return null;
                    }
                });
                // Anchored on the account name view and shown at the bottom of the window.
                bankPicker.showAtLocation(etAccountName, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.etCardNet:
                // A bank id must be known first, either from a picker choice or from the saved
                // card loaded at start.
                if (TextUtils.isEmpty(selectedBankId)) {
                    ToastUtils.showToast("请先选择开户银行");
                    break;
                }
                branchPicker.setOnSelectListener(new ApiFunction<String, Void>() {
                    @Override
                    public Void apply(String o) throws Exception {
                        LogUtil.debug("-----select Date is " + o);
                        etCardNet.setText(o);
                        btnSave.setSelected(isFormFilled());
                        return null;
                    }
                });
                branchPicker.showAtLocation(etAccountName, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Checks the fields top to bottom and reports only the first empty one, with both a field
     * error and a toast. For example, with name and number filled but no bank, the bank field is
     * flagged and the branch is never checked.
     */
    private boolean validateFields() {
        if (TextUtils.isEmpty(getTextString(etAccountName))) {
            etAccountName.setError("请填写账户姓名");
            ToastUtil.show(BankCardInfoActivity.this, "请填写账户姓名");
            return false;
        }

        if (TextUtils.isEmpty(getTextString(etCardNum))) {
            etCardNum.setError("请填写开户卡号");
            ToastUtil.show(BankCardInfoActivity.this, "请填写开户卡号");
            return false;
        }

        if (TextUtils.isEmpty(getTextString(etCardBank))) {
            etCardBank.setError("请填写开户银行");
            ToastUtil.show(BankCardInfoActivity.this, "请填写开户银行");
            return false;
        }

        if (TextUtils.isEmpty(getTextString(etCardNet))) {
            etCardNet.setError("请填写开户网点");
            ToastUtil.show(BankCardInfoActivity.this, "请填写开户网点");
            return false;
        }
        return true;
    }

    /**
     * True only when all four fields have text; it drives btnSave's selected highlight and does
     * not block clicks.
     */
    private boolean isFormFilled() {
        return !TextUtils.isEmpty(getTextString(etCardNet)) &&
                !TextUtils.isEmpty(getTextString(etCardBank)) &&
                !TextUtils.isEmpty(getTextString(etCardNum)) &&
                !TextUtils.isEmpty(getTextString(etAccountName));
    }

    /**
     * Updates btnSave's selected state after every edit of the given field.
     */
    private void watchFormChanges(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormFilled()) {
                    btnSave.setSelected(true);
                } else {
                    btnSave.setSelected(false);
                }
            }
        });
    }

    /**
     * Requests the saved card. When the response succeeds and holds a bank, it fills all four
     * fields and the bank id, so the branch picker can open without choosing a bank again.
     */
    public void loadBankCardInfo() {
        showLoading();
        userService.getBankCardInfo(new BaseSubscriber<ServerModel<BankCardInfo>>() {
            @Override
            public void onNext(ServerModel<BankCardInfo> model) {
                super.onNext(model);
                dismissLoading();
                // On an unsuccessful model the form stays as initData left it.
                if (model.isSuccess()) {
                    BankCardInfo.BankBean bank = model.result.getBank();
                    if (bank != null) {
                        etCardBank.setText(bank.getBank_name());
                        etCardNum.setText(bank.getBank_card_sn());
                        etCardNet.setText(bank.getBank_outlets());
                        etAccountName.setText(bank.getAccount_name());
                        selectedBankId = bank.getBank_name_id();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the base teardown, once the activity no longer needs the service.
        userService.release();
    }

    /**
     * 接口查询银行列表
     */
    private void loadBankList(String keywords) {
        // Called once from initView, when the bank picker is created.
        userService.getBankListNew(keywords, new BaseSubscriber<ServerModel<BankListResult>>() {
            @Override
            public void onNext(ServerModel<BankListResult> model) {
                super.onNext(model);
                if (model.isSuccess()) {
                    LogUtil.info("----> getBankListNew " + JsonUtils.toJson(model));
                    List<String> bankNames = new ArrayList<>();
                    // Cleared before adding so that a repeated response does not duplicate banks;
                    // onViewClicked later searches bankList by name.
                    bankList.clear();
                    bankList.addAll(model.result.getBank());
                    for (BankListResult.BankBean bean : bankList) {
                        bankNames.add(bean.getBank_name());
                    }
                    // Names are in the same order as bankList, one per bank.
                    bankPicker.setItems(bankNames);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 接口查询银行网点
     */
    private void loadBankBranches(String bankId) {
        // Results are only shown in branchPicker; the branch ids are not kept.
        userService.getBankDicListNew(bankId, new BaseSubscriber<ServerModel<BankDicResult>>() {
            @Override
            public void onNext(ServerModel<BankDicResult> model) {
                super.onNext(model);
                if (model.isSuccess()) {
                    LogUtil.info("----> getBankDicListNew " + JsonUtils.toJson(model));
                    List<String> bankBNames = new ArrayList<>();
                    bankBNames.clear();
                    // Each branch contributes its sub-branch name, and this list replaces the
                    // picker's items.
                    for (BankDicResult.BankBean bean : model.result.getBank()) {
                        bankBNames.add(bean.getSub_branch_name());
                    }
                    branchPicker.setItems(bankBNames);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
