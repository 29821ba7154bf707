/*
 * Wires GalleryActivity's annotated fields and its back-button handler to views in the inflated
 * layout, and undoes that on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor assigns each field by id and throws if a required view is
 * missing or has the wrong type. unbind clears the fields and the click listener, and a second
 * call throws IllegalStateException.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  private View imgBackView;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // Uses the decor view so that every view added by setContentView can be found; before
    // setContentView the required lookups would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.simpleGridView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerImageList = Utils.findRequiredViewAsType(source, R.id.recyclerImageList, "field 'recyclerImageList'", GridView.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    // imgBack is both a field and a click source, so the raw view is fetched once, then cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickedBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until the reset posted by the first one has
    // run, so a quick double tap calls onClickedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedBack(clicked);
      }
    });
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
    target.linHorizontal = Utils.findRequiredViewAsType(source, R.id.linHorizontal, "field 'linHorizontal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // Stops a second unbind; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerImageList = null;
    target.linParent = null;
    target.imgBack = null;
    target.txtError = null;
    target.textDownload = null;
    target.linHorizontal = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
