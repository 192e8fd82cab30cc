package com.velvilin.onlinebookedcar.views.activities.order;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;
import com.velvilin.utils.LogUtils;

/**
 * Confirm handler. It either finishes the order directly or uploads the point buffer first, and
 * every outcome of that upload still reaches updateOrderEnd through UploadPointCallback.
 */
class ConfirmClickListener extends DebouncedClickListener {

	final StopServiceDialog stopServiceDialog;

	ConfirmClickListener(StopServiceDialog stopServiceDialog) {
		this.stopServiceDialog = stopServiceDialog;
	}

	@Override
	public void onDebouncedClick(View view) {

		// Loading is shown before either branch, so it also covers the upload round trip.
		stopServiceDialog.activity.showLoading();
		LogUtils.logDebug("=====controlArriveEnd ");
		// With no buffered points the order ends at once, otherwise they are uploaded first
		if (CoordinateCollectService.pointBuffer.size() == 0) {
			LogUtils.logDebug("=====controlArriveEnd ");
			stopServiceDialog.activity.updateOrderEnd(stopServiceDialog.orderNo, stopServiceDialog.order,
					stopServiceDialog.finishAfter);
		} else {
			// client_status takes the GPS provider state (1 on, 0 off), as CoordinateCollectService
			// sends it with its own uploads.
			LocationManager locationManager = (LocationManager) stopServiceDialog.activity.getSystemService(Context.LOCATION_SERVICE);
			int gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
			stopServiceDialog.activity.coordinateService.uploadCurrentPoint(CoordinateCollectService.pointBuffer, 0.0f,
					gpsStatus, "",
					new UploadPointCallback(this));
		}
	}
}
