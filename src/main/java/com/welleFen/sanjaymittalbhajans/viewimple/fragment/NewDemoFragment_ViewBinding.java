/*
 * Connects NewDemoFragment's annotated fields and its click method to views in the inflated
 * layout. The constructor looks up each id in source, casts the view and stores it in the
 * fragment. For clickable ids it also installs a debouncing listener that forwards the click to
 * cardClicked. unbind reverses all of this and may be called only once; a second call throws.
 * Eight views are kept in this class so their listeners can be removed even after the fragment's
 * fields are cleared.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.util.AutoScrollViewPager;

public class NewDemoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private NewDemoFragment target;

  /**
   * These references are kept separately from the fragment's fields because btnSeeDownload has no
   * field there, and unbind needs every clicked view to detach its listener.
   */
  private View cardAudioView;
  private View cardVideoView;
  private View cardGalleryView;
  private View cardTextView;
  private View cardFeedbackView;
  private View cardEventsView;
  private View txtRetryView;
  private View btnSeeDownloadView;

  @UiThread
  public NewDemoFragment_ViewBinding(final NewDemoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cardAudio, "field 'cardAudio' and method 'cardClicked'");
    // castView checks that the found view is a CardView before it is assigned to the fragment.
    target.cardAudio = Utils.castView(view, R.id.cardAudio, "field 'cardAudio'", CardView.class);
    cardAudioView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks and passes the rest to
    // doClick, which forwards the clicked view to cardClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardVideo, "field 'cardVideo' and method 'cardClicked'");
    target.cardVideo = Utils.castView(view, R.id.cardVideo, "field 'cardVideo'", CardView.class);
    cardVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardGallery, "field 'cardGallery' and method 'cardClicked'");
    target.cardGallery = Utils.castView(view, R.id.cardGallery, "field 'cardGallery'", CardView.class);
    cardGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardText, "field 'cardText' and method 'cardClicked'");
    target.cardText = Utils.castView(view, R.id.cardText, "field 'cardText'", CardView.class);
    cardTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardFeedback, "field 'cardFeedback' and method 'cardClicked'");
    target.cardFeedback = Utils.castView(view, R.id.cardFeedback, "field 'cardFeedback'", CardView.class);
    cardFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardEvents, "field 'cardEvents' and method 'cardClicked'");
    target.cardEvents = Utils.castView(view, R.id.cardEvents, "field 'cardEvents'", CardView.class);
    cardEventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClicked(p0);
      }
    });
    // The labels take no clicks, so lookup and cast are done in one findRequiredViewAsType step
    // and no listener is attached.
    target.txtAudio = Utils.findRequiredViewAsType(source, R.id.txtAudio, "field 'txtAudio'", TextView.class);
    target.txtVideo = Utils.findRequiredViewAsType(source, R.id.txtVideo, "field 'txtVideo'", TextView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.txtText, "field 'txtText'", TextView.class);
    target.txtGallery = Utils.findRequiredViewAsType(source, R.id.txtGallery, "field 'txtGallery'", TextView.class);
    target.txtFeedback = Utils.findRequiredViewAsType(source, R.id.txtFeedback, "field 'txtFeedback'", TextView.class);
    target.txtEvent = Utils.findRequiredViewAsType(source, R.id.txtEvent, "field 'txtEvent'", TextView.class);
    // The retry label is both a bound field and a click source, so it follows the same find, cast
    // and listen pattern as the cards.
    view = Utils.findRequiredView(source, R.id.txtRetry, "field 'txtRetry' and method 'cardClicked'");
    target.txtRetry = Utils.castView(view, R.id.txtRetry, "field 'txtRetry'", TextView.class);
    txtRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClicked(p0);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", RelativeLayout.class);
    // Only a click listener is wired here; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.btnSeeDownload, "method 'cardClicked'");
    btnSeeDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDemoFragment target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views of the destroyed layout.
    target.cardAudio = null;
    target.cardVideo = null;
    target.cardGallery = null;
    target.cardText = null;
    target.cardFeedback = null;
    target.cardEvents = null;
    target.txtAudio = null;
    target.txtVideo = null;
    target.txtText = null;
    target.txtGallery = null;
    target.txtFeedback = null;
    target.txtEvent = null;
    target.txtRetry = null;
    target.linBottom = null;
    target.viewPager = null;
    target.parentLayout = null;
    target.linParent = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // target.
    cardAudioView.setOnClickListener(null);
    cardAudioView = null;
    cardVideoView.setOnClickListener(null);
    cardVideoView = null;
    cardGalleryView.setOnClickListener(null);
    cardGalleryView = null;
    cardTextView.setOnClickListener(null);
    cardTextView = null;
    cardFeedbackView.setOnClickListener(null);
    cardFeedbackView = null;
    cardEventsView.setOnClickListener(null);
    cardEventsView = null;
    txtRetryView.setOnClickListener(null);
    txtRetryView = null;
    btnSeeDownloadView.setOnClickListener(null);
    btnSeeDownloadView = null;
  }
}
