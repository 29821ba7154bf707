/*
 * Binds the six view fields of an audio row holder to views found by id in the row's layout, and
 * clears them again on unbind. The constructor fills every field in one pass from the source view.
 * unbind nulls its stored target before clearing the fields, so a second call throws instead of
 * clearing twice.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;
import com.github.siyamed.shapeimageview.CircularImageView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

public class ListAudioAdapter$AudioHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ListAudioAdapter.AudioHolder target;

  @UiThread
  public ListAudioAdapter$AudioHolder_ViewBinding(ListAudioAdapter.AudioHolder target,
      View source) {
    this.target = target;

    // Each lookup fails while the holder is being built if the layout lacks the id or holds a
    // different view type; the quoted text names the field in that error.
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircularImageView.class);
    target.equalizerView = Utils.findRequiredViewAsType(source, R.id.equalizer_view, "field 'equalizerView'", EqualizerView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    // The imageDownload field is bound to the view whose id is imageView3, so the field name and
    // the layout id differ.
    target.imageDownload = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAudioAdapter.AudioHolder target = this.target;
    // The check makes unbind usable once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPlay = null;
    target.txtTitle = null;
    target.image = null;
    target.equalizerView = null;
    target.progressBar2 = null;
    target.imageDownload = null;
  }
}
