/*
 * Binds the event list screen's recycler view, parent layout, back image and download label to the
 * activity's fields, and sends back-image clicks to onClickedBack. The back image is stored both
 * as a field on the activity and here, so unbind can clear the field and then detach its listener.
 * A second unbind throws because the target is already gone.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class FutersProgramActivity_ViewBinding implements Unbinder {
  private FutersProgramActivity target;

  /**
   * Holds the back image so unbind can detach its listener.
   */
  private View view2131296438;

  @UiThread
  public FutersProgramActivity_ViewBinding(FutersProgramActivity target) {
    // Views are looked up from the decor view, so setContentView must have run first; a missing id
    // makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FutersProgramActivity_ViewBinding(final FutersProgramActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickedBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131296438 = view;
    // Debounced so a quick double tap on the back image calls onClickedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBack(p0);
      }
    });
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutersProgramActivity target = this.target;
    // target is null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearLayout = null;
    target.imgBack = null;
    target.textDownload = null;

    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
