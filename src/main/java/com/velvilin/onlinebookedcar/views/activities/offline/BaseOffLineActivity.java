/*
 * Base screen for the offline activities. It binds a shared title bar: a left back arrow or left
 * image, a title, and on the right either a text button or a message icon with an unread dot.
 * Subclasses choose which controls show through the show, hide and set helpers. onCreate binds the
 * views, points the right text at customer service, and then calls initData and onCreateExtra, so
 * subclasses extend those hooks rather than onCreate. Touch dispatch hides the soft keyboard on a
 * press outside the focused EditText, or on any move. A CodeEvent with code 3 leads to
 * exitOfflineMode.
 */
package com.velvilin.onlinebookedcar.views.activities.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.shared.module.core.event.CodeEvent;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseActivity;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.MsgTypeListActivity;
import com.velvilin.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseOffLineActivity extends BaseActivity {
    @BindView(R.id.tvRight)
    protected TextView tvRight;
    @BindView(R.id.imageLeft)
    protected ImageView imageLeft;
    @BindView(R.id.id_toleft)
    protected ImageView idToleft;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.id_RightImg)
    protected RelativeLayout idRithtMessageImage;
    @BindView(R.id.id_rightRed)
    protected ImageView idRithtRed;


    /**
     * When true, the back arrow finishes the activity; when false it calls onLeftClick instead. It
     * is read at click time, so setCloseOnBack still takes effect after showLeftBack has run.
     */
    protected boolean closeOnBack = true;

    /**
     * Created lazily by setOnlineMode on its first call, then reused.
     */
    private DriverInterfaceImplServiec driverInterface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound fields from the window's decor view. It must come before initRightClick,
        // which dereferences tvRight, and it throws if the layout lacks any bound id.
        ButterKnife.bind(this);

        initRightClick();

        // These hooks run after the default right-text listener is installed, so a subclass may
        // replace that listener in either one.
        initData();
        onCreateExtra(savedInstanceState);
    }

    public void setCloseOnBack(boolean closeOnBack) {
        this.closeOnBack = closeOnBack;
    }

    //initialization data.
    protected void initData() {
    }

    /**
     * This default click opens customer service; setRightText and showRightTextNoClick overwrite
     * it.
     */
    protected void initRightClick() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtil.contactService(BaseOffLineActivity.this);
            }
        });
    }

    /**
     * Does nothing when the input method is inactive, nothing has focus, or the focused view has
     * no window token yet.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The two left controls are mutually exclusive: this method and showLeftBack each show one and
     * hide the other with GONE.
     */
    protected void showLeftImage() {
        idToleft.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);
    }

    protected void showLeftBack() {
        idToleft.setVisibility(View.VISIBLE);
        // A new listener is attached on every call. The closeOnBack choice is made only when the
        // click happens.
        idToleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeOnBack) {
                    finish();
                } else {
                    onLeftClick();
                }
            }
        });
        imageLeft.setVisibility(View.GONE);
    }

    protected void showRightServiceText() {
        tvRight.setVisibility(View.VISIBLE);
        idRithtMessageImage.setVisibility(View.GONE);
        tvRight.setText("联系客服");
    }

    protected void showViews(View... view) {
        for (View v : view) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE, so hidden views keep their layout space, unlike the GONE used by the
     * title-bar helpers.
     */
    protected void hideViews(View... view) {
        for (View v : view) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    protected void showRightMessage() {
        tvRight.setVisibility(View.GONE);
        idRithtMessageImage.setVisibility(View.VISIBLE);
        idRithtMessageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the unread dot first, then lets the subclass react, then opens the
                // message list and logs with parameter "8".
                idRithtRed.setVisibility(View.GONE);

                onRightMessageClick();

                goToActivity(BaseOffLineActivity.this, MsgTypeListActivity.class);
                AppLogger.log(buildLogParameter("8").toString());

            }
        });
    }

    protected void hideLeftButtons() {
        idToleft.setVisibility(View.GONE);
        imageLeft.setVisibility(View.GONE);
    }

    protected void hideRightButtons() {
        tvRight.setVisibility(View.GONE);
        idRithtMessageImage.setVisibility(View.GONE);
    }

    protected void showRightText() {
        idRithtMessageImage.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the text, color and listener in one call. color is a resolved color int, not a
     * resource id.
     */
    protected void setRightText(String text, int color, View.OnClickListener onClickListener) {
        idRithtMessageImage.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setTextColor(color);
        tvRight.setOnClickListener(onClickListener);
    }


    protected void showRightTextNoClick() {
        showRightText();
        // An empty listener stops the default customer-service click set in initRightClick from
        // firing, while tvRight still consumes the click.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    protected void onLeftClick() {
    }

    protected void onCreateExtra(Bundle savedInstanceState) {
    }


    protected void onRightMessageClick() {
    }

    /**
     * 点击获得焦点的输入框以外的区域或滑动时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden only when the focused view is an EditText and the
        // press falls outside it. The event then goes through super, so onUserInteraction still
        // runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // view is non-null here, because isTouchOutsideEditText returns true only for
                    // a non-null EditText.
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // On ACTION_MOVE the keyboard is hidden for any focused view, wherever the move happens.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            View view = getCurrentFocus();

            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null && view != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Actions other than DOWN skip super and go straight to the window, falling back to
        // onTouchEvent when nothing consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        return onTouchEvent(ev);
    }

    /**
     * Returns true, and clears the EditText's focus as a side effect, when the event lies outside
     * the view's window rectangle. Example: an EditText at (40, 300) sized 200x60 spans x 40..240
     * and y 300..360, so a press at (250, 320) is outside. The comparisons are strict, so a press
     * exactly on an edge also counts as outside. A null or non-EditText view gives false.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int l = 0;
            int t = 0;
            // l and t only seed the array; getLocationInWindow overwrites both entries.
            int[] leftTop = {l, t};
            view.getLocationInWindow(leftTop);
            l = leftTop[0];
            t = leftTop[1];
            int b = t + view.getHeight();
            int r = l + view.getWidth();

            if ((ev.getX() > l && ev.getX() < r && ev.getY() > t && ev.getY() < b)) {
                return false;
            }
            view.clearFocus();
            return true;
        }
        return false;
    }


    protected void setRightIcon(int icon) {
        // icon is a drawable resource id. The drawable is placed right of the text at its
        // intrinsic size.
        Drawable drawable = getResources().getDrawable(icon);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    protected void clearRightIcon() {
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        LogUtil.debug("-->onTitleChange is "+title);
        // tvTitle stays null until ButterKnife.bind runs in onCreate, so title changes before then
        // are not shown in it.
        if(tvTitle!=null) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    /**
     * Runs on the main thread and only while this instance is registered with EventBus. Codes
     * other than 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCodeEvent(CodeEvent event){
        switch (event.getCode()){
            case 3:
                exitOfflineMode();
                break;
        }
    }

    public void exitOfflineMode(){
        // context is cast to Activity, so it must refer to one.
        String classname = ((Activity) context).getLocalClassName();
        LogUtil.info("------> Event_SetOfflineTime BaseActivity " + classname);
        // Only a screen whose class name contains OfflineCallCar is finished, switched to online
        // status "1" and replaced by HomeActivity. Message 2 is sent in every case.
        if (classname.contains("OfflineCallCar")) {
            finish();
            setOnlineMode("1");
            startActivity(new Intent(BaseOffLineActivity.this, HomeActivity.class));
        }
        messageSender.send(2, "您已退出扫码模式", messageTarget);
    }

    public void setOnlineMode(String status) {
        // getCurrentPoint must return a location, or building the coordinate strings below throws.
        MapLocation mapLocation = AppApplication.getInstance().getCurrentPoint();

        if (driverInterface == null) {
            driverInterface = new DriverInterfaceImplServiec();
        }
        // Longitude and latitude are sent as strings through concatenation. Success hides loading
        // and finishes the screen; an error or failure only hides loading, so the screen stays
        // open.
        driverInterface.updateOnlineMode(status, mapLocation.longitude + "", mapLocation.latitude + "", new ResultCallback2<RegistResult>() {
            @Override
            public void onSuccess(RegistResult registResult) {
                hideLoading();
                finish();
            }

            @Override
            protected void onError(int errorStatus, String errorMsg) {
                super.onError(errorStatus, errorMsg);
                hideLoading();
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                hideLoading();
            }
        });

    }
}
