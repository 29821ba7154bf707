/*
 * Binds a PDFOfflineFragment's title TextView and RecyclerView from its root view into the
 * fragment's fields, and unbind nulls those fields again.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class PDFOfflineFragment_ViewBinding implements Unbinder {
  private PDFOfflineFragment target;

  @UiThread
  public PDFOfflineFragment_ViewBinding(PDFOfflineFragment target, View source) {
    this.target = target;

    // If either id is missing from the layout, or its view is not of the named class,
    // findRequiredViewAsType throws and binding fails.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.recyclerViewPDF = Utils.findRequiredViewAsType(source, R.id.recyclerViewPDF, "field 'recyclerViewPDF'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFOfflineFragment target = this.target;
    // Nulling target before clearing the fields makes unbind one-shot: a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerViewPDF = null;
  }
}
