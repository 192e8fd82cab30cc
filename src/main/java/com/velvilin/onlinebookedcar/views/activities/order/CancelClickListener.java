package com.velvilin.onlinebookedcar.views.activities.order;

import android.view.View;

import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;

/**
 * Cancel button handler for StopServiceDialog; it acts only on the activity's loading dialog.
 */
class CancelClickListener extends DebouncedClickListener {

	final StopServiceDialog stopServiceDialog;

	CancelClickListener(StopServiceDialog stopServiceDialog) {

		this.stopServiceDialog = stopServiceDialog;
	}

	@Override
	public void onDebouncedClick(View view) {
		stopServiceDialog.activity.dismissLoading();
	}
}
