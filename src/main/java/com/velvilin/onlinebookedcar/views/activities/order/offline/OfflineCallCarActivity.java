/*
 * Shows the screen where a driver in offline mode starts a trip with no booked order. The start is
 * filled in from the driver's current location, and a QR image comes from the launching intent.
 * Touching either address field opens PoiSearchActivity, and onActivityResult writes the chosen
 * point, the "[lng,lat]" string and the address into the fields that the start-trip click later
 * sends to offlineCreateOrder. On success it opens TravelActivity with a one-order list and
 * closes. Exiting offline mode or pressing back asks the server to change online mode, and the
 * screen closes only if the server reports success.
 */
package com.velvilin.onlinebookedcar.views.activities.order.offline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.amap.api.services.core.LatLonPoint;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OfflineServiceHintEntity;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.UINaviewHelper;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.views.activities.order.PoiSearchActivity;
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity;
import com.velvilin.onlinebookedcar.widgets.SquaredImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:线下叫车
 */
public class OfflineCallCarActivity extends BaseOrderActivity {

	/**
	 * Extra key sent to PoiSearchActivity: the value 1 asks for a start point and 2 asks for an
	 * end point.
	 */
	public static final String ADDRESS_KEY = "address";

	@BindView(R.id.et_startadd)
	EditText etStartAdd;

	@BindView(R.id.et_endadd)
	EditText etEndAdd;

	@BindView(R.id.si_code)
	SquaredImageView siCode;

	private LatLonPoint startPoint;
	private String startLocation;
	private String startAddress;
	private LatLonPoint endPoint;
	/**
	 * The two request codes tell onActivityResult whether a returned POI fills the start fields or
	 * the end fields.
	 */
	private final int startRequestCode = 11;
	private final int endRequestCode = 12;
	private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();
	/**
	 * The end location and address start out as empty strings, so a trip begun without picking a
	 * destination sends "" for both.
	 */
	private String endLocation = "";
	private String endAddress = "";
	private UINaviewHelper naviHelper;
	private String qrCode;

	@Override
	protected void initViews() {
		super.initViews();

		setTitle("星途约车");
		showLeftImage() ;

		showMessageButton();

		//加载二维码
		loadQrCode();

		// Built here and used later by the cancel button, onResume and onDestroy, so initViews
		// must run before any of them.
		naviHelper = new UINaviewHelper(this, app.getDriverInfo());

		MapLocation mapLocation = AppApplication.getInstance().getDriverLocation();
		startPoint = new LatLonPoint(mapLocation.latitude, mapLocation.longitude);
		// Street and street number are joined with no separator, and the same text is kept as
		// startAddress.
		etStartAdd.setText(mapLocation.street + mapLocation.streetNum);
		startAddress = mapLocation.street + mapLocation.streetNum;
		// Longitude comes first, for example longitude 116.4 and latitude 39.9 give
		// "[116.4,39.9]"; onActivityResult builds the same format.
		startLocation = "[" + mapLocation.longitude + "," +
						mapLocation.latitude + "]" ;
	}

	private void loadQrCode() {
		qrCode = getIntent().getStringExtra("qr_code");
		// A missing or empty "qr_code" extra leaves the image view as the layout defines it.
		if(!TextUtils.isEmpty(qrCode)) {
			Bitmap qrBitmap = DeviceInfoUtils.createQrBitmap(qrCode);
			siCode.setImageBitmap(qrBitmap);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_offline_call_car;
	}

	@OnClick({R.id.exit_offline_mode, R.id.bt_cancel, R.id.bt_start_trip})
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.bt_start_trip:
				//开始服务
				showLoading();
				MapLocation driverLocation = AppApplication.getInstance().getDriverLocation();
				String deviceInfo = DeviceInfoUtils.getDeviceId(context);
				// Coordinates are passed as strings by appending "" to the doubles; the many
				// positional empty strings fill parameters this screen does not supply.
				driverService.offlineCreateOrder(
						driverLocation.longitude + "", driverLocation.latitude + "",
						startLocation, startAddress, endLocation, endAddress, "", "",
						"", "", "", "", "", "", "", "",
						"", driverLocation.provice, driverLocation.city,
						driverLocation.district, driverLocation.street,  "", "", "", "",
						deviceInfo,
						new ServerModelObserver<SendedOrder>() {
							@Override
							public void onSuccess(SendedOrder sendedOrder) {
								dismissLoading();
								// The single order is wrapped in an ArrayList because
								// TravelActivity reads "orderList" as a list; the cast on the next
								// line holds because the list was created as an ArrayList.
								List<SendedOrder> orders = new ArrayList<SendedOrder>();
								orders.add(sendedOrder);
								Intent it = new Intent(context, TravelActivity.class);
								it.putExtra("orderList", (ArrayList<SendedOrder>) orders);
								// Passes the visible end field text, which matches endAddress
								// after a pick.
								it.putExtra("end_add", etEndAdd.getText().toString());
								startActivity(it);
								finish();
							}

							@Override
							protected void onRequestError(Throwable e) {
								super.onRequestError(e);
								dismissLoading();
							}

							@Override
							protected void onServerError(int errorCode, String errorMsg) {
								super.onServerError(errorCode, errorMsg);
								dismissLoading();
							}
						});
				break;
			case R.id.exit_offline_mode:
				//退出线下模式
				setOnlineMode("1");
				break;
			case R.id.bt_cancel:
				// This button opens the navigation drawer and does not cancel anything itself.
				naviHelper.openDrawer();
				break;
		}
	}

	@OnTouch({R.id.et_startadd, R.id.et_endadd})
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()) {
			case R.id.et_startadd:
				//起点
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent it = new Intent(context, PoiSearchActivity.class);
					it.putExtra(ADDRESS_KEY, 1);
					startActivityForResult(it, startRequestCode);
				}
				break;
			case R.id.et_endadd:
				//终点
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent it = new Intent(context, PoiSearchActivity.class);
					it.putExtra(ADDRESS_KEY, 2);
					startActivityForResult(it, endRequestCode);
				}
				break;
		}
		// Returning true consumes every touch, so the EditText never handles touches itself and
		// the keyboard does not open from a tap.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		naviHelper.cancelVibrate() ;
		driverService.release() ;
	}

	@Override
	protected void onResume() {
		super.onResume();
		naviHelper.refreshVoiceState(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result intent leaves the current point, location string and address unchanged.
		if(data != null) {
			String address = data.getStringExtra("return_address");
			if(requestCode == startRequestCode) {
				etStartAdd.setText(address);
				startPoint = data.getParcelableExtra("latLonPoint");
				startLocation = "[" + startPoint.getLongitude() + "," +
								startPoint.getLatitude() + "]" ;
				startAddress = address;
			} else if(requestCode == endRequestCode) {
				etEndAdd.setText(address);
				endPoint = data.getParcelableExtra("latLonPoint");
				endLocation = "[" + endPoint.getLongitude() + "," +
						endPoint.getLatitude() + "]" ;
				endAddress = address;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the screen closes only through the finish in
		// setOnlineMode after the server reports success.
		setOnlineMode("1");
	}

	/**
	 * Sends the status together with the driver's current coordinates. On success it finishes; on
	 * a server failure it shows errorMsg as a toast and stays open; on a transport error it only
	 * hides the loading indicator.
	 */
	private void setOnlineMode(String status) {
		showLoading();
		MapLocation driverLocation = AppApplication.getInstance().getDriverLocation();
		driverService.updateOnlineMode(status, driverLocation.longitude + "", driverLocation.latitude + "",
				new ResponseSubscriber<ServerModel<OfflineServiceHintEntity>>(){
					@Override
					public void onNext(ServerModel<OfflineServiceHintEntity> model) {
						super.onNext(model);
						dismissLoading();
						if(model.isSuccess()) {
							finish();
						} else {
							ToastUtil.showColoredToast(model.errorMsg);
						}

					}

					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
						dismissLoading();
					}
				});
	}
}
