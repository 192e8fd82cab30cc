/*
 * Builds a popup menu through chained setters. showAsDropDown then creates the row views from the
 * items added so far and drops the window down from the anchor. The PopupWindow is created once in
 * the constructor and reused, so each show rebuilds its content from the current item list. When
 * dimming is on, the activity window's alpha falls to 0.7 on show, and the dismiss listener sets
 * it back to 1 whether the popup closes by a row tap, an outside tap or dismiss().
 */
package com.x.m.r.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.x.m.r.popup.PopupMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows a small popup menu below an anchor view: one row per item, each with an
 * optional icon and its text, sharing the given height. Tapping a row closes the menu and reports
 * the row's position and text.
 */
public class PopupMenuBuilder {

    /**
     * Receives the row's zero-based index in the item list and the item's text.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, String text);
    }

    private final Activity activity;
    private final PopupWindow popupWindow;
    /**
     * Items only accumulate: addMenuList appends, so calling it twice shows both lists.
     */
    private final List<PopupMenuItem> items = new ArrayList<>();
    /**
     * Width and height go straight to the PopupWindow, as WRAP_CONTENT or as a size in pixels.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * Zero means no style was chosen, and showAsDropDown then sets animation style 0.
     */
    private int animationStyle;
    private OnMenuItemClickListener listener;

    public PopupMenuBuilder(Activity activity) {
        this.activity = activity;
        popupWindow = new PopupWindow(activity);
        // Being focusable and outside-touchable, with a background drawable, lets an outside tap
        // or the back key dismiss the popup. Because the background is transparent, only the
        // rounded white list shows.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimBackground) {
                    setWindowAlpha(1f);
                }
            }
        });
    }

    public PopupMenuBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public PopupMenuBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public PopupMenuBuilder showIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    /** Dims the activity's window while the menu is shown. */
    public PopupMenuBuilder dimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    /** With false the menu appears without the animation style. */
    public PopupMenuBuilder needAnimationStyle(boolean needAnimationStyle) {
        this.needAnimationStyle = needAnimationStyle;
        return this;
    }

    public PopupMenuBuilder setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public PopupMenuBuilder addMenuList(List<PopupMenuItem> menuItems) {
        items.addAll(menuItems);
        return this;
    }

    public PopupMenuBuilder setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupMenuBuilder showAsDropDown(View anchor, int xoff, int yoff) {
        // The content is rebuilt on every show, so the items, icon flag and height set before this
        // call take effect.
        popupWindow.setContentView(buildContent());
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // The style is applied only when wanted and non-zero; otherwise style 0 turns off the
        // popup's animation.
        if (needAnimationStyle && animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        } else {
            popupWindow.setAnimationStyle(0);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
        if (dimBackground) {
            // Dims the window after showing the popup; the dismiss listener set in the constructor
            // undoes it.
            setWindowAlpha(0.7f);
        }
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private View buildContent() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        list.setBackground(background);
        // Only a positive pixel height counts as fixed. WRAP_CONTENT (-2) and MATCH_PARENT (-1)
        // are negative, so rows then wrap their content. For example, a height of 300 with 3 items
        // gives each row weight 1, about 100 px.
        boolean fixedHeight = height > 0;
        for (int i = 0; i < items.size(); i++) {
            // Copied into finals for the click listener, which runs long after the loop has
            // finished.
            final int position = i;
            final PopupMenuItem item = items.get(i);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(8), dp(12), dp(8));
            // An icon of 0 means the item has none; no image view is added, so the text starts at
            // the row's padding.
            if (showIcon && item.getIcon() != 0) {
                ImageView icon = new ImageView(activity);
                icon.setImageResource(item.getIcon());
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(18), dp(18));
                iconParams.rightMargin = dp(8);
                row.addView(icon, iconParams);
            }
            TextView text = new TextView(activity);
            text.setText(item.getText());
            text.setTextColor(Color.parseColor("#333333"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.addView(text, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, so the listener runs with the menu
                    // already closed.
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onMenuItemClick(position, item.getText());
                    }
                }
            });
            // With a fixed popup height the rows share it equally.
            LinearLayout.LayoutParams rowParams = fixedHeight
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            list.addView(row, rowParams);
        }
        return list;
    }

    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not only of its content.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private int dp(float value) {
        // Converts dp to pixels for this screen and truncates the result; for example, dp(12) on a
        // density-3 screen is 36 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
