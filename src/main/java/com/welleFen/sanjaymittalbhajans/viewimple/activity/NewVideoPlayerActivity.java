/*
 * Plays one remote video, whose URL comes from the intent, on a full-screen SurfaceView with a
 * MediaController overlay. When the surface exists, a one-second timer builds a MediaPlayer and
 * prepares it asynchronously. onPrepared then sizes the surface, shows the controller and starts
 * playback. The activity is itself the controller's player, so the controller's calls reach the
 * shared mediaPlayer field through the overrides below. Touches briefly show a close button.
 * Completion, the close button, onStop and onDestroy all tear the player down through the same
 * null-guarded stop and release steps.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.welleFen.sanjaymittalbhajans.R;

import java.io.FileNotFoundException;
import java.util.Timer;
import java.util.TimerTask;

public class NewVideoPlayerActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener,
        MediaController.MediaPlayerControl, SurfaceHolder.Callback,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener {

    private static final String TAG = "VideoPlayerActivity";
    private MediaPlayer mediaPlayer;
    private String remoteVideoURI;
    private SurfaceHolder mHolder;
    private SurfaceView mSurface;
    private ImageView mImagePortrait;
    private ImageView mImageLandscape;
    RelativeLayout mBaseLayout;
    /**
     * Video width and height in pixels, recorded in onPrepared and used by updateSurfaceHolder to
     * keep the aspect ratio; both stay 0 until the player is prepared.
     */
    private float mWidth;
    private float mHeight;
    private ImageButton mCloseButton;
    private ViewGroup videoFrameVmax;
    private LinearLayout mlinVmax;
    /**
     * Latest buffering percent from onBufferingUpdate; the controller reads it, and onCompletion
     * uses it to tell whether the whole stream was loaded.
     */
    private int mBufferPrecentage;
    private VideoView sampleContentPlayer;
    private boolean isHandled = false;
    private LinearLayout mLinVideo;
    private boolean isIncontentVideoAd;
    private LinearLayout mBufferingVideoLayout;
    ProgressBar mProgressBar;
    /**
     * These flags choose the seek rules: isVideoEntity limits seekTo to backward jumps, and
     * isTalkiesEntity is what canSeekForward reports.
     */
    boolean isVideoEntity=false;
    boolean isDealEntity=false;
    boolean isTalkiesEntity=true;


    private MediaController mediaController;
    /**
     * Created with the activity, so runnables posted here run on that thread's looper; onPrepared
     * uses it to touch the controller's views.
     */
    private Handler handler = new Handler();
    /**
     * Defers the player build of surfaceCreated by one second; onStop cancels it.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_player);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // Must come before mSurface.getHolder() below, because that is where mSurface is first
        // assigned.
        setControlReferences();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The URL later becomes the data source in playVideo; without extras it stays null.
            remoteVideoURI = extras.getString("VIDEO_URL");

        }

        mHolder = mSurface.getHolder();
        mHolder.addCallback(this);
        // Push-buffer surfaces are the type MediaPlayer needs for video output on older platform
        // levels; newer ones set this automatically.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(mSurface);
        // Looks up the framework's own id for the controller's internal progress bar, so
        // onBufferingUpdate can draw secondary progress on it.
        int resId = getResources().getIdentifier("mediacontroller_progress", "id", "android");
        mProgressBar = (SeekBar) mediaController.findViewById(resId);


        mLinVideo=findViewById(R.id.lin_video);
        mSurface =findViewById(R.id.surface);
        mLinVideo.setVisibility(View.VISIBLE);
        mSurface.setVisibility(View.VISIBLE);

        // The buffering layout stays visible until onPrepared hides it.
        mBufferingVideoLayout.setVisibility(View.VISIBLE);
        mLinVideo.setVisibility(View.VISIBLE);
        mSurface.setVisibility(View.VISIBLE);

        mCloseButton=findViewById(R.id.idCloseVideoButton);
        // Hidden at start; onTouchEvent reveals it and the auto-hide runnable hides it again.
        mCloseButton.setVisibility(View.INVISIBLE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                stopPlaybackAndShowHomeScreen();
            }
        });
    }
    /**
     * Cancels a player build or controller show still pending and releases the player. The
     * controller is only hidden: it serves the player surfaceCreated builds on return.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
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
     * Milliseconds the close button stays visible after a touch.
     */
    private static final int UI_AUTO_HIDE_DELAY = 1500;
    private final Handler mAutoHideHandler = new Handler();
    private Runnable mAutoHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCloseButton != null) {
                isHandled = false;
                mCloseButton.setVisibility(View.INVISIBLE);
            }
        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        mCloseButton.setVisibility(View.VISIBLE);
        if (mediaController != null) {
            if (mediaPlayer != null) {
                mediaController.show();
            }
            mAutoHideHandler.postDelayed(mAutoHideRunnable, UI_AUTO_HIDE_DELAY);
        } else {
            mAutoHideHandler.postDelayed(mAutoHideRunnable, UI_AUTO_HIDE_DELAY);
        }

        return false;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        if (mediaPlayer == null) {
            return 0;
        } else {
            return mediaPlayer.getDuration();
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public void seekTo(int pos) {

        if (isVideoEntity) {
            // Only backward seeking is allowed here
            if (pos <= mediaPlayer.getCurrentPosition()) {
                mediaPlayer.seekTo(pos);
            }
        } else {
            mediaPlayer.seekTo(pos);
        }

    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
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
        if (isTalkiesEntity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }


    private void startVideoPlayback() {

        Log.v(TAG, "startVideoPlayback");

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }


    @Override
    public void onPrepared(MediaPlayer mp) {

        mHeight = mp.getVideoHeight();
        mWidth = mp.getVideoWidth();
        mBufferingVideoLayout.setVisibility(View.GONE);
        mSurface.setVisibility(View.VISIBLE);
        updateSurfaceHolder();

        // Enabling and showing the controller is posted to the activity's handler, so the
        // controller's views are only touched from that looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaController != null) {
                    mediaController.setEnabled(true);
                    mediaController.show();
                }
            }
        });

        startVideoPlayback();
    }

    /**
     * Fits the surface to the screen. In portrait the width fills the screen and the height keeps
     * the video's ratio: a 1280x720 video on a 1080-pixel-wide screen gets (720/1280)*1080 = 607
     * pixels. In landscape it simply fills the parent.
     */
    private void updateSurfaceHolder() {
        getResources().getDisplayMetrics();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;


        // Height greater than width is treated as portrait. If this runs before onPrepared, both
        // sizes are 0, 0/0 is NaN in float math, and the int cast gives a height of 0.
        if (height > width) {
            ViewGroup.LayoutParams lp = mSurface.getLayoutParams();
            lp.width = width;
            lp.height = (int) ((mHeight / mWidth) * width);
            mSurface.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSurface.setLayoutParams(llp);
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

            if (mBufferPrecentage >= 100) {
                stopVideoPlay();
                finish();
            }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Video Dimensions
            updateSurfaceHolder();
        }
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        Log.d("onBufferingUpdate", percent + "");
        if (percent < mProgressBar.getMax()) {
            mBufferPrecentage = percent;
            mProgressBar.setSecondaryProgress(percent * mProgressBar.getMax() / 100);
            // Kicks playback when buffering sits between 6 and 14 percent and the player is idle.
            // For example, at 10 percent with playback stopped, start is called.
            if (percent > 5 && percent < 15 && !mediaPlayer.isPlaying()) {
                Log.d("Forcing start play", percent + "");

                    mediaPlayer.start();

            }
        }

    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                playVideo();
            }

        }, 1000);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }


    /**
     * Builds a fresh player bound to the surface holder and starts asynchronous preparation, whose
     * result arrives in onPrepared. Any failure is only logged, so the buffering view stays on
     * screen.
     */
    private void playVideo() {

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(mHolder);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(remoteVideoURI);

            // prepareAsync returns at once; the listeners registered below receive preparation,
            // completion, error, size and buffering events.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage(), e);
        }
    }


    /**
     * Used by the close button to release playback and then leave the activity.
     */
    private void stopPlaybackAndShowHomeScreen() {
        stopVideoPlay();

            finish();

    }

    /**
     * Shared teardown for completion, close and onDestroy. Because both fields are checked
     * for null and then nulled, calling it more than once does nothing the second time.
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
     * Detaching every listener before release stops late callbacks from reaching the activity
     * while it closes. The reset then returns the player to its idle state.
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
    protected void onDestroy() {
        stopVideoPlay();


        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSurfaceHolder();
    }


    /**
     * Looks up the views that onCreate needs before it can get the surface holder and set the
     * buffering view's visibility.
     */
    private void setControlReferences() {
        mSurface = findViewById(R.id.surface);
        mCloseButton = findViewById(R.id.idCloseVideoButton);
        mBufferingVideoLayout= findViewById(R.id.id_layout_buffering);
    }


}
