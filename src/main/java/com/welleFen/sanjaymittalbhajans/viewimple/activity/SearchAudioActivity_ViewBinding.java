/*
 * Binds SearchAudioActivity's search box and result list to its annotated fields by resource id,
 * and nulls them on unbind. Each lookup is required, so a missing or mistyped view makes the
 * constructor throw.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class SearchAudioActivity_ViewBinding implements Unbinder {
  private SearchAudioActivity target;

  @UiThread
  public SearchAudioActivity_ViewBinding(SearchAudioActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAudioActivity_ViewBinding(SearchAudioActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerViewAudio = Utils.findRequiredViewAsType(source, R.id.recyclerViewAudio, "field 'recyclerViewAudio'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAudioActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerViewAudio = null;
  }
}
