/*
 * Butter Knife binding that fills a PDFListActivity's view fields from its layout and wires click
 * handling on two images, then releases them all on unbind. The one-argument constructor searches
 * the whole window; the two-argument one does the lookups against any given root. Each required
 * lookup throws if the id is absent or the view has the wrong type. unbind clears every field and
 * both listeners and may succeed only once.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class PDFListActivity_ViewBinding implements Unbinder {
  private PDFListActivity target;

  /**
   * Kept so unbind can detach the listener set on the search image; the other view field does the
   * same for the back image.
   */
  private View view7f0900c0;

  private View view7f0900b6;

  @UiThread
  public PDFListActivity_ViewBinding(PDFListActivity target) {
    // The decor view is the root of the activity's window, so every id in its content layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFListActivity_ViewBinding(final PDFListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linearLayout'", LinearLayout.class);
    // Fetched as a plain View first so it can be both cast into the field and stored for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickedBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0900b6 = view;
    // The debouncing listener drops a click arriving before the previous one has been handled, so
    // a fast double tap calls onClickedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearrch, "field 'imgSearchh' and method 'onClickedBack'");
    target.imgSearchh = Utils.castView(view, R.id.imgSearrch, "field 'imgSearchh'", ImageView.class);
    view7f0900c0 = view;
    // Uses the same handler as the back image; the handler receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedBack(v);
      }
    });
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'textDownload'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'btnRetry'", Button.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'txtError'", TextView.class);
    target.linprogressBar = Utils.findRequiredViewAsType(source, R.id.linprogressBar, "field 'linprogressBar'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFListActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearLayout = null;
    target.imgBack = null;
    target.imgSearchh = null;
    target.textDownload = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.btnRetry = null;
    target.txtError = null;
    target.linprogressBar = null;
    target.progress = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
