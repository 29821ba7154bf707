/*
 * Connects SignupActivity's annotated fields to its layout views and sends clicks on the sign-up
 * button, the login link and the back image to OnClicked. Each clickable view is found once, cast
 * to its field type, and kept in a field of its own so unbind can remove its listener. unbind sets
 * all fields to null, detaches the listeners, and may run only once; a second call throws
 * IllegalStateException.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  /**
   * Holds the sign-up button so unbind can detach its click listener; the next two fields hold the
   * back image and the login link for the same reason.
   */
  private View view2131296317;

  private View view2131296438;

  private View view2131296505;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    target.edUsername = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'edUsername'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'edAddress'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'edEmail'", EditText.class);
    target.edMobileNo = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'edMobileNo'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'edPassword'", EditText.class);
    target.edRe_Password = Utils.findRequiredViewAsType(source, R.id.input_reEnterPassword, "field 'edRe_Password'", EditText.class);
    // findRequiredView throws when the id is missing, and its message names both the field and the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignUp' and method 'OnClicked'");
    // castView checks that the found view is a Button before it is stored in the field.
    target.btnSignUp = Utils.castView(view, R.id.btn_signup, "field 'btnSignUp'", Button.class);
    view2131296317 = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives right after
    // another, then passes the view to OnClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_login, "field 'txtLogin' and method 'OnClicked'");
    target.txtLogin = Utils.castView(view, R.id.link_login, "field 'txtLogin'", TextView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'OnClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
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
    SignupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUsername = null;
    target.edAddress = null;
    target.edEmail = null;
    target.edMobileNo = null;
    target.edPassword = null;
    target.edRe_Password = null;
    target.btnSignUp = null;
    target.txtLogin = null;
    target.textDownload = null;
    target.scrollView = null;
    target.imgBack = null;

    // Removing the listeners drops the references that the anonymous listeners keep to the
    // captured target activity.
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
