/*
 * Wires the feedback form's four inputs, send button, download label and scroll view to the
 * activity's fields. Clicks on both the send button and the back image go to the single OnClicked
 * method. The two clickable views are kept here so unbind can remove their listeners after
 * clearing the fields, and unbind may run only once.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class FeedBackFormActivity_ViewBinding implements Unbinder {
  private FeedBackFormActivity target;

  /**
   * Kept so unbind can detach the send button's listener.
   */
  private View view2131296317;

  /**
   * Kept so unbind can detach the back image's listener.
   */
  private View view2131296438;

  @UiThread
  public FeedBackFormActivity_ViewBinding(FeedBackFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackFormActivity_ViewBinding(final FeedBackFormActivity target, View source) {
    this.target = target;

    View view;
    target.edemail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'edemail'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'edName'", EditText.class);
    target.edContactNo = Utils.findRequiredViewAsType(source, R.id.input_contactno, "field 'edContactNo'", EditText.class);
    target.edFeedbackText = Utils.findRequiredViewAsType(source, R.id.input_feedbacktext, "field 'edFeedbackText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignUp' and method 'OnClicked'");
    target.btnSignUp = Utils.castView(view, R.id.btn_signup, "field 'btnSignUp'", Button.class);
    view2131296317 = view;
    // The debounced listener drops a repeat click that arrives before it re-enables, so a double
    // tap does not run validate and the send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The back image is looked up only for its click; the activity has no field for it, so nothing
    // is cast.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'OnClicked'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFormActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edemail = null;
    target.edName = null;
    target.edContactNo = null;
    target.edFeedbackText = null;
    target.btnSignUp = null;
    target.textDownload = null;
    target.scrollView = null;

    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
