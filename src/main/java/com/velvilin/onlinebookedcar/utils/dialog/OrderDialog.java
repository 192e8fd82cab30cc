/*
 * Builds one AlertDialog in the constructor, with a single-choice list of the reasons, an EditText
 * for a note and two buttons; show and dismiss only forward to it. The current choice lives in
 * selected, which the list's click handler updates and the confirm button reads. Cancel only tells
 * the listener.
 */
package com.velvilin.onlinebookedcar.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Asks why an order is cancelled: one of the given reasons (the first is chosen at the start)
 * and an optional note. Confirming passes the reason's position, its text and the note.
 */
public class OrderDialog {

    public interface OnReasonSelectListener {
        void onSelect(int position, String cancelReason, String cancelReasonExtra);

        void onCancel();
    }

    private final AlertDialog dialog;
    /**
     * Starts at 0 to match the item checked at creation, so confirming without touching the list
     * reports the first reason.
     */
    private int selected;

    public OrderDialog(Context context, final String[] reasons, final OnReasonSelectListener listener) {
        final EditText extra = new EditText(context);
        extra.setHint("其他原因（选填）");
        dialog = new AlertDialog.Builder(context)
                .setTitle("取消原因")
                .setSingleChoiceItems(reasons, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                    }
                })
                .setView(extra)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The note is passed as typed, an empty string when left blank; for
                        // example, choosing the third reason gives position 2 and reasons[2].
                        listener.onSelect(selected, reasons[selected], extra.getText().toString());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
