/*
 * Connects a NewAudioPlayerActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also hooks nine clickable views to the activity's
 * single playBtnClick handler. Those nine clicked views are kept in private fields here, because
 * unbind needs them to detach their listeners after it clears the activity's fields. Binding must
 * happen once the layout exists, and unbind may run only once per instance, since a second call
 * throws.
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

public class NewAudioPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; the constructor sets it and unbind clears it, and unbind's
   * null check relies on it to detect a repeated call.
   */
  private NewAudioPlayerActivity target;

  /**
   * Each of these View fields holds one clickable view so unbind can remove its listener; the one
   * for btnList is the only reference to that view, because the activity has no field for it.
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
  public NewAudioPlayerActivity_ViewBinding(NewAudioPlayerActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; setContentView must already have run, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAudioPlayerActivity_ViewBinding(final NewAudioPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is absent or the view has another type, so a
    // layout change that drops or retypes any of these views fails here at bind time instead of
    // later with a null field.
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'imgBackground'", CircularImageView.class);
    // Clickable views take three steps: find the raw view, cast it for the activity's field, and
    // keep the uncast reference in a private field for unbind.
    view = Utils.findRequiredView(source, R.id.imgPDF, "field 'imgPDF' and method 'playBtnClick'");
    target.imgPDF = Utils.castView(view, R.id.imgPDF, "field 'imgPDF'", ImageView.class);
    view2131296444 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled on
    // the main thread; every button here forwards the clicked view to the same playBtnClick, which
    // receives it as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQueList, "field 'imgQueList' and method 'playBtnClick'");
    target.imgQueList = Utils.castView(view, R.id.imgQueList, "field 'imgQueList'", ImageView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHideList, "field 'imgHideList' and method 'playBtnClick'");
    target.imgHideList = Utils.castView(view, R.id.imgHideList, "field 'imgHideList'", ImageView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtOK, "field 'txtOK' and method 'playBtnClick'");
    target.txtOK = Utils.castView(view, R.id.txtOK, "field 'txtOK'", TextView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_pause, "field 'imgPlayPause' and method 'playBtnClick'");
    target.imgPlayPause = Utils.castView(view, R.id.play_pause, "field 'imgPlayPause'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'playBtnClick'");
    target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_prev, "field 'imgPrev' and method 'playBtnClick'");
    target.imgPrev = Utils.castView(view, R.id.img_prev, "field 'imgPrev'", ImageView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playBtnClick(v);
      }
    });
    // Display-only views are bound to fields but get no listener, so unbind only nulls them.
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
      public void doClick(View v) {
        target.playBtnClick(v);
      }
    });
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.textDownload, "field 'downloadText'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.linprogressBar = Utils.findRequiredViewAsType(source, R.id.linprogressBar, "field 'linprogressBar'", LinearLayout.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btnList, "method 'playBtnClick'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAudioPlayerActivity target = this.target;
    // Unbinding twice is an error: the first call sets target to null, so this check throws on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not held after unbinding.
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
    target.progress = null;
    target.linprogressBar = null;

    // Each listener is removed before its stored view is dropped, since every anonymous listener
    // captures the final target and would otherwise keep the activity reachable from the view.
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
