/*
 * Binds the ekadashi screen's list and parent layout fields to views found by id, and clears both
 * on unbind. No click handlers are wired here, so unbind only has to null the two fields and the
 * stored target.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class EKadashiCalendarActivity_ViewBinding implements Unbinder {
  private EKadashiCalendarActivity target;

  @UiThread
  public EKadashiCalendarActivity_ViewBinding(EKadashiCalendarActivity target) {
    // The search starts at the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EKadashiCalendarActivity_ViewBinding(EKadashiCalendarActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EKadashiCalendarActivity target = this.target;
    // Unbinding twice throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearLayout = null;
  }
}
