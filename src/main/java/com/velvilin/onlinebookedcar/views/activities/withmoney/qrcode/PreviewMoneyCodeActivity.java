/*
 * Lets a driver manage two payment QR images, one WeChat Pay and one Alipay, shown in two slots on
 * one screen. loadMoneyCodes fetches both from the driver's user info into weChatCodeUrl and
 * aliPayCodeUrl. refreshMoneyCodeViews then draws the slots from which of those two fields are
 * non-empty. A tap on a slot, its button or its delete button picks, compresses and uploads an
 * image, opens a full preview, deletes a code or sets the default code, and each successful server
 * change ends in another loadMoneyCodes. The type codes 1 and 2 mean Alipay and WeChat across the
 * fields, requests and click cases.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.app.model.FlagHolder;
import com.altetro.zy.picture.PictureSelector;
import com.altetro.zy.picture.bean.ImageItem;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.UpdateMoneyCodeEntity;
import com.velvilin.onlinebookedcar.data.entity.UploadResultNew;
import com.velvilin.onlinebookedcar.data.entity.UserInfo;
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.activities.order.offline.BaseOffLineActivity;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.x.m.r.account.AccountHolder.UserTokenProvider;
import com.x.m.r.d4.UploadRepository;
import com.x.m.r.compress.ImageCompressor;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * 司机上传收钱码页面
 */
public class PreviewMoneyCodeActivity extends BaseOffLineActivity {

  /**
   * The "First" views make up the first slot and the "Second" views the second. Which payment type
   * each slot holds is decided in refreshMoneyCodeViews, so the same view can show WeChat in one
   * state and Alipay in another.
   */
  @BindView(R.id.previewFirstFrame) FrameLayout previewFirstFrame;
  @BindView(R.id.previewFirstCodeIv) AppCompatImageView previewFirstCodeIv;
  @BindView(R.id.previewFirstAddIv) AppCompatImageView previewFirstAddIv;
  @BindView(R.id.previewFirstNameTv) AppCompatTextView previewFirstNameTv;
  @BindView(R.id.previewFirstDeleteBtn) AppCompatTextView previewFirstDeleteBtn;
  @BindView(R.id.previewFirstCheckBox) AppCompatImageView previewFirstCheckBox;
  @BindView(R.id.previewSecondFrame) FrameLayout previewSecondFrame;
  @BindView(R.id.previewSecondCodeIv) AppCompatImageView previewSecondCodeIv;
  @BindView(R.id.previewSecondAddIv) AppCompatImageView previewSecondAddIv;
  @BindView(R.id.previewSecondNameTv) AppCompatTextView previewSecondNameTv;
  @BindView(R.id.previewSecondCheckBox) AppCompatImageView previewSecondCheckBox;
  @BindView(R.id.previewSecondDeleteBtn) AppCompatTextView previewSecondDeleteBtn;
  @BindView(R.id.previewMoneyCodeContainer) LinearLayout previewMoneyCodeContainer;
  @BindView(R.id.previewFirstBtn) LinearLayout previewFirstBtn;
  @BindView(R.id.previewSecondBtn) LinearLayout previewSecondBtn;

  /**
   * An empty string means no usable code. loadMoneyCodes writes "" for any entry whose state is
   * not 1, and every layout and click decision tests these two fields only with TextUtils.isEmpty.
   */
  private String weChatCodeUrl;//微信收钱码
  private String aliPayCodeUrl;//支付宝收钱码
  /**
   * Stays 0 until the first successful load; refreshMoneyCodeViews reads it only when both codes
   * exist.
   */
  private int defaultCodeType = 0;//默认的收款码 1-支付宝 2-微信支付
  /**
   * Read when uploadMoneyCodeImage sends the request and again in its error callbacks, so it must
   * be set before the picked image reaches the upload.
   */
  private int uploadCodeType = 2;//上传收款码类型，同上
  private UserInfoInterfaceImplServiec userInfoService;

  /**
   * The service is created with the activity object, so it exists before any lifecycle callback
   * reaches loadMoneyCodes.
   */
  public PreviewMoneyCodeActivity() {
    userInfoService = new UserInfoInterfaceImplServiec();
  }

  /**
   * Binding has to come before loadMoneyCodes because the load ends in refreshMoneyCodeViews,
   * which writes to the bound views.
   */
  @Override protected void setRightClickListener() {
    super.setRightClickListener();
    ButterKnife.bind(this);
    setTitle("收钱码");
    showLeftIconImg();
    hideRight();
    loadMoneyCodes();
  }

  /**
   * Codes are not reloaded here. Loading happens in setRightClickListener and after each
   * successful delete, upload or default change.
   */
  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * 加载收钱码
   */
  private void loadMoneyCodes() {

    //判断token是否为空
    String token = UserTokenProvider.getToken(context);
    // Without a token no request is sent, and the fields and views keep their current state.
    if (TextUtils.isEmpty(token)) return;
    // showRightTv before the request is paired with hideRight in both the success and the error
    // callback.
    showRightTv();
    userInfoService.getDriverUserInfo(
        new Function<ServerModel<UserInfoResult>, Void>() {

          @Override public Void apply(ServerModel<UserInfoResult> userInfoServerModel) throws Exception {

            hideRight();
            // Expects at least two money code entries. Only entries 0 and 1 are read, and their
            // order is not fixed, so the type check below decides which one is WeChat.
            UserInfo.MoneyCode firstMoney = (userInfoServerModel.result.user_info.getMoneyCode()).get(0);
            UserInfo.MoneyCode secondMoney = (userInfoServerModel.result.user_info.getMoneyCode()).get(1);
            Log.d("-->PreviewMoneyCode", firstMoney.getUrl()+"---"+secondMoney.getUrl());
            // Any type other than "wxpay" on entry 0 makes entry 0 the Alipay code and entry 1 the
            // WeChat code.
            if(firstMoney.getType().equals("wxpay")){
              // A URL is copied only when its state is 1. Otherwise the field is cleared.
              weChatCodeUrl = firstMoney.getState() == 1 ? firstMoney.getUrl() : "";
              aliPayCodeUrl = secondMoney.getState() == 1 ? secondMoney.getUrl() : "";
            } else{
              aliPayCodeUrl = firstMoney.getState() == 1 ? firstMoney.getUrl() : "";
              weChatCodeUrl = secondMoney.getState() == 1 ? secondMoney.getUrl() : "";
            }

            //获取默认的收款码
            defaultCodeType = userInfoServerModel.result.user_info.getDefault_money_code();
            // On success the views are redrawn only here, after both URLs and the default type are
            // set.
            refreshMoneyCodeViews();
            return null;
          }
        }, new Function<Throwable, Void>() {
          // On error the fields and views stay as they were. The indicator shown before the
          // request is hidden and a message is shown.
          @Override public Void apply(Throwable throwable) throws Exception {
            hideRight();
            ToastUtil.showColoredToast("网络错误，请稍后再试");
            return null;
          }
        });
  }

  @OnClick({
      R.id.previewFirstFrame, R.id.previewFirstDeleteBtn, R.id.previewFirstBtn,
      R.id.previewSecondFrame, R.id.previewSecondDeleteBtn, R.id.previewSecondBtn
  }) public void onViewClicked(View view) {
    // Slot roles follow refreshMoneyCodeViews. With one code present, the first slot shows it and
    // the second slot adds the other type. With both, the first is WeChat and the second Alipay.
    // With none, the first adds WeChat and the second adds Alipay.
    switch (view.getId()) {
      case R.id.previewFirstFrame:

        // Both fields empty means the first slot is the add-WeChat slot. Once any code exists, the
        // first slot holds an image, so a tap previews it instead.
        if (TextUtils.isEmpty(aliPayCodeUrl) && TextUtils.isEmpty(weChatCodeUrl)) {    //如果都为空的话 那么第一个FrameLayout就是上传微信二维码
          PictureSelector.create().select(PreviewMoneyCodeActivity.this).subscribe(new ResponseSubscriber<List<ImageItem>>() {
            @Override
            public void onNext(List<ImageItem> images) {
              super.onNext(images);
              // Only the first selected image is used.
              String path = images.get(0).getPath();
              LogUtils.logDebug("---path is " + path);
              // Compression runs inside onNext before the thread switch; a null file means
              // compression failed.
              final File file = ImageCompressor.compress(PreviewMoneyCodeActivity.this, path);
              // runOnUiThread puts the toast and the start of the upload on the main thread,
              // whichever thread delivered onNext.
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  if (file != null) {
                    LogUtils.logDebug("--compressPath is " + file.getAbsolutePath());
                    uploadMoneyCodeImage(file.getAbsolutePath());
                  } else {
                    ToastUtil.show(PreviewMoneyCodeActivity.this, "图片压缩失败，请重试");
                  }
                }
              });
            }
          });
          // uploadMoneyCodeImage reads uploadCodeType when it runs, so this value is the type the
          // picked image is sent as.
          uploadCodeType = 2; //1-支付宝 2-微信支付
        } else { //至少有一个不为空时，就是预览大图功能
          // Position 0 opens the preview at the first slot's code.
          openShowMoneyCode(0);
        }
        break;
      case R.id.previewFirstBtn:
        // In this state the first slot is WeChat, so 2 makes WeChat the default. With one or no
        // code there is nothing to choose between, and the tap does nothing.
        if (!TextUtils.isEmpty(aliPayCodeUrl) && !TextUtils.isEmpty(weChatCodeUrl)) {
          setDefaultMoneyCode(2);
        }
        break;
      // Deletes whatever the first slot shows: WeChat whenever it exists, alone or with Alipay,
      // and Alipay when it is the only code. For example, with only aliPayCodeUrl set, type is 1.
      // With both fields empty the type falls back to 2, though refreshMoneyCodeViews leaves this
      // button disabled in that state.
      case R.id.previewFirstDeleteBtn:
        int type;
        if (!TextUtils.isEmpty(weChatCodeUrl)) {
          type = 2;
        } else {

          if (!TextUtils.isEmpty(aliPayCodeUrl)) {//此时只有支付宝收钱码
            type = 1;
          } else {//两者都为空
            type = 2;
          }
        }
        deleteMoneyCode(type);
        break;
      case R.id.previewSecondFrame:
        // With both codes the second slot shows Alipay, so position 1 previews it; otherwise the
        // second slot is an add slot.
        if (!TextUtils.isEmpty(aliPayCodeUrl) && !TextUtils.isEmpty(weChatCodeUrl)) {
          openShowMoneyCode(1);
        } else {
          // The second slot adds the missing type. With only Alipay present it uploads WeChat (2);
          // with only WeChat, or with neither, it uploads Alipay (1).
          if (!TextUtils.isEmpty(aliPayCodeUrl) && TextUtils.isEmpty(weChatCodeUrl)) {
            uploadCodeType = 2;
          } else {
            uploadCodeType = 1;
          }

          LogUtils.logDebug("weChatCodeUrl：" + weChatCodeUrl + "," + !TextUtils.isEmpty(weChatCodeUrl) + "," + uploadCodeType);

          // Same pick, compress and upload path as the first slot, with uploadCodeType already set
          // above.
          PictureSelector.create().select(PreviewMoneyCodeActivity.this).subscribe(new ResponseSubscriber<List<ImageItem>>() {
            @Override
            public void onNext(List<ImageItem> images) {
              super.onNext(images);
              String path = images.get(0).getPath();
              LogUtils.logDebug("---path is " + path);
              final File file = ImageCompressor.compress(PreviewMoneyCodeActivity.this, path);
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  if (file != null) {
                    LogUtils.logDebug("--compressPath is " + file.getAbsolutePath());
                    uploadMoneyCodeImage(file.getAbsolutePath());
                  } else {
                    ToastUtil.show(PreviewMoneyCodeActivity.this, "图片压缩失败，请重试");
                  }
                }
              });
            }
          });
        }
        break;
      // Always deletes Alipay. The second slot shows a code only when both codes exist, and then
      // that code is Alipay; refreshMoneyCodeViews enables this button only in that state.
      case R.id.previewSecondDeleteBtn:
        //删除支付宝收钱码
        deleteMoneyCode(1);
        break;
      // With both codes present this makes Alipay (1) the default; otherwise the tap does nothing.
      case R.id.previewSecondBtn:
        if (!TextUtils.isEmpty(aliPayCodeUrl) && !TextUtils.isEmpty(weChatCodeUrl)) {
          setDefaultMoneyCode(1);
        }
        break;
    }
  }

  /**
   * 网络请求获取数据后刷新
   */
  private void refreshMoneyCodeViews() {
    // Exactly one of the four blocks below runs, chosen by which of the two URL fields are empty.
    hideRight();
    //只有微信二维码
    if (!TextUtils.isEmpty(weChatCodeUrl) && TextUtils.isEmpty(aliPayCodeUrl)) {

      // Only WeChat: the first slot shows the WeChat code with its delete enabled and the checked
      // icon. The second slot becomes the add-Alipay slot, with its delete disabled and its
      // checkbox hidden.
      previewFirstFrame.setBackgroundResource(R.drawable.shape_money_code_wechat_pay);
      // The Glide request is sized with overrideOf to the image view's current width and height.
      Glide.with(PreviewMoneyCodeActivity.this)
          .load(weChatCodeUrl)
          .apply(RequestOptions.overrideOf(previewFirstCodeIv.getWidth(), previewFirstCodeIv.getHeight()))
          .into(previewFirstCodeIv);
      previewFirstCodeIv.setVisibility(View.VISIBLE);
      previewFirstAddIv.setVisibility(View.GONE);
      previewFirstNameTv.setText("设置默认微信收钱码");
      previewFirstNameTv.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.color_we_chat));
      previewFirstDeleteBtn.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.red));
      previewFirstDeleteBtn.setEnabled(true);//删除按钮设置可见删除显示
      previewFirstCheckBox.setImageResource(R.mipmap.icon_wechat_checked);
      previewFirstCheckBox.setVisibility(View.VISIBLE);

      previewSecondFrame.setBackgroundResource(R.drawable.shape_money_code_alipay);
      previewSecondCodeIv.setVisibility(View.GONE);
      previewSecondAddIv.setVisibility(View.VISIBLE);
      previewSecondAddIv.setImageResource(R.mipmap.icon_add_alipay);
      previewSecondNameTv.setText("支付宝收钱码");
      previewSecondNameTv.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.color_ali_pay));
      previewSecondDeleteBtn.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.gray_80));
      previewSecondDeleteBtn.setEnabled(false);
      previewSecondCheckBox.setImageResource(R.mipmap.icon_code_un_checked);
      previewSecondCheckBox.setVisibility(View.GONE);
    }

    //只有支付宝有二维码
    if (!TextUtils.isEmpty(aliPayCodeUrl) && TextUtils.isEmpty(weChatCodeUrl)) {
      // Mirror of the block above: the single Alipay code moves into the first slot, and the
      // second slot becomes the add-WeChat slot.
      previewFirstFrame.setBackgroundResource(R.drawable.shape_money_code_alipay);
      Glide.with(PreviewMoneyCodeActivity.this)
          .load(aliPayCodeUrl)
          .apply(RequestOptions.overrideOf(previewFirstCodeIv.getWidth(), previewFirstCodeIv.getHeight()))
          .into(previewFirstCodeIv);
      previewFirstCodeIv.setVisibility(View.VISIBLE);
      previewFirstAddIv.setVisibility(View.GONE);
      previewFirstNameTv.setText("设置默认支付宝收钱码");
      previewFirstNameTv.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.color_ali_pay));
      previewFirstDeleteBtn.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.red));
      previewFirstDeleteBtn.setEnabled(true);//删除按钮设置可见删除显示
      previewFirstCheckBox.setImageResource(R.mipmap.icon_alipay_checked);
      previewFirstCheckBox.setVisibility(View.VISIBLE);

      previewSecondFrame.setBackgroundResource(R.drawable.shape_money_code_wechat_pay);
      previewSecondCodeIv.setVisibility(View.GONE);
      previewSecondAddIv.setVisibility(View.VISIBLE);
      previewSecondAddIv.setImageResource(R.mipmap.icon_add_wechat_pay);
      previewSecondNameTv.setText("微信收钱码");
      previewSecondNameTv.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.color_we_chat));
      previewSecondDeleteBtn.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.gray_80));
      previewSecondDeleteBtn.setEnabled(false);
      previewSecondCheckBox.setImageResource(R.mipmap.icon_code_un_checked);
      previewSecondCheckBox.setVisibility(View.GONE);
    }

    //两者都有二维码
    if (!TextUtils.isEmpty(aliPayCodeUrl) && !TextUtils.isEmpty(weChatCodeUrl)) {

      // Both codes: WeChat goes in the first slot and Alipay in the second, and both delete
      // buttons are enabled.
      previewFirstFrame.setBackgroundResource(R.drawable.shape_money_code_wechat_pay);
      Glide.with(PreviewMoneyCodeActivity.this)
          .load(weChatCodeUrl)
          .apply(RequestOptions.overrideOf(previewFirstCodeIv.getWidth(), previewFirstCodeIv.getHeight()))
          .into(previewFirstCodeIv);
      previewFirstCodeIv.setVisibility(View.VISIBLE);
      previewFirstAddIv.setVisibility(View.GONE);
      previewFirstNameTv.setText("设置默认微信收钱码");
      previewFirstNameTv.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.color_we_chat));
      previewFirstDeleteBtn.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.red));
      previewFirstDeleteBtn.setEnabled(true);//删除按钮设置可见删除显示
      previewFirstCheckBox.setImageResource(R.mipmap.icon_wechat_checked);
      previewFirstCheckBox.setVisibility(View.VISIBLE);

      previewSecondFrame.setBackgroundResource(R.drawable.shape_money_code_alipay);
      Glide.with(PreviewMoneyCodeActivity.this)
          .load(aliPayCodeUrl)
          .apply(RequestOptions.overrideOf(previewSecondCodeIv.getWidth(),
              previewSecondCodeIv.getHeight()))
          .into(previewSecondCodeIv);
      previewSecondCodeIv.setVisibility(View.VISIBLE);
      previewSecondAddIv.setVisibility(View.GONE);
      previewSecondNameTv.setText("设置默认支付宝收钱码");
      previewSecondNameTv.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.color_ali_pay));
      previewSecondDeleteBtn.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.red));
      previewSecondDeleteBtn.setEnabled(true);//删除按钮设置可见删除显示


      // 1 checks the Alipay box and 2 the WeChat box. Any other value, such as the initial 0,
      // leaves the first box with the WeChat checked icon set above and the second box as it was.
      switch (defaultCodeType) {
        case 1:
          previewFirstCheckBox.setImageResource(R.mipmap.icon_code_un_checked);
          previewFirstCheckBox.setVisibility(View.VISIBLE);
          previewSecondCheckBox.setImageResource(R.mipmap.icon_alipay_checked);
          previewSecondCheckBox.setVisibility(View.VISIBLE);
          break;
        case 2:
          previewFirstCheckBox.setImageResource(R.mipmap.icon_wechat_checked);
          previewFirstCheckBox.setVisibility(View.VISIBLE);
          previewSecondCheckBox.setImageResource(R.mipmap.icon_code_un_checked);
          previewSecondCheckBox.setVisibility(View.VISIBLE);
          break;
      }
    }

    //默认两者都没有二维码
    if (TextUtils.isEmpty(aliPayCodeUrl) && TextUtils.isEmpty(weChatCodeUrl)) {

      // Neither code: both slots become add slots, WeChat first and Alipay second, with both
      // delete buttons disabled.
      previewFirstFrame.setBackgroundResource(R.drawable.shape_money_code_wechat_pay);
      previewFirstNameTv.setText("微信收钱码");
      previewFirstCodeIv.setVisibility(View.GONE);
      previewFirstAddIv.setVisibility(View.VISIBLE);
      previewFirstAddIv.setImageResource(R.mipmap.icon_add_wechat_pay);
      previewFirstNameTv.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.color_we_chat));
      previewFirstDeleteBtn.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.gray_80));
      previewFirstDeleteBtn.setEnabled(false);
      previewFirstCheckBox.setImageResource(R.mipmap.icon_code_un_checked);
      previewFirstCheckBox.setVisibility(View.GONE);

      previewSecondFrame.setBackgroundResource(R.drawable.shape_money_code_alipay);
      previewSecondAddIv.setVisibility(View.VISIBLE);
      previewSecondAddIv.setImageResource(R.mipmap.icon_add_alipay);
      previewSecondCodeIv.setVisibility(View.GONE);
      previewSecondNameTv.setText("支付宝收钱码");
      previewSecondNameTv.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.color_ali_pay));
      previewSecondDeleteBtn.setTextColor(
          ContextCompat.getColor(PreviewMoneyCodeActivity.this, R.color.gray_80));
      previewSecondDeleteBtn.setEnabled(false);
      previewSecondCheckBox.setImageResource(R.mipmap.icon_code_un_checked);
      previewSecondCheckBox.setVisibility(View.GONE);


      // Posted on the default EventBus only in this no-code state, on each refresh that reaches
      // it.
      EventBus.getDefault().post(new FlagHolder(true));
      Log.d("--->previewMoney", "go");
    }
  }

  @Override public int getLayoutRes() {
    return R.layout.activity_preview_money_code;
  }

  /**
   * -->预览收款二维码
   *
   * @param position 预览时显示的位置
   */
  private void openShowMoneyCode(int position) {
    Intent intent = new Intent(PreviewMoneyCodeActivity.this,
        ShowMoneyCodeActivity.class);
    Bundle bundle = new Bundle();
    // Only non-empty URLs are put in the bundle, so the receiver finds a key absent when that code
    // is missing.
    if (!TextUtils.isEmpty(weChatCodeUrl)) bundle.putString("weChatCode", weChatCodeUrl);
    if (!TextUtils.isEmpty(aliPayCodeUrl)) bundle.putString("aliPayCode", aliPayCodeUrl);
    bundle.putInt("position", position);
    // The URLs and the position travel as one nested Bundle under "codeUrl", not as separate
    // extras.
    intent.putExtra("codeUrl", bundle);
    startActivity(intent);
  }

  /**
   * -->删除收钱码
   *
   * @param type 1-支付宝 2-微信
   */
  private void deleteMoneyCode(final int type) {
    // Sends the action "delete" with the type as text to updateMoneyCode; setDefaultMoneyCode uses
    // the same call with "default_code".
    showRightTv();
    userInfoService.updateMoneyCode("delete", String.valueOf(type),
        new ServerModelObserver<UpdateMoneyCodeEntity>() {
          @Override public void onSuccess(UpdateMoneyCodeEntity response) {
            hideRight();
            ToastUtils.show("删除成功");
            //清空对应的收钱码地址
            if (type == 1) aliPayCodeUrl = "";
            else if (type == 2) weChatCodeUrl = "";

            // The matching field is cleared before the reload, so it stays cleared even when
            // loadMoneyCodes returns early for a missing token. The views are redrawn only if the
            // reload succeeds.
            loadMoneyCodes();
          }

          // When the delete fails, the fields and views stay as they were.
          @Override protected void onRequestError(Throwable e) {
            super.onRequestError(e);
            hideRight();
            ToastUtil.showColoredToast("网络错误，请稍后再试");
          }
        });
  }

  /**
   * 上传收钱码图片
   *
   * @param path 图片路径
   */
  private void uploadMoneyCodeImage(String path) {
    // The type is sent as text, "1" for Alipay or "2" for WeChat, taken from uploadCodeType at
    // this moment.
    new UploadRepository().uploadMoneyCode(new File(path), String.valueOf(uploadCodeType),
        new ServerModelObserver<UploadResultNew>() {
          @Override public void onSuccess(UploadResultNew response) {

            // The response body is not read; a full reload redraws the slots with the new URL.
            loadMoneyCodes();
          }

          // Request failures and server errors both show the same hint, picked from uploadCodeType
          // as it stands when the callback runs.
          @Override protected void onRequestError(Throwable e) {
            super.onRequestError(e);
            ToastUtil.showColoredToast(uploadCodeType == 2 ? "请上传正确的微信收钱码" : "请上传正确的支付宝收钱码");
          }

          @Override protected void onServerError(int code, String message) {
            super.onServerError(code, message);
            ToastUtil.showColoredToast(uploadCodeType == 2 ? "请上传正确的微信收钱码" : "请上传正确的支付宝收钱码");

          }
        });
  }

  /**
   * 设置默认收款码
   *
   * @param type 默认收款码类型 1-支付宝 2-微信
   */
  private void setDefaultMoneyCode(final int type) {

    // Only server errors get a message here; other request errors go to ServerModelObserver's own
    // handling.
    userInfoService.updateMoneyCode("default_code", String.valueOf(type),
        new ServerModelObserver<UpdateMoneyCodeEntity>() {
          // Reloading redraws the checkboxes from the default type the server now returns.
          @Override public void onSuccess(UpdateMoneyCodeEntity response) {

            ToastUtils.show("设置成功");
            loadMoneyCodes();
          }

          @Override protected void onServerError(int code, String message) {
            super.onServerError(code, message);
            ToastUtil.showColoredToast("网络错误，请稍后再试");
          }
        });
  }
}
