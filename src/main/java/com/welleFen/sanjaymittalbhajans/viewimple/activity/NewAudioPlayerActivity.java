/*
 * Android player screen that plays a list of audio items through MyAudioService, which is both
 * started and bound. On creation it reads a JSON list and a current index from the "STR"
 * preferences, then either resumes playback or prepares the first track. Next, previous and list
 * taps write the new index under "POS" and send Broadcast_PLAY_NEW_AUDIO. Global broadcasts feed
 * seek progress and buffering state back into the views, and user drags go out on
 * BROADCAST_SEEKBAR. Downloads run in DownloadServiceCode and report progress through local
 * "message_progress" broadcasts. Buttons and vertical swipes switch between the player panel and
 * the queue footer.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.Download;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.service.DownloadServiceCode;
import com.welleFen.sanjaymittalbhajans.service.MyAudioService;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.Data;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.SimpleGestureFilter;
import com.welleFen.sanjaymittalbhajans.util.Utilities;
import com.welleFen.sanjaymittalbhajans.util.interfacee.SimpleGestureListener;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.AudioListAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.dialog.LoginDialog;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Acts as three listeners: seek bar changes for user seeks, queue row taps from AudioListAdapter,
 * and swipe callbacks from the SimpleGestureFilter that dispatchTouchEvent feeds.
 */
public class NewAudioPlayerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, AudioListAdapter.AudioListInteractionListner, SimpleGestureListener {

    @BindView(R.id.img_prev)
    ImageView imgPrev;
    /**
     * Index saved as a string under "POSITION" by onBackPressed and read back in startAudio; it
     * must parse as an int, or Integer.parseInt throws there.
     */
    String savedPosition = "";

    /**
     * Action of the intent that carries the "seekpos" extra; onProgressChanged sends it for user
     * drags.
     */
    public static final String BROADCAST_SEEKBAR = "com.welleFen.sanjaymittalbhajans.seekbar";
    /**
     * Sent right after "POS" is updated, so a receiver can read the new index from the "STR"
     * preferences.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.welleFen.sanjaymittalbhajans.audioplayer.PlayNewAudio";

    private Intent serviceIntent;

    /**
     * Becomes true once playAudio starts and binds the service, and is stored as "PLAYPAUSE" on
     * back press; startAudio reads it to choose between playsong and initializeIntent.
     */
    private boolean boolMusicPlaying = false;
    /**
     * Copied from startPlay in buttonPlayStop and from boolMusicPlaying in stopPlayService;
     * buffering state 2 picks the play or pause icon from it.
     */
    private boolean newMusicPlaying = false;
    private ProgressDialog progressDialog = null;
    /**
     * True while the relative panel shows and the footer is hidden; swipes keep it in step, and
     * the txtOK click only acts when it is false.
     */
    boolean isBottom = true;

    /**
     * Index into mAudioList of the current track; startAudio replaces this starting value with
     * "POS", which is -1 when that key is absent.
     */
    int position = 100000;
    /**
     * Selection index handed to the adapter in startAudio; it is set equal to position there.
     */
    Integer newPosition = 100000;

    private boolean nextButtonClicked = false;

    private AudioListAdapter audioListAdapter;
    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    private String name;

    public static final String MESSAGE_PROGRESSS = "PROGRESS";

    @BindView(R.id.play_pause)
    ImageView imgPlayPause;

    @BindView(R.id.img_next)
    ImageView imgNext;

    @BindView(R.id.imgDownload)
    ImageView imgDownload;

    @BindView(R.id.imgPDF)
    ImageView imgPDF;

    @BindView(R.id.textDownload)
    TextView downloadText;

    @BindView(R.id.remainingTimeLabel)
    TextView remainingTimeLabel;
    @BindView(R.id.elapsedTimeLabel)
    TextView elapsedTimeLabel;

    @BindView(R.id.listAudio)
    RecyclerView listAudio;

    @BindView(R.id.background_image)
    CircularImageView imgBackground;

    @BindView(R.id.seekBar1)
    SeekBar mSeekbar;

    @BindView(R.id.imgQueList)
    ImageView imgQueList;

    @BindView(R.id.imgHideList)
    ImageView imgHideList;

    @BindView(R.id.relative)
    RelativeLayout relative;

    @BindView(R.id.linBottom)
    LinearLayout rl_footer;

    private Utilities utils;

    /**
     * Track length last reported by the service; used as the seek bar maximum and as the
     * remaining-time label.
     */
    private int seekMax;
    /**
     * Set to the track title by initView and sent to the download service as "FILE_NAME".
     */
    private String fileNameDownload;
    /**
     * Full audio URL for the current track, built by initView.
     */
    String path;

    @BindView(R.id.linprogressBar)
    LinearLayout linprogressBar;

    @BindView(R.id.linProgress)
    ProgressBar linProgress;
    /**
     * Download URL built by initView: server prefix, audio path, then a millisecond timestamp and
     * the original extension as the file name.
     */
    private String url;
    /**
     * Registration flags for the two global receivers; register and unregister both check them, so
     * each receiver is registered at most once and unregistered only while registered.
     */
    boolean mBrodcastIsRegistered;
    boolean mBufferBrodcastIsRegistered;
    /**
     * Last playback position from updateUI, also stored under the "SEEKBAR" preference.
     */
    private Integer seekprogress;
    /**
     * Same path and timestamped file name as url, without the Constant.FILEPATHURL prefix.
     */
    private String actualURl;

    @BindView(R.id.linParent)
    LinearLayout linParent;

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.txtOK)
    TextView txtOK;

    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * 1 when the last progress broadcast flagged the track as ended; updateUI then shows the play
     * icon.
     */
    private static int songEnded;
    /**
     * Flipped on each play/pause click before buttonPlayPause runs, so it already holds the new
     * state there.
     */
    private boolean isPause;
    /**
     * Current Audio item; initView, startDownload and pdfFileOpen read it, so they need a valid
     * index to have been chosen first.
     */
    private Audio entity;
    String savedSelection = "";
    /**
     * Result of the last checkConnectivity call; playAudio reads it straight after calling that
     * method.
     */
    private boolean isOnline;
    private SimpleGestureFilter detector;
    /**
     * Registered for the "seekbarprogress" action by registerCallbackService; each broadcast
     * redraws the seek bar and time labels.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent broadcastIntent) {
            updateUI(broadcastIntent);
        }
    };

    /**
     * Listens only on LocalBroadcastManager, so it gets just this app's download progress;
     * registerReceiverDownload adds it and onDestroy removes it.
     */
    private BroadcastReceiver broadcastReceiverDownload = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("message_progress")) {
                Download download = intent.getParcelableExtra("download");
                String url = intent.getStringExtra("URL");
                String nameOfFile = intent.getStringExtra("NAMEOFFILE");
                String actuall = intent.getStringExtra("ACTAL");

                progress.setProgress(download.getProgress());
                // At 100 the bar is hidden and a toast is shown; any other value prints the sizes,
                // for example current 3 and total 5 give "Downloaded (3/5) MB".
                if (download.getProgress() == 100) {
                    linprogressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "File Download Complete", Toast.LENGTH_SHORT).show();
                } else {
                    downloadText.setText(String.format("Downloaded (%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize()));
                }
            }
        }
    };
    /**
     * True only between onServiceConnected and the next disconnect, stop or bound replay; it
     * decides whether playAudio starts and binds or only broadcasts, and onDestroy unbinds only
     * when it is set.
     */
    boolean serviceBound;
    int id = 0;
    EqualizerView equalizer;
    /**
     * Created in registerCallbackService, so that method must run before the user can drag the
     * seek bar.
     */
    Intent seekBarIntent;
    /**
     * Seek position read from preferences when buttonPlayStop starts playback.
     */
    String savedSeekProgress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so playAudio can start and bind the service with it later.
        serviceIntent = new Intent(NewAudioPlayerActivity.this, MyAudioService.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_audio_player);
        ButterKnife.bind(this);
        Typeface psEnglishFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        downloadText.setTypeface(psEnglishFont);
        txtTitle.setTypeface(psEnglishFont);
        elapsedTimeLabel.setTypeface(psEnglishFont);
        remainingTimeLabel.setTypeface(psEnglishFont);
        txtOK.setTypeface(psEnglishFont);
        // Receives every touch through dispatchTouchEvent and calls back onSwipe and onDoubleTap.
        detector = new SimpleGestureFilter(NewAudioPlayerActivity.this, this);
        equalizer = findViewById(R.id.equalizer_view);
        linProgress.setVisibility(View.GONE);
        linprogressBar.setVisibility(View.GONE);
        listAudio.setLayoutManager(new LinearLayoutManager(NewAudioPlayerActivity.this));
        utils = new Utilities();
        // Views are bound and utils exists by this point; startAudio needs both, because it may
        // start playback and set up the list adapter.
        startAudio();
        registerReceiverDownload();
    }

    /**
     * Restores the list and index saved by an earlier session, then either resumes playback or
     * prepares the current track without the previous-session flag.
     */
    private void startAudio() {
        SharedPreferences mPrefs = getSharedPreferences("STR", MODE_PRIVATE);
        String json = mPrefs.getString("key", "");
        int position = mPrefs.getInt("POS", -1);
        boolMusicPlaying = mPrefs.getBoolean("PLAYPAUSE", false);

        savedPosition = SharePrefrancClass.getInstance(NewAudioPlayerActivity.this).getPref("POSITION");

        Gson gson = new Gson();
        Type type = new TypeToken<List<Audio>>() {
        }.getType();
        // Depends on "key" holding a JSON list written by playAudio; every index used later points
        // into this list.
        mAudioList = gson.fromJson(json, type);

        this.position = position;
        // Picks the entity only for an index inside the list; with -1 the entity stays unset, and
        // a later initView on it throws.
        if (this.position != -1 && this.position < mAudioList.size())
            entity = mAudioList.get(this.position);

        // When the earlier session left music playing, each branch resumes at the stored index
        // with playsong; otherwise startPlay is set so initializeIntent starts playback through
        // buttonPlayStop.
        if (boolMusicPlaying) {
            if (savedPosition != null) {
                if (Integer.parseInt(savedPosition) == position) {
                    playsong(position);
                } else {
                    playsong(position);
                }
            } else {
                playsong(position);
            }
        } else {
            startPlay = true;
            initializeIntent();
        }

        // In both branches the adapter gets the same index, so the highlighted row matches the
        // current track.
        String storedSelection = SharePrefrancClass.getInstance(this).getPref("position");
        if (storedSelection != null) {
            newPosition = this.position;
            audioListAdapter = new AudioListAdapter(this, mAudioList, newPosition);
            audioListAdapter.setAudioListInteractionListner(this);
            listAudio.setAdapter(audioListAdapter);
        } else {
            audioListAdapter = new AudioListAdapter(this, mAudioList, this.position);
            audioListAdapter.setAudioListInteractionListner(this);
            listAudio.setAdapter(audioListAdapter);
        }
    }

    /**
     * Uses the local broadcast manager, unlike the two playback receivers, which are registered
     * globally.
     */
    private void registerReceiverDownload() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
                broadcastReceiverDownload, new IntentFilter("message_progress"));
    }

    /**
     * This two-argument overload is called by the framework only for activities that persist
     * across reboots; it stores the bound flag under "serviceStatus".
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putBoolean("serviceStatus", serviceBound);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag saved under "serviceStatus"; it defaults to false if the key is
        // absent.
        serviceBound = savedInstanceState.getBoolean("serviceStatus");
    }


    /**
     * Downloads need a stored "username"; without it the login dialog opens. When storage
     * permission is missing, the request result continues in onRequestPermissionsResult.
     */
    public void downloadMedia() {
        if (SharePrefrancClass.getInstance(this).getPref("username") == null) {
            LoginDialog.showDialog(this);
        } else {
            if (checkPermission()) {
                startDownload();
            } else {
                requestPermission();
            }
        }
    }

    /**
     * Sends the URL, name and entity that initView prepared for the current track. The progress
     * bar shows at once and is hidden by the download receiver when progress reaches 100.
     */
    private void startDownload() {
        Intent intent = new Intent(this, DownloadServiceCode.class);
        intent.putExtra("URL", url);
        intent.putExtra("FILE_NAME", fileNameDownload);
        intent.putExtra("ACTUALFILEURL", actualURl);
        intent.putExtra("ENTITY", entity);
        startService(intent);
        linprogressBar.setVisibility(View.VISIBLE);
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(NewAudioPlayerActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, which the platform gives when the request is cancelled,
                // counts as denied.
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    Snackbar.make(linParent, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(NewAudioPlayerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Derives the per-track values that playback, download and PDF use, and loads the thumbnail.
     * Every track change calls this.
     */
    private void initView(final Audio audio) {
        name = audio.getFileName();
        final String bhajanTitle = audio.getBhajanTitle();
        final String path = Constant.FILEPATHURL + audio.getThumbnailsPath();
        this.path = Constant.FILEPATHURL + audio.getAudioPath();
        // The extension is the second dot-separated token: "song.mp3" gives "mp3", and "a.b.mp3"
        // gives "b". A name with no dot makes the second nextToken throw NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(name, ".");
        tokenizer.nextToken();
        String extension = tokenizer.nextToken();

        fileNameDownload = bhajanTitle;

        txtTitle.setText(bhajanTitle);
        // For audio path "audio/x" and extension "mp3" this gives FILEPATHURL + "audio/x/" +
        // millis + ".mp3", so repeated downloads get distinct names.
        url = Constant.FILEPATHURL + audio.getAudioPath() + File.separator + System.currentTimeMillis() + "." + extension;
        actualURl = audio.getAudioPath() + File.separator + System.currentTimeMillis() + "." + extension;
        // When the thumbnail fails to load, the listener sets the bundled image; returning false
        // in both callbacks leaves Glide's normal target handling in place.
        Glide.with(this)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imgBackground.setImageResource(R.drawable.image);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imgBackground);
    }

    /**
     * Set true only in startAudio when no earlier playback was recorded; buttonPlayStop starts or
     * stops based on it.
     */
    boolean startPlay;

    /**
     * ButterKnife sends clicks for all listed ids here; btnList has no bound field and is matched
     * by id alone.
     */
    @OnClick({R.id.img_prev, R.id.play_pause, R.id.img_next, R.id.imgDownload, R.id.btnList, R.id.imgQueList, R.id.imgHideList, R.id.txtOK, R.id.imgPDF})
    void playBtnClick(View button) {
        switch (button.getId()) {
            case R.id.play_pause:
                isPause = !isPause;
                buttonPlayPause();
                break;

            case R.id.img_next:
                // nextSongPlayed works from the index stored under "POS", not from the argument.
                nextSongPlayed(position);
                break;
            case R.id.img_prev:
                previoussongplayed();
                break;
            case R.id.imgDownload:
                progress.setVisibility(View.VISIBLE);
                downloadMedia();
                break;
            case R.id.btnList:
                startActivity(new Intent(getApplicationContext(), AudioListActivity.class));
                break;
            case R.id.imgQueList:
                imgQueListMethod();
                break;
            case R.id.imgHideList:
                imgHideListMethod();
                break;
            case R.id.txtOK:
                if (!isBottom) {
                    SlideToDown();
                    rl_footer.setVisibility(View.GONE);
                    relative.setVisibility(View.VISIBLE);
                    isBottom = true;
                }
                break;
            case R.id.imgPDF:
                pdfFileOpen();
                break;
        }
    }

    /**
     * Reverses imgQueListMethod: it hides the footer, slides it down and swaps the queue and hide
     * icons back.
     */
    private void imgHideListMethod() {
        rl_footer.setVisibility(View.GONE);
        relative.setVisibility(View.VISIBLE);
        SlideToDown();
        imgQueList.setVisibility(View.VISIBLE);
        imgHideList.setVisibility(View.GONE);
    }

    /**
     * Flips the ViewFlipper to its next child with bottom-in and top-out animations and shows the
     * footer queue.
     */
    private void imgQueListMethod() {
        viewFlipper.setInAnimation(this, R.anim.in_from_bottom);
        viewFlipper.setOutAnimation(this, R.anim.out_to_top);
        viewFlipper.showNext();
        relative.setVisibility(View.VISIBLE);
        rl_footer.setVisibility(View.VISIBLE);
        imgQueList.setVisibility(View.GONE);
        imgHideList.setVisibility(View.VISIBLE);
    }

    /**
     * A null PDF name shows the alert; otherwise the server prefix plus the name opens in
     * WebviewActivity under the "weview_url" extra.
     */
    private void pdfFileOpen() {
        if (entity.getPdfFileName() == null) {
            SKAlertDialog.showAlert(this, getApplication().getResources().getString(R.string.pdf_message), "OK");
        } else {
            String url = Constant.FILEPATHURL + entity.getPdfFileName();
            if (url != null) {
                Intent intent = new Intent(getApplicationContext(), WebviewActivity.class);
                intent.putExtra("weview_url", url);
                startActivity(intent);
            } else {
                SKAlertDialog.showAlert(this, getApplication().getResources().getString(R.string.pdf_message), "OK");
            }
        }
    }

    /**
     * Moves the footer down by 5.2 times its own height over 1.5 seconds; fillAfter keeps it there
     * until the end callback swaps in new layout params.
     */
    public void SlideToDown() {

        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                5.2f);
        slide.setDuration(1500);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        rl_footer.startAnimation(slide);

        // The listener is attached after startAnimation but before the first drawn frame, which is
        // when the animation actually begins, so every callback still arrives.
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
                // The new params keep the footer's current size, set a top margin equal to its
                // width and pin it to the parent bottom.
                lp.setMargins(0, rl_footer.getWidth(), 0, 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rl_footer.setLayoutParams(lp);
            }
        });

    }

    /**
     * Moves to the previous track with wrap-around. With 5 items, index 0 becomes 4 and index 3
     * becomes 2. An absent "POS" (-1) becomes -2, and get throws.
     */
    private void previoussongplayed() {
        SharedPreferences appSharedPrefs = getSharedPreferences("STR", MODE_PRIVATE);
        position = appSharedPrefs.getInt("POS", -1);

        if (position == 0) {
            position = mAudioList.size() - 1;
            entity = mAudioList.get(position);
        } else {
            position = position - 1;
            entity = mAudioList.get(position);
        }
        initView(entity);
        Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putInt("POS", position);
        prefsEditor.apply();
        // apply updates the in-memory preferences at once, so any reader of "STR" in this process
        // sees the new "POS" by the time the broadcast arrives.
        sendBroadcast(new Intent(Broadcast_PLAY_NEW_AUDIO));

        // Mirrors the index as a string under "position"; startAudio checks that it exists, and
        // stopPlayService and onBackPressed clear it.
        SharePrefrancClass.getInstance(this).savePref("position", String.valueOf(position));
    }

    /**
     * Receivers are registered before playAudio, so the first progress and buffering broadcasts
     * are caught and seekBarIntent exists for user seeks.
     */
    void playsong(int selectedPosition) {
        SharedPreferences appSharedPrefs = getSharedPreferences("STR", MODE_PRIVATE);
        this.position = selectedPosition;
        entity = mAudioList.get(this.position);
        initView(entity);

        registerCallbackService();

        Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putInt("POS", this.position);
        prefsEditor.apply();

        playAudio(this.position);
        sendBroadcast(new Intent(Broadcast_PLAY_NEW_AUDIO));
        SharePrefrancClass.getInstance(this).savePref("position", String.valueOf(this.position));

    }

    /**
     * Moves to the next track with wrap-around. With 5 items, index 4 becomes 0 and 2 becomes 3.
     * An absent "POS" (-1) becomes 0.
     */
    private void nextSongPlayed(int position) {
        SharedPreferences appSharedPrefs = getSharedPreferences("STR", MODE_PRIVATE);
        this.position = appSharedPrefs.getInt("POS", -1);
        if (this.position == mAudioList.size() - 1) {
            this.position = 0;
            entity = mAudioList.get(this.position);
        } else {
            this.position = this.position + 1;
            entity = mAudioList.get(this.position);
        }
        initView(entity);

        Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putInt("POS", this.position);
        prefsEditor.apply();

        sendBroadcast(new Intent(Broadcast_PLAY_NEW_AUDIO));

        SharePrefrancClass.getInstance(this).savePref("position", String.valueOf(this.position));
    }


    /**
     * Calls the player object, which is the bound service instance only after onServiceConnected;
     * before that it is the instance created at field initialisation.
     */
    private void buttonPlayPause() {
        if (isPause) {
            imgPlayPause.setImageResource(R.drawable.ic_play_button_inside_a_circle);
            equalizer.stopBars();
            player.pauseMedia();
        } else {
            equalizer.animateBars();
            imgPlayPause.setImageResource(R.drawable.ic_pause_button);
            player.resumeMedia();
        }
    }

    /**
     * Starts playback when startPlay is set; otherwise it unregisters the receivers, pauses and
     * clears the playing flags through stopPlayService.
     */
    private void buttonPlayStop() {

        newMusicPlaying = startPlay;
        if (startPlay) {
            imgPlayPause.setImageResource(R.drawable.ic_pause_button);
            savedSeekProgress = SharePrefrancClass.getInstance(this).getPref("SEEKBAR");
            playAudio(position);
        } else {
            equalizer.setVisibility(View.VISIBLE);
            imgPlayPause.setImageResource(R.drawable.ic_play_button_inside_a_circle);
            stopPlayService();
            boolMusicPlaying = false;
        }
    }

    /**
     * Replaced by the service's own instance in onServiceConnected.
     */
    private MyAudioService player = new MyAudioService();
    /**
     * Offline, it shows a dialog and the play icon. When not bound, it saves the list and index,
     * then starts and binds the service. When bound, it saves the index and broadcasts a track
     * change.
     */
    private void playAudio(int mediaIndex) {
        checkConnectivity();
        if (isOnline) {
            SharedPreferences appSharedPrefs = getSharedPreferences("STR", MODE_PRIVATE);
            Editor prefsEditor = appSharedPrefs.edit();
            Gson gson = new Gson();

            if (!serviceBound) {
                prefsEditor.putString("key", gson.toJson(mAudioList));
                // Writes the field position; every caller passes the same value as mediaIndex.
                prefsEditor.putInt("POS", position);
                prefsEditor.apply();

                Data.setData(mAudioList, position);

                try {
                    startService(serviceIntent);
                    bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                boolMusicPlaying = true;
            } else {
                //Store the new audioIndex to SharedPreferences
                prefsEditor.putInt("POS", mediaIndex);
                prefsEditor.apply();

                //Service is active
                //Send a broadcast to the service -> PLAY_NEW_AUDIO
                initView(entity);

                sendBroadcast(new Intent(Broadcast_PLAY_NEW_AUDIO));
                // Clearing the flag sends the next playAudio call through the start-and-bind
                // branch again.
                serviceBound = false;
                boolMusicPlaying = false;
            }
        } else {

            // The OK listener does nothing itself; the dialog closes because AlertDialog buttons
            // dismiss by default.
            final AlertDialog alertDialog = new AlertDialog.Builder(NewAudioPlayerActivity.this).create();
            alertDialog.setTitle("Network Not Connected");
            alertDialog.setMessage("Please connect to a Neywork and try again");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.setIcon(R.mipmap.ic_launcher);
            imgPlayPause.setImageResource(R.drawable.ic_play_button_inside_a_circle);
            alertDialog.show();
        }
    }

    /**
     * Expects three numeric string extras; a null or non-numeric one makes Integer.valueOf or
     * parseInt throw NumberFormatException. Position "65000" with max "180000" puts the thumb at
     * 65000 of 180000.
     */
    private void updateUI(Intent intent) {
        String counter = intent.getStringExtra("MEDIA_SEEKBAR_POSITION");
        String mediamax = intent.getStringExtra("MEDIA_SEEKBAR_MEDIAMAX");
        String songEndedd = intent.getStringExtra("MEDIA_SEEKBAR_SONG_ENDED");

        seekprogress = Integer.valueOf(counter);
        SharePrefrancClass.getInstance(this).savePref("SEEKBAR", String.valueOf(seekprogress));
        seekMax = Integer.parseInt(mediamax);
        songEnded = Integer.parseInt(songEndedd);

        mSeekbar.setMax(seekMax);
        mSeekbar.setProgress(seekprogress);
        elapsedTimeLabel.setText("" + utils.milliSecondsToTimer(seekprogress));
        System.out.print("SECONDS" + utils.milliSecondsToTimer(seekprogress));
        Log.i("SEC", utils.milliSecondsToTimer(seekprogress));
        remainingTimeLabel.setText("" + utils.milliSecondsToTimer(seekMax));

        if (songEnded == 1) {
            imgPlayPause.setImageResource(R.drawable.ic_play_button_inside_a_circle);
        }
    }

    /**
     * "BUFFERING_BRODCAST" picks the state. 0 ends buffering and starts the equalizer, but only if
     * a dialog was ever shown. 1 shows a new buffering dialog. 2 sets the icon. Other values are
     * ignored.
     */
    private void showProgressDialog(Intent bufferIntent) {
        int bufferValue = Integer.parseInt(bufferIntent.getStringExtra("BUFFERING_BRODCAST"));
        switch (bufferValue) {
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

    private void bufferDialogue() {
        // Indeterminate, with no cancel handling, so it stays open until state 0 dismisses it.
        progressDialog = ProgressDialog.show(NewAudioPlayerActivity.this, "Buffering....", "Acquiring song....", true);
    }

    @Override
    protected void onPause() {
        if (isPause) {
        }
        super.onPause();
    }

    /**
     * Calls pauseMedia only when the user has already paused.
     */
    @Override
    protected void onStop() {
        if (isPause) {
            player.pauseMedia();
        }
        super.onStop();
    }

    /**
     * super.onBackPressed finishes this activity first. If music is playing, the index, flag and
     * list are then saved so the next startAudio resumes; otherwise the "position" mirror is
     * cleared. Both paths open AudioListActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (boolMusicPlaying) {
            SharedPreferences appSharedPrefs = getSharedPreferences("STR", MODE_PRIVATE);
            Editor prefsEditor = appSharedPrefs.edit();

            prefsEditor.putInt("POS", position);
            prefsEditor.putBoolean("PLAYPAUSE", boolMusicPlaying);
            prefsEditor.apply();
            Data.setData(mAudioList, position);
            String json = new Gson().toJson(this.mAudioList);
            Log.d("TAG", json);
            SharePrefrancClass.getInstance(this).savePref("ABC", "ABC");
            SharePrefrancClass.getInstance(this).savePref("POSITION", String.valueOf(position));
            startActivityForResult(new Intent(getApplicationContext(), AudioListActivity.class), 100);
            finish();
        } else {
            SharePrefrancClass.getInstance(this).clearPref("position");
            startActivityForResult(new Intent(getApplicationContext(), AudioListActivity.class), 100);
            finish();
        }
    }

    /**
     * The flags keep unregisterReceiver from running on a receiver that is not registered, which
     * would throw IllegalArgumentException; any exception is still caught and logged.
     */
    private void unRegisterCallBackService() {

        if (mBrodcastIsRegistered) {
            try {
                unregisterReceiver(broadcastReceiver);
                mBrodcastIsRegistered = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (mBufferBrodcastIsRegistered) {
            try {
                unregisterReceiver(brodcastReciver);
                mBufferBrodcastIsRegistered = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The service keeps playing: it was started as well as bound.
        unRegisterCallBackService();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverDownload);
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * If the entity is unset, initView throws a NullPointerException, which is caught here, so
     * buttonPlayStop is skipped and nothing starts.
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
     * Safe to call more than once because of the flags; it also makes a fresh seekBarIntent and
     * attaches this activity as the seek bar listener.
     */
    private void registerCallbackService() {
        if (!mBufferBrodcastIsRegistered) {
            registerReceiver(brodcastReciver, new IntentFilter("com.welleFen.sanjaymittalbhajans.brodcast"));
            mBufferBrodcastIsRegistered = true;
        }
        if (!mBrodcastIsRegistered) {
            registerReceiver(broadcastReceiver, new IntentFilter("com.welleFen.sanjaymittalbhajans.seekbarprogress"));
            mBrodcastIsRegistered = true;
        }
        seekBarIntent = new Intent(BROADCAST_SEEKBAR);
        mSeekbar.setOnSeekBarChangeListener(this);
    }

    /**
     * Unregisters both playback receivers, clears the "position" mirror and pauses.
     * newMusicPlaying keeps the previous playing flag for buffering state 2.
     */
    private void stopPlayService() {
        if (mBrodcastIsRegistered) {
            try {
                unregisterReceiver(broadcastReceiver);
                mBrodcastIsRegistered = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (mBufferBrodcastIsRegistered) {
            try {
                unregisterReceiver(brodcastReciver);
                mBufferBrodcastIsRegistered = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            SharePrefrancClass.getInstance(this).clearPref("position");
            player.pauseMedia();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        newMusicPlaying = boolMusicPlaying;
        boolMusicPlaying = false;
        serviceBound = false;
    }

    private void checkConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                CONNECTIVITY_SERVICE);
        // This reads the per-type network info; getNetworkInfo returns null on devices without
        // that network type, such as a Wi-Fi-only tablet.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A network that is connected or still connecting, on either the mobile or Wi-Fi type,
        // counts as online.
        if ((mobile != null && mobile.isConnectedOrConnecting())
                || (wifi != null && wifi.isConnectedOrConnecting())) {
            isOnline = true;
        } else {
            isOnline = false;
        }
    }

    /**
     * Registered for the "brodcast" action and passes each buffering update to showProgressDialog.
     */
    private BroadcastReceiver brodcastReciver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent bufferIntent) {
            showProgressDialog(bufferIntent);
        }
    };

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Only drags by the user are forwarded; updateUI's setProgress calls have fromUser false, so
     * they are not sent back to the service.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int seekPos = seekBar.getProgress();
            seekBarIntent.putExtra("seekpos", seekPos);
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
     * The cast to LocalBinder works only because the service runs in this process; the connection
     * swaps in the real player and sets serviceBound.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            MyAudioService.LocalBinder binder = (MyAudioService.LocalBinder) iBinder;
            player = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * Tapping the current row only shows a notice. Any other row updates the selection and the
     * entity, saves "POS" and broadcasts the change. The equalizer stays hidden until buffering
     * state 0 shows it again.
     */
    @Override
    public void onItemClick(int position, List<Audio> audios, ImageView imageView, final Audio audio) {
        if (this.position == position) {
            Snackbar.make(linParent, getApplication().getResources().getString(R.string.audio_current_position), Snackbar.LENGTH_SHORT).show();
        } else {
            this.position = position;
            equalizer.setVisibility(View.INVISIBLE);
            equalizer.stopBars();
            changeSelected(this.position);
            entity = audio;
            initView(audio);
            SharedPreferences appSharedPrefs = getSharedPreferences("STR", MODE_PRIVATE);
            Editor prefsEditor = appSharedPrefs.edit();
            prefsEditor.putInt("POS", this.position);
            prefsEditor.apply();
            sendBroadcast(new Intent(Broadcast_PLAY_NEW_AUDIO));

            SharePrefrancClass.getInstance(this).savePref("position", String.valueOf(this.position));
            // Reads back the string just saved under "position".
            savedSelection = SharePrefrancClass.getInstance(this).getPref("position");
            imgQueList.setVisibility(View.GONE);
            imgHideList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the old selected row, moves the selection, redraws the new row and then rebinds the
     * whole list.
     */
    private void changeSelected(int selpos) {
        audioListAdapter.notifyItemChanged(audioListAdapter.getSelectedPosition());
        this.position = selpos;
        audioListAdapter.setSelectedPosition(this.position);
        audioListAdapter.notifyItemChanged(this.position);
        audioListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Call onTouchEvent of SimpleGestureFilter class
        this.detector.onTouchEvent(me);
        // Returning the superclass result keeps normal touch dispatch to the child views; the
        // detector only observes.
        return super.dispatchTouchEvent(me);
    }

    /**
     * Up hides the player panel and shows the footer; down does the reverse. isBottom follows so
     * txtOK knows which state is on screen.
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
                rl_footer.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);
                isBottom = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onDoubleTap() {

    }

    /**
     * List that every index in this activity points into; it is loaded from preferences in
     * startAudio and saved again by playAudio.
     */
    List<Audio> mAudioList;

}
