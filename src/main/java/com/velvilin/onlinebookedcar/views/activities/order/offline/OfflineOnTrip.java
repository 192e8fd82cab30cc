/*
 * Shows an offline trip in progress: a map centred on the driver, the start address, and an end
 * address that keeps updating. Every 7 seconds a background thread posts a message to TripHandler
 * on the main thread. TripHandler reverse-geocodes the driver's current location and writes the
 * result into a static TextView that initViews sets and onDestroy clears. The navigation button
 * opens NavigationActivity with the intent's addresses and points. Ending the service reports the
 * "arrive_end" state with the current location and, on success, opens OfflinePayActivity with the
 * returned order info and closes.
 */
package com.velvilin.onlinebookedcar.views.activities.order.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OfflineOrderEntity;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.AmapGeocoder;
import com.velvilin.onlinebookedcar.views.activities.order.NavigationActivity;

import java.lang.ref.WeakReference;

public class OfflineOnTrip extends BaseToolbarActivity {
	@BindView(R.id.tv_start_add)
	TextView tvStartAdd;

	/**
	 * Static so the static TripHandler's callback can reach it without holding the activity;
	 * onDestroy clears it only while it still points at this activity's view.
	 */
	private static TextView endAddView;

	@BindView(R.id.iv_navigation)
	ImageView ivNavigation;

	@BindView(R.id.mapview)
	MapView mapView;

	/**
	 * Stored before super.onCreate so that initMap, which passes it to mapView.onCreate, already
	 * sees it if initViews runs inside that call.
	 */
	private Bundle savedState;
	private String endAdd;
	private String startAdd;
	private LatLonPoint startPoint;
	private LatLonPoint endPoint;
	private OfflineOrderEntity orderEntity;
	private DriverInterfaceImplServiec driverService
			= new DriverInterfaceImplServiec();
	private TripHandler tripHandler;
	private Thread refreshThread;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		this.savedState = savedInstanceState;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view must receive the activity's lifecycle calls: resume after super, and pause
		// and destroy before super.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Interrupting makes the thread's sleep throw, and its loop then returns; removing queued
		// messages stops any geocode from starting after destroy.
		if(refreshThread != null) {
			refreshThread.interrupt();
		}
		if(tripHandler != null) {
			tripHandler.removeCallbacksAndMessages(null);
		}
		if(endAddView == findViewById(R.id.tv_end_add)) {
			endAddView = null;
		}
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		super.initViews();

		setTitle("行驶中");

		//显示返回按钮
		showBackButton();

		//右上角显示客服
		showRightText();
		tvRight.setText("联系客服");

		//初始化地图
		initMap();

		Intent it = getIntent();
		orderEntity =
			(OfflineOrderEntity)it.getSerializableExtra("offlineorder");
		startAdd = it.getStringExtra("startadd");
		endAdd = it.getStringExtra("endadd");
		startPoint = it.getParcelableExtra("startpoint");
		endPoint = it.getParcelableExtra("endpoint");

		endAddView = findViewById(R.id.tv_end_add);

		//设置导航按钮
		if(TextUtils.isEmpty(endAdd)) {
			ivNavigation.setVisibility(View.GONE);
		} else {
			ivNavigation.setVisibility(View.VISIBLE);
		}

		//设置导航地址
		tvStartAdd.setText(startAdd);
		if(TextUtils.isEmpty(endAdd)) {
			// Placeholder text until the first refresh about 7 seconds later writes a geocoded
			// address.
			endAddView.setText("定位中");
		} else {
			endAddView.setText(endAdd);
		}
	}

	private void initMap() {
		mapView.onCreate(savedState);
		AMap aMap = mapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);
		MapLocation driverLocation = AppApplication.getInstance().getDriverLocation();
		// Zoom level 15 centred on the driver's last known latitude and longitude.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(driverLocation.latitude, driverLocation.longitude), 15.0f));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_offline_on_trip;
	}

	@OnClick({R.id.iv_close, R.id.iv_navigation, R.id.bt_close_service})
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.iv_navigation:
				Intent it = new Intent(context, NavigationActivity.class);
				it.putExtra("startadd", startAdd);
				it.putExtra("endadd", endAdd);
				// The points are attached only when present, so NavigationActivity receives the
				// "startpoint" and "endpoint" extras only when they exist.
				if(startPoint != null) {
					it.putExtra("startpoint", startPoint);
				}
				if(endPoint != null) {
					it.putExtra("endpoint", endPoint);
				}
				startActivity(it);
				break;
			case R.id.iv_close:
				DensityUtils.close(this);
				break;
			case R.id.bt_close_service:
				//结束服务
				if(orderEntity != null) {
					showLoading();
					MapLocation driverLocation = AppApplication.getInstance().getDriverLocation();
					// Every location field defaults to an empty string, so the request is still
					// sent when no driver location is available.
					String citycode = "";
					String bearing = "";
					String altitude = "";
					String speed = "";
					String cityCode = "";
					String locationTime = "";
					String locationType = "";
					String accuracy = "";
					String longitude = "";
					String latitude = "";
					if(driverLocation != null) {
						longitude = driverLocation.longitude + "";
						latitude = driverLocation.latitude + "";
						// The adCode and the city code are both sent, in separate parameters.
						citycode = driverLocation.adCode;
						bearing = driverLocation.bearing + "";
						altitude = driverLocation.getAltitude();
						speed = driverLocation.getSpeed() + "";
						cityCode = driverLocation.getCityCode();
						locationTime = driverLocation.getLocation_time();
						locationType = driverLocation.getLocation_type();
						accuracy = driverLocation.getAccuracy() + "";
					}
					// Reports the "arrive_end" state with the value 1 for this order number; on
					// success the pay screen replaces this one.
					driverService.updateOrderState(orderEntity.orderNum,
							"arrive_end",
							1,
							longitude,
							latitude,
							"", citycode, bearing, altitude, speed,
							cityCode, locationTime, locationType, accuracy,
							new ServerModelObserver<FullOrderInfo>(){
								@Override
								public void onSuccess(
										FullOrderInfo fullOrderInfo) {
									dismissLoading();
									Intent it = new Intent(context, OfflinePayActivity.class);
									it.putExtra("key_orderresult_detail", fullOrderInfo);
									startActivity(it);
									finish();
								}

								@Override
								protected void onServerError(int errorCode, String errorMsg) {
									super.onServerError(errorCode, errorMsg);
									dismissLoading();
								}

								@Override
								protected void onRequestError(Throwable e) {
									super.onRequestError(e);
									dismissLoading();
								}
							});
				}
				break;
		}
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		// The handler is created before the thread starts because the thread sends to tripHandler
		// on its first tick.
		tripHandler = new TripHandler(this);
		//开启线程定时刷新地址
		refreshThread = new Thread(new Runnable() {
			@Override
			public void run() {
				//noinspection InfiniteLoopStatement
				while(true) {
					try {
						// The first refresh comes 7000 ms after start, then one every 7000 ms
						// until the thread is interrupted.
						Thread.sleep(7000);
						Message message = new Message();
						message.what = 1;
						tripHandler.sendMessage(message);
					} catch(InterruptedException e) {
						return;
					}
				}
			}
		});
		refreshThread.start();
	}


	/**
	 * Handler处理器
	 **/
	static class TripHandler extends Handler {
		/**
		 * A weak reference, so queued messages do not keep the activity alive.
		 */
		private WeakReference<Activity> activityRef;

		public TripHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each tick geocodes the driver's current location, so the end field shows where the
			// car is now, not the destination.
			MapLocation driverLocation = AppApplication.getInstance().getDriverLocation();
			AmapGeocoder.getInstance(activityRef.get()).reverseGeocode(
					new LatLonPoint(driverLocation.latitude,
							driverLocation.longitude),
					new AmapGeocoder.NaviAddressCallback() {
				@Override
				public void onNaviAddressFound(String addr, NaviLatLng naviLatLng) {
					// The view may already be cleared by onDestroy when the geocode result
					// arrives.
					if(endAddView != null) {
						endAddView.setText(addr);
					}
				}
			});
		}
	}
}
