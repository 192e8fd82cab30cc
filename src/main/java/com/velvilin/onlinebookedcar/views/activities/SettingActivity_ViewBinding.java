/*
 * Connects SettingActivity to its layout. It looks up the version label and the voice radio group
 * by id and assigns them to the activity's fields. It also attaches a debouncing click listener to
 * eight views, each forwarding to onViewClicked. unbind undoes all of this and may be called only
 * once.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind, so null here means the bindings were already
     * cleared.
     */
    private SettingActivity target;

    /**
     * Each clickable view is kept so unbind can detach its listener later.
     */
    private View viewValRule;
    private View viewLaw;
    private View viewChangePhoneNum;
    private View viewVersion;
    private View viewChangePassword;
    private View viewOut;
    private View viewModiPhone;
    private View viewHelpContact;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout, toolbar included.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        // The base binder binds the inherited toolbar views before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type. The quoted description names the field in that error message.
        target.tVersion = Utils.findRequiredViewAsType(source, R.id.t_version, "field 'tVersion'", TextView.class);
        target.idChangeVoice = Utils.findRequiredViewAsType(source, R.id.id_changeVoice, "field 'idChangeVoice'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.lay_valrule, "method 'onViewClicked'");
        viewValRule = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the current one has
        // been handled. For example, a double tap on the sign-out button cannot start two offline
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same onViewClicked, which tells them apart by view
                // id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_law, "method 'onViewClicked'");
        viewLaw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_version, "method 'onViewClicked'");
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_changepassword, "method 'onViewClicked'");
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_changephonenum, "method 'onViewClicked'");
        viewChangePhoneNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.b_out, "method 'onViewClicked'");
        viewOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relModiPhone, "method 'onViewClicked'");
        viewModiPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relaHelpContact, "method 'onViewClicked'");
        viewHelpContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call to unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tVersion = null;
        target.idChangeVoice = null;
        // Each anonymous listener captures the activity, so removing it stops the view from
        // holding a reference to the activity.
        viewValRule.setOnClickListener(null);
        viewValRule = null;
        viewLaw.setOnClickListener(null);
        viewLaw = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
        viewChangePhoneNum.setOnClickListener(null);
        viewChangePhoneNum = null;
        viewOut.setOnClickListener(null);
        viewOut = null;
        viewModiPhone.setOnClickListener(null);
        viewModiPhone = null;
        viewHelpContact.setOnClickListener(null);
        viewHelpContact = null;

        // The base class's toolbar bindings are released last, after this class's own fields.
        super.unbind();
    }
}
