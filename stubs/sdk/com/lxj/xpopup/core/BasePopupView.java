// Stand-in for BasePopupView of com.lxj.xpopup (not served): the list popup built by XPopup.Builder.
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class BasePopupView {

    private final AlertDialog dialog;

    /**
     * Here the list is a centered Android dialog, not XPopup's list that rises from the screen
     * bottom.
     */
    public BasePopupView(Context context, String title, final String[] data, int checkedPosition, final OnSelectListener listener) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                listener.onSelect(which, data[which]);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (checkedPosition >= 0) {
            builder.setSingleChoiceItems(data, checkedPosition, click);
        } else {
            builder.setItems(data, click);
        }
        dialog = builder.create();
    }

    public BasePopupView show() {
        dialog.show();
        return this;
    }
}
