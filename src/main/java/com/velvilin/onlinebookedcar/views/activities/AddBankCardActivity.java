/*
 * Lets a driver enter or edit the bank card used for payouts. On start it fills the form from the
 * saved card and the driver's name. The user then picks bank, province, city and branch in that
 * order from popup pickers, each fed by the same list call narrowed by the ids chosen so far. Each
 * pick writes the name into its field and the matching id into a field, and clears the fields
 * below it. The save button turns orange once card number, bank, province and city are filled;
 * tapping it checks those four fields and sends every name with its id.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.BankCardInfo;
import com.velvilin.onlinebookedcar.data.entity.BankListResult;
import com.velvilin.onlinebookedcar.data.entity.SaveBankCardEntity;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UserInfo;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.widgets.PickerBankPopupWindow;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;
import com.x.m.r.ds.ApiFunction;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends BaseOrderActivity {
    @BindView(R.id.etCardNum)
    EditText mEtCardNum;
    @BindView(R.id.etAccountName)
    TextView mEtAccountName;
    @BindView(R.id.etCardBank)
    TextView mEtCardBank;
    @BindView(R.id.etProvinceNet)
    TextView mEtProvinceNet;
    @BindView(R.id.etCityNet)
    TextView mEtCityNet;
    @BindView(R.id.etCardNet)
    TextView mEtCardNet;
    @BindView(R.id.btn_save_bankcard)
    Button mBtnSaveBankcard;
    @BindView(R.id.tvAccountNameAdd)
    TextView mTvAccountNameAdd;
    @BindView(R.id.linearAccountName)
    LinearLayout mLinearAccountName;
    @BindView(R.id.tvCardNum)
    TextView mTvCardNum;
    @BindView(R.id.linearCardNum)
    LinearLayout mLinearCardNum;
    @BindView(R.id.tvCardBank)
    TextView mTvCardBank;
    @BindView(R.id.linearCardBank)
    LinearLayout mLinearCardBank;
    @BindView(R.id.tvProvinceNet)
    TextView mTvProvinceNet;
    @BindView(R.id.linearProvinceNet)
    LinearLayout mLinearProvinceNet;
    @BindView(R.id.tvCityNet)
    TextView mTvCityNet;
    @BindView(R.id.linearCityNet)
    LinearLayout mLinearCityNet;
    @BindView(R.id.tvCardNet)
    TextView mTvCardNet;
    @BindView(R.id.linearCardNet)
    LinearLayout mLinearCardNet;

    /**
     * Every network call on this screen, loads and save alike, goes through this one instance.
     */
    UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("添加银行卡");
        initTitleBar();
        setupPage();

        loadBankCard();
        loadDriverInfo();

        // The load methods refill these lists in place, and the pick listeners read them to turn a
        // chosen name back into an id, so they must exist before any picker is opened.
        bankList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        branchList = new ArrayList<>();

        //银行
        if (bankPicker == null) {
            // All four pickers are the same popup type; each anonymous subclass only supplies the
            // title, and the null check keeps an existing picker if initViews runs again.
            bankPicker = new PickerBankPopupWindow(this) {

                @Override
                protected String getTitle() {
                    return "选择银行";
                }
            };
        }

        //省份
        if (provincePicker == null) {
            provincePicker = new PickerBankPopupWindow(this) {
                @Override
                protected String getTitle() {
                    return "选择省份";
                }
            };
        }

        //城市
        if (cityPicker == null) {
            cityPicker = new PickerBankPopupWindow(this) {
                @Override
                protected String getTitle() {
                    return "选择城市";
                }
            };
        }

        //网点
        if (branchPicker == null) {
            branchPicker = new PickerBankPopupWindow(this) {
                @Override
                protected String getTitle() {
                    return "选择网点";
                }
            };
        }

        // Only the card number is typed by hand, so only it needs a watcher; the picked fields and
        // loadBankCard call updateSaveButton themselves.
        mEtCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
    }

    //加载司机基本信息
    private void loadDriverInfo() {
        showLoading();
        userInfoService.getDriverUserInfo(
                userInfoResultServerModel -> {
                    hideLoading();
                    LogUtil.debug("-------userInfo is " + userInfoResultServerModel);
                    if (userInfoResultServerModel.isSuccess()) {
                        UserInfo userInfo = userInfoResultServerModel.result.getUser_info();
                        // Surname and given name are joined with no space, e.g. "Wang" and "Li"
                        // give "WangLi". loadBankCard also writes this field, so whichever
                        // response arrives last wins.
                        String userName = userInfo.getDriver_surname() + userInfo.getDriver_name();
                        mEtAccountName.setText(userName);
                    }
                    // The callbacks are functions that must return a value, so null is returned
                    // once the result has been handled.
                    return null;
                }, err -> {
                    hideLoading();
                    ToastUtils.showToast("获取用户信息失败");
                    return null;
                }
        );
    }

    /*
     *获取银行卡相关信息
     */
    private String bankId, provinceId, cityId, branchId;

    /**
     * Fills every field and id from the card saved on the server, if there is one. When the call
     * fails, only the base subscriber handles it and the form stays empty.
     */
    public void loadBankCard() {
        userInfoService.getBankCardInfo(new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The subscriber receives a plain Object, so the result is cast to the model this
                // call returns.
                ServerModel<BankCardInfo> serverModel = (ServerModel<BankCardInfo>) o;
                if (serverModel.isSuccess()) {
                    BankCardInfo.BankBean bankInfo = serverModel.result.getBank();
                    if (bankInfo != null) {
                        mEtCardBank.setText(bankInfo.getBank_name());
                        mEtProvinceNet.setText(bankInfo.getBank_province());
                        mEtCityNet.setText(bankInfo.getBank_city());
                        mEtCardNum.setText(bankInfo.getBank_card_sn());
                        mEtCardNet.setText(bankInfo.getBank_outlets());
                        mEtAccountName.setText(bankInfo.getAccount_name());

                        bankId = bankInfo.getBank_name_id();
                        provinceId = bankInfo.getBank_province_id();
                        cityId = bankInfo.getBank_city_id();
                        branchId = bankInfo.getBank_outlets_id();
                    }
                    // Runs even when no card is saved, so the button matches the form as it stands
                    // after loading.
                    updateSaveButton();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //银行
    List<BankListResult.BankBean> bankList;
    private PickerBankPopupWindow bankPicker;
    //省份
    List<BankListResult.BankBean> provinceList;
    private PickerBankPopupWindow provincePicker;
    //城市
    List<BankListResult.BankBean> cityList;
    private PickerBankPopupWindow cityPicker;
    //网点
    List<BankListResult.BankBean> branchList;
    private PickerBankPopupWindow branchPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    /**
     * Each picker case starts a list request and replaces that picker's listener. The popup only
     * appears once the response arrives, so the new listener is always in place before a pick can
     * be made.
     */
    @OnClick({R.id.etCardBank, R.id.etCardNet, R.id.etCityNet, R.id.etProvinceNet, R.id.etCardNum, R.id.btn_save_bankcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择开户银行
            case R.id.etCardBank:
                // With every filter empty, the call returns the full bank list.
                loadBankList("", "", "");

                bankPicker.setOnSelectedListener(new ApiFunction<String, Void>() {
                    @Override
                    public Void apply(String s) throws Exception {
                        LogUtil.debug("-----select Date is " + s);
                        mEtCardBank.setText(s);
                        // 重置相关字段
                        mEtProvinceNet.setText("");
                        mEtCityNet.setText("");
                        mEtCardNet.setText("");
                        updateSaveButton();
                        // The id comes from the first row whose name matches the pick. Province,
                        // city and branch ids are cleared only when a match is found.
                        for (BankListResult.BankBean b : bankList) {
                            if (s.equals(b.getBank_name())) {
                                bankId = b.getBank_id();
                                LogUtil.debug("-----select Date is " + s + " id " + bankId);
                                provinceId = "";
                                cityId = "";
                                branchId = "";
                                break;
                            }
                        }
                        return null;
                    }
                });
                break;
            //选择开户网点
            case R.id.etCardNet:
                // A branch list needs bank, province and city ids; if any is missing the user is
                // told to pick those first and no request is made.
                if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {
                    ToastUtils.showToast("请先选择银行、省份、城市");
                    return;
                }
                // All three chosen ids narrow the list to the branches of that bank in that city.
                loadBranchList(bankId, provinceId, cityId);
                if (TextUtils.isEmpty(bankId)) {
                    ToastUtils.showToast("请先选择开户银行");
                    return;
                }
                branchPicker.setOnSelectedListener(new ApiFunction<String, Void>() {
                    @Override
                    public Void apply(String s) {
                        LogUtil.debug("-----select Date is " + s);
                        mEtCardNet.setText(s);
                        // A branch pick clears nothing, since no field lies below it. If no row
                        // matches the name, branchId keeps its old value.
                        for (BankListResult.BankBean b : branchList) {
                            if (s.equals(b.getSub_branch_name())) {
                                branchId = b.getSub_branch_id();
                                LogUtil.debug("-----select Date is " + s + " id " + branchId);
                                break;
                            }
                        }
                        return null;
                    }
                });
                break;
            //选择开户城市
            case R.id.etCityNet:
                // The city list is narrowed by bank and province, so both ids must be set first.
                if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(provinceId)) {
                    ToastUtils.showToast("请先选择银行和省份");
                    return;
                }
                loadCityList(bankId, provinceId, "");

                cityPicker.setOnSelectedListener(new ApiFunction<String, Void>() {
                    @Override
                    public Void apply(String s) {
                        LogUtil.debug("-----select Date is " + s);
                        mEtCityNet.setText(s);
                        // 重置相关字段
                        mEtCardNet.setText("");
                        updateSaveButton();
                        // The city id is replaced and the branch id cleared; the text of the
                        // branch field was already cleared.
                        for (BankListResult.BankBean b : cityList) {
                            if (s.equals(b.getCity())) {
                                cityId = b.getCity_id();
                                LogUtil.debug("-----select Date is " + s + " id " + cityId);
                                branchId = "";
                                break;
                            }
                        }
                        return null;
                    }
                });
                break;
            //选择开户省份
            case R.id.etProvinceNet:
                // Provinces depend on the bank, so the bank must be picked first.
                if (TextUtils.isEmpty(bankId)) {
                    ToastUtils.showToast("请先选择银行");
                    return;
                }
                loadProvinceList(bankId, "", "");
                provincePicker.setOnSelectedListener(new ApiFunction<String, Void>() {
                    @Override
                    public Void apply(String s) {
                        LogUtil.debug("-----select Date is " + s);
                        mEtProvinceNet.setText(s);
                        //重置相关字段
                        mEtCityNet.setText("");
                        mEtCardNet.setText("");
                        updateSaveButton();
                        // As with the bank, only a matching row replaces the province id and
                        // clears the city and branch ids; the text of those fields is cleared
                        // either way.
                        for (BankListResult.BankBean b : provinceList) {
                            if (s.equals(b.getProvince())) {
                                provinceId = b.getProvince_id();
                                LogUtil.debug("-----select Date is " + s + " id " + provinceId);
                                cityId = "";
                                branchId = "";
                                break;
                            }
                        }
                        return null;
                    }
                });
                break;

            case R.id.btn_save_bankcard:
                // The save tap always runs validation, whatever colour the button shows.
                if (validateInputs()) submitBankCard();
                break;
        }
    }

    /**
     * Sends each name from the form with its id. The two trailing empty strings fill the last two
     * parameters of the save call. Loading is hidden on both success and error; a success toasts
     * and closes the screen.
     */
    private void submitBankCard() {
        showLoading();
        userInfoService.saveBankCard(
                textOf(mEtCardNum),
                textOf(mEtCardBank),
                bankId,
                textOf(mEtAccountName),
                textOf(mEtCardNet),
                branchId,
                textOf(mEtProvinceNet),
                provinceId,
                textOf(mEtCityNet),
                cityId,
                "", "",
                new BaseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        LogUtil.debug("-->addbank", "succ");
                        hideLoading();
                        ServerModel<SaveBankCardEntity> serverModel = (ServerModel<SaveBankCardEntity>) o;
                        if (serverModel.isSuccess()) {
                            ToastUtils.showToast("保存成功");
                            finish();
                        } else {
                            // On a response that is not a success, the server's own error message
                            // is shown and the screen stays open.
                            ToastUtils.showToast(serverModel.errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        LogUtil.debug("-->addbank", "error");
                        ToastUtils.showToast("保存失败");

                    }
                }
        );
    }

    /**
     * 获取银行列表
     */
    private void loadBankList(String bank_name, String province, String city) {
        userInfoService.getBankAllListNew(bank_name, province, city, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ServerModel<BankListResult> serverModel = (ServerModel<BankListResult>) o;
                if (serverModel.isSuccess()) {
                    LogUtil.info("----> getBankNameListNew " + JsonUtils.toJson(serverModel));
                    // A raw list gathers the names in row order, so the n-th name shown matches
                    // the n-th row.
                    List dataList = new ArrayList<String>();
                    bankList.clear();
                    bankList.addAll(serverModel.result.getBank());
                    for (BankListResult.BankBean b : bankList) {
                        dataList.add(b.getBank_name());
                    }
                    bankPicker.setData(dataList);
                }
                bankPicker.showAtLocation(mTvAccountNameAdd, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same steps as loadBankList, but stores rows in provinceList and shows each row's province
     * name in the province picker.
     */
    private void loadProvinceList(String bank_name, String province, String city) {
        userInfoService.getBankAllListNew(bank_name, province, city, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ServerModel<BankListResult> serverModel = (ServerModel<BankListResult>) o;
                if (serverModel.isSuccess()) {
                    LogUtil.info("----> getBankPrinceNew " + JsonUtils.toJson(serverModel));
                    List dataList = new ArrayList<String>();
                    provinceList.clear();
                    provinceList.addAll(serverModel.result.getBank());
                    for (BankListResult.BankBean b : provinceList) {
                        dataList.add(b.getProvince());
                    }
                    provincePicker.setData(dataList);
                }
                provincePicker.showAtLocation(mTvAccountNameAdd, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same steps as loadBankList, but stores rows in cityList and shows each row's city name in
     * the city picker.
     */
    private void loadCityList(String bank_name, String province, String city) {
        userInfoService.getBankAllListNew(bank_name, province, city, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ServerModel<BankListResult> serverModel = (ServerModel<BankListResult>) o;
                if (serverModel.isSuccess()) {
                    LogUtil.info("----> getBankCityNew " + JsonUtils.toJson(serverModel));
                    List dataList = new ArrayList<String>();
                    cityList.clear();
                    cityList.addAll(serverModel.result.getBank());
                    for (BankListResult.BankBean b : cityList) {
                        dataList.add(b.getCity());
                    }
                    cityPicker.setData(dataList);
                }
                cityPicker.showAtLocation(mTvAccountNameAdd, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same steps as loadBankList, but stores rows in branchList and shows each row's sub-branch
     * name in the branch picker.
     */
    private void loadBranchList(String bank_name, String province, String city) {
        userInfoService.getBankAllListNew(bank_name, province, city, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ServerModel<BankListResult> serverModel = (ServerModel<BankListResult>) o;
                if (serverModel.isSuccess()) {
                    LogUtil.info("----> getBankDicListNew " + JsonUtils.toJson(serverModel));
                    List dataList = new ArrayList<String>();
                    branchList.clear();
                    branchList.addAll(serverModel.result.getBank());
                    for (BankListResult.BankBean b : branchList) {
                        dataList.add(b.getSub_branch_name());
                    }
                    branchPicker.setData(dataList);
                }
                branchPicker.showAtLocation(mTvAccountNameAdd, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Checks card number, bank, province and city in that order and stops at the first empty one,
     * marking that view with an error and showing a toast. For example, with a card number but no
     * bank, the bank field is marked and false is returned. The branch is not required.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(textOf(mEtCardNum))) {
            mEtCardNum.setError("请填写开户卡号");
            ToastUtil.show(this, "请填写开户卡号");
            return false;
        }
        if (TextUtils.isEmpty(textOf(mEtCardBank))) {
            mEtCardBank.setError("请选择开户银行");
            ToastUtil.show(this, "请选择开户银行");
            return false;
        }
        if (TextUtils.isEmpty(textOf(mEtProvinceNet))) {
            mEtProvinceNet.setError("请选择开户省份");
            ToastUtil.show(this, "请选择开户省份");
            return false;
        }
        if (TextUtils.isEmpty(textOf(mEtCityNet))) {
            mEtCityNet.setError("请选择开户城市");
            ToastUtil.show(this, "请选择开户城市");
            return false;
        }
        return true;
    }

    /**
     * Only changes the background, orange when the same four fields as validateInputs are filled
     * and gray otherwise; it does not enable or disable the button.
     */
    private void updateSaveButton() {
        if (!TextUtils.isEmpty(textOf(mEtCardBank)) &&
                !TextUtils.isEmpty(textOf(mEtProvinceNet)) &&
                !TextUtils.isEmpty(textOf(mEtCityNet)) &&
                !TextUtils.isEmpty(textOf(mEtCardNum))) {
            mBtnSaveBankcard.setBackgroundResource(R.drawable.bg_orange_22);
        } else {
            mBtnSaveBankcard.setBackgroundResource(R.drawable.bg_gray_50);
        }
    }
}
