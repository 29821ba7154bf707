/*
 * Wires DashBoardFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's field. For each of the six buttons it also attaches a debouncing
 * click listener that forwards to onTextMoreClicked. Each button view is kept in a field of its
 * own so unbind can detach those listeners later. unbind clears the fragment's fields and the
 * listeners, and it may run only once per instance.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.util.AutoScrollViewPager;

public class DashBoardFragment_ViewBinding implements Unbinder {
  private DashBoardFragment target;

  /**
   * These button views are held only so unbind can remove their click listeners; there is one per
   * clickable id.
   */
  private View view2131296568;

  private View view2131296567;

  private View view2131296566;

  private View view2131296563;

  private View view2131296565;

  private View view2131296564;

  /**
   * Each lookup is required: findRequiredView throws if the id is absent from source, and castView
   * throws if the view is not an ImageView. The quoted text names the field and method for that
   * error message.
   */
  @UiThread
  public DashBoardFragment_ViewBinding(final DashBoardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.naudio, "field 'naudio' and method 'onTextMoreClicked'");
    target.naudio = Utils.castView(view, R.id.naudio, "field 'naudio'", ImageView.class);
    view2131296568 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled within the same frame, then forwards the clicked view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nVideo, "field 'nVideo' and method 'onTextMoreClicked'");
    target.nVideo = Utils.castView(view, R.id.nVideo, "field 'nVideo'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nShare, "field 'nshare' and method 'onTextMoreClicked'");
    target.nshare = Utils.castView(view, R.id.nShare, "field 'nshare'", ImageView.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nFeedback, "field 'nFeedback' and method 'onTextMoreClicked'");
    target.nFeedback = Utils.castView(view, R.id.nFeedback, "field 'nFeedback'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nLyrics, "field 'nLyrics' and method 'onTextMoreClicked'");
    target.nLyrics = Utils.castView(view, R.id.nLyrics, "field 'nLyrics'", ImageView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nGallery, "field 'nGallery' and method 'onTextMoreClicked'");
    target.nGallery = Utils.castView(view, R.id.nGallery, "field 'nGallery'", ImageView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    // The pager gets no click listener, so no view is stored for it; findRequiredViewAsType does
    // the lookup and the type check in one call.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
  }

  /**
   * Clearing target first makes a second call fail fast with the exception below instead of
   * touching null fields. After unbind the fragment's view fields are null, so any code that reads
   * them afterwards gets a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.naudio = null;
    target.nVideo = null;
    target.nshare = null;
    target.nFeedback = null;
    target.nLyrics = null;
    target.nGallery = null;
    target.viewPager = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, which it
    // holds through the final target parameter, so a view that outlives the binding no longer
    // reaches the fragment.
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
  }
}
