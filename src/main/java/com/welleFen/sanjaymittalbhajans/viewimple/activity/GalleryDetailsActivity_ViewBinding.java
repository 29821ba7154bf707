/*
 * Wires GalleryDetailsActivity's annotated fields and its back-button handler to views in the
 * inflated layout, and undoes that on unbind. Each lookup is by id and throws when a required view
 * is missing or has the wrong type. unbind nulls every field and the click listener, and a second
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

public class GalleryDetailsActivity_ViewBinding implements Unbinder {
  private GalleryDetailsActivity target;

  private View imgBackView;

  @UiThread
  public GalleryDetailsActivity_ViewBinding(GalleryDetailsActivity target) {
    // Uses the decor view so that all views from setContentView can be found; it must run after
    // the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryDetailsActivity_ViewBinding(final GalleryDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.simpleGridView = Utils.findRequiredViewAsType(source, R.id.simpleGridView, "field 'simpleGridView'", RecyclerView.class);
    target.recyclerImageList = Utils.findRequiredViewAsType(source, R.id.recyclerImageList, "field 'recyclerImageList'", GridView.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    // imgBack is both a field and a click source, so the view is fetched once, then cast and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickedBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores repeat clicks until the reset posted by the first one has
    // run, so a double tap calls onClickedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedBack(clicked);
      }
    });
    target.linHorizontal = Utils.findRequiredViewAsType(source, R.id.linHorizontal, "field 'linHorizontal'", LinearLayout.class);
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDetailsActivity target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleGridView = null;
    target.recyclerImageList = null;
    target.linParent = null;
    target.imgBack = null;
    target.linHorizontal = null;
    target.textDownload = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
