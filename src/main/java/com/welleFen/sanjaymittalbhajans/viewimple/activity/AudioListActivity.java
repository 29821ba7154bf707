/*
 * Pages through the audio catalogue from the API and lets the user play or download a track.
 * callAudioList fetches one page at a time and appends it to ListAudioAdapter. The scroll
 * listener, the retry button and retryPageLoad all drive it through the shared fields currentPage,
 * isLoading, isLastPage and TOTAL_PAGES. A row tap stores the queue as JSON plus the tapped index
 * in the "STR" preferences before opening NewAudioPlayerActivity. A download passes a login check,
 * then the storage permission, then starts DownloadServiceCode, and local "message_progress"
 * broadcasts feed the progress bar.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.Download;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.service.DownloadServiceCode;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationAdapterCallback;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationScrollListener;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.ListAudioAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.dialog.LoginDialog;

import java.io.File;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged list of all audio; a row opens the player on the list, its icon downloads the track.
 */
public class AudioListActivity extends AppCompatActivity implements ListAudioAdapter.DAudioInteractionListner, PaginationAdapterCallback {

    /**
     * ButterKnife.bind in onCreate fills these fields through AudioListActivity_ViewBinding, so
     * they stay non-private and are null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linParent)
    LinearLayout linParent;
    @BindView(R.id.linprogressBar)
    LinearLayout linprogressBar;
    /**
     * Download percentage bar inside linprogressBar, updated by broadcastReceiverDownload;
     * progressBar below is the list-loading spinner.
     */
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.main_progress)
    ProgressBar progressBar;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.error_btn_retry)
    Button btnRetry;
    @BindView(R.id.error_txt_cause)
    TextView txtError;

    /**
     * Matched in onRequestPermissionsResult to recognise the storage permission request made in
     * downLoadMedia.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private ListAudioAdapter mAdapter;
    /**
     * Total page count from the latest successful response; 0 until the first page arrives.
     */
    private int TOTAL_PAGES;
    /**
     * 1-based number of the page last requested; loadMoreItems raises it before requesting, and
     * both retry paths reuse it.
     */
    private int currentPage = 1;
    /**
     * Set when the scroll listener asks for more; cleared only when a later page loads
     * successfully.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once a loaded page number reaches TOTAL_PAGES, and also tells onItemClick
     * whether the adapter ends with a loading footer.
     */
    private boolean isLastPage = false;
    /**
     * Track picked for download, kept across the permission dialog so startDownload can use it
     * after the result arrives.
     */
    private Audio entity;

    /**
     * Receives the Download parcelable under "download"; at exactly 100 it hides the progress row
     * and shows a toast.
     */
    private BroadcastReceiver broadcastReceiverDownload = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Download download = intent.getParcelableExtra("download");
            progress.setProgress(download.getProgress());
            if (download.getProgress() == 100) {
                linprogressBar.setVisibility(View.GONE);
                Toast.makeText(context, "File Download Complete", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        ButterKnife.bind(this);
        mAdapter = new ListAudioAdapter(this);
        mAdapter.setDAudioInteractionListner(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // The adapter is attached before the first request so the response callback has somewhere
        // to add rows.
        callAudioList(currentPage);
        // loadMoreItems advances currentPage first, so after page 1 the next call asks for page 2;
        // isLoading and isLastPage are reported back to the listener.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                callAudioList(currentPage);
            }

            @Override
            public int getTotalPageCount() {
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
        // Retries currentPage, the page whose failure showed this layout; only a page-1 failure
        // shows it.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAudioList(currentPage);
            }
        });
        // Registered here and unregistered in onDestroy, so progress updates reach this screen
        // only while it exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverDownload, new IntentFilter("message_progress"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverDownload);
        super.onDestroy();
    }

    /**
     * Hides the error layout, then fetches one page asynchronously. A response with no body or a
     * false status changes nothing on screen.
     */
    private void callAudioList(final int page) {
        errorLayout.setVisibility(View.GONE);
        ApiClient.getClient(null).create(ApiInterface.class).callAudioList(page).enqueue(new Callback<AudioMainEntity>() {
            @Override
            public void onResponse(Call<AudioMainEntity> call, Response<AudioMainEntity> response) {
                if (response.body() != null && response.body().getStatus()) {
                    progressBar.setVisibility(View.GONE);
                    // For later pages, the footer row is removed before appending; otherwise it
                    // would sit between the old and the new items.
                    if (page > 1) {
                        mAdapter.removeLoadingFooter();
                        isLoading = false;
                    }
                    mAdapter.addAll(response.body().getBody().getBody());
                    // Example: with TOTAL_PAGES 3, pages 1 and 2 end with a loading footer, and
                    // page 3 sets isLastPage instead.
                    TOTAL_PAGES = response.body().getBody().getTotalPageSize();
                    if (page < TOTAL_PAGES) {
                        mAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<AudioMainEntity> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A later page fails inside the list footer with a retry; a first-page failure
                // replaces the list with the full error layout.
                if (page > 1) {
                    mAdapter.showRetry(true, getString(R.string.oops_message));
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                    txtError.setText(R.string.oops_message);
                }
            }
        });
    }

    /**
     * The adapter calls this through PaginationAdapterCallback; currentPage already holds the
     * failed page, so it is requested again.
     */
    @Override
    public void retryPageLoad() {
        callAudioList(currentPage);
    }

    /**
     * Both header icons share this handler, which tells them apart by view id; search opens
     * SearchActivity marked with "AUDIO".
     */
    @OnClick({R.id.imgBack, R.id.imgSearrch})
    void onClickedBack(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgSearrch:
                Intent intentSearch = new Intent(getApplicationContext(), SearchActivity.class);
                intentSearch.putExtra("AUDIO", "AUDIO");
                startActivity(intentSearch);
                break;
        }
    }

    /**
     * Example: 21 adapter rows with a footer give a 20-track queue; the tapped position is stored
     * unchanged and still indexes the same track.
     */
    @Override
    public void onItemClick(int position, List<Audio> list, ImageView image, Audio model) {
        // The loading footer (a blank Audio) is left out of the queue.
        List<Audio> queue = isLastPage ? list : list.subList(0, list.size() - 1);
        // The queue is serialised at tap time under "key" with its index under "POS", both
        // committed asynchronously by apply before the player starts.
        SharedPreferences.Editor editor = getSharedPreferences("STR", MODE_PRIVATE).edit();
        editor.putString("key", new Gson().toJson(queue));
        editor.putInt("POS", position);
        editor.apply();
        startActivity(new Intent(AudioListActivity.this, NewAudioPlayerActivity.class));
    }

    @Override
    public void ShowMore() {
    }

    /**
     * With no saved "username", the login dialog opens; otherwise the download starts now or after
     * the storage permission is granted.
     */
    @Override
    public void downLoadMedia(int position, Audio model) {
        entity = model;
        if (SharePrefrancClass.getInstance(this).getPref("username") == null) {
            LoginDialog.showDialog(this);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as after a cancelled dialog, or any other request code, counts as
        // a denial and shows the snackbar.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            Snackbar.make(linParent, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the server path from the audio folder, the current time in milliseconds and the text
     * after the file name's first dot. Example: "song.mp3" gives audioPath + "/" + millis +
     * ".mp3". A file name without a dot makes the second nextToken throw NoSuchElementException.
     */
    private void startDownload() {
        StringTokenizer tokenizer = new StringTokenizer(entity.getFileName(), ".");
        tokenizer.nextToken();
        String actualURl = entity.getAudioPath() + File.separator + System.currentTimeMillis() + "." + tokenizer.nextToken();
        Intent intent = new Intent(this, DownloadServiceCode.class);
        intent.putExtra("URL", Constant.FILEPATHURL + actualURl);
        intent.putExtra("FILE_NAME", entity.getBhajanTitle());
        intent.putExtra("ACTUALFILEURL", actualURl);
        // Putting Audio itself into the Intent requires it to be Parcelable or Serializable.
        intent.putExtra("ENTITY", entity);
        startService(intent);
        // Shown here and hidden by broadcastReceiverDownload when progress reaches 100.
        linprogressBar.setVisibility(View.VISIBLE);
    }
}
