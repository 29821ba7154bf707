/*
 * Connects VideoListOffline's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, and unbind detaches listeners and clears the fields.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

/**
 * Holds the two clickable views so that unbind can remove their listeners.
 */
public class VideoListOffline_ViewBinding implements Unbinder {
  private VideoListOffline target;

  private View imgBackClick;
  private View imgSearrchClick;

  @UiThread
  public VideoListOffline_ViewBinding(VideoListOffline target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListOffline_ViewBinding(final VideoListOffline target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type, naming the field in the message.
    target.mRecyclerVideo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickedBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearrch, "field 'imgSearrch' and method 'onClickedBack'");
    target.imgSearrch = Utils.castView(view, R.id.imgSearrch, "field 'imgSearrch'", ImageView.class);
    imgSearrchClick = view;
    // Both icons call the same onClickedBack, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBack(p0);
      }
    });
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    target.linprogressBar = Utils.findRequiredViewAsType(source, R.id.linprogressBar, "field 'linprogressBar'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because target is nulled on the
   * first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoListOffline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerVideo = null;
    target.imgBack = null;
    target.imgSearrch = null;
    target.textDownload = null;
    target.linParent = null;
    target.linprogressBar = null;
    target.progress = null;

    // Removing listeners keeps the views from holding on to the activity through their callbacks.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    imgSearrchClick.setOnClickListener(null);
    imgSearrchClick = null;
  }
}
