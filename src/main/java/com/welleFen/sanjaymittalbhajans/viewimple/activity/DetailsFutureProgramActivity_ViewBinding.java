/*
 * Binds the views of a DetailsFutureProgramActivity layout to the activity's fields with
 * ButterKnife helpers, and sends clicks on the show-locations button to onButtonClick. The
 * constructor looks up each required view by id and fails if one is missing or has the wrong type.
 * It also keeps the button so that unbind can detach its listener later. unbind clears the
 * activity's fields and that listener, and it may run only once per binding.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class DetailsFutureProgramActivity_ViewBinding implements Unbinder {
  private DetailsFutureProgramActivity target;

  /**
   * Holds the clickable button so unbind can remove its listener; the constructor sets it and
   * unbind nulls it.
   */
  private View view2131296313;

  @UiThread
  public DetailsFutureProgramActivity_ViewBinding(DetailsFutureProgramActivity target) {
    // Without a given root, views are searched from the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsFutureProgramActivity_ViewBinding(final DetailsFutureProgramActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtContactName = Utils.findRequiredViewAsType(source, R.id.txtContactName, "field 'txtContactName'", TextView.class);
    target.txtContactNumber = Utils.findRequiredViewAsType(source, R.id.txtContactNumber, "field 'txtContactNumber'", TextView.class);
    target.txtCalendar = Utils.findRequiredViewAsType(source, R.id.txtCalendar, "field 'txtCalendar'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtlocation, "field 'txtLocation'", TextView.class);
    target.txtOrganisisation = Utils.findRequiredViewAsType(source, R.id.txtOrganisation, "field 'txtOrganisisation'", TextView.class);
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, "field 'imageBackground'", ImageView.class);
    // The button is fetched first as a plain View because it serves both as a field and as the
    // source of the click listener.
    view = Utils.findRequiredView(source, R.id.btnShowLocations, "field 'btnShowLocations' and method 'onButtonClick'");
    target.btnShowLocations = Utils.castView(view, R.id.btnShowLocations, "field 'btnShowLocations'", Button.class);
    view2131296313 = view;
    // DebouncingOnClickListener drops repeat clicks that land before it re-enables itself on the
    // main thread, so a quick double tap calls onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFutureProgramActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContactName = null;
    target.txtContactNumber = null;
    target.txtCalendar = null;
    target.txtTime = null;
    target.txtLocation = null;
    target.txtOrganisisation = null;
    target.imageBackground = null;
    target.btnShowLocations = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
