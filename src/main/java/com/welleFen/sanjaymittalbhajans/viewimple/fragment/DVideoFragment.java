/*
 * Streams one remote MP4 into a SurfaceView and drives a platform MediaController over it.
 * onCreateView builds the stream URL, registers for surface events and creates the controller,
 * with this fragment as its MediaPlayerControl. When the surface is created, a timer builds a
 * MediaPlayer one second later and prepares it asynchronously. onPrepared sizes the surface to the
 * video's aspect ratio, shows the controller and starts playback, while buffering updates feed the
 * controller's secondary progress. The player is shared state: the control methods check it for
 * null because onStop, the close button and a completion after full buffering release it and set
 * it to null.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SKURI;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class DVideoFragment extends Fragment implements MediaPlayer.OnPreparedListener, MediaController.MediaPlayerControl, SurfaceHolder.Callback, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener, View.OnTouchListener {

    private static final String TAG = DVideoFragment.class.getSimpleName();

    @BindView(R.id.surface)
    SurfaceView mSurface;
    private SurfaceHolder mHolder;
    private MediaPlayer mediaPlayer;
    /**
     * Video width taken in onPrepared; it and mHeight stay 0 until then.
     */
    private float mWidth;
    private float mHeight;
    ProgressBar mProgressBar;
    /**
     * Last buffering percentage accepted by onBufferingUpdate; read by the controller and by
     * onCompletion.
     */
    private int mBufferPrecentage;
    private String remoteVideoURI;

    @BindView(R.id.idCloseVideoButton)
    ImageButton mCloseButton;

    @BindView(R.id.id_baseLayout)
    RelativeLayout mBaseLayout;

    private MediaController mediaController;

    @BindView(R.id.id_layout_buffering)
    LinearLayout mBufferingVideoLayout;

    /**
     * Milliseconds the close button stays visible after a touch.
     */
    private static final int UI_AUTO_HIDE_DELAY = 1500;

    public static DVideoFragment newInstance() {
        return new DVideoFragment();
    }

    private boolean isHandled = false;
    /**
     * Bound to the looper of the thread that constructs the fragment; onPrepared posts through it
     * to show the controller there.
     */
    private Handler handler = new Handler();
    /**
     * Builds the player one second after surfaceCreated; onStop cancels it.
     */
    private Timer timer;
    private final Handler mAutoHideHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dvideo, container, false);
        ButterKnife.bind(this, view);

        // The encoded form is used when SKURI accepts the string; if it throws, the raw URL is
        // kept.
        remoteVideoURI = Constant.FILEPATHURL + "streaming/Exam.mp4/";
        try {
            remoteVideoURI = SKURI.encodedUrl(remoteVideoURI);
        } catch (Exception e) {
        }
        mHolder = mSurface.getHolder();
        mHolder.addCallback(this);
        // Older platforms need the push-buffer type for MediaPlayer output; newer ones set it
        // automatically and ignore this call.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mediaController = new MediaController(getActivity());
        // The controller calls back into this fragment's start, pause, seekTo and the getters
        // below.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(mSurface);

        // progress bar inside the platform media controller
        int id = getResources().getIdentifier("mediacontroller_progress", "id", "android");
        // If the platform lacks that id, getIdentifier returns 0 and the lookup finds no view.
        mProgressBar = (SeekBar) mediaController.findViewById(id);

        // Touches anywhere on the root view reveal the close button and the controller.
        view.setOnTouchListener(this);
        // The close button starts hidden and only appears on touch.
        mCloseButton.setVisibility(View.INVISIBLE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaybackAndShowHomeScreen();
            }
        });

        return view;
    }

    /**
     * A pending player build is cancelled and the player is released here, so coming back to the
     * fragment does not replay unless the surface is created again. The controller is only hidden:
     * it serves the player built on return.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        if (mediaController != null) {
            mediaController.hide();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            removeMediaPlayerListeners();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * With on true, the window goes fullscreen and the navigation bar is hidden on API 14 and up,
     * or dimmed to low profile on API 11 to 13. With false, the fullscreen flag is cleared and the
     * system UI is made visible again.
     */
    private void hideSystemNavigation(boolean on) {
        if (on) {
            Objects.requireNonNull(getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mBaseLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mBaseLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mBaseLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mBaseLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * start, pause and the getters that follow implement MediaPlayerControl for the controller;
     * while no player exists, each does nothing or returns 0 or false.
     */
    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int pos) {
        // Does nothing before the player exists or after it is released.
        if (mediaPlayer != null && pos <= mediaPlayer.getCurrentPosition())
            mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Reported to the controller for its secondary progress.
        return mBufferPrecentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    private void startVideoPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The size is read here because the player reports 0 for width and height before
        // preparation.
        mHeight = mediaPlayer.getVideoHeight();
        mWidth = mediaPlayer.getVideoWidth();

        mBufferingVideoLayout.setVisibility(View.GONE);
        mSurface.setVisibility(View.VISIBLE);
        updateSurfaceHolder();

        // Posted so the controller is shown from the handler's looper rather than directly inside
        // the prepare callback.
        handler.post(new Runnable() {
            public void run() {
                if (mediaController != null) {
                    mediaController.setEnabled(true);
                    mediaController.show();
                }
            }
        });
        startVideoPlayback();
    }

    private void updateSurfaceHolder() {
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = mSurface.getLayoutParams();
        params.width = screenWidth;
        // The height keeps the video's aspect ratio at full screen width: a 640x360 video on a
        // 1080-pixel-wide screen gives 360/640*1080 = 607 pixels. Before onPrepared both sizes are
        // 0, so the float division gives NaN and the cast yields a height of 0.
        params.height = (int) ((mHeight / mWidth) * screenWidth);
        mSurface.setLayoutParams(params);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Teardown happens only once buffering has reported 100 percent or more; otherwise the
        // player stays until onStop or onDestroy.
        if (mBufferPrecentage >= 100) {
            stopVideoPlay();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Only a playing player triggers a resize, so a size change before start relies on the
        // sizing done in onPrepared.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            updateSurfaceHolder();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Log.d("onBufferingUpdate", "" + percent);
        // Updates are only accepted below the bar's maximum. For example, 40 percent on a bar
        // whose maximum is 1000 sets secondary progress to 400.
        if (percent < mProgressBar.getMax()) {
            mBufferPrecentage = percent;
            // Scaled from a percentage to the bar's range.
            mProgressBar.setSecondaryProgress(percent * mProgressBar.getMax() / 100);
            // When 6 to 14 percent is buffered and the player is not playing, it is started here.
            if (percent > 5 && percent < 15 && !this.mediaPlayer.isPlaying()) {
                Log.d("Forcing start play", "" + percent);
                this.mediaPlayer.start();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A new Timer is made on each surface creation, and the field keeps only the newest, which
        // is the one onStop cancels.
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                playVideo();
            }
        }, 1000);
    }

    /**
     * Runs on the Timer's background thread, not the main thread. prepareAsync returns at once,
     * and onPrepared follows when enough of the stream is ready. A setup exception is only logged,
     * and the buffering layout then stays shown.
     */
    private void playVideo() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getActivity(), Uri.parse(remoteVideoURI));
            mediaPlayer.setDisplay(mHolder);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnBufferingUpdateListener(this);
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage(), e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    private void stopPlaybackAndShowHomeScreen() {
        stopVideoPlay();
    }

    /**
     * Unlike onStop, this also drops the controller, so onTouch and onPrepared's posted task later
     * find it null and skip it.
     */
    private void stopVideoPlay() {

        if (mediaController != null) {
            mediaController.hide();
            mediaController = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            removeMediaPlayerListeners();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Listeners are cleared first so no callback reaches the fragment during teardown, and reset
     * returns the player to its idle state before the caller releases it.
     */
    private void removeMediaPlayerListeners() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        // Playback is torn down before the superclass finishes destruction.
        stopVideoPlay();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the surface height for the new screen width, for example after rotation.
        updateSurfaceHolder();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch shows the close button and queues a hide 1500 ms later. Hides queued by
        // earlier touches are not removed, so one of them can hide the button sooner.
        mCloseButton.setVisibility(View.VISIBLE);
        if (mediaController != null) {
            mediaController.show();
            mAutoHideHandler.postDelayed(mAutoHideRunnable, UI_AUTO_HIDE_DELAY);
        } else {
            mAutoHideHandler.postDelayed(mAutoHideRunnable, UI_AUTO_HIDE_DELAY);
        }
        // Returning false lets the touch continue to the view's own handling.
        return false;
    }

    private Runnable mAutoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // The null check covers a hide that runs after the bound view fields have been
            // cleared.
            if (mCloseButton != null) {
                isHandled = false;
                mCloseButton.setVisibility(View.INVISIBLE);
            }
        }
    };

}
