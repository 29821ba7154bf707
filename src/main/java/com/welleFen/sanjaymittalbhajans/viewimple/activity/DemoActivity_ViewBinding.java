/*
 * Connects DemoActivity's annotated fields to views in its layout and sends clicks on the search
 * icon to onClickedView through a listener that ignores rapid repeat clicks. The one-argument
 * constructor searches the window's decor view. unbind clears the fields and the click listener
 * and may run only once.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  private View serachViewView;

  @UiThread
  public DemoActivity_ViewBinding(DemoActivity target) {
    // Searches the whole window view tree, so the activity's content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoActivity_ViewBinding(final DemoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view id is missing or has the wrong type, naming the field in
    // the message.
    target.toolbarDemo = Utils.findRequiredViewAsType(source, R.id.toolbarDemo, "field 'toolbarDemo'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.serachView, "field 'serachView' and method 'onClickedView'");
    target.serachView = Utils.castView(view, R.id.serachView, "field 'serachView'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    serachViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarDemo = null;
    target.serachView = null;
    target.navigationView = null;
    target.drawer = null;
    target.textDownload = null;
    target.linParent = null;

    serachViewView.setOnClickListener(null);
    serachViewView = null;
  }
}
