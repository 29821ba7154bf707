/*
 * Binds a SearchVideoAdapter.ViewHolder's image and txtTitle fields to the ic_film_placeholder and
 * id_video_title views inside the given row view, and unbind sets them back to null.
 * ButterKnife.bind finds this class by the holder's binary class name plus the _ViewBinding
 * suffix.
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

public class SearchVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchVideoAdapter.ViewHolder target;

  @UiThread
  public SearchVideoAdapter$ViewHolder_ViewBinding(SearchVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.ic_film_placeholder, "field 'image'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.id_video_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoAdapter.ViewHolder target = this.target;
    // Because target is cleared on the first call, unbind works once and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtTitle = null;
  }
}
