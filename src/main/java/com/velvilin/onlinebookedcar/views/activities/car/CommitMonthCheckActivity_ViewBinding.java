/*
 * Binds the views of the monthly check layout to fields of CommitMonthCheckActivity. Clicks on the
 * submit button, the eight part images and one view found by a literal numeric id all go to the
 * activity's single onViewClicked(View) handler. The constructor does every lookup and stores each
 * clickable view in its own field so that unbind can later remove its listener. unbind then nulls
 * the activity's fields. The base toolbar binding runs before this class's lookups, and its unbind
 * runs after this class's cleanup.
 */
package com.velvilin.onlinebookedcar.views.activities.car;

import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class CommitMonthCheckActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private CommitMonthCheckActivity target;

    /**
     * Clickable views are kept here only so that unbind can remove their listeners; the activity's
     * own fields are cleared separately.
     */
    private View btnCommitMonthCheckView;
    private View ivCarLeftFrontView;
    private View ivCarRightFrontView;
    private View ivCarLeftRearView;
    private View ivCarRightRearView;
    private View ivFrontRowView;
    private View ivBackRowView;
    private View ivOtherPart1View;
    private View ivOtherPart2View;
    /**
     * Found by numeric id and not assigned to any activity field, so this is the only reference
     * unbind has for clearing its listener.
     */
    private View extraClickView;

    @UiThread
    public CommitMonthCheckActivity_ViewBinding(CommitMonthCheckActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's content once its layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommitMonthCheckActivity_ViewBinding(final CommitMonthCheckActivity target, View source) {
        // The base toolbar binding is done first, before any of this screen's own views are looked
        // up.
        super(target, source);

        this.target = target;

        // Reused for each clickable lookup: the found view is cast and assigned to the activity,
        // remembered in a field here, then given a listener.
        View view;
        // findRequiredView throws an IllegalStateException that quotes this description when the
        // id is absent. A layout that drops any of these ids therefore fails at bind time rather
        // than later with a null pointer.
        view = Utils.findRequiredView(source, R.id.btn_commit_month_check, "field 'mBtnCommitMonthCheck' and method 'onViewClicked'");
        // castView throws if the view found is not a Button, for example if the layout replaces it
        // with a TextView.
        target.mBtnCommitMonthCheck = Utils.castView(view, R.id.btn_commit_month_check, "field 'mBtnCommitMonthCheck'", Button.class);
        btnCommitMonthCheckView = view;
        // DebouncingOnClickListener filters rapid repeated clicks. All ten clickable views share
        // the activity's onViewClicked, which has to tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The eight part images follow the same find, cast, store and listen pattern as the
        // button, each cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_car_left_front, "field 'mIvCarLeftFront' and method 'onViewClicked'");
        target.mIvCarLeftFront = Utils.castView(view, R.id.iv_car_left_front, "field 'mIvCarLeftFront'", ImageView.class);
        ivCarLeftFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_car_right_front, "field 'mIvCarRightFront' and method 'onViewClicked'");
        target.mIvCarRightFront = Utils.castView(view, R.id.iv_car_right_front, "field 'mIvCarRightFront'", ImageView.class);
        ivCarRightFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_car_left_rear, "field 'mIvCarLeftRear' and method 'onViewClicked'");
        target.mIvCarLeftRear = Utils.castView(view, R.id.iv_car_left_rear, "field 'mIvCarLeftRear'", ImageView.class);
        ivCarLeftRearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_car_right_rear, "field 'mIvCarRightRear' and method 'onViewClicked'");
        target.mIvCarRightRear = Utils.castView(view, R.id.iv_car_right_rear, "field 'mIvCarRightRear'", ImageView.class);
        ivCarRightRearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_front_row, "field 'mIvFrontRow' and method 'onViewClicked'");
        target.mIvFrontRow = Utils.castView(view, R.id.iv_front_row, "field 'mIvFrontRow'", ImageView.class);
        ivFrontRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_row, "field 'mIvBackRow' and method 'onViewClicked'");
        target.mIvBackRow = Utils.castView(view, R.id.iv_back_row, "field 'mIvBackRow'", ImageView.class);
        ivBackRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_other_part_1, "field 'mIvOtherPart1' and method 'onViewClicked'");
        target.mIvOtherPart1 = Utils.castView(view, R.id.iv_other_part_1, "field 'mIvOtherPart1'", ImageView.class);
        ivOtherPart1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_other_part_2, "field 'mIvOtherPart2' and method 'onViewClicked'");
        target.mIvOtherPart2 = Utils.castView(view, R.id.iv_other_part_2, "field 'mIvOtherPart2'", ImageView.class);
        ivOtherPart2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The not-pass markers, status texts and layouts get no click handling.
        // findRequiredViewAsType does lookup and cast in one call, and no View field is kept for
        // them.
        target.mIvCarLeftFrontNotPass = Utils.findRequiredViewAsType(source, R.id.iv_car_left_front_not_pass, "field 'mIvCarLeftFrontNotPass'", ImageView.class);
        target.mIvCarRightFrontNotPass = Utils.findRequiredViewAsType(source, R.id.iv_car_right_front_not_pass, "field 'mIvCarRightFrontNotPass'", ImageView.class);
        target.mIvLeftRearNotPass = Utils.findRequiredViewAsType(source, R.id.iv_left_rear_not_pass, "field 'mIvLeftRearNotPass'", ImageView.class);
        target.mIvRightRearNotPass = Utils.findRequiredViewAsType(source, R.id.iv_right_rear_not_pass, "field 'mIvRightRearNotPass'", ImageView.class);
        target.mIvFrontRowNotPass = Utils.findRequiredViewAsType(source, R.id.iv_front_row_not_pass, "field 'mIvFrontRowNotPass'", ImageView.class);
        target.mIvBackRowNotPass = Utils.findRequiredViewAsType(source, R.id.iv_back_row_not_pass, "field 'mIvBackRowNotPass'", ImageView.class);
        target.mIvOtherPart1NotPass = Utils.findRequiredViewAsType(source, R.id.iv_other_part_1_not_pass, "field 'mIvOtherPart1NotPass'", ImageView.class);
        target.mIvOtherPart2NotPass = Utils.findRequiredViewAsType(source, R.id.iv_other_part_2_not_pass, "field 'mIvOtherPart2NotPass'", ImageView.class);
        target.mTvMonthCheckPass = Utils.findRequiredViewAsType(source, R.id.tv_month_check_pass, "field 'mTvMonthCheckPass'", TextView.class);
        target.mTvMonthCheckWait = Utils.findRequiredViewAsType(source, R.id.tv_month_check_wait, "field 'mTvMonthCheckWait'", TextView.class);
        target.mTvMonthCheckTips = Utils.findRequiredViewAsType(source, R.id.tv_month_check_tips, "field 'mTvMonthCheckTips'", TextView.class);
        target.mLlOtherPart1 = Utils.findRequiredViewAsType(source, R.id.ll_other_part_1, "field 'mLlOtherPart1'", LinearLayoutCompat.class);
        target.mLlOtherPart2 = Utils.findRequiredViewAsType(source, R.id.ll_other_part_2, "field 'mLlOtherPart2'", LinearLayoutCompat.class);
        target.mlLMonthCheckAc = Utils.findRequiredViewAsType(source, R.id.ll_month_check_ac, "field 'mlLMonthCheckAc'", LinearLayoutCompat.class);
        // Looked up by a literal resource id rather than an R constant, and only its click is
        // bound. It throws like the other lookups if no view with that id is present.
        extraClickView = Utils.findRequiredView(source, 2131297774, "method 'onViewClicked'");
        extraClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before the field is cleared, so the rest of the method can
        // still reach the activity.
        CommitMonthCheckActivity target = this.target;
        // A null target means unbind already ran; a second call fails loudly instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point any activity code that touches these view fields gets a
        // NullPointerException.
        target.mBtnCommitMonthCheck = null;
        target.mIvCarLeftFront = null;
        target.mIvCarRightFront = null;
        target.mIvCarLeftRear = null;
        target.mIvCarRightRear = null;
        target.mIvFrontRow = null;
        target.mIvBackRow = null;
        target.mIvOtherPart1 = null;
        target.mIvOtherPart2 = null;
        target.mIvCarLeftFrontNotPass = null;
        target.mIvCarRightFrontNotPass = null;
        target.mIvLeftRearNotPass = null;
        target.mIvRightRearNotPass = null;
        target.mIvFrontRowNotPass = null;
        target.mIvBackRowNotPass = null;
        target.mIvOtherPart1NotPass = null;
        target.mIvOtherPart2NotPass = null;
        target.mTvMonthCheckPass = null;
        target.mTvMonthCheckWait = null;
        target.mTvMonthCheckTips = null;
        target.mLlOtherPart1 = null;
        target.mLlOtherPart2 = null;
        target.mlLMonthCheckAc = null;

        // Each anonymous listener holds the final target reference, so removing listeners stops
        // the views from keeping the activity reachable.
        btnCommitMonthCheckView.setOnClickListener(null);
        btnCommitMonthCheckView = null;
        ivCarLeftFrontView.setOnClickListener(null);
        ivCarLeftFrontView = null;
        ivCarRightFrontView.setOnClickListener(null);
        ivCarRightFrontView = null;
        ivCarLeftRearView.setOnClickListener(null);
        ivCarLeftRearView = null;
        ivCarRightRearView.setOnClickListener(null);
        ivCarRightRearView = null;
        ivFrontRowView.setOnClickListener(null);
        ivFrontRowView = null;
        ivBackRowView.setOnClickListener(null);
        ivBackRowView = null;
        ivOtherPart1View.setOnClickListener(null);
        ivOtherPart1View = null;
        ivOtherPart2View.setOnClickListener(null);
        ivOtherPart2View = null;
        extraClickView.setOnClickListener(null);
        extraClickView = null;

        // Base cleanup runs last, after this class has released its own references.
        super.unbind();
    }
}
