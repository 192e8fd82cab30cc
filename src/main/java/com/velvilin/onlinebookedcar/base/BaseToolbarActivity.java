/*
 * Shared toolbar for activity screens, with a left back arrow or image, a title, and a right slot
 * that holds either text or a message button. The bound view fields are filled only after
 * ButterKnife.bind in onCreate, so the show and hide helpers belong in the init hooks or later.
 * The back arrow either finishes the activity or calls onBackClick, as finishOnBack decides at
 * click time. dispatchTouchEvent hides the keyboard when a tap lands outside the focused EditText
 * and on every move. onTitleChanged copies the activity title into tvTitle.
 */
package com.velvilin.onlinebookedcar.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.views.activities.setting.message.MsgTypeListActivity;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.R;

/**
 * Base for screens with the shared toolbar. onCreate binds the toolbar views and then calls the
 * initViews, initView, init, initListeners and initData hooks in that order.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    /**
     * True by default. setFinishOnBack(false) sends back-arrow clicks to onBackClick. It is read
     * on each click, so it can change after showBackButton.
     */
    protected boolean finishOnBack = true;

    /**
     * Message badge; it is hidden once the message button is tapped.
     */
    @BindView(R.id.idRithtRed)
    protected ImageView idRithtRed;

    @BindView(R.id.tvTitle)
    protected TextView tvTitle;

    @BindView(R.id.idRithtMessageImage)
    protected RelativeLayout idRithtMessageImage;


    @BindView(R.id.idToleft)
    protected ImageView idToleft;


    @BindView(R.id.tvRight)
    protected TextView tvRight;

    @BindView(R.id.imageLeft)
    protected ImageView imageLeft;


    protected void hideLeftIcons() {
        idToleft.setVisibility(View.GONE);
        imageLeft.setVisibility(View.GONE);
    }

    protected void hideRightViews() {
        tvRight.setVisibility(View.GONE);
        idRithtMessageImage.setVisibility(View.GONE);
    }

    protected void hideKeyboard() {
        InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Does nothing unless the input method is active and a focused view with a window token
        // exists. HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
        if (methodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            methodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void initViews() {
        // for child implements.
    }

    protected void initListeners() {
        // for child implements.
    }

    /** View hook of the Kotlin screens, run right after initViews. */
    protected void initView() {
    }

    /** Data hook of the Kotlin screens, run right after initView. */
    protected void init() {
    }

    protected void initData(Bundle savedInstanceState) {
        // for child implements.
    }

    protected void showCustomerServiceButton() {
        // Sets only text and visibility, so tvRight keeps whatever click listener it had before.
        tvRight.setVisibility(View.VISIBLE);
        idRithtMessageImage.setVisibility(View.GONE);
        tvRight.setText("联系客服");
    }

    protected void showMessageButton() {
        tvRight.setVisibility(View.GONE);
        idRithtMessageImage.setVisibility(View.VISIBLE);
        idRithtMessageImage.setOnClickListener(new View.OnClickListener() {
            // On tap it clears the badge, runs onBeforeMessageClick, opens the message type list,
            // and then writes action log "8".
            @Override
            public void onClick(View v) {
                idRithtRed.setVisibility(View.GONE);
                onBeforeMessageClick();
                BaseToolbarActivity.this.openActivity(BaseToolbarActivity.this, MsgTypeListActivity.class);
                LogFileManager.writeActionLog(BaseToolbarActivity.this.buildActionLogWithNewline("8").toString());
            }
        });
    }

    protected void showBackButton() {
        idToleft.setVisibility(View.VISIBLE);
        idToleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag when the click happens, not when the listener is installed.
                if (finishOnBack) {
                    finish();
                } else {
                    onBackClick();
                }
            }
        });
        // The back arrow and imageLeft share the left slot, so only one of them is shown.
        imageLeft.setVisibility(View.GONE);
    }

    protected void showLeftImage() {
        idToleft.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);
    }

    protected void showRightText() {
        idRithtMessageImage.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 显示右侧文字，点击无操作
     */
    protected void showInertRightText() {
        showRightText();
        // Replaces any earlier listener, so taps on the text do nothing.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO-OPERATION
            }
        });
    }

    // For disabled back button pressed.
    protected void onBackClick() {

    }

    // If any operation is needed before clicking message.
    protected void onBeforeMessageClick() {

    }

    protected void setRightIcon(int id) {
        Drawable drawable = getResources().getDrawable(id);
        // Puts the drawable at the end of the text at its intrinsic size. Any start, top or bottom
        // drawables are cleared.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    protected void clearRightIcon() {
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * color is passed straight to setTextColor, so it must be a resolved color value, not a
     * resource id.
     */
    protected void setRightText(String text, int color, View.OnClickListener listener) {
        idRithtMessageImage.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setTextColor(color);
        tvRight.setOnClickListener(listener);
    }

    protected void hideViews(View...views) {
        for (View view : views) {
            // Uses INVISIBLE, so the views keep their layout space. hideLeftIcons and
            // hideRightViews use GONE instead.
            view.setVisibility(View.INVISIBLE);
        }
    }

    protected void showViews(View...views) {
        for (View view: views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置非操作（拦截）模式
     */
    public void setFinishOnBack(boolean finish) {
        finishOnBack = finish;
    }

    /**
     * 点击屏幕隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // 如果焦点不是EditText则忽略
            if (clearEditTextFocusOutside(view, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // view is non-null here, because a true result implies a focused EditText.
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // Down events take the normal Activity dispatch path after the keyboard check.
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Any move hides the keyboard while some view has focus, whether or not it is an
            // EditText.
            View view = getCurrentFocus();
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null && view != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        // For events other than down, this repeats Activity's own dispatch (window first, then
        // onTouchEvent), which differs only in calling onUserInteraction for down events.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 清除焦点，在EditText外侧
     *
     * @param view  所有的视图，不仅仅是EditText
     * @param event 触摸事件
     */

    private boolean clearEditTextFocusOutside(View view, MotionEvent event) {
        // Example: an EditText at left 100, top 200, sized 300×50 spans x 100–400 and y 200–250. A
        // tap at (150,220) keeps the focus, and a tap at (150,260) clears it. The comparisons are
        // strict, so a tap exactly on an edge counts as outside.
        if (view != null && view instanceof EditText) {
            int[] coordinate = {0, 0};
            // 获取EditText的当前的坐标位置
            view.getLocationInWindow(coordinate);
            int left = coordinate[0];
            int top = coordinate[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // 判断触摸事件的范围是在EditText上
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 不做处理，焦点还在EditText上
                return false;
            } else {
                // 点击外部，清除EditText的焦点
                view.clearFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.print("tag_life","BaseToolbarActivity onCreate");
        // Binding has to come before the hooks, because they use the toolbar fields.
        ButterKnife.bind(this);
        initViews();
        initView();
        init();
        initListeners();
        initData(savedInstanceState);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        LogUtils.logDebug("-->onTitleChange is " + title);
        // Guarded so that a title change arriving before binding is ignored rather than throwing.
        if(tvTitle != null){
            tvTitle.setText(title);
        }
    }
}
