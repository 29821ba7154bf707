/*
 * Connects HomeFragment's @BindView fields and its onTextMoreClicked handler to views in the
 * inflated layout, and unbind undoes the connection. The constructor looks up each required view,
 * which fails if the layout lacks it. It then assigns the fragment fields and puts a debouncing
 * click listener on the three "more" labels. unbind nulls those fields, detaches the listeners and
 * can run only once.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These views are held here so that unbind can detach their click listeners later.
   */
  private View txtMoreView;
  private View txtMorePdfView;
  private View txtMoreVideoView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linearLayout'", LinearLayout.class);
    target.serachView = Utils.findRequiredViewAsType(source, R.id.serachView, "field 'serachView'", ImageView.class);
    target.recyclerViewAudio = Utils.findRequiredViewAsType(source, R.id.recyclerViewAudio, "field 'recyclerViewAudio'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtMore, "field 'txtMore' and method 'onTextMoreClicked'");
    target.txtMore = Utils.castView(view, R.id.txtMore, "field 'txtMore'", TextView.class);
    txtMoreView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding the
    // view to onTextMoreClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideo, "field 'recyclerViewVideo'", RecyclerView.class);
    target.recyclerViewPDF = Utils.findRequiredViewAsType(source, R.id.recyclerViewPDF, "field 'recyclerViewPDF'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtMorePdf, "field 'txtMorePdf' and method 'onTextMoreClicked'");
    target.txtMorePdf = Utils.castView(view, R.id.txtMorePdf, "field 'txtMorePdf'", TextView.class);
    txtMorePdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    // txtMoreVideo has no field in the fragment, so it is only looked up to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.txtMoreVideo, "method 'onTextMoreClicked'");
    txtMoreVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.serachView = null;
    target.recyclerViewAudio = null;
    target.txtMore = null;
    target.recyclerViewVideo = null;
    target.recyclerViewPDF = null;
    target.txtMorePdf = null;

    txtMoreView.setOnClickListener(null);
    txtMoreView = null;
    txtMorePdfView.setOnClickListener(null);
    txtMorePdfView = null;
    txtMoreVideoView.setOnClickListener(null);
    txtMoreVideoView = null;
  }
}
