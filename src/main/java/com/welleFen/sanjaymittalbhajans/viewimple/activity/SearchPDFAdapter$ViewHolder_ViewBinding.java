/*
 * Binds the title text view and the image view of one PDF row to a SearchPDFAdapter.ViewHolder,
 * and nulls both on unbind. The image field is filled from the view with id img_download.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class SearchPDFAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchPDFAdapter.ViewHolder target;

  @UiThread
  public SearchPDFAdapter$ViewHolder_ViewBinding(SearchPDFAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPDFAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
