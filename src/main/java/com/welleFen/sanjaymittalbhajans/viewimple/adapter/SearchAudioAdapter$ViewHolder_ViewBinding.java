/*
 * Attaches the SearchAudioAdapter row holder to its image and title views by id when the holder is
 * created, and clears them again on unbind. The lookup throws at once if either view is missing
 * from the row. Unbind may run only once: it clears its target first, so a second call finds null
 * and throws.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

/**
 * ButterKnife binding for SearchAudioAdapter's row: its image and title.
 */
public class SearchAudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAudioAdapter.ViewHolder target;

  @UiThread
  public SearchAudioAdapter$ViewHolder_ViewBinding(SearchAudioAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAudioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtTitle = null;
  }
}
