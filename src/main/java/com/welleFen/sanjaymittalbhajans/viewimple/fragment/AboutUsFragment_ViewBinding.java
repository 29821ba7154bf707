/*
 * Binds AboutUsFragment's txtTitle, textSyamBabaKatha, txtTitle2 and textAbout fields to the
 * TextViews with the same ids in the inflated layout, and unbind resets them to null.
 * findRequiredViewAsType throws when an id is missing or the view is not a TextView.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  @UiThread
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.textSyamBabaKatha = Utils.findRequiredViewAsType(source, R.id.textSyamBabaKatha, "field 'textSyamBabaKatha'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.textAbout = Utils.findRequiredViewAsType(source, R.id.textAbout, "field 'textAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here instead of
    // touching the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.textSyamBabaKatha = null;
    target.txtTitle2 = null;
    target.textAbout = null;
  }
}
