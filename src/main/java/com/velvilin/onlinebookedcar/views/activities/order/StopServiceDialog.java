/*
 * In onInflated the layout_stopservicetip view gets its prompt text and two debounced buttons.
 * Both listeners keep a reference to this dialog and read its fields, so cancel only dismisses the
 * activity's loading dialog, while confirm shows loading and ends the order, first uploading
 * CoordinateCollectService.pointBuffer when it holds any points.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog;

/**
 * Asks the driver to confirm ending service. It keeps the order arguments so the confirm path can
 * pass them unchanged to TravelActivity.updateOrderEnd.
 */
class StopServiceDialog extends BaseDialog {

	/**
	 * The confirm path reaches showLoading, coordinateService and updateOrderEnd through this
	 * reference.
	 */
	final TravelActivity activity;
	final String orderNo;
	final SendedOrder order;
	final boolean finishAfter;

	StopServiceDialog(TravelActivity activity, Context context, String orderNo, SendedOrder order, boolean finishAfter) {
		super(context);
		this.activity = activity;

		this.orderNo = orderNo;
		this.order = order;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onInflated(View contentView) {
		Button btnCancel = contentView.findViewById(R.id.btnCancel);
		TextView tvNamePhone = contentView.findViewById(R.id.tv_name_phone);
		tvNamePhone.setText("你确定结束服务吗？");
		btnCancel.setOnClickListener(new CancelClickListener(this));
		Button btnConfirm = contentView.findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(new ConfirmClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_stopservicetip;
	}

}
