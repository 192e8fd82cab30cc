/*
 * Binds SelectCityActivity's view fields by looking up each id in a source view and assigning the
 * result to the activity's fields. The three clickable views, the current city label, the search
 * box and the search button, all forward clicks to the activity's single onClick through
 * debouncing listeners. unbind nulls every field, detaches those listeners and may run only once
 * per binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.CityRecycleView;
import com.velvilin.onlinebookedcar.widgets.LetterIndexBar;

public class SelectCityActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held until unbind, which uses it to clear the fields and then nulls it to mark the binding as
   * spent.
   */
  private SelectCityActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewEtSearchCity;

  private View viewTvCurrentCity;

  private View viewBtnSearch;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
   // Without a given source view, lookups run against the activity window's decor view.
   this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
   // The superclass binds its own views first, from the same source.
   super(target,source);

    this.target = target;
    View view;

    // Each required lookup fails at bind time if the id is missing from the layout or the view has
    // a different type.
    target.recycleViewCity = Utils.findRequiredViewAsType(source, R.id.recycleViewCity, "field 'recycleViewCity'", CityRecycleView.class);
    target.letterIndexBar = Utils.findRequiredViewAsType(source, R.id.letterIndexBar, "field 'letterIndexBar'", LetterIndexBar.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCurrentCity, "field 'tvCurrentCity' and method 'onClick'");
    target.tvCurrentCity = Utils.castView(view, R.id.tvCurrentCity, "field 'tvCurrentCity'", TextView.class);
    viewTvCurrentCity = view;
    // DebouncingOnClickListener forwards the click to target.onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearchCity, "field 'etSearchCity' and method 'onClick'");
    target.etSearchCity = Utils.castView(view, R.id.etSearchCity, "field 'etSearchCity'", EditText.class);
    viewEtSearchCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three views take no clicks, so they are only found and cast.
    target.linearInput = Utils.findRequiredViewAsType(source, R.id.linearInput, "field 'linearInput'", LinearLayout.class);
    target.tvSelectedWord = Utils.findRequiredViewAsType(source, R.id.tvSelectedWord, "field 'tvSelectedWord'", TextView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second unbind call fails here rather than nulling fields of a binding that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewCity = null;
    target.letterIndexBar = null;
    target.navView = null;
    target.drawerLayout = null;
    target.tvCurrentCity = null;
    target.etSearchCity = null;
    target.btnSearch = null;
    target.linearInput = null;
    target.tvSelectedWord = null;
    target.rvSearchResult = null;

    // Removing the listeners drops the references to the activity held by the click handlers.
    viewTvCurrentCity.setOnClickListener(null);
    viewTvCurrentCity = null;
    viewEtSearchCity.setOnClickListener(null);
    viewEtSearchCity = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    // Releases the superclass's bindings last.
    super.unbind();
  }
}
