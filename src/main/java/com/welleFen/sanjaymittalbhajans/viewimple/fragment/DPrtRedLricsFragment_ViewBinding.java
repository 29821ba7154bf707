/*
 * Connects a DPrtRedLricsFragment to its layout. The constructor finds five required views by id
 * and stores them in the fragment's fields: the grid under recyclerImageList and the parent under
 * linParent among them. It also forwards clicks on moreAudio to moreAudioClick. unbind clears
 * those fields and the click listener, and throws if the binding was already cleared.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class DPrtRedLricsFragment_ViewBinding implements Unbinder {
  private DPrtRedLricsFragment target;

  /**
   * Held so unbind can remove the listener set in the constructor.
   */
  private View moreAudioView;

  @UiThread
  public DPrtRedLricsFragment_ViewBinding(final DPrtRedLricsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerImageList, "field 'recyclerView'", GridView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linearLayout'", LinearLayout.class);
    // Looked up once because the same view is both a bound field and the click source.
    View view = Utils.findRequiredView(source, R.id.moreAudio, "field 'moreAudio' and method 'moreAudioClick'");
    target.moreAudio = Utils.castView(view, R.id.moreAudio, "field 'moreAudio'", LinearLayout.class);
    moreAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreAudioClick(p0);
      }
    });
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txtMore, "field 'txtMore'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DPrtRedLricsFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearLayout = null;
    target.moreAudio = null;
    target.txtMore = null;
    target.txtTitle = null;

    moreAudioView.setOnClickListener(null);
    moreAudioView = null;
  }
}
