/*
 * Builds a bottom-anchored dialog whose content is a vertical white LinearLayout of centred text
 * rows. titleView() must run first, because it creates the title row and sets the dialog's content
 * view, width and gravity. addItem() calls then append rows, and show() appends the cancel row and
 * opens the dialog. Each item's reported position is fixed when the item is added.
 */
package com.altetro.zy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.zy.utils.DisplayUtils;

/**
 * A sheet of choices at the bottom of the screen: a title, one row per added item and a cancel
 * row. Tapping an item closes the sheet and reports the item's position (from 1).
 */
public class ActionSheetDialog {

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout content;
    private TextView title;

    public ActionSheetDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
    }

    /** Builds the sheet with its title row; later calls chain on it. */
    public ActionSheetDialog titleView() {
        // The title row starts empty and hidden, so a sheet without setTitle shows no title, but
        // the row still counts as child 0 of content.
        title = row("", Color.GRAY);
        title.setVisibility(View.GONE);
        content.addView(title);
        // The content is as wide as the screen and only as tall as its rows.
        dialog.setContentView(content, new ViewGroup.LayoutParams(DisplayUtils.screenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog setTitle(String text) {
        // Needs titleView() first, since title is only assigned there.
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addItem(String name, int color, final OnSheetItemClickListener listener) {
        // The position is the child count before this row is added. The title is child 0, so the
        // first item reports 1 and the second reports 2.
        final int position = content.getChildCount();
        TextView item = row(name, color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the sheet closes.
                listener.onItemClick(position);
                dialog.dismiss();
            }
        });
        content.addView(item);
        return this;
    }

    public void show() {
        // The cancel row is added only here, so it sits below every item added before show().
        TextView cancel = row("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(cancel);
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        // Each row is at least 48dp tall; at density 2.0 that is (int)(96 + 0.5) = 96 px.
        row.setMinHeight(DisplayUtils.dp2px(48));
        return row;
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int position);
    }
}
