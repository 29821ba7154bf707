/*
 * Connects the views of the offline audio player activity's layout to that activity's fields and
 * sends clicks on nine of them to its playBtnClick method. The constructor looks up each view by
 * id under a root view, casts it to the field's type and, for clickable views, attaches a
 * debouncing listener and keeps the view in one of this class's view fields. unbind reverses this
 * and may be called only once; afterwards the activity's bound fields are null and the nine
 * listeners are removed.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;
import com.github.siyamed.shapeimageview.CircularImageView;

public class NewOFFLineAudioPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private NewOFFLineAudioPlayerActivity target;

  /**
   * The nine view fields hold the clickable views only so that unbind can detach their listeners;
   * btnList is held this way even though the activity has no field for it.
   */
  private View view2131296444;

  private View view2131296447;

  private View view2131296441;

  private View view2131296771;

  private View view2131296601;

  private View view2131296453;

  private View view2131296454;

  private View view2131296440;

  private View view2131296309;

  @UiThread
  public NewOFFLineAudioPlayerActivity_ViewBinding(NewOFFLineAudioPlayerActivity target) {
    // Uses the window's decor view as the root, so a view anywhere in the activity's window can be
    // found by id; the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOFFLineAudioPlayerActivity_ViewBinding(final NewOFFLineAudioPlayerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has a different type, so a layout change shows up here at bind time
    // rather than as a later null.
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'imgBackground'", CircularImageView.class);
    // The description names both the field and the method, so an error message says why this view
    // is required.
    view = Utils.findRequiredView(source, R.id.imgPDF, "field 'imgPDF' and method 'playBtnClick'");
    target.imgPDF = Utils.castView(view, R.id.imgPDF, "field 'imgPDF'", ImageView.class);
    view2131296444 = view;
    // Every clickable view calls the same playBtnClick with the clicked view, so the activity has
    // to tell the buttons apart by id; the debouncing listener drops a click that arrives before
    // an earlier click from any debouncing listener has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQueList, "field 'imgQueList' and method 'playBtnClick'");
    target.imgQueList = Utils.castView(view, R.id.imgQueList, "field 'imgQueList'", ImageView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHideList, "field 'imgHideList' and method 'playBtnClick'");
    target.imgHideList = Utils.castView(view, R.id.imgHideList, "field 'imgHideList'", ImageView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtOK, "field 'txtOK' and method 'playBtnClick'");
    target.txtOK = Utils.castView(view, R.id.txtOK, "field 'txtOK'", TextView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_pause, "field 'imgPlayPause' and method 'playBtnClick'");
    target.imgPlayPause = Utils.castView(view, R.id.play_pause, "field 'imgPlayPause'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'playBtnClick'");
    target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_prev, "field 'imgPrev' and method 'playBtnClick'");
    target.imgPrev = Utils.castView(view, R.id.img_prev, "field 'imgPrev'", ImageView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playBtnClick(clickedView);
      }
    });
    // These views are for display only, so they get no listener and no view field here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.elapsedTimeLabel = Utils.findRequiredViewAsType(source, R.id.elapsedTimeLabel, "field 'elapsedTimeLabel'", TextView.class);
    target.remainingTimeLabel = Utils.findRequiredViewAsType(source, R.id.remainingTimeLabel, "field 'remainingTimeLabel'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'mSeekbar'", SeekBar.class);
    target.rl_footer = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'rl_footer'", LinearLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.listAudio = Utils.findRequiredViewAsType(source, R.id.listAudio, "field 'listAudio'", RecyclerView.class);
    target.linProgress = Utils.findRequiredViewAsType(source, R.id.linProgress, "field 'linProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgDownload, "field 'imgDownload' and method 'playBtnClick'");
    target.imgDownload = Utils.castView(view, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playBtnClick(clickedView);
      }
    });
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'downloadText'", TextView.class);
    target.linprogressBar = Utils.findRequiredViewAsType(source, R.id.linprogressBar, "field 'linprogressBar'", LinearLayout.class);
    // btnList is looked up only for its click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btnList, "method 'playBtnClick'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playBtnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOFFLineAudioPlayerActivity target = this.target;
    // Clearing target before anything else makes a repeated call fail with this exception instead
    // of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to its views once unbound; code
    // that reads these fields after unbind gets null.
    target.imgBackground = null;
    target.imgPDF = null;
    target.imgQueList = null;
    target.imgHideList = null;
    target.txtOK = null;
    target.imgPlayPause = null;
    target.imgNext = null;
    target.imgPrev = null;
    target.txtTitle = null;
    target.elapsedTimeLabel = null;
    target.remainingTimeLabel = null;
    target.mSeekbar = null;
    target.rl_footer = null;
    target.viewFlipper = null;
    target.linParent = null;
    target.relative = null;
    target.listAudio = null;
    target.linProgress = null;
    target.imgDownload = null;
    target.downloadText = null;
    target.linprogressBar = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable through them.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
