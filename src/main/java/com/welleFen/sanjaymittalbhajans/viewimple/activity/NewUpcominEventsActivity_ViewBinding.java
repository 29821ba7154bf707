/*
 * Binds the views and the back click of NewUpcominEventsActivity in ButterKnife style. The
 * constructor finds each required view under a root view, casts it and stores it in the activity's
 * fields, and routes debounced taps on imgBack to onClickedBack. unbind later clears those fields
 * and the listener.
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

public class NewUpcominEventsActivity_ViewBinding implements Unbinder {
  private NewUpcominEventsActivity target;

  /**
   * Keeps the imgBack view so unbind can detach its click listener after the activity's field has
   * been nulled.
   */
  private View view7f0901b6;

  @UiThread
  public NewUpcominEventsActivity_ViewBinding(NewUpcominEventsActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpcominEventsActivity_ViewBinding(final NewUpcominEventsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickedBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0901b6 = view;
    // DebouncingOnClickListener drops extra taps that arrive in quick succession, so the back
    // action runs once per burst.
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
    NewUpcominEventsActivity target = this.target;
    // A null target means unbind has already run; a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearLayout = null;
    target.imgBack = null;
    target.textDownload = null;

    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
  }
}
