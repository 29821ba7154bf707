/*
 * Binds a VideoAdapterList.ViewHolder's image and txtTitle fields to the ic_film_placeholder and
 * id_video_title views of the row, and unbind nulls them again. ButterKnife.bind reaches this
 * class through the holder's binary name with the _ViewBinding suffix.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class VideoAdapterList$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapterList.ViewHolder target;

  @UiThread
  public VideoAdapterList$ViewHolder_ViewBinding(VideoAdapterList.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.ic_film_placeholder, "field 'image'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.id_video_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapterList.ViewHolder target = this.target;
    // A null target means unbind already ran, so only the first call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtTitle = null;
  }
}
