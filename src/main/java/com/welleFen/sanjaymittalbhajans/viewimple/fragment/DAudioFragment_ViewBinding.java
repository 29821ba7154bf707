/*
 * Connects a DAudioFragment to the views of its inflated layout. The constructor looks up five
 * required views by id and stores them in the fragment's fields. It also routes clicks on the
 * moreAudio view to the fragment's moreAudioClick. unbind reverses this, clearing each field and
 * removing the click listener so the fragment no longer holds the views, and it can succeed only
 * once per binding.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class DAudioFragment_ViewBinding implements Unbinder {
  private DAudioFragment target;

  /**
   * Kept only so unbind can detach the click listener that the constructor sets.
   */
  private View moreAudioView;

  @UiThread
  public DAudioFragment_ViewBinding(final DAudioFragment target, View source) {
    this.target = target;

    target.recyclerImageList = Utils.findRequiredViewAsType(source, R.id.recyclerImageList, "field 'recyclerImageList'", GridView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the view is cast separately on
    // the next line.
    View view = Utils.findRequiredView(source, R.id.moreAudio, "field 'moreAudio' and method 'moreAudioClick'");
    target.moreAudio = Utils.castView(view, R.id.moreAudio, "field 'moreAudio'", LinearLayout.class);
    moreAudioView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreAudioClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txtMore, "field 'txtMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DAudioFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerImageList = null;
    target.relative = null;
    target.moreAudio = null;
    target.txtTitle = null;
    target.txtMore = null;

    moreAudioView.setOnClickListener(null);
    moreAudioView = null;
  }
}
