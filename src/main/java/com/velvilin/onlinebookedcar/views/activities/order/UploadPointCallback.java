/*
 * Receives the outcome of the point upload started by ConfirmClickListener, and reaches the
 * dialog's order arguments and the activity's shared travelLog and gson only through that
 * listener. The three handlers share one sequence: end the order, prepare travelLog, fill it with
 * fillLog, set a message that carries CoordinateCollectService.failDistance, serialize it, and
 * append it to the log file. They differ only in the message, and in that the two error handlers
 * call the superclass first.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.utils.LogUtils;

/**
 * Result of the upload made before finishing. Success, server error and request error all call
 * updateOrderEnd first, so a failed upload never stops the order from ending. Each then writes a
 * B/B1 entry to the local log file.
 */
class UploadPointCallback extends ServerModelSubscriber<UploadPointResult> {

	/**
	 * The single route to the dialog and its activity; this callback holds no state of its own.
	 */
	final ConfirmClickListener confirmClickListener;

	UploadPointCallback(ConfirmClickListener confirmClickListener) {

		this.confirmClickListener = confirmClickListener;
	}

	@Override
	protected void onSuccess(UploadPointResult data) {
		LogUtils.logDebug("-->uploadPoint success data is " + data);
		LogUtils.logDebug("===222==controlArriveEnd ");

		// The order is ended before any logging, so a failure while building or writing the log
		// cannot keep the order from ending.
		confirmClickListener.stopServiceDialog.activity.updateOrderEnd(confirmClickListener.stopServiceDialog.orderNo,
				confirmClickListener.stopServiceDialog.order, confirmClickListener.stopServiceDialog.finishAfter);


		//上传到本地
		if (confirmClickListener.stopServiceDialog.activity.travelLog == null) {
			// travelLog lives on the activity and is shared by every handler. It is created on
			// first use and otherwise reset and reused.
			confirmClickListener.stopServiceDialog.activity.travelLog = new Log();
		} else {
			confirmClickListener.stopServiceDialog.activity.travelLog.reset();
		}
		// fillLog's return value replaces travelLog, so the field must be read again after this
		// call.
		confirmClickListener.stopServiceDialog.activity.travelLog = DeviceInfoUtils.fillLog(confirmClickListener.stopServiceDialog.activity
				.travelLog, confirmClickListener.stopServiceDialog.activity, "B", "B1");

		// failDistance is a static field, read at the moment the entry is written.
		confirmClickListener.stopServiceDialog.activity.travelLog.setLog_data
				("before end order,budian success, failDis is " + CoordinateCollectService
						.failDistance);

		String logData = confirmClickListener.stopServiceDialog.activity.gson.toJson(confirmClickListener.stopServiceDialog
				.activity.travelLog);

		// The trailing newline separates entries in the log file.
		LogFileManager.writeLog(logData + "\n");

	}

	@Override
	protected void onServerError(int code, String msg) {
		// The superclass handling runs before the order is ended here.
		super.onServerError(code, msg);

		confirmClickListener.stopServiceDialog.activity.updateOrderEnd(confirmClickListener.stopServiceDialog.orderNo,
				confirmClickListener.stopServiceDialog.order, confirmClickListener.stopServiceDialog.finishAfter);

		//上传到本地
		if (confirmClickListener.stopServiceDialog.activity.travelLog == null) {
			confirmClickListener.stopServiceDialog.activity.travelLog = new Log();
		} else {
			confirmClickListener.stopServiceDialog.activity.travelLog.reset();
		}
		confirmClickListener.stopServiceDialog.activity.travelLog = DeviceInfoUtils.fillLog(confirmClickListener.stopServiceDialog.activity
				.travelLog, confirmClickListener.stopServiceDialog.activity, "B", "B1");
		confirmClickListener.stopServiceDialog.activity.travelLog.setLog_data
				("before end order,budian fail server reason," + "lost failDis is " + CoordinateCollectService
						.failDistance);

		String logData = confirmClickListener.stopServiceDialog.activity.gson.toJson(confirmClickListener
				.stopServiceDialog.activity.travelLog);

		LogFileManager.writeLog(logData + "\n");
	}

	@Override
	protected void onRequestError(Throwable e) {
		// As with server errors, the superclass sees the throwable before the order is ended.
		super.onRequestError(e);

		confirmClickListener.stopServiceDialog.activity.updateOrderEnd(confirmClickListener.stopServiceDialog.orderNo,
				confirmClickListener.stopServiceDialog.order, confirmClickListener.stopServiceDialog.finishAfter);

		//上传到本地
		if (confirmClickListener.stopServiceDialog.activity.travelLog == null) {
			confirmClickListener.stopServiceDialog.activity.travelLog = new Log();
		} else {
			confirmClickListener.stopServiceDialog.activity.travelLog.reset();
		}
		confirmClickListener.stopServiceDialog.activity.travelLog = DeviceInfoUtils.fillLog(confirmClickListener.stopServiceDialog.activity
				.travelLog, confirmClickListener.stopServiceDialog.activity, "B", "B1");
		// Both failures use the B and B1 codes, so this message text is what tells a request
		// failure from a server failure in the log.
		confirmClickListener.stopServiceDialog.activity.travelLog.setLog_data("before end order,budian fail out" + " reason," +
				"lost failDis is " + CoordinateCollectService.failDistance);

		String logData = confirmClickListener.stopServiceDialog.activity.gson.toJson(confirmClickListener.stopServiceDialog
				.activity.travelLog);

		LogFileManager.writeLog(logData + "\n");
	}

}
