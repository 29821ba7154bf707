/*
 * Connects the dashboard's annotated fields and its click handler to views found in a root view.
 * The one-argument constructor uses the activity's decor view as that root; the other constructor
 * looks up each view by id and assigns it to the target. Each of the four clickable views gets a
 * debouncing listener that forwards to onTextMoreClicked, and its reference is kept so unbind can
 * detach it and clear every field.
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

public class NewDashboardActivity_ViewBinding implements Unbinder {
  private NewDashboardActivity target;

  /**
   * Kept only so unbind can remove the click listeners; txtMoreVideo has no field in the activity,
   * so txtMoreVideoViewRef is its only reference here.
   */
  private View txtMoreViewRef;
  private View txtMorePdfViewRef;
  private View logoutViewRef;
  private View txtMoreVideoViewRef;

  @UiThread
  public NewDashboardActivity_ViewBinding(NewDashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDashboardActivity_ViewBinding(final NewDashboardActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has the wrong type, the lookup throws IllegalStateException
    // naming the field, so a broken layout fails at bind time.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linearLayout'", LinearLayout.class);
    target.recyclerViewAudio = Utils.findRequiredViewAsType(source, R.id.recyclerViewAudio, "field 'recyclerViewAudio'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtMore, "field 'txtMore' and method 'onTextMoreClicked'");
    target.txtMore = Utils.castView(view, R.id.txtMore, "field 'txtMore'", TextView.class);
    txtMoreViewRef = view;
    // A debouncing listener ignores further debounced clicks until a reset posted to the main
    // thread runs, so a quick double tap opens a screen once.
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
    txtMorePdfViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onTextMoreClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", ImageView.class);
    logoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextMoreClicked(p0);
      }
    });
    // txtMoreVideo is looked up only to attach its click listener; the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.txtMoreVideo, "method 'onTextMoreClicked'");
    txtMoreVideoViewRef = view;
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
    NewDashboardActivity target = this.target;
    // A second unbind throws because the first one clears target; clearing the fields and
    // listeners stops the binding from keeping the activity's views reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.recyclerViewAudio = null;
    target.txtMore = null;
    target.recyclerViewVideo = null;
    target.recyclerViewPDF = null;
    target.txtMorePdf = null;
    target.logout = null;

    txtMoreViewRef.setOnClickListener(null);
    txtMoreViewRef = null;
    txtMorePdfViewRef.setOnClickListener(null);
    txtMorePdfViewRef = null;
    logoutViewRef.setOnClickListener(null);
    logoutViewRef = null;
    txtMoreVideoViewRef.setOnClickListener(null);
    txtMoreVideoViewRef = null;
  }
}
