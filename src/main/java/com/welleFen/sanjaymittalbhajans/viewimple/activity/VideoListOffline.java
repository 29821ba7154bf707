/*
 * Shows a list of videos fetched through a presenter and lets the user play one or download it for
 * offline use. A download checks for a stored username and the storage permission, makes a
 * Retrofit call by file id to read the Content-Disposition header, and then queues a
 * DownloadManager request. When that download completes, the broadcast receiver calls
 * saveVideoOffline, which appends a Videos record to a JSON list kept in SharedPreferences. State
 * passes between these steps through fields: entity and filedId outlive the permission prompt, and
 * headerName must be set by a response before a completion is handled.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.presentorimpl.fragment.VideoPresentorImpl;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.DecryptEncryptClass;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.VideooView;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.ListVideoAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Receives list results through the VideooView callbacks, and play and download taps through the
 * adapter listener interface.
 */
public class VideoListOffline extends AppCompatActivity implements VideooView, ListVideoAdapter.VideoAdapterListInteractionListner {
    /**
     * Matched in onRequestPermissionsResult to tell the storage permission reply apart from other
     * requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerVideo;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.imgSearrch)
    ImageView imgSearrch;

    @BindView(R.id.textDownload)
    TextView textDownload;

    @BindView(R.id.linParent)
    LinearLayout linParent;

    @BindView(R.id.linprogressBar)
    LinearLayout linprogressBar;

    @BindView(R.id.progress)
    ProgressBar progress;

    private ListVideoAdapter mAdapterVideo;
    /**
     * Page number passed to the presenter, starting at 1; on page 1 onVideoListSuccess rebuilds
     * the adapter.
     */
    int mVideoCurrentPageCounter = 1;
    /**
     * Set once a page returns fewer than mPageSize items.
     */
    boolean mIsEndOfVideoList = false;

    private List<Videos> mVideoList = new ArrayList<>();
    private int mPageSize = 10;
    /**
     * The Content-Disposition value without its first 20 characters; written in onResponse and
     * read later by saveVideoOffline.
     */
    private String headerName;
    /**
     * Last offline id handed out; it mirrors the "VIDEOSFILEDID" preference.
     */
    private Integer id = 0;
    /**
     * entity and filedId are kept so that onRequestPermissionsResult can restart the download
     * after the user grants the permission.
     */
    Videos entity;
    private Integer filedId;
    /**
     * Replaced by the stored list whenever one exists, then extended with the new record.
     */
    List<Videos> videoList = new ArrayList<>();
    List<Videos> newVideosList = new ArrayList<>();
    /**
     * DownloadManager id; set by enqueue and matched against the completion broadcast.
     */
    private long refid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_list_offline);

        ButterKnife.bind(this);

        Typeface fontRobotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        textDownload.setTypeface(fontRobotoLight);

        mRecyclerVideo.setLayoutManager(new LinearLayoutManager(this));

        // Loads the first page; the receiver registered next is removed in onDestroy.
        getVideoSongList(mVideoCurrentPageCounter);
        registerReceiverDownload();

    }

    private void registerReceiverDownload() {

        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Fires for every completed DownloadManager download of the app; only the one whose id is
     * refid, queued by this activity, is kept.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {

        @Override

        public void onReceive(Context ctxt, Intent intent) {

            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != refid) {
                return;
            }
            linprogressBar.setVisibility(View.GONE);

            // Becomes -1 when the broadcast carries no download id.
            refid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            Log.e("IN", "" + refid);

            saveVideoOffline();

        }

    };

    /**
     * Builds an offline Videos record from headerName, assigns it the next id from preferences,
     * and appends it to the JSON list under "VIDEOSOFFLINELIST".
     */
    private void saveVideoOffline() {

        // headerName must contain a '.', or the second nextToken throws NoSuchElementException;
        // for "clip.mp4" this gives "clip" and "mp4".
        StringTokenizer nameTokenizer = new StringTokenizer(headerName, ".");
        String fileName = nameTokenizer.nextToken();
        String fileExt= nameTokenizer.nextToken();


        // Stays empty if encrypt throws, and is still stored under "ENCRYPTVIDEOS" in that case.
        String encrypted = "";

        try {
            encrypted = DecryptEncryptClass.encrypt(fileName);

            Log.d("ENCRYPT", "encrypted:" + encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharePrefrancClass.getInstance(VideoListOffline.this).savePref("ENCRYPTVIDEOS", encrypted);

        String decrypt = "";
        try {
            // The record's path and name use this decrypted value, so for "clip" they hold "clip"
            // and "clip.mp4" only if decrypt reverses encrypt.
            decrypt = DecryptEncryptClass.decrypt(encrypted);

            Log.d("DECRYPT", "decrypted:" + decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Videos videos = new Videos();
        videos.setVideoPath(decrypt);
        videos.setFileName(decrypt + "." +fileExt);

        // With "4" stored, id becomes 5, is saved back and is set on the record; a value that is
        // not numeric makes Integer.valueOf throw NumberFormatException.
        String str_user_getfileid = SharePrefrancClass.getInstance(VideoListOffline.this).getPref("VIDEOSFILEDID");

        if (str_user_getfileid != null){
            id = Integer.valueOf(str_user_getfileid);
            id+=1;
            String getID = String.valueOf(id);
            SharePrefrancClass.getInstance(VideoListOffline.this).savePref("VIDEOSFILEDID", getID);

            videos.setFileId(id);

        }else {
            // This branch saves the counter but does not set the record's file id; the empty-list
            // branch below sets it.
            id = 1;
            String getID = String.valueOf(id);
            SharePrefrancClass.getInstance(VideoListOffline.this).savePref("VIDEOSFILEDID", getID);
        }

        SharedPreferences NewMyPrefes = getSharedPreferences("NEWLISTOFFLINEVIDEOS", MODE_PRIVATE);

        SharedPreferences.Editor ListEditor = NewMyPrefes.edit();

        Gson gsonForList = new Gson();

        // Getting the already saved array list.
        String LoadListJson = NewMyPrefes.getString("VIDEOSOFFLINELIST", "");

        // An empty string means nothing has been stored yet, so the list starts with this single
        // record.
        if (LoadListJson.equalsIgnoreCase("")) {
            videos.setFileId(id);

            videos.setVideoSize(0L);
            videos.setThumbnailsPath("");

            videoList.add(videos);

            ListEditor.putString("VIDEOSOFFLINELIST", gsonForList.toJson(videoList));

            // Saving the updated json string to shared preferences.
            ListEditor.apply();
        } else {
            videos.setVideoSize(0L);
            videos.setThumbnailsPath("");
            // Replaces the in-memory list with the stored one, so the stored list decides what
            // gets written back.
            videoList = (new Gson()).fromJson(LoadListJson, new TypeToken<List<Videos>>() {}.getType());

            videoList.add(videos);
            ListEditor.putString("VIDEOSOFFLINELIST", gsonForList.toJson(videoList));

            // Saving the updated json string to shared preferences.
            ListEditor.apply();
        }

        // newVideosList takes the same records, stored under a second key in the same
        // preferences file.
        newVideosList.clear();
        newVideosList.addAll(videoList);

        ListEditor.putString("NEWLISTOFFLINEVIDEOS", gsonForList.toJson(newVideosList));

        // Saving the updated json string to shared preferences.
        ListEditor.apply();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(onComplete);
    }

    /**
     * One handler serves both icons and tells them apart by view id.
     */
    @OnClick({R.id.imgBack, R.id.imgSearrch})
    void onClickedBack(View view){

        switch (view.getId()){

            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgSearrch:

                Intent iSearch = new Intent(getApplicationContext(), SearchActivity.class);
                iSearch.putExtra("VIDEO", "VIDEO");
                startActivity(iSearch);

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Makes a new presenter on each call and gives it this activity as its view, passing the page
     * number.
     */
    private void getVideoSongList(int page) {

        VideoPresentorImpl mVideoPresentorImpl = new VideoPresentorImpl(this);
        mVideoPresentorImpl.validateVideoList(page);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onVideoListSuccess(VideoMainEntity videoMainEntity) {

        List<Videos> mTempVideoList = new ArrayList<>();

        // On page 1 the response list becomes mVideoList itself, so mTempVideoList stays empty.
        if (mVideoCurrentPageCounter == 1) {

            mVideoList.clear();
            mVideoList = videoMainEntity.getBody().getBody();

            mAdapterVideo = new ListVideoAdapter(this, mVideoList);
            mAdapterVideo.setVideoAdapterListInteractionListner(this);
            mRecyclerVideo.setAdapter(mAdapterVideo);

        } else {
            mTempVideoList.clear();

            mTempVideoList = videoMainEntity.getBody().getBody();

        }

        // On page 1 the empty temp list has size 0 < 10, so the end flag is set; on later pages a
        // page of 7 items also sets it.
        if (mTempVideoList.size() < mPageSize) {
            mIsEndOfVideoList = true;
        }

        mVideoList.addAll(mTempVideoList);
        // Refreshes the adapter, which holds mVideoList only if page 1 created it.
        mAdapterVideo.notifyDataSetChanged();

    }

    @Override
    public void showMoreVideos() {

    }

    @Override
    public void onFailedMessage(String message) {
        // Ignores message and always shows the no_data_found string.
        Snackbar.make(linParent, getApplication().getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onServiceError(String message) {

    }

    @Override
    public void didSelectItem(String videoUrl, Integer fileId) {
        // The tapped item's URL goes to the player under "VIDEO_URL".
        Intent intent = new Intent(this, NewVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", videoUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDownloadClick(Videos entity, int position) {
        // Saved to fields so the permission callback can resume this download.
        this.entity = entity;
        filedId = this.entity.getFileId();
        downloadMedia(this.entity, filedId);
    }

    public void downloadMedia(Videos entity, Integer filedId) {

        String getUserName = SharePrefrancClass.getInstance(this).getPref("username");

        // Downloads go ahead only when a "username" preference exists; otherwise an alert shows
        // download_msg.
        if (getUserName != null) {

            // Without the permission the download is deferred to onRequestPermissionsResult, and
            // the progress layout is not shown on that path.
            if (!checkPermission()) {
                requestPermission();
            } else {
                linprogressBar.setVisibility(View.VISIBLE);
                startDownload(entity, filedId);

            }
        } else {
            SKAlertDialog.showAlert(this, getApplication().getResources().getString(R.string.download_msg), "OK");
        }
    }

    private void startDownload(Videos entity, Integer filedId) {

        // The file name must contain a '.', or the second nextToken throws.
        StringTokenizer nameTokenizer = new StringTokenizer(entity.getFileName(), ".");
        String fileName = nameTokenizer.nextToken();
        String fileExt= nameTokenizer.nextToken();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.FILEPATHURL)
                .build();
        ApiInterface retrofitInterface = retrofit.create(ApiInterface.class);
        Call<ResponseBody> call = retrofitInterface.downloadVideoFile(filedId);
        // The file id as text.
        String str = String.valueOf(filedId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                Log.d("TAG", "SUCCESS");

                // Runs on the main thread because Retrofit delivers enqueue callbacks there on
                // Android.
                headerName = response.headers().get("Content-Disposition");
                // An error reply, or one without a file name after the first 20 characters,
                // fails like a lost connection.
                if (headerName == null || headerName.length() <= 20) {
                    onFailure(call, null);
                    return;
                }

                // Drops the first 20 characters, so a 30-character header leaves its last 10.
                headerName = headerName.substring(20, headerName.length());

                StringTokenizer nameTokenizer = new StringTokenizer(headerName, ".");
                // The part before the first '.' becomes both the notification title and the saved
                // file name.
                String fileName = nameTokenizer.nextToken();


                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Constant.FILEPATHURL + entity.getVideoPath()));
                request.setTitle(fileName);
                request.setDescription("File is being downloaded.. ");

                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.allowScanningByMediaScanner();
                // Writes under <app external files>/<username>/Video/, where the offline Video tab reads.
                request.setDestinationInExternalFilesDir(VideoListOffline.this, SharePrefrancClass.getInstance(VideoListOffline.this).getPref("username") + File.separator + "Video", fileName);

                DownloadManager downloadmanager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                // The completion broadcast for this id later triggers saveVideoOffline.
                refid = downloadmanager.enqueue(request);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Hides the progress layout shown in downloadMedia and tells the user.
                Log.d("TAG", "FAILURE");
                linprogressBar.setVisibility(View.GONE);
                Snackbar.make(linParent, getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();
            }
        });

    }


    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults is empty when the request is interrupted, so the length is checked
                // before the first entry is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload(entity, filedId);
                } else {
                    Snackbar.make(linParent, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is already granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
