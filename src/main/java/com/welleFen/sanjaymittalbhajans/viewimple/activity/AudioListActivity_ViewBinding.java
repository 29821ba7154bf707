/*
 * Wires AudioListActivity's views. The constructor looks up each required view in the source view,
 * which is the window's decor view by default, and assigns it to the activity's package-visible
 * fields. It routes clicks on the back and search icons to onClickedBack. Utils lookups throw if
 * an id is missing from the layout or the view has the wrong type. unbind undoes all of this and
 * may run only once; a second call throws.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

/**
 * Binds the views and header clicks of an AudioListActivity.
 */
public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  /**
   * Kept here rather than on the activity, solely so unbind can detach its click listener.
   */
  private View imgBackView;

  private View imgSearrchView;

  @UiThread
  public AudioListActivity_ViewBinding(AudioListActivity target) {
    // Searches the activity's whole window, decor included, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickedBack'");
    imgBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
    // onClickedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBack(p0);
      }
    });
    // Both icons feed the same method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.imgSearrch, "method 'onClickedBack'");
    imgSearrchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBack(p0);
      }
    });
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    target.linprogressBar = Utils.findRequiredViewAsType(source, R.id.linprogressBar, "field 'linprogressBar'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'btnRetry'", Button.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'txtError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.linParent = null;
    target.linprogressBar = null;
    target.progress = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.btnRetry = null;
    target.txtError = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSearrchView.setOnClickListener(null);
    imgSearrchView = null;
  }
}
