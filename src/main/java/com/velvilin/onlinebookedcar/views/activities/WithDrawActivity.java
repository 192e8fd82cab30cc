/*
 * Runs a withdrawal screen: it shows the amount available to withdraw, prefills the saved bank
 * card from the server, lets the user choose bank, province, city and branch through four chained
 * picker popups, checks the form and submits the withdrawal. The current choice is held in four id
 * fields that the picker listeners set, and each listener clears the ids below its own level, so
 * choices go bank, then province, then city, then branch. The intent extra "type" decides which
 * balance is shown and which one the fill-all tap copies. After a successful submit the driver
 * info is reloaded and a dialog closes the screen.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.BankCardInfo;
import com.velvilin.onlinebookedcar.data.entity.BankListResult;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UserInfo;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.dataUitl.DateUtils;
import com.velvilin.onlinebookedcar.utils.dataUitl.Week;
import com.velvilin.onlinebookedcar.widgets.PickerBankPopupWindow;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;
import com.x.m.r.ds.ApiFunction;

import io.reactivex.annotations.e;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity holding the withdrawal form; the layout comes from getLayoutId and the views are bound
 * by ButterKnife in onCreate.
 */
public class WithDrawActivity extends BaseOrderActivity {

    @BindView(R.id.tvAllWithDraw) TextView tvAllWithDraw;
    @BindView(R.id.tvAllWithDrawHint) TextView tvAllWithDrawHint;
    @BindView(R.id.tvCanWithDrawValue) TextView tvCanWithDrawValue;
    @BindView(R.id.etWithDrawInput) EditText etWithDrawInput;
    @BindView(R.id.tvCardNum) TextView tvCardNum;
    @BindView(R.id.etCardNum) EditText etCardNum;
    @BindView(R.id.tvCardBank) TextView tvCardBank;
    @BindView(R.id.etCardBank) TextView etCardBank;
    @BindView(R.id.etProvinceNet) TextView etProvinceNet;
    @BindView(R.id.etCityNet) TextView etCityNet;

    @BindView(R.id.tvCardNet) TextView tvCardNet;
    @BindView(R.id.etCardNet) TextView etCardNet;

    @BindView(R.id.tvAccountName) TextView tvAccountName;
    @BindView(R.id.etAccountName) TextView etAccountName;
    @BindView(R.id.tvWithDrawValue) TextView tvWithDrawValue;
    @BindView(R.id.btnConfirmWithDraw) Button btnConfirmWithDraw;
    @BindView(R.id.layoutIsWednesday) LinearLayout layoutIsWednesday;

    @BindView(R.id.tv_block) TextView tvBlock;
    @BindView(R.id.ll_block) LinearLayout llBlock;
    @BindView(R.id.linearTitle) RelativeLayout linearTitle;

    /**
     * Created in the constructor, so it exists before any lifecycle callback; every request on
     * this screen goes through it, and onDestroy calls release on it.
     */
    UserInfoInterfaceImplServiec userService;

    /**
     * One popup per picker level, each created once in initView and reused; a new select listener
     * is attached on every tap of its row.
     */
    private PickerBankPopupWindow bankPopup;
    private PickerBankPopupWindow provincePopup;
    private PickerBankPopupWindow cityPopup;
    private PickerBankPopupWindow branchPopup;

    /**
     * Backing lists for the popups: each keeps the full BankBean rows of the latest response, so a
     * chosen display string can be matched back to its id. They are cleared and refilled on each
     * load and set to null in onDestroy.
     */
    List<BankListResult.BankBean> bankList;
    List<BankListResult.BankBean> provinceList;
    List<BankListResult.BankBean> cityList;
    List<BankListResult.BankBean> branchList;

    /**
     * Ids of the current choice, sent with the withdrawal. They start from the saved card in
     * loadBankCardInfo, and each picker resets the ids below its own level, so a new bank clears
     * province, city and branch.
     */
    private String bankId;
    private String provinceId;
    private String cityId;
    private String branchId;
    /**
     * Value of the intent extra "type": "10" uses the unblock amount from the intent, "20" uses
     * the wallet's coupon balance, and anything else, null included, uses the reward balance.
     */
    private String withDrawType;

    /**
     * Amount passed as the intent extra "unblock"; it is read only when withDrawType is "10".
     */
    private String unblockValue;

    /**
     * Set by loadDriverInfo and null until that request succeeds, which the fill-all tap checks
     * before reading it.
     */
    private UserInfo.Wallet wallet;

    public WithDrawActivity() {
        userService = new UserInfoInterfaceImplServiec();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override public int getLayoutId() {
        return R.layout.layout_withdraw;
    }

    /**
     * Sets up the form before data loads: watchers on card number and amount, the title bar, empty
     * backing lists, the saved-card request and the intent extras. The lists must exist before any
     * picker response arrives, since those callbacks clear and fill them.
     */
    @Override protected void initView() {
        super.initView();

        bindInputWatchers(etCardNum, etWithDrawInput);
        setTitle("提现");
        setupTitleBar();

        bankList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        branchList = new ArrayList<>();

        loadBankCardInfo();
        // The extras are read after loadBankCardInfo starts; its callback does not use them, so
        // this order is harmless.
        withDrawType = getIntent().getStringExtra("type");
        unblockValue = getIntent().getStringExtra("unblock");

        String block = getIntent().getStringExtra("block");

        // The block row is shown only for type "10", with the "block" extra followed by the yuan
        // sign.
        if ("10".equals(withDrawType)) {
            llBlock.setVisibility(View.VISIBLE);
            tvBlock.setText(block+"元");
        }
        initUnblockView();

        // DateUtils.getWeek gives today's Week; a number of 3 hides layoutIsWednesday and any
        // other day shows it. The check runs only here, so an open screen does not change when the
        // day changes.
        Date today = new Date();
        Week week = DateUtils.getWeek(today);
        LogUtil.info("----> WithDrawActivity 当前是星期几 " + week.getChineseName());
        if (week.getNumber() == 3) {
            layoutIsWednesday.setVisibility(View.GONE);
        } else {
            layoutIsWednesday.setVisibility(View.VISIBLE);
        }

        // The null checks keep a single popup per level if initView runs again; each anonymous
        // subclass only supplies its title text.
        if (bankPopup == null) {
            bankPopup = new PickerBankPopupWindow(this) {
                @Override protected String getTitleText() {
                    return "选择银行";
                }
            };
        }

        if (provincePopup == null) {
            provincePopup = new PickerBankPopupWindow(this) {
                @Override protected String getTitleText() {
                    return "选择省份";
                }
            };
        }

        if (cityPopup == null) {
            cityPopup = new PickerBankPopupWindow(this) {
                @Override protected String getTitleText() {
                    return "选择城市";
                }
            };
        }

        if (branchPopup == null) {
            branchPopup = new PickerBankPopupWindow(this) {
                @Override protected String getTitleText() {
                    return "选择网点";
                }
            };
        }
    }

    /**
     * Starts the driver info request; the account name and the available amount depend on its
     * response.
     */
    @Override protected void initData() {
        super.initData();

        loadDriverInfo();
    }

    /**
     * @description 获取用户信息
     */
    private void loadDriverInfo() {
        // Loads the driver's wallet and fills in the account name and the available amount. It is
        // also called after a successful withdrawal to refresh the balance. On failure the loading
        // indicator is hidden and a toast is shown.
        showLoading();
        userService.getDriverUserInfo(new ApiFunction<ServerModel<UserInfoResult>, Void>() {
            @Override public Void apply(@e ServerModel<UserInfoResult> d) throws Exception {

                hideLoading();
                LogUtil.debug("-------userInfo is " + d);
                // Only a successful response fills the fields; an unsuccessful one leaves wallet
                // null, so the fill-all tap stays inactive for types other than "10".
                if (d.isSuccess()) {
                    UserInfo userModel = d.result.getUser_info();
                    wallet = userModel.getWallet();
                    // Surname and given name are joined with no separator. This text replaces the
                    // account name set by loadBankCardInfo whenever this response arrives later,
                    // since both requests run at once.
                    String username =
                        userModel.getDriver_surname() + userModel.getDriver_name();
                    LogUtil.info("----> userInfo " + username);
                    etAccountName.setText(username);

                    // Same type switch as the fill-all tap; for example type "20" with a coupon
                    // balance of 50 shows 50元.
                    if ("10".equals(withDrawType)) {
                        tvCanWithDrawValue.setText(unblockValue + "元");
                    } else if ("20".equals(withDrawType)) {
                        String remaining = wallet.getRemaining_coupon();
                        LogUtil.debug("----remaining is "+remaining);
                        tvCanWithDrawValue.setText(remaining + "元");
                    } else {
                        String remaining = wallet.getRemaining_reward();
                        LogUtil.debug("----remaining is "+remaining);
                        tvCanWithDrawValue.setText(remaining + "元");
                    }
                }
                return null;
            }
        }, new ApiFunction<Throwable, Void>() {
            @Override public Void apply(@e Throwable throwable) throws Exception {
                hideLoading();
                ToastUtils.showToast("获取用户信息失败");
                return null;
            }
        });
    }

    /**
     * Requests the list with three empty ids, which the bank row uses for the top level, and maps
     * each BankBean to its bank name for the popup, so list position matches the shown name. The
     * popup is shown even when the response is unsuccessful, then still holding names from an
     * earlier load; on an error no popup appears.
     */
    private void loadBankNames(String mBankId, String mProvinceId, String mCityId) {
        userService.getBankAllListNew(mBankId,mProvinceId,mCityId,
            new BaseSubscriber<ServerModel<BankListResult>>() {
                @Override public void onNext(ServerModel<BankListResult> d) {
                    super.onNext(d);

                    if (d.isSuccess()) {
                        LogUtil.info("----> getBankNameListNew "
                            + JsonUtils.toJson(d));
                        List<String> list = new ArrayList<>();
                        bankList.clear();
                        bankList.addAll(d.result.getBank());
                        for (BankListResult.BankBean bb : bankList) {
                            list.add(bb.getBank_name());
                        }
                        bankPopup.setData(list);
                    }
                    bankPopup.showAtLocation(tvAccountName, Gravity.BOTTOM, 0, 0);
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    /**
     * Same request with only the bank id set; each row's province text fills the popup and
     * provinceList keeps the rows for matching the chosen text back to an id.
     */
    private void loadProvinceNames(String mBankId, String mProvinceId, String mCityId) {
        userService.getBankAllListNew(mBankId,mProvinceId,mCityId,
            new BaseSubscriber<ServerModel<BankListResult>>() {
                @Override public void onNext(ServerModel<BankListResult> d) {
                    super.onNext(d);

                    if (d.isSuccess()) {
                        LogUtil.info("----> getBankPrinceNew "
                            + JsonUtils.toJson(d));
                        List<String> list = new ArrayList<>();
                        provinceList.clear();
                        provinceList.addAll(d.result.getBank());
                        for (BankListResult.BankBean bb : provinceList) {
                            list.add(bb.getProvince());
                        }
                        provincePopup.setData(list);
                    }
                    provincePopup.showAtLocation(tvAccountName, Gravity.BOTTOM, 0, 0);
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    /**
     * Same request with bank and province ids; the city text of each row fills the popup and
     * cityList keeps the rows for matching.
     */
    private void loadCityNames(String mBankId, String mProvinceId, String mCityId) {
        userService.getBankAllListNew(mBankId,mProvinceId,mCityId,
            new BaseSubscriber<ServerModel<BankListResult>>() {
                @Override public void onNext(ServerModel<BankListResult> d) {
                    super.onNext(d);

                    if (d.isSuccess()) {
                        LogUtil.info("----> getBankCityNew "
                            + JsonUtils.toJson(d));
                        List<String> list = new ArrayList<>();
                        cityList.clear();
                        cityList.addAll(d.result.getBank());
                        for (BankListResult.BankBean bb : cityList) {
                            list.add(bb.getCity());
                        }
                        cityPopup.setData(list);
                    }
                    cityPopup.showAtLocation(tvAccountName, Gravity.BOTTOM, 0, 0);
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    /**
     * Same request with all three ids; branch names fill the popup and branchList keeps the rows
     * so the chosen name can be mapped to its sub-branch id.
     */
    private void loadBranchNames(String mBankId, String mProvinceId, String mCityId) {
        userService.getBankAllListNew(mBankId,mProvinceId,mCityId,
            new BaseSubscriber<ServerModel<BankListResult>>() {
                @Override public void onNext(ServerModel<BankListResult> d) {
                    super.onNext(d);

                    if (d.isSuccess()) {
                        LogUtil.info("----> getBankDicListNew "
                            + JsonUtils.toJson(d));
                        List<String> list = new ArrayList<>();
                        branchList.clear();
                        branchList.addAll(d.result.getBank());
                        for (BankListResult.BankBean bb : branchList) {
                            list.add(bb.getSub_branch_name());
                        }
                        branchPopup.setData(list);
                    }
                    branchPopup.showAtLocation(tvAccountName, Gravity.BOTTOM, 0, 0);
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    /**
     * One click handler for the whole form; the view id picks the case, and the early returns skip
     * the closing break.
     */
    @OnClick({
        R.id.btnConfirmWithDraw, R.id.tvAllWithDraw, R.id.etCardBank, R.id.etProvinceNet,
        R.id.etCityNet, R.id.etCardNet, R.id.iv_question
    }) public void onClick(View view) {
        switch (view.getId()) {
        // Shows a dialog from its own layout; the OK button inside that layout dismisses it.
        case R.id.iv_question:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View views = LayoutInflater.from(this).inflate(R.layout.dialog_unblock_mount,null);
            Button button =(Button) views.findViewById(R.id.btn_ok);
            builder.setView(views);
            final AlertDialog dialog = builder.create();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            break;
        case R.id.btnConfirmWithDraw:
            // Only a form that passes checkWithDrawInput is sent; each failed check shows its own
            // message.
            if (checkWithDrawInput()) {
                submitWithDraw();
            }
            break;

        case R.id.tvAllWithDraw:
            // Type "10" fills in the unblock amount without needing wallet; other types ignore the
            // tap until loadDriverInfo has set wallet.
            if ("10".equals(withDrawType)) {
                etWithDrawInput.setText(unblockValue);
            } else if (wallet == null) {
                return;
            } else if ("20".equals(withDrawType)) {
                String couponRemaining = wallet.getRemaining_coupon();
                LogUtil.debug("----remaining is "+couponRemaining);
                etWithDrawInput.setText(couponRemaining);
            } else {
                String rounding = wallet.getRemaining_reward();
                LogUtil.debug("----remaining is "+rounding);
                etWithDrawInput.setText(rounding);
            }
            break;

        case R.id.etCardBank:
            // The listener is set right after the request starts; since the popup is only shown in
            // the response callback, the listener is in place before a choice can be made.
            // Choosing a bank blanks the province, city and branch texts and clears branchId.
            loadBankNames("", "", "");
            bankPopup.setOnSelectListener(new ApiFunction<String, Void>() {
                @Override public Void apply(String selectValue) {
                    LogUtil.debug("-----select Date is " + selectValue);
                    etCardBank.setText(selectValue);
                    etProvinceNet.setText("");
                    etCityNet.setText("");
                    etCardNet.setText("");
                    branchId = "";

                    // The chosen text is matched to the first row with that bank name; provinceId
                    // and cityId are reset only on a match.
                    for (BankListResult.BankBean bb : bankList) {
                        if (selectValue.equals(bb.getBank_name())) {
                            bankId = bb.getBank_id();

                            LogUtil.debug(
                                "-----select Date is " + selectValue + " id " + bankId);
                            provinceId = "";
                            cityId = "";

                            break;
                        }
                    }
                    return null;
                }
            });

            break;
        case R.id.etProvinceNet:
            // The province list needs a bank id, which comes from a bank choice or from the saved
            // card.
            if (TextUtils.isEmpty(bankId)) {
                ToastUtils.showToast("请先选择银行");
                return;
            }
            loadProvinceNames(bankId, "", "");
            provincePopup.setOnSelectListener(new ApiFunction<String, Void>() {
                @Override public Void apply(String selectValue) {
                    LogUtil.debug("-----select Date is " + selectValue);
                    etProvinceNet.setText(selectValue);
                    etCityNet.setText("");
                    etCardNet.setText("");
                    branchId = "";

                    // Matches by province text; a match sets provinceId and clears cityId, while
                    // branchId was already cleared above.
                    for (BankListResult.BankBean bb : provinceList) {
                        if (selectValue.equals(bb.getProvince())) {
                            provinceId = bb.getProvince_id();

                            LogUtil.debug(
                                "-----select Date is " + selectValue + " id " + provinceId);
                            cityId = "";

                            break;
                        }
                    }
                    return null;
                }
            });

            break;
        case R.id.etCityNet:
            // The city list needs both the bank and the province id.
            if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(provinceId)) {
                ToastUtils.showToast("请先选择银行和省份");
                return;
            }

            loadCityNames(bankId, provinceId, "");

            cityPopup.setOnSelectListener(new ApiFunction<String, Void>() {
                @Override public Void apply(String selectValue) {
                    LogUtil.debug("-----select Date is " + selectValue);
                    etCityNet.setText(selectValue);
                    etCardNet.setText("");
                    branchId = "";

                    for (BankListResult.BankBean bb : cityList) {
                        if (selectValue.equals(bb.getCity())) {
                            cityId = bb.getCity_id();

                            LogUtil.debug(
                                "-----select Date is " + selectValue + " id " + cityId);

                            break;
                        }
                    }
                    return null;
                }
            });
            break;
        case R.id.etCardNet: {
            // The branch list needs all three ids; if any is empty a toast is shown and no request
            // is made.
            if (!TextUtils.isEmpty(bankId) && !TextUtils.isEmpty(provinceId)
                && !TextUtils.isEmpty(cityId)) {

                loadBranchNames(bankId, provinceId, cityId);
                if (TextUtils.isEmpty(bankId)) {
                    ToastUtils.showToast("请先选择开户银行");
                    return;
                }
                branchPopup.setOnSelectListener(new ApiFunction<String, Void>() {
                    @Override public Void apply(String selectValue) {
                        LogUtil.debug("-----select Date is " + selectValue);
                        etCardNet.setText(selectValue);

                        // branchId is set only when a branch name matches; choosing a branch
                        // leaves the higher-level ids as they are.
                        for (BankListResult.BankBean bb : branchList) {
                            if (selectValue.equals(bb.getSub_branch_name())) {
                                branchId = bb.getSub_branch_id();

                                LogUtil.debug(
                                    "-----select Date is " + selectValue + " id " + branchId);

                                break;
                            }
                        }
                        return null;
                    }
                });
            } else {
                ToastUtils.showToast("请先选择银行、省份、城市");
            }
            break;
        }
        }
    }

    /**
     * Prefills the form with the card saved on the server and sets the hint from the tips text.
     * The four ids are copied too, so a user who keeps the saved card can submit without opening
     * any picker. With no saved bank only the hint is set.
     */
    public void loadBankCardInfo() {
        userService.getBankCardInfo(
            new BaseSubscriber<ServerModel<BankCardInfo>>() {
                @Override
                public void onNext(ServerModel<BankCardInfo> d) {
                    super.onNext(d);
                    if (d.isSuccess()) {
                        BankCardInfo cardInfo = d.result;
                        tvAllWithDrawHint.setText(cardInfo.getTips_txt());

                        BankCardInfo.BankBean bank = cardInfo.getBank();
                        if (bank != null) {
                            etCardBank.setText(bank.getBank_name());
                            etProvinceNet.setText(bank.getBank_province());
                            etCityNet.setText(bank.getBank_city());
                            etCardNum.setText(bank.getBank_card_sn());
                            etCardNet.setText(bank.getBank_outlets());
                            etAccountName.setText(bank.getAccount_name());

                            bankId = bank.getBank_name_id();
                            provinceId = bank.getBank_province_id();
                            cityId = bank.getBank_city_id();
                            branchId = bank.getBank_outlets_id();
                        }
                    }
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    /**
     * @description 提交提现
     */
    private void submitWithDraw() {
        // Sends the card number, each displayed text with its matching id, the account name, the
        // amount and the type; the two empty strings fill two parameters this screen leaves blank.
        // The amount goes as the raw text, not the parsed number.
        showLoading();
        userService.withDraw(
            getInputText(etCardNum),
            getInputText(etCardBank), bankId,
            getInputText(etAccountName),
            getInputText(etCardNet), branchId,
            getInputText(etProvinceNet), provinceId,
            getInputText(etCityNet), cityId,
            "", "", getInputText(
                etWithDrawInput), withDrawType, new ResultCallback2<RegistResult>() {
                // On success the balance is reloaded and a dialog is shown; its button dismisses
                // the dialog and finishes the activity.
                @Override public void onSuccess(RegistResult d) {

                    hideLoading();
                    loadDriverInfo();
                    AlertDialog dialog;
                    AlertDialog.Builder builder = new AlertDialog.Builder(WithDrawActivity.this);
                    View view =
                        LayoutInflater.from(WithDrawActivity.this).inflate(R.layout.dailog_withdraw_success, null);
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvKnown);
                    builder.setView(view);
                    dialog = builder.create();
                    final AlertDialog finalDialog = dialog;
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalDialog.dismiss();
                            finish();
                        }
                    });
                    dialog.show();
                }

                // Failure and exception only hide the loader after the super call, so the form
                // stays filled for another try.
                @Override protected void onFailure(int code, String msg) {
                    super.onFailure(code, msg);

                    hideLoading();
                }

                @Override protected void onException(Throwable e) {
                    super.onException(e);
                    hideLoading();
                }
            });
    }

    /**
     * Adds the same watcher to each input: after any change the confirm button is selected only
     * when DensityUtil.allFilled reports both card number and amount filled, whichever input
     * changed. Taps are still checked by checkWithDrawInput whether or not the button is selected.
     */
    private void bindInputWatchers(EditText... inputs) {
        for (EditText input : inputs) {
            input.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override public void afterTextChanged(Editable s) {
                    if (DensityUtil.allFilled(etCardNum,
                        etWithDrawInput)) {
                        btnConfirmWithDraw.setSelected(true);
                    } else {
                        btnConfirmWithDraw.setSelected(false);
                    }
                }
            });
        }
    }

    /**
     * Checks in a fixed order and stops at the first problem: card number, bank, province, city,
     * amount present, amount numeric, amount not zero. The branch row is not checked here.
     */
    private boolean checkWithDrawInput() {

        if (TextUtils.isEmpty(getInputText(etCardNum))) {
            etCardNum.setError("请填写开户卡号");
            ToastUtil.show(this, "请填写开户卡号");
            return false;
        }

        // Bank, province and city are text rows filled by the pickers or the saved card; setError
        // marks the row as well as showing the toast.
        if (TextUtils.isEmpty(getInputText(etCardBank))) {
            etCardBank.setError("请选择开户银行");
            ToastUtil.show(this, "请选择开户银行");
            return false;
        }
        if (TextUtils.isEmpty(getInputText(etProvinceNet))) {
            etProvinceNet.setError("请选择开户省份");
            ToastUtil.show(this, "请选择开户省份");
            return false;
        }
        if (TextUtils.isEmpty(getInputText(etCityNet))) {
            etCityNet.setError("请选择开户城市");
            ToastUtil.show(this, "请选择开户城市");
            return false;
        }

        if (TextUtils.isEmpty(getInputText(etWithDrawInput))) {
            ToastUtil.show(this, "请填写提现金额");
            return false;
        }

        Double withDrawValue;
        // Text that does not parse, such as "abc", fails here with the correct-amount message.
        try {
            withDrawValue = Double.parseDouble(getInputText(etWithDrawInput));
        } catch (NumberFormatException ex) {
            ToastUtil.show(this, "请填写正确的提现金额");
            return false;
        }
        LogUtil.debug("----withDrawValue is " + withDrawValue);
        // The Double is unboxed for the comparison, so "0", "0.00" and "-0.0" are all rejected,
        // while "0.01" passes.
        if (withDrawValue == 0) {
            ToastUtil.show(this, "提现金额不能为0");
            return false;
        }

        return true;
    }

    /**
     * Calls release on the service created in the constructor, then clears the four backing lists
     * and sets them to null.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (userService != null) {
            userService.release();
        }
        bankList.clear();
        bankList = null;
        provinceList.clear();
        provinceList = null;
        cityList.clear();
        cityList = null;
        branchList.clear();
        branchList = null;
    }
}
