/*
 * Wires LoginActivity's views. The constructor finds the two inputs, the login button, the sign-up
 * link, the download text and the scroll view in the source view. It gives the button and the link
 * debounced listeners that both call OnClicked, which tells them apart by view id. Lookups throw
 * if an id is missing or the view has the wrong type. unbind nulls the fields, detaches both
 * listeners and throws if called a second time.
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

/**
 * ButterKnife binding for LoginActivity.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the login button's listener.
   */
  private View viewBtnLogin;

  private View viewLinkSignup;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edUsername = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'edUsername'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'edPassword'", EditText.class);
    // One lookup serves both the field and the click handler; castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'OnClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_signup, "field 'txtSignup' and method 'OnClicked'");
    target.txtSignup = Utils.castView(view, R.id.link_signup, "field 'txtSignup'", TextView.class);
    viewLinkSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat unbind fails at the check above.
    this.target = null;

    target.edUsername = null;
    target.edPassword = null;
    target.btnLogin = null;
    target.txtSignup = null;
    target.textDownload = null;
    target.scrollView = null;

    // Detaching the listeners stops the views from keeping the activity reachable.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLinkSignup.setOnClickListener(null);
    viewLinkSignup = null;
  }
}
