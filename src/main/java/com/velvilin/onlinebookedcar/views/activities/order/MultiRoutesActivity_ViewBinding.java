/*
 * Binds MultiRoutesActivity's views for ButterKnife. The constructor looks up each required view
 * in the source tree, casts it to its declared type and stores it in the activity's field. It then
 * routes clicks on the start-navigation view to the activity's onClick. unbind reverses this: it
 * clears the fields and the listener, then hands over to the base binding, and it may run only
 * once per binding.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class MultiRoutesActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private MultiRoutesActivity target;
    private View startNaviButton;

    @UiThread
    public MultiRoutesActivity_ViewBinding(MultiRoutesActivity target) {
        // With no explicit source, the window's decor view is searched, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiRoutesActivity_ViewBinding(final MultiRoutesActivity target, View source) {
        // The base binding runs first, so the inherited toolbar views are bound before this
        // class's own fields.
        super(target, source);

        this.target = target;

        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'",
            EditText.class);
        target.linearInput = Utils.findRequiredViewAsType(source, R.id.linearInput,
            "field 'linearInput'", LinearLayout.class);
        target.linearRouteShow = Utils.findRequiredViewAsType(source, R.id.linearRouteShow,
            "field 'linearRouteShow'", LinearLayout.class);
        target.recycleviewRouteList = Utils.findRequiredViewAsType(source,
            R.id.recycleviewRouteList, "field 'recycleviewRouteList'", RecyclerView.class);
        target.recycleviewTip = Utils.findRequiredViewAsType(source,
            R.id.recycleviewTip, "field 'recycleviewTip'", RecyclerView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'",
            MapView.class);

        View view;
        // Required lookups fail at bind time when the id is missing from the layout. The view is
        // kept in a field only so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tvStartNavi, "method 'onClick'");
        this.startNaviButton = view;
        // Debouncing collapses rapid repeated taps into a single onClick call on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MultiRoutesActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of writing to
        // cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etInput = null;
        target.linearInput = null;
        target.linearRouteShow = null;
        target.recycleviewRouteList = null;
        target.recycleviewTip = null;
        target.mMapView = null;

        this.startNaviButton.setOnClickListener(null);
        this.startNaviButton = null;
        super.unbind();
    }
}
