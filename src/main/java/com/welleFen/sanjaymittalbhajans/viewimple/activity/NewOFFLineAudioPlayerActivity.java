/*
 * Plays a saved list of offline audio files through MyOfflineAudioService, which is both started
 * and bound, and mirrors its progress on screen. On creation it reads the JSON file list and
 * current index from the "STROFFLINE" preferences, shows the track title, and either plays that
 * index or goes through initializeIntent to start playback. Track changes are passed to the
 * service by writing the index under "POSOFFLINE" and then sending Broadcast_PLAY_NEW_AUDIO. Two
 * receivers bring back seek progress and buffering status. Their registration is tracked by two
 * flags, so registering and unregistering can be called from several paths without repeating.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.service.MyOfflineAudioService;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.SimpleGestureFilter;
import com.welleFen.sanjaymittalbhajans.util.Utilities;
import com.welleFen.sanjaymittalbhajans.util.interfacee.SimpleGestureListener;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.AudioListAdapter;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Acts as its own seek bar, list item and swipe listener; the gesture callbacks reach it through
 * the SimpleGestureFilter created in onCreate.
 */
public class NewOFFLineAudioPlayerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        AudioListAdapter.AudioListInteractionListner, SimpleGestureListener {
    /**
     * Action of seekBarIntent, sent with the "seekpos" extra whenever the user drags the seek bar.
     */
    public static final String BROADCAST_SEEKBAR = "com.welleFen.sanjaymittalbhajans.seekbar";
    /**
     * Sent after the new index is stored under "POSOFFLINE"; SharedPreferences.apply updates the
     * in-memory values at once, so the new index is already readable when this broadcast goes out.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO =
            "com.welleFen.sanjaymittalbhajans.audioplayer.PlayNewAudio";
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Set from the "MEDIA_SEEKBAR_SONG_ENDED" extra on each progress update; the value 1 switches
     * the button to the play icon.
     */
    private static int songEnded;
    private String audioURL = "";
    private String actualURl;
    private AudioListAdapter audioListAdapter;
    private Handler mHandler = new Handler();
    private boolean boolMusicPlaying = false;
    private boolean newMusicPlaying = false;
    private ProgressDialog progressDialog = null;
    private boolean isPause;
    private File entity;
    boolean isBottom = true;
    /**
     * Placeholder until startAudio replaces it with the stored "POSOFFLINE" value, which is -1
     * when nothing was stored.
     */
    int position = 100000;
    Integer newPosition = 100000;
    private boolean nextButtonClicked = false;
    private SimpleGestureFilter detector;
    private String fileNameDownload;
    private String name;
    Intent seekBarIntent;
    boolean serviceBound = false;
    boolean songPlayed = false;
    private Utilities utils;
    private int seekMax;
    /**
     * Swaps the placeholder player for the running service once binding completes. serviceBound
     * becomes true only here, asynchronously, after bindService returns.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            MyOfflineAudioService.LocalBinder myBinder = (MyOfflineAudioService.LocalBinder) service;
            player = myBinder.getService();
            serviceBound = true;
        }

        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };
    private Integer seekprogress;
    private DownloadManager downloadManager;
    private String url;
    private boolean isOnline;
    /**
     * Receives the buffering status broadcasts and hands them to showProgressDialog.
     */
    private BroadcastReceiver brodcastReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showProgressDialog(intent);
        }
    };
    /**
     * Receives the playback progress broadcasts and hands them to updateUI.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI(intent);
        }
    };

    @BindView(R.id.background_image)
    CircularImageView imgBackground;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.textDownload)
    TextView downloadText;

    @BindView(R.id.elapsedTimeLabel)
    TextView elapsedTimeLabel;

    @BindView(R.id.remainingTimeLabel)
    TextView remainingTimeLabel;

    @BindView(R.id.linprogressBar)
    LinearLayout linprogressBar;

    @BindView(R.id.linParent)
    LinearLayout linParent;

    @BindView(R.id.linProgress)
    ProgressBar linProgress;

    @BindView(R.id.play_pause)
    ImageView imgPlayPause;

    @BindView(R.id.img_next)
    ImageView imgNext;

    @BindView(R.id.img_prev)
    ImageView imgPrev;

    @BindView(R.id.imgQueList)
    ImageView imgQueList;

    @BindView(R.id.linBottom)
    LinearLayout rl_footer;

    @BindView(R.id.imgPDF)
    ImageView imgPDF;

    @BindView(R.id.imgDownload)
    ImageView imgDownload;

    @BindView(R.id.relative)
    RelativeLayout relative;

    @BindView(R.id.seekBar1)
    SeekBar mSeekbar;
    private Intent serviceIntent;

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.imgHideList)
    ImageView imgHideList;

    @BindView(R.id.txtOK)
    TextView txtOK;

    @BindView(R.id.listAudio)
    RecyclerView listAudio;

    private long downloadReference;
    EqualizerView equalizer;
    String newPoss = "";
    String abc = "";
    String akhil = "";
    String s = "";
    String savedPosition = "";
    String savedSeekProgress = "";

    private MediaPlayer mp;

    String path;
    Integer newPos = 1234;
    boolean startPlay;

    /**
     * Replaced by the bound service in onServiceConnected; until then, pause and resume calls go
     * to this instance.
     */
    private MyOfflineAudioService player = new MyOfflineAudioService();
    List<File> mAudioList;
    /**
     * True while broadcastReceiver is registered, so unregisterReceiver is called only for a
     * receiver that is registered.
     */
    boolean mBrodcastIsRegistered;
    /**
     * Same guard for brodcastReciver.
     */
    boolean mBufferBrodcastIsRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before anything else so playAudio can start and bind the service from any later
        // path.
        serviceIntent = new Intent(this, MyOfflineAudioService.class);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_audio_player);
        // Binding must happen before startAudio below, because startAudio writes to the bound
        // title view through initView.
        ButterKnife.bind(this);


        imgPDF.setVisibility(View.GONE);
        imgDownload.setVisibility(View.GONE);
        imgQueList.setVisibility(View.GONE);

        Typeface roboto = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Light.ttf");
        downloadText.setTypeface(roboto);
        txtTitle.setTypeface(roboto);
        elapsedTimeLabel.setTypeface(roboto);
        remainingTimeLabel.setTypeface(roboto);
        txtOK.setTypeface(roboto);

        // Receives every touch from dispatchTouchEvent and reports swipes back through onSwipe.
        detector = new SimpleGestureFilter(this, this);
        equalizer = findViewById(R.id.equalizer_view);

        linProgress.setVisibility(View.GONE);
        linprogressBar.setVisibility(View.GONE);

        listAudio.setLayoutManager(new LinearLayoutManager(this));

        utils = new Utilities();

        startAudio();
    }

    /**
     * Restores the list and index that were saved under "STROFFLINE". If "PLAYPAUSE" was saved as
     * true, it plays the index at once. Otherwise it sets startPlay, so initializeIntent goes into
     * buttonPlayStop's play branch.
     */
    private void startAudio() {
        SharedPreferences sharedPreferences = getSharedPreferences("STROFFLINE", MODE_PRIVATE);

        String json = sharedPreferences.getString("keyoffline", "");
        int pos = sharedPreferences.getInt("POSOFFLINE", -1);
        boolMusicPlaying = sharedPreferences.getBoolean("PLAYPAUSE", false);
        savedPosition = SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).getPref("POSITION");

        Gson gson = new Gson();
        Type listType = new TypeToken<List<File>>() {
        }.getType();
        mAudioList = gson.fromJson(json, listType);
        position = pos;
        // entity is set only when the index is inside the list; with -1 or an index past the end,
        // it keeps its previous value, which is null on first creation.
        if (position != -1 && position < mAudioList.size()) {
            entity = mAudioList.get(position);
        }
        if (boolMusicPlaying) {

            // Every branch below calls playsong(pos), so the saved "POSITION" value never changes
            // which track starts.
            if (savedPosition != null) {
                if (Integer.parseInt(savedPosition) == pos) {
                    playsong(pos);


                } else {
                    playsong(pos);
                }
            } else {
                playsong(pos);

            }


        } else {
            startPlay = true;
            initializeIntent();

        }


    }

    /**
     * Keeps the bound flag under "serviceStatus" so onRestoreInstanceState can read it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putBoolean("serviceStatus", serviceBound);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        serviceBound = savedInstanceState.getBoolean("serviceStatus");
    }

    /**
     * Also keeps the file name in the name field.
     */
    private void initView(File entity) {
        this.name = entity.getName();
        txtTitle.setText(this.name);

    }

    /**
     * Single handler for all control buttons.
     */
    @OnClick({R.id.btnList, R.id.txtOK, R.id.imgQueList, R.id.img_next, R.id.img_prev, R.id.play_pause, R.id.imgDownload, R.id.imgPDF, R.id.imgHideList})
    void playBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btnList:

                startActivity(new Intent(getApplicationContext(), AudioListActivity.class));
                break;

            // There is no break after this case, so it falls through into the txtOK case, which
            // slides the footer again and resets isBottom only when isBottom is false.
            case R.id.imgHideList:
                rl_footer.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);
                SlideToDown();
                imgQueList.setVisibility(View.VISIBLE);

                imgHideList.setVisibility(View.GONE);
            case R.id.txtOK:
                if (!isBottom) {
                    SlideToDown();
                    rl_footer.setVisibility(View.GONE);
                    relative.setVisibility(View.VISIBLE);
                    isBottom = true;
                }
                break;

            case R.id.imgQueList:

                viewFlipper.setInAnimation(NewOFFLineAudioPlayerActivity.this, R.anim.in_from_bottom);
                viewFlipper.setOutAnimation(NewOFFLineAudioPlayerActivity.this, R.anim.out_to_top);

                viewFlipper.showNext();
                relative.setVisibility(View.VISIBLE);
                rl_footer.setVisibility(View.VISIBLE);
                imgQueList.setVisibility(View.GONE);
                imgHideList.setVisibility(View.VISIBLE);
                break;

            case R.id.img_next:

                // The index actually used comes from the "POSOFFLINE" preference inside
                // nextSongPlayed, not from this argument.
                nextSongPlayed(position);

                break;

            case R.id.img_prev:

                previoussongplayed();

                break;

            case R.id.play_pause:
                // The flag is toggled first; buttonPlayPause reads the new value.
                isPause = !isPause;
                buttonPlayPause();

                break;


        }
    }

    /**
     * Moves the footer down by 5.2 times the parent's height over 1500 ms. Fill-after keeps it at
     * the end point until the listener clears the animation and lays the footer out again.
     */
    public void SlideToDown() {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 5.2f);

        slide.setDuration(1500);

        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        rl_footer.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_footer.clearAnimation();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        rl_footer.getWidth(), rl_footer.getHeight());
                // The top margin is set to the footer's width, and the footer is aligned to the
                // parent's bottom.
                lp.setMargins(0, rl_footer.getWidth(), 0, 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rl_footer.setLayoutParams(lp);
            }
        });

    }

    /**
     * Steps back one track and wraps around. For example, with 5 files, index 0 becomes 4 and
     * index 3 becomes 2. It updates the title, stores the index, and signals the change; the
     * service does the playback.
     */
    private void previoussongplayed() {

        SharedPreferences sharedPreferences = getSharedPreferences("STROFFLINE", MODE_PRIVATE);

        // Previous and next read "POSOFFLINE" and write the new index back under "POSOFFLINE",
        // where the service reads it, so repeated skips move on from the new track.
        position = sharedPreferences.getInt("POSOFFLINE", -1);
        if (position == 0) {
            position = mAudioList.size() - 1;
            entity = mAudioList.get(position);
        } else {
            position = position - 1;
            entity = mAudioList.get(position);
        }

        initView(entity);


        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("POSOFFLINE", position);

        editor.apply();

        Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);

        sendBroadcast(broadcastIntent);

        // Written under the lower-case key "position"; startAudio reads the separate "POSITION"
        // key, which only onBackPressed writes.
        SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).savePref("position", String.valueOf(position));


    }

    /**
     * Same setup as playsong: index, title, receivers and stored index. It does not start playback
     * or send a broadcast.
     */
    private void currentSong(int pos) {
        SharedPreferences sharedPreferences = getSharedPreferences("STROFFLINE", MODE_PRIVATE);

        this.position = pos;

        entity = mAudioList.get(this.position);

        initView(entity);
        registerCallbackService();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("POSOFFLINE", position);

        editor.apply();


    }

    /**
     * Makes pos the current track, registers the receivers, and stores the index. It then calls
     * playAudio, which either starts and binds the service or, if the service is already bound,
     * broadcasts the change itself. The broadcast below is sent in both cases.
     */
    void playsong(int pos) {
        SharedPreferences sharedPreferences = getSharedPreferences("STROFFLINE", MODE_PRIVATE);

        this.position = pos;
        entity = mAudioList.get(this.position);

        initView(entity);
        registerCallbackService();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("POSOFFLINE", position);

        editor.apply();

        playAudio(position);


        Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);

        sendBroadcast(broadcastIntent);

        SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).savePref("position", String.valueOf(position));


    }

    /**
     * Steps forward one track and wraps around. For example, with 5 files, index 4 becomes 0 and
     * index 2 becomes 3. Like the previous-track path, it only stores the index and broadcasts.
     */
    private void nextSongPlayed(int position) {
        SharedPreferences sharedPreferences = getSharedPreferences("STROFFLINE", MODE_PRIVATE);
        this.position = sharedPreferences.getInt("POSOFFLINE", -1);


        if (this.position == mAudioList.size() - 1) {
            this.position = 0;
            entity = mAudioList.get(this.position);
        } else {
            this.position = this.position + 1;
            entity = mAudioList.get(this.position);
        }


        initView(entity);


        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("POSOFFLINE", this.position);

        editor.apply();

        Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);

        sendBroadcast(broadcastIntent);

        SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).savePref("position", String.valueOf(this.position));

    }

    /**
     * Switches the icon and the equalizer animation, and resumes or pauses through player, which
     * is the bound service once connected.
     */
    private void buttonPlayPause() {
        // isPause is flipped before this call, so true means the user has just paused.
        if (!isPause) {
            imgPlayPause.setImageResource(R.drawable.ic_pause_button);
            player.resumeMedia();
            equalizer.setVisibility(View.VISIBLE);
            equalizer.animateBars();
        } else {
            equalizer.setVisibility(View.INVISIBLE);
            equalizer.stopBars();
            imgPlayPause.setImageResource(R.drawable.ic_play_button_inside_a_circle);
            player.pauseMedia();

        }
    }

    /**
     * startPlay selects the branch, and newMusicPlaying copies it; showProgressDialog later uses
     * newMusicPlaying to choose the icon for status 2.
     */
    private void buttonPlayStop() {
        newMusicPlaying = startPlay;
        if (startPlay) {
            imgPlayPause.setImageResource(R.drawable.ic_pause_button);
            // Reads back the last progress that updateUI stored under "SEEKBAR".
            savedSeekProgress = SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).getPref("SEEKBAR");
            equalizer.setVisibility(View.VISIBLE);
            equalizer.animateBars();
            playAudio(position);


        } else {
            equalizer.setVisibility(View.INVISIBLE);
            equalizer.stopBars();
            imgPlayPause.setImageResource(R.drawable.ic_play_button_inside_a_circle);
            // Stops listening and pauses; the service is neither unbound nor stopped here.
            stopPlayService();
            boolMusicPlaying = false;
        }
    }

    /**
     * The first call, with no service bound, saves the whole list and index as JSON and starts the
     * service. After that, calls only send the new index as "POSOFFLINE" and broadcast a change of track.
     */
    private void playAudio(int pos) {
        SharedPreferences sharedPreferences = getSharedPreferences("STROFFLINE", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();

        // serviceBound stays false until onServiceConnected runs, so any call made before the
        // connection arrives also takes this branch.
        if (!serviceBound) {
            String json = gson.toJson(mAudioList);
            editor.putString("keyoffline", json);
            editor.putInt("POSOFFLINE", position);

            editor.apply();

            try {
                // Starting before binding lets playback continue after this activity unbinds.
                startService(serviceIntent);
                bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);


            } catch (Exception e) {
                e.printStackTrace();
            }

            // These two registrations do not check the flags first.
            registerReceiver(broadcastReceiver, new IntentFilter(
                    "com.welleFen.sanjaymittalbhajans.seekbarprogress"));
            mBrodcastIsRegistered = true;
            registerReceiver(brodcastReciver, new IntentFilter(
                    "com.welleFen.sanjaymittalbhajans.brodcast"));
            mBufferBrodcastIsRegistered = true;
            boolMusicPlaying = true;

        } else {

            editor.putInt("POSOFFLINE", pos);

            editor.apply();

            initView(entity);

            Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);

            sendBroadcast(broadcastIntent);


            // Clearing the flag means the next playAudio call takes the start-and-bind branch
            // again, and onDestroy will not unbind.
            serviceBound = false;
            boolMusicPlaying = false;


        }
    }

    /**
     * Applies one progress broadcast. All three extras must be decimal strings; a missing or
     * non-numeric extra makes the parse throw inside the receiver.
     */
    private void updateUI(Intent serviceIntent) {

        String counter = serviceIntent.getStringExtra("MEDIA_SEEKBAR_POSITION");
        String mediamax = serviceIntent.getStringExtra("MEDIA_SEEKBAR_MEDIAMAX");
        final String song_ended = serviceIntent.getStringExtra("MEDIA_SEEKBAR_SONG_ENDED");

        seekprogress = Integer.valueOf(counter);

        // Saved so that buttonPlayStop can read back the last known progress.
        SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).savePref("SEEKBAR", String.valueOf(seekprogress));

        seekMax = Integer.parseInt(mediamax);
        songEnded = Integer.parseInt(song_ended);

        // The maximum is set before the progress so the new progress is not clamped to the old
        // maximum.
        mSeekbar.setMax(seekMax);
        mSeekbar.setProgress(seekprogress);
        elapsedTimeLabel.setText("" + utils.milliSecondsToTimer(seekprogress));
        System.out.print("SECONDS" + utils.milliSecondsToTimer(seekprogress));
        Log.i("SEC", utils.milliSecondsToTimer(seekprogress));


        // This label shows the formatted seekMax, which is the full length, not seekMax minus
        // progress.
        remainingTimeLabel.setText("" + utils.milliSecondsToTimer(seekMax));

        if (songEnded == 1) {
            imgPlayPause.setImageResource(R.drawable.ic_play_button_inside_a_circle);
        }

    }

    /**
     * Status codes: 0 dismisses the buffering dialog, if one was shown, and restarts the
     * equalizer; 1 shows the dialog; 2 sets the play icon when newMusicPlaying is true and the
     * pause icon otherwise. Other values do nothing, and a missing extra makes parseInt throw.
     */
    private void showProgressDialog(Intent bufferIntent) {
        String buffering_value = bufferIntent.getStringExtra("BUFFERING_BRODCAST");

        switch (Integer.parseInt(buffering_value)) {
            case 0:

                if (progressDialog != null) {
                    txtTitle.setVisibility(View.VISIBLE);
                    linProgress.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    equalizer.setVisibility(View.VISIBLE);
                    equalizer.animateBars();
                }
                break;
            case 1:
                bufferDialogue();
                break;
            case 2:
                if (newMusicPlaying) {
                    imgPlayPause.setImageResource(R.drawable.ic_play_button_inside_a_circle);
                } else {

                    imgPlayPause.setImageResource(R.drawable.ic_pause_button);
                }
                break;
        }
    }

    /**
     * Each call replaces progressDialog, so status 0 dismisses only the dialog shown last.
     */
    private void bufferDialogue() {
        progressDialog = ProgressDialog.show(this, "Buffering....",
                "Acquiring song....", true);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Pauses through player when the user had paused; nothing is done when isPause is false.
     */
    @Override
    protected void onStop() {
        if (isPause) {
            player.pauseMedia();

        }
        super.onStop();
    }

    /**
     * super.onBackPressed finishes the activity first; the rest still runs. When music is playing,
     * it saves the index and the playing flag for startAudio. It then opens OfflineTabMainActivity
     * in both cases. "PLAYPAUSE" is only ever written as true here, never reset to false.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (boolMusicPlaying) {
            SharedPreferences sharedPreferences = getSharedPreferences("STROFFLINE", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("POSOFFLINE", position);
            editor.putBoolean("PLAYPAUSE", boolMusicPlaying);
            editor.apply();
            Gson gson = new Gson();
            String json = gson.toJson(mAudioList);

            Log.d("TAG", json);
            SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).savePref("ABC", "ABC");
            SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).savePref("POSITION", String.valueOf(position));


            startActivityForResult(new Intent(getApplicationContext(), OfflineTabMainActivity.class), 100);
            finish();
        } else {
            // Only the lower-case "position" key is cleared; "POSITION" and "PLAYPAUSE" keep their
            // old values.
            SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).clearPref("position");
            startActivityForResult(new Intent(getApplicationContext(), OfflineTabMainActivity.class), 100);
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        // The service keeps playing: it was started as well as bound.
        unRegisterCallBackService();
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // flag guards it.
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * Each flag is cleared only after its unregister call succeeds, so a failed attempt is tried
     * again on the next call.
     */
    private void unRegisterCallBackService() {
        if (mBrodcastIsRegistered) {
            try {
                unregisterReceiver(broadcastReceiver);
                mBrodcastIsRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mBufferBrodcastIsRegistered) {
            try {
                unregisterReceiver(brodcastReciver);
                mBufferBrodcastIsRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Path used when startAudio finds no saved "playing" state. Exceptions from initView, such as
     * one caused by a null entity, and from buttonPlayStop are caught and only logged.
     */
    private void initializeIntent() {

        registerCallbackService();

        nextButtonClicked = true;
        try {
            initView(entity);
            buttonPlayStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call repeatedly because of the two flags. The seek listener is attached only after
     * seekBarIntent exists, because onProgressChanged sends that intent.
     */
    private void registerCallbackService() {
        if (!mBufferBrodcastIsRegistered) {
            registerReceiver(brodcastReciver, new IntentFilter(
                    "com.welleFen.sanjaymittalbhajans.brodcast"));
            mBufferBrodcastIsRegistered = true;
        }
        if (!mBrodcastIsRegistered) {
            registerReceiver(broadcastReceiver, new IntentFilter(
                    "com.welleFen.sanjaymittalbhajans.seekbarprogress"));
            mBrodcastIsRegistered = true;
        }
        seekBarIntent = new Intent(BROADCAST_SEEKBAR);
        mSeekbar.setOnSeekBarChangeListener(this);
    }


    /**
     * Unregisters both receivers, clears the saved "position", and pauses playback.
     * newMusicPlaying takes the previous playing state before both state flags are reset.
     */
    private void stopPlayService() {


        if (mBrodcastIsRegistered) {
            try {
                unregisterReceiver(broadcastReceiver);
                mBrodcastIsRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mBufferBrodcastIsRegistered) {
            try {
                unregisterReceiver(brodcastReciver);
                mBufferBrodcastIsRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            SharePrefrancClass.getInstance(NewOFFLineAudioPlayerActivity.this).clearPref("position");

            player.pauseMedia();

        } catch (Exception e) {
            e.printStackTrace();
        }
        newMusicPlaying = boolMusicPlaying;

        boolMusicPlaying = false;
        serviceBound = false;
    }

    /**
     * Only user drags are forwarded; progress set by updateUI arrives with fromUser false, so it
     * is not sent back to the service.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int seekProgress = seekBar.getProgress();
            seekBarIntent.putExtra("seekpos", seekProgress);
            sendBroadcast(seekBarIntent);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Redraws the previously selected row, marks the new index, and redraws that row. It then
     * refreshes the whole list anyway.
     */
    private void changeSelected(int position) {
        audioListAdapter.notifyItemChanged(audioListAdapter.getSelectedPosition());

        this.position = position;
        audioListAdapter.setSelectedPosition(this.position);
        audioListAdapter.notifyItemChanged(this.position);
        audioListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(int position, List<Audio> audioList, ImageView imgAudio, Audio audio) {

    }

    /**
     * Every touch goes to the gesture filter before normal dispatch, so swipes are seen even over
     * child views that consume touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Call onTouchEvent of SimpleGestureFilter class
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * A swipe up shows the footer and hides the main panel, setting isBottom to false. A swipe
     * down reverses both; the txtOK handler uses isBottom to decide whether to slide the footer
     * away.
     */
    @Override
    public void onSwipe(int direction) {
        switch (direction) {

            case SimpleGestureFilter.SWIPE_UP:
                relative.setVisibility(View.GONE);
                rl_footer.setVisibility(View.VISIBLE);
                isBottom = false;
                break;
            case SimpleGestureFilter.SWIPE_DOWN:
                relative.setVisibility(View.VISIBLE);
                rl_footer.setVisibility(View.GONE);
                isBottom = true;
                break;

        }
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDoubleTap() {
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };


}
