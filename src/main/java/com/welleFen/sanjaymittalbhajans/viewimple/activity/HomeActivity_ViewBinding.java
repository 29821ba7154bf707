/*
 * Assigns HomeActivity's six bound fields from the layout and routes clicks on searchLogo to
 * onTextMoreClicked; unbind reverses both. searchLogo has no field in the activity, so its view
 * reference is kept only here, for removing the listener later. Each lookup throws when a view is
 * missing or has the wrong type.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View searchLogoView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the decor view so that all views from setContentView can be found; it must run after
    // the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'parentLayout'", RelativeLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarDashboard, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.serachView = Utils.findRequiredViewAsType(source, R.id.serachView, "field 'serachView'", ImageView.class);
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
    // Only the handler is bound to this view, so it is used without a cast.
    view = Utils.findRequiredView(source, R.id.searchLogo, "method 'onTextMoreClicked'");
    searchLogoView = view;
    // The debouncing listener ignores repeat clicks until the reset posted by the first one has
    // run, so a double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTextMoreClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.drawer = null;
    target.serachView = null;
    target.textDownload = null;

    // Removes the listener so the search logo no longer holds a reference to the activity.
    searchLogoView.setOnClickListener(null);
    searchLogoView = null;
  }
}
