/*
 * Binds the title and download icon of a PDF row holder to views by id, and clears both fields on
 * unbind. The target is nulled first, so a second unbind throws.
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

public class ListPdfAdapter$PDFHolder_ViewBinding implements Unbinder {
  private ListPdfAdapter.PDFHolder target;

  @UiThread
  public ListPdfAdapter$PDFHolder_ViewBinding(ListPdfAdapter.PDFHolder target, View source) {
    this.target = target;

    // Each lookup fails during construction if the layout lacks the id or holds another view type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPdfAdapter.PDFHolder target = this.target;
    // The null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgDownload = null;
  }
}
