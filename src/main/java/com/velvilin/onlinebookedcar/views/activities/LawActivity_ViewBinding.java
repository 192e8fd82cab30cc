/*
 * Binds LawActivity's clause_list view to its listView field. It searches the window's decor view
 * unless another root is given, and throws at bind time if that id is missing or is not a
 * ListView.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class LawActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private LawActivity target;

    @UiThread
    public LawActivity_ViewBinding(LawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawActivity_ViewBinding(LawActivity target, View source) {
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.clause_list, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        LawActivity target = this.target;
        // Throws on a second call. Otherwise it clears listView before running the base unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
