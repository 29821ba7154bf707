/*
 * Plays a local video file full screen with a MediaPlayer drawn onto a SurfaceView, using a
 * MediaController for the on-screen controls. onCreate reads the file path from the intent and
 * registers for surface callbacks. Once the surface exists, a new player is built a second later
 * and prepared asynchronously, and onPrepared sizes the surface to the video, shows the controller
 * and starts playback. The activity is itself the controller's MediaPlayerControl, so those
 * methods forward to the mediaPlayer field, which is null until playVideo runs and again after
 * onStop or stopVideoPlay. A touch shows the controls and a close button that hides again shortly
 * after; the close button, onDestroy and completion once fully buffered all release the player.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class NewOfflineVideoPlayerActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener,
        MediaController.MediaPlayerControl, SurfaceHolder.Callback,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener{
    private static final String TAG = "VideoPlayerActivity";
    private SurfaceView mSurface;
    private MediaPlayer mediaPlayer;
    private VideoView sampleContentPlayer;
    private SurfaceHolder mHolder;
    private ViewGroup videoFrameVmax;
    RelativeLayout mBaseLayout;
    private LinearLayout mLinVideo;
    private LinearLayout mBufferingVideoLayout;
    ProgressBar mProgressBar;
    private ImageView mImagePortrait;
    private ImageView mImageLandscape;
    private ImageButton mCloseButton;
    private LinearLayout mlinVmax;
    /**
     * The video size stored by onPrepared; it is kept as float so the aspect-ratio division in
     * updateSurfaceHolder does not truncate.
     */
    private float mHeight;

    private float mWidth;
    /**
     * Buffered percentage reported to the controller; onPrepared sets it to 100, and onCompletion
     * finishes the activity only at 100 or more.
     */
    private int mBufferPrecentage;
    private String remoteVideoURI;
    private MediaController mediaController;
    /**
     * Read from the "FILE" extra and passed unchanged to setDataSource in playVideo.
     */
    private String filePath;
    private String fileName;
    private boolean isIncontentVideoAd;
    /**
     * Milliseconds the close button stays visible after a touch.
     */
    private static final int UI_AUTO_HIDE_DELAY = 1500;
    private boolean isHandled = false;
    boolean isVideoEntity=false;
    boolean isDealEntity=false;
    /**
     * canSeekForward returns this value, so forward seeking is enabled while it is true;
     * isVideoEntity separately limits seekTo to backward moves.
     */
    boolean isTalkiesEntity=true;
    /**
     * Main-thread handler; onStop clears every callback still pending on it.
     */
    private   Handler handler= new Handler();
    /**
     * Runs the delayed playVideo call; a new Timer is created each time the surface is created.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_offline_video_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor( ContextCompat.getColor(this, android.R.color.black));
        }
        // This has to run first, because mSurface, mCloseButton and the buffering layout are used
        // below, and getHolder on a null mSurface would throw.
        setControlReferences();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filePath = extras.getString("FILE");
            fileName = extras.getString("STRING");
        }

        mHolder = mSurface.getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mediaController = new MediaController(this);
        // Because the activity implements MediaPlayerControl, the controller's buttons call start,
        // pause, seekTo and the other methods below.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(mSurface);
        // Looks up the platform's progress bar inside the MediaController by its name in the
        // "android" package; onBufferingUpdate draws buffered progress on it.
        int resourceId = getResources().getIdentifier("mediacontroller_progress", "id", "android");
        mProgressBar = (SeekBar) mediaController.findViewById(resourceId);
        mLinVideo= findViewById(R.id.lin_video);
        mSurface= findViewById(R.id.surface);
        mLinVideo.setVisibility(View.VISIBLE);
        mSurface.setVisibility(View.VISIBLE);

        // The buffering layout stays visible until onPrepared hides it.
        mBufferingVideoLayout.setVisibility(View.VISIBLE);

        mLinVideo.setVisibility(View.VISIBLE);
        mSurface.setVisibility(View.VISIBLE);
        mCloseButton = findViewById(R.id.idCloseVideoButton);
        // The close button starts hidden; onTouchEvent reveals it.
        mCloseButton.setVisibility(View.INVISIBLE);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaybackAndShowHomeScreen();
            }
        });

    }
    /**
     * Cancels a player build or controller show still pending and releases the player when the
     * activity stops. The controller is only hidden: it serves the player surfaceCreated builds on
     * return.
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

    private final Handler mAutoHideHandler = new Handler();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch shows the close button and queues a hide after UI_AUTO_HIDE_DELAY.
        mCloseButton.setVisibility(View.VISIBLE);


        // The controller is shown only once a player exists; after stopVideoPlay, mediaController
        // is null and only the hide is posted. Returning false leaves the touch unconsumed.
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

    /**
     * Hides the close button and resets isHandled at the same time.
     */
    private Runnable mAutoHideRunnable = new Runnable() {
        @Override
        public void run() {
                if (mCloseButton != null) {
                    isHandled = false;
                    mCloseButton.setVisibility(View.INVISIBLE);
                }
        }
    };


    /**
     * These forward straight to mediaPlayer; the controller that calls them is shown from
     * onPrepared, and from onTouchEvent only while a player exists.
     */
    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * The null check makes the controller read a duration of 0 while no player exists, for example
     * during the one-second delay before playVideo.
     */
    public int getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * With isVideoEntity set, a seek to 30000 ms from position 45000 ms goes through, while a seek
     * to 60000 ms is ignored; otherwise every position is passed on.
     */
    public void seekTo(int pos) {
        if (isVideoEntity) {
            // Only backward seeking is allowed for this kind of video
            if (pos <= mediaPlayer.getCurrentPosition()) {
                mediaPlayer.seekTo(pos);
            }

        }else {
            mediaPlayer.seekTo(pos);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * The controller reads this value for its secondary progress.
     */
    public int getBufferPercentage() {
        return mBufferPrecentage;
    }

    public boolean canPause() {
        return true;
    }

    public boolean canSeekBackward() {
        return true;
    }

    /**
     * MediaController disables its fast-forward button when this returns false.
     */
    public boolean canSeekForward() {
       return isTalkiesEntity;
    }

    /**
     * Returns 0 rather than the player's own session id.
     */
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * The null check covers a player that was released before preparation finished.
     */
    private void startVideoPlayback() {

        Log.v(TAG, "startVideoPlayback");
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The size has to be stored before updateSurfaceHolder, which reads mHeight and mWidth.
        mHeight = mediaPlayer.getVideoHeight();
        mWidth = mediaPlayer.getVideoWidth();
        // A local file is all there and sends no buffering updates, so onCompletion may finish.
        mBufferPrecentage = 100;
        mBufferingVideoLayout.setVisibility(View.GONE);
        mSurface.setVisibility(View.VISIBLE);
        updateSurfaceHolder();
        // Showing the controller is posted so it runs as a separate step on the main thread;
        // onStop removes it if it is still pending.
        handler.post(new Runnable() {
            public void run() {

                if (mediaController != null) {
                    mediaController.setEnabled(true);

                    mediaController.show();
                }
            }
        });
        // Playback starts as soon as preparation is done, without waiting for a press of play.
        startVideoPlayback();

    }

    /**
     * In portrait the surface takes the full screen width and a height that keeps the video's
     * aspect ratio: a 1280x720 video on a 1080x1920 display gets 720 / 1280 * 1080 = 607 pixels.
     * In landscape the surface fills its parent in both directions, whatever the aspect ratio.
     * onConfigurationChanged reruns this after rotation.
     */
    private void updateSurfaceHolder() {
        getResources().getDisplayMetrics();
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int dwidth = metrics.widthPixels;
        int dheight = metrics.heightPixels;
        // Orientation is decided only by comparing pixel width and height, so a square display
        // takes the landscape branch.
        if (dheight > dwidth) {
            // In portrait
            int height = (int) (mHeight / mWidth * dwidth);
            ViewGroup.LayoutParams params = mSurface.getLayoutParams();
            params.width = dwidth;
            params.height = height;
            mSurface.setLayoutParams(params);
        } else {

            // In landscape
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            mSurface.setLayoutParams(params);
        }
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stops and releases the player and controller before finishing; this is also reached
        // after an error, because onError returns false.
        if (mBufferPrecentage >= 100) {
            stopVideoPlay();
            finish();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // Reads the field rather than the player argument and redoes the layout only while
        // playing, using the size stored in onPrepared rather than the new width and height.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            updateSurfaceHolder();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percentBuffer) {
        Log.d("onBufferingUpdate", percentBuffer + "");
        // Only updates below the bar's maximum are recorded; with a maximum of 1000, 40 percent
        // sets the secondary progress to 40 * 1000 / 100 = 400.
        if (percentBuffer < mProgressBar.getMax()) {
            mBufferPrecentage = percentBuffer;
            mProgressBar.setSecondaryProgress(percentBuffer * mProgressBar.getMax() / 100);

            // A player that is not playing is started once buffering reaches between 6 and 14
            // percent.
            if (percentBuffer > 5 && percentBuffer < 15 && !mediaPlayer.isPlaying()) {
                Log.d("Forcing start play", percentBuffer + "");
                mediaPlayer.start();
            }
        }
    }

    /**
     * Preparation is deferred by one second on a Timer thread, so playVideo runs off the UI
     * thread. onStop cancels the timer.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                playVideo();
            }
        };
        timer.schedule(task, 1000);
    }

    /**
     * Runs on the Timer thread. The listeners are set before prepareAsync so onPrepared is not
     * missed, while the buffering listener is added after it. Any exception is logged and leaves
     * mediaPlayer non-null but unprepared, and the buffering view stays shown.
     */
    private void playVideo() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setDisplay(mHolder);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnBufferingUpdateListener(this);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage(), e);
        }
    }

    /**
     * Close-button path: the same release that onDestroy performs, then the activity finishes.
     */
    private void stopPlaybackAndShowHomeScreen() {
        stopVideoPlay();
        finish();
    }

    /**
     * Unlike onStop, this also nulls mediaController, so the controls cannot be shown again
     * afterwards; a second call does nothing because each part is null-checked.
     */
    private void stopVideoPlay() {
        if (mediaController != null) {
            mediaController.hide();
            mediaController = null;
        }
        if (mediaPlayer != null) {
            // stop is called only while playing; the listeners are removed and the player reset
            // before release, so later events find no listener.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            removeMediaPlayerListeners();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Besides clearing the listeners, this resets the player to the idle state before the caller
     * releases it.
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

    /**
     * Surface size changes and surface destruction are ignored; releasing the player is left to
     * onStop.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
    @Override
    protected void onDestroy() {
        stopVideoPlay();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the surface sizing for the new orientation, using the stored video size.
        updateSurfaceHolder();
    }



    /**
     * Callbacks for the player being closed and for playback finishing.
     */
    public interface VideoPlayerListener {

        void videoPlayerDidCloseListener();

        void videoPlayerDidCompleteListener();
    }

    /**
     * Finds the three views that onCreate needs before it sets up the surface holder.
     */
    private void setControlReferences() {
        mSurface = findViewById(R.id.surface);
        mCloseButton = findViewById(R.id.idCloseVideoButton);
        mBufferingVideoLayout=findViewById(R.id.id_layout_buffering);
    }

}
