/*
 * Shows a paged list of videos fetched from a remote service, opens a selected video in a player,
 * and queues video downloads through the system DownloadManager. onCreate binds the views, sets up
 * the RecyclerView and adapter, loads page 1 and installs a scroll listener that advances
 * currentPage and loads the next page. Each page reply appends its items, then either adds a
 * loading footer or marks the list finished. A failed load shows an error panel whose retry button
 * asks for currentPage again. A download needs a stored username and storage permission, then a
 * header-check request, then a DownloadManager request; a receiver registered in onCreate and
 * removed in onDestroy hides the download progress strip.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationAdapterCallback;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationScrollListener;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.ListVideoAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.dialog.LoginDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Serves as the adapter's item listener for play and download taps, and as the pagination callback
 * for retryPageLoad.
 */
public class VideoListActivity extends AppCompatActivity implements ListVideoAdapter.VideoAdapterListInteractionListner, PaginationAdapterCallback {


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

    int mVideoCurrentPageCounter = 1;
    boolean mIsEndOfVideoList = false;

    private List<Videos> mVideoList = new ArrayList<>();
    private int mPageSize = 10;

    private static final String TAG = VideoListActivity.class.getSimpleName();
    private ListVideoAdapter mAdapterVideo;
    private Integer id = 0;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * File id of the last tapped download, kept with entity so onRequestPermissionsResult can
     * resume that download after the permission dialog.
     */
    private Integer filedId;
    /**
     * Content-Disposition header of the latest download-check reply, trimmed in place once it
     * passes the length check.
     */
    private String headerName;
    /**
     * Set from DownloadManager.enqueue, then overwritten by the id carried in the completion
     * broadcast, or -1 if the broadcast has none.
     */
    private long refid;
    /**
     * Read once in onCreate and used as the first folder of the download path; downloadMedia reads
     * the preference again for its login check.
     */
    private String username;

    private static final int PAGE_START = 1;
    /**
     * Set by the scroll listener when a next-page load starts, and cleared only when that page's
     * reply succeeds.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Holds 0 until the first page reply sets it from the server's total page size.
     */
    private int TOTAL_PAGES;
    /**
     * Starts at 1 and is incremented before each next-page request, so it always names the page
     * being asked for.
     */
    private int currentPage = PAGE_START;

    LinearLayoutManager linearLayoutManager;

    @BindView(R.id.main_progress)
    ProgressBar progressBar;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.error_btn_retry)
    Button btnRetry;
    @BindView(R.id.error_txt_cause)
    TextView txtError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        Typeface typface=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
        username = SharePrefrancClass.getInstance(this).getPref("username");
        textDownload.setTypeface(typface);
        mAdapterVideo = new ListVideoAdapter(VideoListActivity.this);
        mAdapterVideo.setVideoAdapterListInteractionListner(VideoListActivity.this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerVideo.setLayoutManager(linearLayoutManager);
        mRecyclerVideo.setItemAnimator(new DefaultItemAnimator());
        mRecyclerVideo.setAdapter(mAdapterVideo);

        // Page 1 is requested before the scroll listener exists; the listener reads isLoading,
        // isLastPage and TOTAL_PAGES, which the first reply fills in.
        loadFirstPage();
        mRecyclerVideo.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag and page are updated before the request, so after page 1 the call asks
                // for page 2.
                isLoading = true;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                Log.d("PAGE", String.valueOf(TOTAL_PAGES));
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the page that failed: page 1 again, or the next page.
                if (currentPage == PAGE_START) {
                    loadFirstPage();
                } else {
                    // loadNextPage only hides the panel after a successful reply, so it is hidden
                    // here first; loadFirstPage hides it itself.
                    hideErrorView();
                    loadNextPage();
                }
            }
        });
        registerReceiverDownload();
    }

    /**
     * Handles every download-complete broadcast delivered to it, whichever download finished, by
     * hiding the progress strip and storing the finished id.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            linprogressBar.setVisibility(View.GONE);
            refid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.e("IN", "" + refid);
        }
    };

    /**
     * Paired with unregisterReceiver in onDestroy so the receiver lives exactly as long as the
     * activity.
     */
    private void registerReceiverDownload() {
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(onComplete);
    }

    /**
     * Requests currentPage, which is 1 on the first call and on a retry from page 1. A null body
     * or a false status shows the error panel without a throwable, which gives the no-internet or
     * unknown message.
     */
    private void loadFirstPage() {
        hideErrorView();
        ApiClient.getClient(null).create(ApiInterface.class).callVideoList(currentPage).enqueue(new Callback<VideoMainEntity>() {
            @Override
            public void onResponse(Call<VideoMainEntity> call, Response<VideoMainEntity> response) {
                if (response.body() != null) {
                    VideoMainEntity entity = response.body();
                    if(entity.getStatus()){
                        hideErrorView();
                        // The item list sits inside a nested body object, next to the total page
                        // size.
                        List<Videos> body = entity.getBody().getBody();
                        progressBar.setVisibility(View.GONE);
                        mAdapterVideo.addAll(body);
                        TOTAL_PAGES = entity.getBody().getTotalPageSize();
                        // With TOTAL_PAGES = 3, page 1 gives 1 < 3 and adds a loading footer.
                        // A reply of a single page marks the list finished.
                        if (currentPage < TOTAL_PAGES)
                            mAdapterVideo.addLoadingFooter();
                        else
                            isLastPage = true;
                    } else {
                        showErrorView(null);
                    }
                } else {
                    showErrorView(null);
                }
            }

            @Override
            public void onFailure(Call<VideoMainEntity> call, Throwable t) {
                t.printStackTrace();
                showErrorView(t);
            }
        });
    }

    /**
     * Requests currentPage like loadFirstPage, but a success first removes the footer left by the
     * previous page and clears isLoading, so the scroll listener may ask for more.
     */
    private void loadNextPage() {

        Log.d(TAG, "loadNextPage: " + currentPage);
        ApiClient.getClient(null).create(ApiInterface.class).callVideoList(currentPage).enqueue(new Callback<VideoMainEntity>() {
            @Override
            public void onResponse(Call<VideoMainEntity> call, Response<VideoMainEntity> response) {
                if (response.body() != null) {
                    VideoMainEntity entity = response.body();
                    if(entity.getStatus()){
                        hideErrorView();
                        mAdapterVideo.removeLoadingFooter();
                        isLoading = false;
                        List<Videos> body = entity.getBody().getBody();
                        progressBar.setVisibility(View.GONE);
                        mAdapterVideo.addAll(body);
                        // With TOTAL_PAGES = 3, page 2 adds a new footer and page 3 sets
                        // isLastPage with no footer.
                        if (currentPage != TOTAL_PAGES)
                            mAdapterVideo.addLoadingFooter();
                        else
                            isLastPage = true;
                    } else {
                        showErrorView(null);
                    }
                } else {
                    showErrorView(null);
                }
            }

            @Override
            public void onFailure(Call<VideoMainEntity> call, Throwable t) {
                t.printStackTrace();
                showErrorView(t);
            }
        });

    }

    @Override
    public void showMoreVideos() {

    }

    /**
     * Both header icons route here and are told apart by view id; search opens SearchActivity with
     * a "VIDEO" extra.
     */
    @OnClick({R.id.imgBack, R.id.imgSearrch})
    void onClickedBack(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgSearrch:
                Intent intentSearch = new Intent(getApplicationContext(), SearchActivity.class);
                intentSearch.putExtra("VIDEO", "VIDEO");
                startActivity(intentSearch);
                break;
        }
    }

    @Override
    public void didSelectItem(String videoUrl, Integer selectedVideoId) {
        // The player receives only the URL, under the "VIDEO_URL" key.
        Intent intent = new Intent(VideoListActivity.this, NewVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", videoUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Last video the user asked to download, kept so a later permission grant can start the same
     * download.
     */
    Videos entity;

    @Override
    public void onDownloadClick(Videos entity, int position) {
        this.entity = entity;
        filedId = this.entity.getFileId();
        downloadMedia(this.entity, filedId);
    }

    /**
     * Checks a stored username first, then storage permission. Without a username a login dialog
     * is shown; without permission it is requested and onRequestPermissionsResult continues the
     * download.
     */
    public void downloadMedia(Videos entity, Integer filedId) {
        if (SharePrefrancClass.getInstance(this).getPref("username") != null) {
            if (checkPermission()) {
                linprogressBar.setVisibility(View.VISIBLE);
                startDownload(entity, filedId);
            } else {
                requestPermission();
            }
        } else {
            LoginDialog.showDialog(this);
        }
    }


    /**
     * Works in two steps. It first calls downloadVideoFile(filedId) on a Retrofit built on
     * Constant.FILEPATHURL, only to read its Content-Disposition header. If that header passes, it
     * hands Constant.FILEPATHURL plus the entity's video path to DownloadManager.
     */
    private void startDownload(final Videos entity, final Integer filedId) {
        String fileName = entity.getFileName();
        final String savedFileName = entity.getBhajanTitle();
        final String title = entity.getBhajanTitle();
        // A null file name makes the constructor throw; the two nextToken calls throw
        // NoSuchElementException unless the name has at least two dot-separated parts, as
        // "clip.mp4" does.
        final StringTokenizer tokenizer = new StringTokenizer(fileName, ".");
        tokenizer.nextToken();
        tokenizer.nextToken();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.FILEPATHURL)
                .build();

        ApiInterface downloadService = retrofit.create(ApiInterface.class);
        final Call<ResponseBody> call = downloadService.downloadVideoFile(filedId);
        String checkUrl = null;
        if (filedId != null) {
            checkUrl = filedId + "";
        } else {
            checkUrl = "";
        }
        final String finalCheckUrl = checkUrl;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("TAG", "SUCCESS");
                // An error reply, or one without a file name after the first 20 characters of
                // Content-Disposition, fails like a lost connection.
                headerName = response.headers().get("Content-Disposition");
                if (headerName == null || headerName.length() <= 20) {
                    onFailure(call, null);
                    return;
                }
                // Strip the leading part of the Content-Disposition header
                headerName = headerName.substring(20, headerName.length());
                // The file name itself is not used; nextToken throws if the trimmed remainder
                // holds only dots.
                StringTokenizer tStringTokenizer = new StringTokenizer(headerName, ".");
                tStringTokenizer.nextToken();


                // The download URL comes from the entity's video path, not from the checked reply.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Constant.FILEPATHURL + entity.getVideoPath()));
                request.setTitle(title);
                request.setDescription("File is being downloaded..");
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.allowScanningByMediaScanner();
                // Saved in the app's external files directory under username/Video, with the
                // bhajan title as the file name and no extension added.
                request.setDestinationInExternalFilesDir(VideoListActivity.this, username + File.separator + "Video", savedFileName);
                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                // The progress strip shown by downloadMedia stays visible until onComplete or
                // onFailure hides it.
                refid = manager.enqueue(request);

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Also reached from onResponse with a null throwable when the header check fails.
                Log.d("TAG", "FAILURE");
                linprogressBar.setVisibility(View.GONE);
                Snackbar.make(linParent, getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();
            }
        });


    }


    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Empty grantResults, as when the dialog is cancelled, counts as a denial; a grant resumes
     * with the entity and filedId saved by onDownloadClick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload(entity, filedId);
                } else {
                    Snackbar.make(linParent, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }


    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Acts only while the panel is hidden, so repeated failures keep the first message shown. It
     * also hides the main spinner.
     */
    private void showErrorView(Throwable throwable) {

        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * No active network takes priority, then a TimeoutException; anything else, including a null
     * throwable while online, gives the unknown-error text.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }

    /**
     * Brings back the main spinner while hiding the panel, but only if the panel was showing.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Treats any active network as connected, without testing whether it reaches the server.
     */
    private boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;

    }

    /**
     * Called by the adapter's retry action; it asks again for currentPage, the page whose load
     * failed.
     */
    @Override
    public void retryPageLoad() {
        loadNextPage();
    }
}
