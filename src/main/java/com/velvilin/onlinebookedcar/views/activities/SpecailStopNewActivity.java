/*
 * Shows special parking stations and hot points for the driver's city on an AMap map and lets the
 * driver view details, navigate to a station or check in. Startup requests a single location fix;
 * onLocationChanged turns it into a city code, loadStationList draws one marker per station and
 * then calls loadHotPoints, which appends hot-point markers. The stationMarkers list therefore
 * holds station markers first, in the same order as stationList, followed by hot points, and
 * showStationInfo and updateMarkerIcon use that index split to tell the two kinds apart. The
 * selectedMarker and selectedStation fields are shared by the popup, dialog and network callbacks,
 * which read them when they run rather than when they were created.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.b;
import com.amap.api.navi.model.NaviLatLng;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.HotPointResult;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.StopBean;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.AddressResolver;
import com.velvilin.onlinebookedcar.utils.CoordinateUtil;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.GeocodeManager;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.dialog.SpecailFullDialogFragment;
import com.velvilin.onlinebookedcar.views.dialog.SpecailInDialogFragment;
import com.velvilin.onlinebookedcar.widgets.dialog.CancelableDialog;
import com.velvilin.onlinebookedcar.widgets.popwindows.StationInfoShowPopWindow;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import io.reactivex.functions.Function;
import com.x.m.r.route.RouteResult;

import java.util.ArrayList;
import java.util.List;

public class SpecailStopNewActivity extends BaseOrderActivity
		implements AMapLocationListener {



	@BindView(R.id.mapview)
	MapView mapview;
	@BindView(R.id.imageLocate)
	ImageView imageLocate;


	/**
	 * Set up in initLocationClient as a one-shot client, so each startLocation call produces a
	 * single onLocationChanged callback.
	 */
	private AMapLocationClient locationClient;
	DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

	/**
	 * Stays -1 when the application has no driver id; it is sent with the detail and check-in
	 * requests.
	 */
	int driverId = -1;
	StationInfoShowPopWindow stationPopup;


	int stationId;

	private MyLocationStyle locationStyle;

	/**
	 * Station markers come first, at the same indexes as stationList, then hot-point markers; an
	 * index at or past stationList.size() means a hot point.
	 */
	private List<Marker> stationMarkers;


	private CancelableDialog parkFillDialog;
	private SpecailInDialogFragment inDialog;
	private SpecailFullDialogFragment fullDialog;

	/**
	 * Replaced by the detail reply once it arrives, so the check-in, navigate and dismiss
	 * callbacks act on the latest server state.
	 */
	private StopBean.StationListBean selectedStation;

	private Marker selectedMarker;

	private StopBean.StationListBean lastStation;

	/**
	 * Replaced whenever a station list reply arrives; entries are overwritten in place after
	 * detail or check-in replies.
	 */
	private List<StopBean.StationListBean> stationList;


	@Override
	public int getLayoutId() {
		return R.layout.activity_specailstop;
	}

	@Override
	protected void initData() {
		super.initData();
	}

	/**
	 * Builds an icon view that is never attached to a window: the UNSPECIFIED measure, a manual
	 * layout and buildDrawingCache give it a size and a bitmap, so getDrawingCache can feed
	 * BitmapDescriptorFactory.
	 */
	private View createHotMarkerView(boolean max){
		View view = LayoutInflater.from(this).inflate(R.layout.layout_hotmarkerview, null);
		ImageView imageHot = (ImageView) view.findViewById(R.id.imageHot);
		if (max){
			imageHot.setImageResource(com.velvilin.onlinebookedcar.R.mipmap.chudandian_fangda);
		}else{
			imageHot.setImageResource(com.velvilin.onlinebookedcar.R.mipmap.chudandian_small);
		}
		view.invalidate();
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view;
	}

	/**
	 * The colour key picks the background, with max choosing the enlarged set and text size 20 for
	 * red and blue; only "red" writes carCount into the view, so the free-space number shows just
	 * on stations the driver can still join. "hot" is handled only when max is true.
	 */
	private View createMarkerView(String carCount,String stateIcon,boolean max){
		View view = LayoutInflater.from(this).inflate(R.layout.layout_markerview, null);
		TextView tvCarCount = (TextView) view.findViewById(R.id.tvCarCount);
		if(max){
			if (stateIcon.equals("red")){
				tvCarCount.setTextColor(Color.parseColor("#08AF08"));
				tvCarCount.setBackgroundResource(com.velvilin.onlinebookedcar.R.mipmap.keruzhufangda);
				tvCarCount.setTextSize(20);
				tvCarCount.setText(carCount);
			}else if (stateIcon.equals("blue")){
				tvCarCount.setTextColor(Color.parseColor("#EA5E01"));
				tvCarCount.setBackgroundResource(com.velvilin.onlinebookedcar.R.mipmap.yiruzhufangda);
				tvCarCount.setTextSize(20);
			}else if (stateIcon.equals("grey")){
				tvCarCount.setBackgroundResource(com.velvilin.onlinebookedcar.R.mipmap.yimanfangda);
			}else if (stateIcon.equals("green")){
				tvCarCount.setBackgroundResource(com.velvilin.onlinebookedcar.R.mipmap.lintingfangda);
			}else if (stateIcon.equals("hot")){
				tvCarCount.setBackgroundResource(com.velvilin.onlinebookedcar.R.mipmap.chudandian);
			}
		}else {
			if (stateIcon.equals("red")){
				tvCarCount.setTextColor(Color.parseColor("#08AF08"));
				tvCarCount.setBackgroundResource(com.velvilin.onlinebookedcar.R.mipmap.keruzhu);
				tvCarCount.setText(carCount);
			}else if (stateIcon.equals("blue")){
				tvCarCount.setTextColor(Color.parseColor("#EA5E01"));
				tvCarCount.setBackgroundResource(com.velvilin.onlinebookedcar.R.mipmap.yiruzhu);
			}else if (stateIcon.equals("grey")){
				tvCarCount.setBackgroundResource(com.velvilin.onlinebookedcar.R.mipmap.yimansmall);
			}else if (stateIcon.equals("green")){
				tvCarCount.setBackgroundResource(com.velvilin.onlinebookedcar.R.mipmap.linting);
			}
		}
		LogUtils.d("-->info setText is " + carCount);
		view.invalidate();
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before initLocationClient, which reads mapview, and the MapView must
		// get its onCreate before the map is used.
		ButterKnife.bind(this);
		mapview.onCreate(savedInstanceState);
		LogUtils.d("-----onCreate 22222222222");
		LogUtils.d("----initView ");
		setTitle("特约停车点");
		initTitleBar();
		initLocationClient();

		// The same id is parsed again in loadStationList, which refuses to load without it.
		if (!TextUtils.isEmpty(application.getDriverId())) {
			driverId = Integer.parseInt(application.getDriverId());
		}

		stationMarkers = new ArrayList<>();

		imageLocate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The client is in once-location mode, so tapping the locate button asks for a
				// fresh fix, which also reloads all markers through onLocationChanged.
				locationClient.startLocation();
			}
		});
		locationClient.startLocation();

		// Shows the cached position at zoom 16 until the first fix moves the camera to zoom 15.
		mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(application.getCurrentPoint().latitude,
				application.getCurrentPoint().longitude), 16));

		mapview.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Stored before the detail request so its reply can tell whether the driver has
				// since tapped another marker.
				selectedMarker = marker;
				showStationInfo(selectedMarker);
				// Returning false keeps the map's default marker-click handling in place.
				return false;
			}
		});
	}

	private void showStationInfo(final Marker marker) {
		// The index is looked up only to tell hot points from stations; stationList must already
		// be set, which holds once the station list has loaded, since no markers exist before
		// then.
		int index = stationMarkers.indexOf(marker);
		LogUtils.d("----index is " + index);
		if (stationPopup == null)
			stationPopup = new StationInfoShowPopWindow(this);

		// markers after the station markers are hot points
		if (index >= stationList.size()){
			// Hot points need no server call: the icon is enlarged at once and the popup is filled
			// from the HotPointResult bean stored on the marker, with check-in hidden and the
			// remark shown.
			marker.setIcon(BitmapDescriptorFactory.fromBitmap(createHotMarkerView(true).getDrawingCache()));
			final HotPointResult.StationListBean stationListBean = (HotPointResult.StationListBean) marker.getObject();

			stationPopup.setCheckInVisible(false);
			stationPopup.setOnNavigateCallback(new Function<Void, Void>() {
				@Override
				public Void apply(Void aVoid) throws Exception {
					navigateToStation(stationListBean.getStation_point());
					return null;
				}
			});
			stationPopup.setAddress(stationListBean.getStation_address());
			stationPopup.setStationName(stationListBean.getStation_name());

			stationPopup.setRemarkVisible(true);
			stationPopup.setRemark(stationListBean.getRemark());


			LatLng curPoint = new LatLng(application.getCurrentPoint().latitude,
					application.getCurrentPoint().longitude);

			LogUtils.d("-----marker position is " + marker.getPosition() + "   stationBean pos is " + stationListBean.getStation_point());
			// Straight-line distance in metres from the cached current point, not a route length.
			float dis = AMapUtils.calculateLineDistance(curPoint, marker.getPosition());

			LogUtils.d("---dis is " + dis);

			stationPopup.setDistance(dis);

			stationPopup.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
			stationPopup.setOnDismissCallback(new Function<Void, Void>() {
				@Override
				public Void apply(Void aVoid) throws Exception {
					LogUtils.d("-----dismiss stationListBean is " + stationListBean );
					// Closing the popup shrinks the hot-point icon back to its small form.
					marker.setIcon(BitmapDescriptorFactory.fromBitmap(createHotMarkerView(false).getDrawingCache()));
					return null;
				}
			});
		}else{
			selectedStation = (StopBean.StationListBean) marker.getObject();
			LogUtils.d("----stationBean is " + selectedStation);
			// The station id is kept in a field because the check-in request later reads it from
			// there.
			stationId = Integer.parseInt(selectedStation.getId());
			LogUtils.d("----stationId is " + stationId);

			driverService.getStationDetail(stationId, driverId, new ResultCallback2<StopBean.StationListBean>() {
				@Override
				public void onSuccess(StopBean.StationListBean result) {
					// Drops a stale reply: if another marker was tapped while this request was in
					// flight, this reply must not redraw or open a popup for it.
					if (marker != selectedMarker) {
						return;
					}

					// Icon priority is checked-in (blue), then temporary stop (green), then full
					// (grey), else red; a station that is both checked-in and full shows blue. The
					// temporary-stop flag is read from the list entry, the others from the reply.
					String icon = "red";
					if (1 == result.getIs_exist()) {
						icon = "blue";
					} else if (1 == selectedStation.getParking_stop()) {
						icon = "green";
					} else if (1 == result.getIs_full()){
						icon = "grey";
					}
					// Free spaces are total spaces minus parked cars, e.g. 10 spaces and 7 cars
					// give "3".
					String info = String.valueOf(result.getParking_spaces() - result.getCar_count());

					//更新 marker
					selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerView(info, icon,true).getDrawingCache()));
					//更新对应的数据
					selectedStation = result;
					// The list entry is replaced only when indexOf finds an element equal to the
					// reply.
					int index = stationList.indexOf(selectedStation);
					if (index != -1) {
						stationList.set(index, result);
					}

					if (stationPopup == null)
						stationPopup = new StationInfoShowPopWindow(SpecailStopNewActivity.this);
					stationPopup.setCheckInVisible(true);
					stationPopup.setOnNavigateCallback(new Function<Void, Void>() {
						@Override
						public Void apply(Void aVoid) throws Exception {
							// Shrinks the marker back to its list size before leaving for
							// navigation.
							updateMarkerIcon(selectedStation, selectedMarker);
							navigateToStation(selectedStation.getStation_point());
							return null;
						}
					});


					stationPopup.setOnCheckInCallback(new Function<Void, Void>() {
						@Override
						public Void apply(Void aVoid) throws Exception {
							LogUtils.d("---stationListBean isExist is " + selectedStation.getIs_exist());
							// The checks run in order, temporary stop, then full, then already
							// checked in, and only when all three fail is the confirmation dialog
							// offered; both refusal dialogs share the layout_parkfill layout with
							// different text.
							if (1 == selectedStation.getParking_stop()) {
								parkFillDialog = new CancelableDialog(SpecailStopNewActivity.this) {
									@Override
									public void initView(View view) {
										super.initView(view);
										((TextView) findViewById(R.id.tv_cancel_content)).setText("该站点是临时停车位,不能入驻");
										findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												parkFillDialog.dismiss();
											}
										});
									}

									@Override
									protected int getLayoutId() {
										return R.layout.layout_parkfill;
									}
								};
								parkFillDialog.show();
								ToastUtil.show(SpecailStopNewActivity.this, "该站点是临时停车位,不能入驻");
								stationPopup.dismiss();
							} else if (1 == selectedStation.getIs_full()) {
								parkFillDialog = new CancelableDialog(SpecailStopNewActivity.this) {
									@Override
									public void initView(View view) {
										super.initView(view);
										((TextView) findViewById(R.id.tv_cancel_content)).setText("该站点车位已满，暂不能入驻！");
										findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												parkFillDialog.dismiss();
											}
										});
									}

									@Override
									protected int getLayoutId() {
										return R.layout.layout_parkfill;
									}
								};

								parkFillDialog.show();
								ToastUtil.show(SpecailStopNewActivity.this, "该站点车位已满");
								stationPopup.dismiss();
							} else if (1 == selectedStation.getIs_exist()) {
								ToastUtil.show(SpecailStopNewActivity.this, "您已入住该站点");
								stationPopup.dismiss();
							} else {
								stationPopup.dismiss();

								// The dialog fragment is reused across taps; only its text, image
								// and OK callback are set each time.
								if (inDialog == null) {
									inDialog = new SpecailInDialogFragment();
								}
								inDialog.setNamePhone("你确定你已在此站点停车位上？");
								inDialog.setImageResId(R.mipmap.dzhandian);
								inDialog.show(getSupportFragmentManager(), "specail_in");
								inDialog.setOkCallback(new Function<Void, Void>() {
									@Override
									public Void apply(Void aVoid) throws Exception {
										showLoading();
										// Uses the stationId and driverId fields as they stand
										// when OK is pressed.
										driverService.ruzhu(stationId, driverId, new BaseSubscriber<ServerModel<StopBean.StationListBean>>() {
											@Override
											public void onNext(ServerModel<StopBean.StationListBean> result) {
												super.onNext(result);
												hideLoading();
												LogUtils.i("----> updateState " + JsonUtils.toJson(result));
												if (result.isSuccess()) {
													ToastUtils.show("入驻成功");
													//更新 marker
													updateMarkerIcon(result.result, selectedMarker);
													int ruzhuIndex = stationList.indexOf(selectedStation);
													LogUtils.d("---ruzhuIndex is " + ruzhuIndex);
													if (ruzhuIndex != -1) {
														stationList.set(ruzhuIndex, result.result);
													}

													lastStation = result.result;
													inDialog.dismiss();
												} else if (result.statusCode == 600) {
													inDialog.dismiss();
													if (fullDialog == null) {
														fullDialog = new SpecailFullDialogFragment();
													}
													fullDialog.setNamePhone(result.errorMsg);
													fullDialog.setImageResId(R.mipmap.tu);
													fullDialog.setOkCallback(new Function<Void, Void>() {
														@Override
														public Void apply(Void aVoid) throws Exception {
															fullDialog.dismiss();
															return null;
														}
													});
													fullDialog.show(getSupportFragmentManager(), "specail_full");
												} else {
													inDialog.dismiss();
													ToastUtils.show(result.errorMsg);
												}
											}

											@Override
											public void onError(Throwable e) {
												super.onError(e);
												hideLoading();
												// A network error closes the confirmation and leaves
												// the marker and list unchanged.
												inDialog.dismiss();
												ToastUtils.show("入驻失败");
											}
										});
										return null;
									}
								});
							}
							return null;
						}
					});

					stationPopup.setOnDismissCallback(new Function<Void, Void>() {
						@Override
						public Void apply(Void aVoid) throws Exception {
							LogUtils.d("-----dismiss stationListBean is " + selectedStation );
							//更新 marker
							updateMarkerIcon(selectedStation, selectedMarker);
							return null;
						}
					});

					LogUtils.d("----stationListBean onClick isExist is " + selectedStation.getIs_exist());
					// Check-in stays tappable for temporary stops so the callback can explain the
					// refusal, but is disabled for stations already joined or full.
					stationPopup.setCheckInDisabled(1 == selectedStation.getIs_exist() || 1 == selectedStation.getIs_full());
					stationPopup.setRemarkVisible(false);

					stationPopup.setAddress(selectedStation.getStation_address());
					stationPopup.setStationName(selectedStation.getStation_name());

					LatLng curPoint = new LatLng(application.getCurrentPoint().latitude,
							application.getCurrentPoint().longitude);

					LogUtils.d("-----marker position is " + marker.getPosition() + "   stationBean pos is " + selectedStation.getStation_point());
					float dis = AMapUtils.calculateLineDistance(curPoint, marker.getPosition());

					LogUtils.d("---dis is " + dis);

					stationPopup.setDistance(dis);



					stationPopup.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
				}

				@Override
				protected void onRequestError(Throwable e) {
					super.onRequestError(e);
					// 重绘Marker
					String info = String.valueOf(selectedStation.getParking_spaces() - selectedStation.getCar_count());
					selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerView(info, "red",true).getDrawingCache()));

					lastStation = selectedStation;
				}

				@Override
				protected void onServerError(int code, String msg) {
					super.onServerError(code, msg);
					// 重绘Marker
					String info = String.valueOf(selectedStation.getParking_spaces() - selectedStation.getCar_count());
					selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerView(info, "red",true).getDrawingCache()));

					lastStation = selectedStation;
				}
			});
		}

	}

	private void initLocationClient() {
		// The listener and option are attached here, but no fix is requested until onCreate calls
		// startLocation.
		locationClient = new AMapLocationClient(this);
		AMapLocationClientOption locationOption = new AMapLocationClientOption();
		//wifi扫描
		locationOption.setWifiScan(true);
		locationOption.setSensorEnable(true);

		locationStyle = new MyLocationStyle();
		locationStyle.showMyLocation(true);
		locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
		locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
				R.mipmap.locatepos)));
		mapview.getMap().setMyLocationStyle(locationStyle);

		mapview.getMap().getUiSettings().setZoomControlsEnabled(false);
		mapview.getMap().getUiSettings().setMyLocationButtonEnabled(true);
		// The map's own location layer is turned off; the activity positions the camera itself
		// from its location client.
		mapview.getMap().setMyLocationEnabled(false);

		locationClient.setLocationListener(this);

		// Once mode: each startLocation yields one fix and then stops, so fixes never arrive in a
		// stream.
		locationOption.setOnceLocation(true);
		// 使用定位模式来定位
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationClient.setLocationOption(locationOption);
	}

	/**
	 * 更新站点的状态图标
	 *
	 * @param station 停车场信息
	 * @param marker  对应的图标
	 */
	private void updateMarkerIcon(final StopBean.StationListBean station, Marker marker) {
		// Hot-point markers sit past the station entries and keep their own icon, so they are
		// skipped.
		int index = stationMarkers.indexOf(marker);
		if (index >= stationList.size()){
			return;
		}
		String icon = "red";
		if (1 == station.getIs_exist()) {
			icon = "blue";
		} else if (1 == station.getParking_stop()) {
			icon = "green";
		} else if (1 == station.getIs_full()) {
			icon = "grey";
		}
		String info = String.valueOf(station.getParking_spaces() - station.getCar_count());
		//更新 marker
		marker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerView(info, icon,false).getDrawingCache()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapview.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
		mapview.onPause();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapview.onSaveInstanceState(outState);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location client is unregistered and destroyed before the map is cleared so no late
		// fix can reach a torn-down map.
		stationMarkers.clear();
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(this);
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
		mapview.getMap().clear();
		mapview.onDestroy();

	}


	@Override
	public void onLocationChanged(final AMapLocation aMapLocation) {

		// A null location is ignored outright, with no toast and no camera move.
		if (aMapLocation == null) {
			return;
		}
		LogUtils.i("----onLocationChanged is  SpecailStop 123");
		LatLng curPoint;
		// Error code 0 means a valid fix; otherwise the cached application point is used as a
		// fallback.
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			curPoint = new LatLng(aMapLocation
					.getLatitude(), aMapLocation.getLongitude());
			String adCode = aMapLocation.getAdCode();
			// When the fix carries no area code, the city is resolved by reverse geocoding; the
			// camera still moves at once below, while the station load waits for the geocoder's
			// callback.
			if (TextUtils.isEmpty(adCode)) {
				GeocodeManager.getInstance(getApplicationContext()).reverseGeocode(CoordinateUtil.convertPoint(curPoint), new AddressResolver.AddressCallback() {

					@Override
					public void onAddressResolved(String cityOrAddress, NaviLatLng latLng) {
						String info = "定位城市1-1: " + cityOrAddress +
								" 时间:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
						LogUtils.i("----> SpecailStop 1 " + info);

						if (TextUtils.isEmpty(cityOrAddress)) {
							ToastUtil.show(SpecailStopNewActivity.this, "定位获取失败");
							return;
						}
						loadStationList(cityOrAddress);
					}
				});
			} else {
				String info = "定位城市1: " + adCode +
						" 时间:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
				LogUtils.i("----> SpecailStop 1 " + info);

				loadStationList(adCode);
			}
		} else {
			MapLocation location = AppApplication.getInstance().getCurrentPoint();
			// The cached point counts as usable only if it exists, has non-zero coordinates and
			// has an area code; otherwise nothing is loaded and the camera stays put.
			if (location == null || location.latitude == 0 || location.longitude == 0 || TextUtils.isEmpty(location.adCode)) {
				ToastUtil.show(this, "定位获取失败");
				return;
			} else {
				curPoint = new LatLng(location.latitude, location.longitude);
				String adCode = location.adCode;
				String info = "缓存城市2: " + adCode +
						" 时间:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
				LogUtils.i("----> SpecailStop 1 " + info);

				loadStationList(adCode);
			}
		}
		mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(curPoint, 15));
	}

	// Bumped on each hot-point request; only the reply to the latest request adds markers.
	private int hotPointsLoadId;

	public void loadHotPoints(String cityName) {
		// The counter is raised before the request, so a reply from an earlier call sees a
		// different id and is dropped.
		final int loadId = ++hotPointsLoadId;
		String info = "getHotPointList城市编码: " + cityName +
				" 时间:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
		LogUtils.i("----> SpecailStop 1 " + info);

		driverService.getHotPointList(cityName, new BaseSubscriber<ServerModel<HotPointResult>>() {

			private MarkerOptions markerOptions;

			@Override
			public void onNext(ServerModel<HotPointResult> result) {
				super.onNext(result);
				if (loadId != hotPointsLoadId) {
					return;
				}
				LogUtils.d("getHotPointList00000stopBean is " + JsonUtils.toJson(result));
				HotPointResult stopBean = result.result;
				if (result.isSuccess()) {

					if (stopBean.getStation_list() != null && stopBean.getStation_list().size() > 0) {
						for (HotPointResult.StationListBean bean : stopBean.getStation_list()) {
							String stationPoint = bean.getStation_point();
							// Station points are "longitude,latitude", so index 1 is the latitude
							// and index 0 the longitude; for example "116.40,39.90" becomes
							// LatLng(39.90, 116.40).
							String[] strs = stationPoint.split(",");
							LatLng pos = new LatLng(Double.parseDouble(strs[1]), Double.parseDouble(strs[0]));

							markerOptions = new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromBitmap(createHotMarkerView(false).getDrawingCache())).draggable(false);
							Marker marker = mapview.getMap().addMarker(markerOptions);
							// The bean is stored on the marker because showStationInfo reads it
							// back with getObject and casts it to the hot-point bean.
							marker.setObject(bean);
							// Appended after the station markers; loadStationList clears the list
							// and map before calling this, which keeps station indexes aligned
							// with stationList.
							stationMarkers.add(marker);

							LogUtils.d("getHotPointList00000stopBean is " + pos.toString());

						}
					}
				}
			}

			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);

			}

		});
	}

	public void loadStationList(final String cityName) {

		if (!TextUtils.isEmpty(application.getDriverId())) {
			// This local value is used only for the list request; the field set in onCreate is
			// what the detail and check-in calls use.
			int driverId = Integer.parseInt(application.getDriverId());
			showLoading();


			String info = "城市编码: " + cityName +
					" 时间:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
			LogUtils.i("----> SpecailStop 1 " + info);

			// The city value is parsed as an integer area code before the request.
			driverService.getStationList(Integer.parseInt(cityName), driverId,
					new ResultCallback2<StopBean>() {

						private MarkerOptions markerOptions;

						@Override
						public void onSuccess(StopBean result) {
							hideLoading();
							LogUtils.d("00000stopBean is " + JsonUtils.toJson(result));
							String info = "接口成功:  " + DateUtil.formatTime(String.valueOf(System.currentTimeMillis() / 1000));
							LogUtils.i("----> SpecailStop 2 " + info);

							// The list and map are emptied before redrawing so marker indexes
							// restart at 0 and match stationList; clearing the map also drops the
							// location style, so it is set again right after.
							stationMarkers.clear();
							mapview.getMap().clear();
							locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
									R.mipmap.locatepos)));
							mapview.getMap().setMyLocationStyle(locationStyle);
							stationList = result.getStation_list();
							LogUtils.d("-----stationList is " + (stationList == null ? 0 : stationList.size()));
							if (result.getStation_list() != null && result.getStation_list().size() > 0) {
								for (StopBean.StationListBean bean : result.getStation_list()) {
									String stationPoint = bean.getStation_point();
									String[] strs = stationPoint.split(",");
									LatLng pos = new LatLng(Double.parseDouble(strs[1]), Double.parseDouble(strs[0]));

									String icon = "red";
									if(1 == bean.getIs_exist()) {
										icon = "blue";
									} else if (1 == bean.getParking_stop()) {
										icon = "green";
									} else if (1 == bean.getIs_full()){
										icon = "grey";
									}

									String freeSpaces = String.valueOf(bean.getParking_spaces() - bean.getCar_count());

									markerOptions = new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromBitmap(createMarkerView(freeSpaces, icon,false).getDrawingCache())).draggable(false);
									Marker marker = mapview.getMap().addMarker(markerOptions);
									// The station bean rides on the marker so a tap can recover it
									// without a lookup.
									marker.setObject(bean);
									stationMarkers.add(marker);
								}
							}
							// Hot points are requested only after the station markers exist, so
							// they always land after them in stationMarkers.
							loadHotPoints(cityName);
						}


						@Override
						protected void onServerError(int code, String msg) {
							super.onServerError(code, msg);
							hideLoading();
							ToastUtil.show(SpecailStopNewActivity.this, "获取停车点失败啦，请重新进入");
							// A failed list load closes the activity, since no markers can be
							// shown without it.
							finish();
						}

						@Override
						protected void onRequestError(Throwable e) {
							super.onRequestError(e);
							hideLoading();
							ToastUtil.show(SpecailStopNewActivity.this, "获取停车点失败啦，请重新进入");
							finish();
						}
					});
		} else {
			ToastUtil.show(this, "缺少参数~");
		}

	}


	private void navigateToStation(String stationPoint) {
		// The loading indicator is hidden only in the route callback.
		showLoading();
		MapLocation currentPoint = application.getCurrentPoint();
		// The route starts from the application's cached point, not from a fresh fix.
		NaviLatLng startNaviPoint = new NaviLatLng(currentPoint.latitude, currentPoint.longitude);

		// Same "longitude,latitude" format as the station list, so the parts are swapped into
		// NaviLatLng's latitude-first order.
		String[] strs = stationPoint.split(",");
		NaviLatLng endNaviPoint = new NaviLatLng(
				Double.parseDouble(strs[1]),
				Double.parseDouble(strs[0]));

		CoordinateUtil.calculateRoute(application, startNaviPoint, endNaviPoint, new CoordinateUtil.RouteListener() {
			@Override
			public void onRouteCalculated(int[] rs, b naviHelper, RouteResult rid) {
				hideLoading();
				naviHelper.j(rs[0]);
				Intent intentNavi = new Intent(context.getApplicationContext(), RouteNaviActivity.class);
				// Opens RouteNaviActivity with extra "gps" set to 1 once the route has been
				// calculated.
				intentNavi.putExtra("gps", 1);
				startActivity(intentNavi);
			}
		});
	}


}
