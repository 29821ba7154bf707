/*
 * Connects a DVideoFragment to its layout. The constructor finds the surface, close button,
 * buffering layout and base layout by id and stores them in the fragment's fields, failing if any
 * is missing or of the wrong type. unbind sets those four fields back to null and can succeed only
 * once. No listeners are attached, so there is nothing else to undo.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class DVideoFragment_ViewBinding implements Unbinder {
  private DVideoFragment target;

  @UiThread
  public DVideoFragment_ViewBinding(DVideoFragment target, View source) {
    this.target = target;

    target.mSurface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'mSurface'", SurfaceView.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.idCloseVideoButton, "field 'mCloseButton'", ImageButton.class);
    target.mBufferingVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_layout_buffering, "field 'mBufferingVideoLayout'", LinearLayout.class);
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.id_baseLayout, "field 'mBaseLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DVideoFragment target = this.target;
    // target is cleared before the fields, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurface = null;
    target.mCloseButton = null;
    target.mBufferingVideoLayout = null;
    target.mBaseLayout = null;
  }
}
