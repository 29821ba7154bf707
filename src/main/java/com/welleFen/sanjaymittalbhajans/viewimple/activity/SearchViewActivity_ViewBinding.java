/*
 * Connects SearchViewActivity's annotated view fields to views in its layout and clears them
 * again. findRequiredViewAsType throws when a view with the id is missing or has another type.
 * unbind sets every bound field to null and may run only once; a second call throws
 * IllegalStateException.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class SearchViewActivity_ViewBinding implements Unbinder {
  private SearchViewActivity target;

  @UiThread
  public SearchViewActivity_ViewBinding(SearchViewActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchViewActivity_ViewBinding(SearchViewActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerViewAudio = Utils.findRequiredViewAsType(source, R.id.recyclerViewAudio, "field 'recyclerViewAudio'", RecyclerView.class);
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideo, "field 'recyclerViewVideo'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linearLayout'", RelativeLayout.class);
    target.imgShowMoreAudio = Utils.findRequiredViewAsType(source, R.id.imgShowMoreAudio, "field 'imgShowMoreAudio'", ImageView.class);
    target.imgShowMoreVideo = Utils.findRequiredViewAsType(source, R.id.imgShowMoreVideo, "field 'imgShowMoreVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerViewAudio = null;
    target.recyclerViewVideo = null;
    target.linearLayout = null;
    target.imgShowMoreAudio = null;
    target.imgShowMoreVideo = null;
  }
}
