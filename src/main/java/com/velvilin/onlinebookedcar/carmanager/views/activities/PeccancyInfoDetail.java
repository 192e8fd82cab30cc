/*
 * Shows one peccancy record fetched by id and lets the driver either mark it handled or delete it.
 * initViews reads the record id and the "isHandle" flag from the launching Intent, the driver id
 * from the application and the company id from preferences. These three fields feed every service
 * call, so they must be set before initListeners starts loadPeccancyDetail. The detail response
 * drives showDetail, which shows the confirm button only for unhandled records. Handle and delete
 * requests each close the activity on success and keep it open with a toast otherwise.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.app.constant.AppKeys;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyDetailEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyHandleEntity;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyRemoveEntitty;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServiceTemporaryProvider;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;

public class PeccancyInfoDetail extends BaseOrderActivity implements View.OnClickListener {
	@BindView(R.id.tv_is_handled)
	TextView mTvIsHandled;
	@BindView(R.id.tv_peccancy_detail)
	TextView mTvPeccancyDetail;
	@BindView(R.id.tv_peccancy_handle_info)
	TextView mTvPeccancyHandleInfo;
	@BindView(R.id.btn_confirm_handle)
	Button  mBtnConfirmHandle;
	
	private CarManagerInterfaceImplServiceTemporaryProvider carManagerService = new CarManagerInterfaceImplServiceTemporaryProvider();
	/**
	 * Set once in initViews; peccancyId stays 0 when the Intent carries no "id" extra.
	 */
	private int             peccancyId;
	private int             userId;
	private int             companyId;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_peccancy_detail;
	}
	
	/**
	 * Sends company, record and user ids. A successful envelope's payload goes to showDetail, a
	 * failed one toasts the server message, and a transport error toasts the exception message.
	 * Loading is dismissed in both onNext and onError so the spinner is cleared either way.
	 */
	private void loadPeccancyDetail() {
		showLoading();
		carManagerService.getPaccancyInfoDetail(companyId,peccancyId, userId, new ResponseSubscriber<CarManagerModel<PeccancyDetailEntity>>() {
			@Override
			public void onNext(CarManagerModel<PeccancyDetailEntity> carManagerModel) {
				super.onNext(carManagerModel);
				dismissLoading();
				if (carManagerModel.isSuccess()) {
					PeccancyDetailEntity data = carManagerModel.data;
					showDetail(data);
				} else {
					ToastUtil.showColoredToast(carManagerModel.message);
				}
			}
			
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				dismissLoading();
				ToastUtil.showColoredToast(e.getMessage());
			}
		});
	}
	
	/**
	 * The parameter shadows the field: showDetail passes the id from the fetched entity, not the
	 * one from the Intent. Success toasts and finishes the activity. A failed envelope and a
	 * transport error both show the same failure text and leave the screen open, so the user can
	 * press the button again.
	 */
	private void handlePeccancy(int peccancyId) {
		showLoading();
		carManagerService.handlePeccancyInfo(companyId,peccancyId, userId, new ResponseSubscriber<CarManagerModel<PeccancyHandleEntity>>() {
			@Override
			public void onNext(CarManagerModel<PeccancyHandleEntity> carManagerModel) {
				super.onNext(carManagerModel);
				dismissLoading();
				if (carManagerModel.isSuccess()) {
					ToastUtil.showColoredToast("处理成功");
					finish();
				} else {
					ToastUtil.showColoredToast("处理失败");
				}
			}
			
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				dismissLoading();
				ToastUtil.showColoredToast("处理失败");
			}
		});
	}
	
	/**
	 * Depends on initViews having already filled companyId, peccancyId and userId, since the
	 * detail request reads them.
	 */
	@Override
	protected void initListeners() {
		super.initListeners();
		loadPeccancyDetail();
	}
	
	/**
	 * The argument order here is company, user, record, whereas the detail and handle calls pass
	 * company, record, user. Success finishes the activity. A failed envelope and a transport
	 * error show different texts.
	 */
	public void deleteHandledPeccancy() {
		showLoading();
		carManagerService.removeHandledPeccancyInfo(companyId,userId, peccancyId,
                new ResponseSubscriber<CarManagerModel<PeccancyRemoveEntitty>>() {
					@Override
					public void onNext(CarManagerModel<PeccancyRemoveEntitty> carManagerModel) {
						super.onNext(carManagerModel);
						dismissLoading();
						if (carManagerModel.isSuccess()) {
							ToastUtil.showColoredToast("删除成功");
							finish();
						} else {
							ToastUtil.showColoredToast("删除失败");
						}
					}
					
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						dismissLoading();
						ToastUtil.showColoredToast("网络错误");
					}
				});
	}
	/**
	 * Only tvRight registers this activity as its listener, and only for an already handled
	 * record, so every click here means delete.
	 */
	@Override
	public void onClick(View v) {
		deleteHandledPeccancy();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("违章数据");
		showBackButton();
		Intent intent = getIntent();
		// Missing extras default to 0, which for "isHandle" keeps the delete action hidden.
		peccancyId = intent.getIntExtra("id", 0);
		// Integer.parseInt throws NumberFormatException if the driver id is null or not a decimal
		// integer, before any request is sent.
		userId = Integer.parseInt(AppApplication.getInstance().getDriverId());
		companyId = PreferenceUtils.getInt(this, AppKeys.KEY_CAR_MANAGER_FID);

		int isHandle = intent.getIntExtra("isHandle", 0);
		// Only exactly 1 enables delete; isHandle 0 or 2 both hide the right-hand views.
		if (isHandle == 1){
			showRightText();
			tvRight.setText("删除");
			tvRight.setOnClickListener(this);
		} else {
			hideRightViews();
		}
	}
	
	/**
	 * is_handle 0 means unhandled: the status is shown in amber, and the confirm button is made
	 * visible and wired to handlePeccancy with data.id. Any other value shows the handled state
	 * and hides the button with GONE, so it takes no layout space.
	 */
	private void showDetail(final PeccancyDetailEntity data) {
		if (data.is_handle == 0) {
			mTvIsHandled.setText("未处理");
			mTvIsHandled.setTextColor(Color.parseColor("#ffab27"));
			mBtnConfirmHandle.setVisibility(View.VISIBLE);
			mBtnConfirmHandle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				handlePeccancy(data.id);
				}
			});
		} else {
			mTvIsHandled.setText("已处理");
			mTvIsHandled.setTextColor(Color.parseColor("#FFFFFF"));
			mBtnConfirmHandle.setVisibility(View.GONE);
		}
		// Content and handling text are set in both branches, whatever the handled state.
		mTvPeccancyDetail.setText(data.content);
		mTvPeccancyHandleInfo.setText(data.handle_content);
	}
}
