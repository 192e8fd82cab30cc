/*
 * Connects the views in IndentilyCheckActivity's layout to that activity's fields and sets up
 * click handling, using ButterKnife's Utils helpers. The two-argument constructor finds each
 * required id under a root view. It casts each view to its declared widget type and stores it on
 * the activity. Seventeen of these views also get a debounced click listener that passes the
 * clicked view to the activity's onViewClicked. They are kept in private fields so unbind can
 * later remove those listeners. unbind may run once per binding: it clears the activity's fields
 * and the listeners, then lets the base binding release what it bound.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

/**
 * Extends the base binding, so the base constructor binds its views before this class does, and
 * the base unbind runs only after this class has released its own.
 */
public class IndentilyCheckActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private IndentilyCheckActivity target;

    /**
     * Each of the seventeen fields below keeps a view that received a click listener, so unbind
     * can remove that listener. Views bound without a listener are not kept here.
     */
    private View sureOrderView;
    private View indentilyIconView;
    private View licenceImgHintView;
    private View modiPhoneView;
    private View modiCardseeView;
    private View modiLicenceseeView;
    private View modiDrivingCardseeView;
    private View modiWorkCardseeView;
    private View cardImgHintView;
    private View modiCardReverseView;
    private View cardReverseImgHintView;
    private View modiLicenceseeReverseView;
    private View licenceReverseImgHintView;
    private View drivingCardImgHintView;
    private View warkImgHintView;
    private View modiNetCarPassView;
    private View reviewNetCarPassView;

    @UiThread
    public IndentilyCheckActivity_ViewBinding(IndentilyCheckActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's content can
        // be found. The content must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. Every lookup below searches under source, so source
     * must contain every listed id.
     */
    @UiThread
    public IndentilyCheckActivity_ViewBinding(final IndentilyCheckActivity target, View source) {
        // Base views are bound first, so a missing base view fails before any field of this
        // activity is assigned.
        super(target, source);

        this.target = target;

        // Reused holder: each clickable view is found once, then cast for the activity field and
        // kept for its listener, so no second lookup is needed.
        View view;
        // findRequiredViewAsType looks up and casts in one step. It throws with the quoted
        // description if the id is absent or the view has another type, so a layout mismatch shows
        // up at bind time and not as a later null.
        target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", RelativeLayout.class);
        // For clickable views the lookup and the cast are split. findRequiredView returns the
        // plain View, and its description names both the field and the handler in case the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.id_sureOrder, "field 'idSureOrder' and method 'onViewClicked'");
        target.idSureOrder = Utils.castView(view, R.id.id_sureOrder, "field 'idSureOrder'", Button.class);
        sureOrderView = view;
        // The debouncing listener filters rapid repeated clicks. The anonymous class captures
        // target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same handler with the clicked view, so
                // onViewClicked has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // Same find, cast, keep and listen sequence as the button above. Each remaining clickable
        // view repeats it with its own id, field and kept-view slot.
        view = Utils.findRequiredView(source, R.id.id_indentilyIcon, "field 'idIndentilyIcon' and method 'onViewClicked'");
        target.idIndentilyIcon = Utils.castView(view, R.id.id_indentilyIcon, "field 'idIndentilyIcon'", ImageView.class);
        indentilyIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Label and value views without click handling are only assigned to the activity and not
        // kept here, because unbind has no listener to remove from them.
        target.idTextPhone = Utils.findRequiredViewAsType(source, R.id.id_textPhone, "field 'idTextPhone'", TextView.class);
        // idIndentilyPhone is cast to EditText while the other plain views here are TextView. If
        // the layout declares a plain TextView for this id, the cast throws.
        target.idIndentilyPhone = Utils.findRequiredViewAsType(source, R.id.id_indentilyPhone, "field 'idIndentilyPhone'", EditText.class);
        target.idTextName = Utils.findRequiredViewAsType(source, R.id.id_textName, "field 'idTextName'", TextView.class);
        target.idIndentilyName = Utils.findRequiredViewAsType(source, R.id.id_indentilyName, "field 'idIndentilyName'", TextView.class);
        target.idIndentilyNickName = Utils.findRequiredViewAsType(source, R.id.id_indentilyNickName, "field 'idIndentilyNickName'", TextView.class);
        target.idTextSex = Utils.findRequiredViewAsType(source, R.id.id_textSex, "field 'idTextSex'", TextView.class);
        target.idIndentilySex = Utils.findRequiredViewAsType(source, R.id.id_indentilySex, "field 'idIndentilySex'", TextView.class);
        target.idTextIdcard = Utils.findRequiredViewAsType(source, R.id.id_textIdcard, "field 'idTextIdcard'", TextView.class);
        target.idIndentilyIdcard = Utils.findRequiredViewAsType(source, R.id.id_indentilyIdcard, "field 'idIndentilyIdcard'", TextView.class);
        target.idTextPlate = Utils.findRequiredViewAsType(source, R.id.id_textPlate, "field 'idTextPlate'", TextView.class);
        target.idIndentilyPlate = Utils.findRequiredViewAsType(source, R.id.id_indentilyPlate, "field 'idIndentilyPlate'", TextView.class);
        target.idIdCardimgText = Utils.findRequiredViewAsType(source, R.id.id_idCardimgText, "field 'idIdCardimgText'", TextView.class);
        target.idIdLicenceimgText = Utils.findRequiredViewAsType(source, R.id.id_idLicenceimgText, "field 'idIdLicenceimgText'", TextView.class);
        // Although it is a TextView, idIdLicenceImgHint gets a click listener, so it appears both
        // among the activity fields and among the kept views.
        view = Utils.findRequiredView(source, R.id.id_idLicenceImgHint, "field 'idIdLicenceImgHint' and method 'onViewClicked'");
        target.idIdLicenceImgHint = Utils.castView(view, R.id.id_idLicenceImgHint, "field 'idIdLicenceImgHint'", TextView.class);
        licenceImgHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.idIdDrivingCardImgiext = Utils.findRequiredViewAsType(source, R.id.id_idDrivingCardImgiext, "field 'idIdDrivingCardImgiext'", TextView.class);
        target.idIdWorkCardimgText = Utils.findRequiredViewAsType(source, R.id.id_idWorkCardimgText, "field 'idIdWorkCardimgText'", TextView.class);
        // The tvModi* views follow the same pattern as the hint views, and all of them route to
        // the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvModiPhone, "field 'tvModiPhone' and method 'onViewClicked'");
        target.tvModiPhone = Utils.castView(view, R.id.tvModiPhone, "field 'tvModiPhone'", TextView.class);
        modiPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvModiCardsee, "field 'tvModiCardsee' and method 'onViewClicked'");
        target.tvModiCardsee = Utils.castView(view, R.id.tvModiCardsee, "field 'tvModiCardsee'", TextView.class);
        modiCardseeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvModiLicencesee, "field 'tvModiLicencesee' and method 'onViewClicked'");
        target.tvModiLicencesee = Utils.castView(view, R.id.tvModiLicencesee, "field 'tvModiLicencesee'", TextView.class);
        modiLicenceseeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvModiDrivingCardsee, "field 'tvModiDrivingCardsee' and method 'onViewClicked'");
        target.tvModiDrivingCardsee = Utils.castView(view, R.id.tvModiDrivingCardsee, "field 'tvModiDrivingCardsee'", TextView.class);
        modiDrivingCardseeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvModiWorkCardsee, "field 'tvModiWorkCardsee' and method 'onViewClicked'");
        target.tvModiWorkCardsee = Utils.castView(view, R.id.tvModiWorkCardsee, "field 'tvModiWorkCardsee'", TextView.class);
        modiWorkCardseeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_idCardImgHint, "field 'idIdCardImgHint' and method 'onViewClicked'");
        target.idIdCardImgHint = Utils.castView(view, R.id.id_idCardImgHint, "field 'idIdCardImgHint'", TextView.class);
        cardImgHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvModiCardReverse, "field 'tvModiCardReverse' and method 'onViewClicked'");
        target.tvModiCardReverse = Utils.castView(view, R.id.tvModiCardReverse, "field 'tvModiCardReverse'", TextView.class);
        modiCardReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_idCardReverseImgHint, "field 'idIdCardReverseImgHint' and method 'onViewClicked'");
        target.idIdCardReverseImgHint = Utils.castView(view, R.id.id_idCardReverseImgHint, "field 'idIdCardReverseImgHint'", TextView.class);
        cardReverseImgHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvModiLicenceseeReverse, "field 'tvModiLicenceseeReverse' and method 'onViewClicked'");
        target.tvModiLicenceseeReverse = Utils.castView(view, R.id.tvModiLicenceseeReverse, "field 'tvModiLicenceseeReverse'", TextView.class);
        modiLicenceseeReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_idLicenceReverseImgHint, "field 'idIdLicenceReverseImgHint' and method 'onViewClicked'");
        target.idIdLicenceReverseImgHint = Utils.castView(view, R.id.id_idLicenceReverseImgHint, "field 'idIdLicenceReverseImgHint'", TextView.class);
        licenceReverseImgHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_idDrivingCardImgHint, "field 'idIdDrivingCardImgHint' and method 'onViewClicked'");
        target.idIdDrivingCardImgHint = Utils.castView(view, R.id.id_idDrivingCardImgHint, "field 'idIdDrivingCardImgHint'", TextView.class);
        drivingCardImgHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_idWarkImgHint, "field 'idIdWarkImgHint' and method 'onViewClicked'");
        target.idIdWarkImgHint = Utils.castView(view, R.id.id_idWarkImgHint, "field 'idIdWarkImgHint'", TextView.class);
        warkImgHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Adding another clickable view means a new kept field, a block like this one, and
        // matching lines in both parts of unbind.
        view = Utils.findRequiredView(source, R.id.tvModiNetCarPass, "field 'tvModiNetCarPass' and method 'onViewClicked'");
        target.tvModiNetCarPass = Utils.castView(view, R.id.tvModiNetCarPass, "field 'tvModiNetCarPass'", TextView.class);
        modiNetCarPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.idReviewNetCarPass, "field 'idReviewNetCarPass' and method 'onViewClicked'");
        target.idReviewNetCarPass = Utils.castView(view, R.id.idReviewNetCarPass, "field 'idReviewNetCarPass'", TextView.class);
        reviewNetCarPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases in three steps: activity fields, then listeners and kept views, then the base
     * class.
     */
    @Override
    public void unbind() {
        IndentilyCheckActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks this binding as used, so any later call hits the
        // check above.
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree, so the views can be
        // collected even if the activity object itself is still reachable.
        target.linearTitle = null;
        target.idSureOrder = null;
        target.idIndentilyIcon = null;
        target.idTextPhone = null;
        target.idIndentilyPhone = null;
        target.idTextName = null;
        target.idIndentilyName = null;
        target.idIndentilyNickName = null;
        target.idTextSex = null;
        target.idIndentilySex = null;
        target.idTextIdcard = null;
        target.idIndentilyIdcard = null;
        target.idTextPlate = null;
        target.idIndentilyPlate = null;
        target.idIdCardimgText = null;
        target.idIdLicenceimgText = null;
        target.idIdLicenceImgHint = null;
        target.idIdDrivingCardImgiext = null;
        target.idIdWorkCardimgText = null;
        target.tvModiPhone = null;
        target.tvModiCardsee = null;
        target.tvModiLicencesee = null;
        target.tvModiDrivingCardsee = null;
        target.tvModiWorkCardsee = null;
        target.idIdCardImgHint = null;
        target.tvModiCardReverse = null;
        target.idIdCardReverseImgHint = null;
        target.tvModiLicenceseeReverse = null;
        target.idIdLicenceReverseImgHint = null;
        target.idIdDrivingCardImgHint = null;
        target.idIdWarkImgHint = null;
        target.tvModiNetCarPass = null;
        target.idReviewNetCarPass = null;

        // Passing null removes each debouncing listener, which removes the view's reference back
        // to the activity; the kept field is then nulled as well.
        sureOrderView.setOnClickListener(null);
        sureOrderView = null;
        indentilyIconView.setOnClickListener(null);
        indentilyIconView = null;
        licenceImgHintView.setOnClickListener(null);
        licenceImgHintView = null;
        modiPhoneView.setOnClickListener(null);
        modiPhoneView = null;
        modiCardseeView.setOnClickListener(null);
        modiCardseeView = null;
        modiLicenceseeView.setOnClickListener(null);
        modiLicenceseeView = null;
        modiDrivingCardseeView.setOnClickListener(null);
        modiDrivingCardseeView = null;
        modiWorkCardseeView.setOnClickListener(null);
        modiWorkCardseeView = null;
        cardImgHintView.setOnClickListener(null);
        cardImgHintView = null;
        modiCardReverseView.setOnClickListener(null);
        modiCardReverseView = null;
        cardReverseImgHintView.setOnClickListener(null);
        cardReverseImgHintView = null;
        modiLicenceseeReverseView.setOnClickListener(null);
        modiLicenceseeReverseView = null;
        licenceReverseImgHintView.setOnClickListener(null);
        licenceReverseImgHintView = null;
        drivingCardImgHintView.setOnClickListener(null);
        drivingCardImgHintView = null;
        warkImgHintView.setOnClickListener(null);
        warkImgHintView = null;
        modiNetCarPassView.setOnClickListener(null);
        modiNetCarPassView = null;
        reviewNetCarPassView.setOnClickListener(null);
        reviewNetCarPassView = null;

        // The base unbind runs last, after this class has cleared everything it set.
        super.unbind();
    }
}
