/*
 * Runs a search screen for one kind of bhajan media (PDF, video or audio) and lists the server's
 * paged results in a single RecyclerView. The intent extras pick the kind: submitting a query
 * resets the shared paging fields and fetches page one, and the scroll listener then fetches later
 * pages. Each page request sends the current query text, compares currentPage with TOTAL_PAGES and
 * adds a loading footer or marks the last page. Row callbacks from the three adapters open players
 * or a web view, start download services or DownloadManager, or save lyrics to a file. Downloads
 * and saves first check the stored username and then storage permission.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.PDFMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.Pdf;
import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.service.DownloadServiceCode;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationAdapterCallback;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationScrollListener;
import com.welleFen.sanjaymittalbhajans.util.service.PDFIntentService;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.ListAudioAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.ListPdfAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.ListVideoAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.dialog.LoginDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Serves as the listener for all three list adapters and as the pagination callback, so every row
 * action in any result list comes back to this activity.
 */
public class SearchActivity extends AppCompatActivity implements ListAudioAdapter.DAudioInteractionListner, ListVideoAdapter.VideoAdapterListInteractionListner, ListPdfAdapter.PDFInteractionListner, PaginationAdapterCallback {

    @BindView(R.id.recyclerViewAudio)
    RecyclerView recyclerViewAudio;
    @BindView(R.id.linParent)
    RelativeLayout linParent;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.linprogressBar)
    LinearLayout linprogressBar;
    /**
     * Page numbers count from 1; every new search restarts at this value.
     */
    private static final int PAGE_START = 1;
    /**
     * Set from the total page size in a first-page reply; it stays 0 until a first page succeeds,
     * and every loader compares currentPage with it.
     */
    private int TOTAL_PAGES = 0;
    private int mCurrentPage = 1;
    private String pdfFileName;

    //AUDIO ADAPTER
    private ListAudioAdapter mAdapter;
    LinearLayoutManager linearLayoutManager;
    //VIDEO
    private ListVideoAdapter mAdapterVideo;
    //PDF
    private ListPdfAdapter mPDFAdapter;

    /**
     * The latest query text, updated on each keystroke by onQueryTextChange; both first-page and
     * next-page requests send it, so later pages use whatever text the box holds at that moment.
     */
    private String character = "";
    List<Audio> mAduioList = new ArrayList<>();
    List<Videos> mVideoList = new ArrayList<>();
    List<Pdf> mPDFList = new ArrayList<>();
    /**
     * Index of the selected audio row; it starts at 15000 and is passed to each new audio adapter
     * as its selected position.
     */
    private Integer position = 15000;
    /**
     * Only whether these are null matters; a non-null extra selects the media type, checked in the
     * order pdf, video, audio.
     */
    private String audio = "";
    private String video = "";
    private String pdf = "";

    /**
     * Advanced by loadMoreItems before each next-page request and stepped back by nextPageFailed,
     * so it always holds the page most recently asked for.
     */
    private int currentPage = PAGE_START;
    /**
     * Together these two flags gate the scroll listener: isLoading covers a pending next-page
     * request, and isLastPage is set once currentPage reaches TOTAL_PAGES.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Read once in onCreate; a null value sends the audio, PDF and lyrics actions to the login
     * dialog instead.
     */
    private String username = "";
    //DOWNLOAD VIDEO
    private Integer filedId;
    String bhajanTitle = "";
    Videos videoEntity;
    private String headerName;
    /**
     * Holds the id that DownloadManager.enqueue returns for the latest video download.
     */
    private long refid;
    /**
     * Separate request codes tell apart which flow asked for storage permission: 321 for video,
     * 123 for audio and PDF downloads, 113 for lyric text files.
     */
    private static final int PERMISSION_REQUEST_CODE_VIDEO = 321;
    private static final int PERMISSION_REQUEST_CODE_PDF = 123;

    private static final int PERMISSION_REQUEST_CODE_TXT = 113;
    private String pdfPath;
    String lyrText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_bar);


        ButterKnife.bind(this);
        username = SharePrefrancClass.getInstance(SearchActivity.this).getPref("username");
        linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        // The second call replaces the first, and the scroll listener below is built on
        // linearLayoutManager, so that manager must be the one attached.
        recyclerViewAudio.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAudio.setLayoutManager(linearLayoutManager);
        // The overrides below give the listener the activity's paging fields, and loadMoreItems is
        // where a next page is asked for.
        recyclerViewAudio.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag is set and the page is advanced before the request goes out, so the
                // listener asks for no further page while this one is pending. The next-page
                // handlers clear the flag again when the reply arrives or the request fails.
                isLoading = true;
                currentPage += 1;
                // Uses the pdf, video, audio order; only one next-page loader runs per scroll.
                if (pdf != null) {
                    loadNextPDFPage();
                } else if (video != null) {
                    loadNextVideoPage();
                } else if (audio != null) {
                    loadNextAudioPage();
                }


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

        // Bundle.getString returns null for a missing key, but getExtras() itself is null when the
        // intent has no extras, so this screen must be started with at least one of these keys.
        audio = getIntent().getExtras().getString("AUDIO");
        video = getIntent().getExtras().getString("VIDEO");
        pdf = getIntent().getExtras().getString("PDF");

        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        // Opening expanded with focus lets typing start at once, without a tap on the search icon.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // This uses the same PDF, video, audio priority as loadMoreItems. Each search
                // starts again on page one.
                currentPage = PAGE_START;
                isLastPage = false;
                isLoading = false;
                if (pdf != null) {
                    loadFirstPDFPage();
                } else if (video != null) {
                    loadFirstVideoPage();
                } else if (audio != null) {
                    loadFirstAudioPage();
                }
                // Returning false lets SearchView also carry out its default submit action after
                // the request is queued.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                character = newText;
                // Clearing the box empties the audio and video lists and hides the results, but
                // sends no request.
                if (character.equalsIgnoreCase("")) {
                    mAduioList.clear();
                    mAduioList = new ArrayList<>();
                    mVideoList.clear();
                    mVideoList = new ArrayList<>();
                    Log.d("HAS QUERY LIST", "STRING EMPTY CHECK");

                    recyclerViewAudio.setVisibility(View.INVISIBLE);
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // With an empty query, gaining focus empties the held lists. The clear() calls
                    // empty the list objects that were there, so anything sharing those objects
                    // sees them empty too.
                    if (character.equalsIgnoreCase("")) {
                        mAduioList.clear();
                        mAduioList = new ArrayList<>();
                        mVideoList.clear();
                        mVideoList = new ArrayList<>();
                        mPDFList.clear();
                        mPDFList = new ArrayList<>();
                    } else {
                        // adapters exist only after a search has returned results
                        if (audio != null) {
                            // Adapters exist only after a first page has succeeded, so each is
                            // null-checked before it is redrawn.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (video != null) {
                            if (mAdapterVideo != null) {
                                mAdapterVideo.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // Losing focus swaps in fresh lists; for video and PDF the previous list
                    // object is emptied first.
                    mAduioList = new ArrayList<>();
                    mAduioList.clear();
                    mVideoList.clear();
                    mVideoList = new ArrayList<>();
                    mPDFList.clear();
                    mPDFList = new ArrayList<>();
                }
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false keeps SearchView's default close behaviour of clearing the text
                // and collapsing.
                recyclerViewAudio.setVisibility(View.INVISIBLE);
                return false;
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * LIST PDF CALL
     */
    private void loadFirstPDFPage() {
        // An empty query sends no request and only resets the PDF list.
        if (character.equalsIgnoreCase("")) {
            mPDFList = new ArrayList<>();
        } else {
            ApiInterface apiService =
                    ApiClient.getClient(null).create(ApiInterface.class);
            Call<PDFMainEntity> call = apiService.getCallPDFSearch(character, currentPage);
            call.enqueue(new Callback<PDFMainEntity>() {
                @Override
                public void onResponse(Call<PDFMainEntity> call, Response<PDFMainEntity> response) {
                    // A null body or a false status changes nothing and shows no message; only a
                    // successful reply replaces the results.
                    if (response.body() != null && response.body().getStatus()) {
                        recyclerViewAudio.setVisibility(View.VISIBLE);
                        PDFMainEntity entity = response.body();
                        // The first page replaces the list and builds a new adapter, so results
                        // from any earlier search are dropped.
                        mPDFList = entity.getBody().getBody();
                        TOTAL_PAGES = entity.getBody().getTotalPageSize();
                        mPDFAdapter = new ListPdfAdapter(SearchActivity.this, mPDFList);
                        mPDFAdapter.setPDFInteractionListner(SearchActivity.this);
                        recyclerViewAudio.setAdapter(mPDFAdapter);

                        //CALL BELOW PAGATION
                        if (currentPage != TOTAL_PAGES) {
                            // With TOTAL_PAGES 3, page 1 adds a footer and leaves scrolling open;
                            // once page 3 arrives the else branch sets isLastPage instead.
                            mPDFAdapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<PDFMainEntity> call, Throwable t) {

                    // A failed first page only shows a snackbar; nothing is retried until the user
                    // submits again.
                    Snackbar.make(linParent, SearchActivity.this.getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void loadNextPDFPage() {
        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);
        // currentPage has already been advanced by loadMoreItems, so this asks for the page after
        // the one last shown.
        Call<PDFMainEntity> call = apiService.getCallPDFSearch(character, currentPage);
        call.enqueue(new Callback<PDFMainEntity>() {
            @Override
            public void onResponse(Call<PDFMainEntity> call, Response<PDFMainEntity> response) {
                if (response.body() != null) {
                    PDFMainEntity entity = response.body();
                    // As soon as a body arrives, the footer is removed and isLoading cleared, even
                    // if the status is false; a false status then adds no footer and leaves
                    // isLastPage unchanged.
                    mPDFAdapter.removeLoadingFooter();
                    isLoading = false;

                    if (entity.getStatus()) {
                        recyclerViewAudio.setVisibility(View.VISIBLE);
                        PDFMainEntity pdfMainEntity = response.body();
                        if (mPDFList == null) {
                            mPDFList = new ArrayList<>();
                        }
                        List<Pdf> pdfs = pdfMainEntity.getBody().getBody();
                        if (pdfs != null && pdfs.size() > 0) {
                            // The adapter holds mPDFList itself, so addData alone appends the page.
                            mPDFAdapter.addData(pdfs);
                            mPDFAdapter.notifyDataSetChanged();
                        }
                        // For example, with TOTAL_PAGES 4, page 2 or 3 puts the footer back, and
                        // page 4 sets isLastPage so the listener stops asking.
                        if (currentPage != TOTAL_PAGES) {
                            mPDFAdapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    }
                } else {
                    // A reply without a body is treated like a network failure, so the same page
                    // can be asked for again.
                    nextPageFailed();
                }
            }

            @Override
            public void onFailure(Call<PDFMainEntity> call, Throwable t) {
                nextPageFailed();
            }
        });
    }

    /**
     * END
     */

    /**
     * LIST VIDEO CALL
     */
    private void loadFirstVideoPage() {
        if (character.equalsIgnoreCase("")) {
            mVideoList = new ArrayList<>();
        } else {
            ApiInterface apiService =
                    ApiClient.getClient(null).create(ApiInterface.class);
            // Video search uses the same first-page steps as the PDF search, with its own adapter
            // and list.
            Call<VideoMainEntity> call = apiService.getCallVideoSearch(character, currentPage);
            call.enqueue(new Callback<VideoMainEntity>() {
                @Override
                public void onResponse(Call<VideoMainEntity> call, Response<VideoMainEntity> response) {
                    if (response.body() != null && response.body().getStatus()) {
                        recyclerViewAudio.setVisibility(View.VISIBLE);
                        VideoMainEntity entity = response.body();
                        mVideoList = entity.getBody().getBody();
                        TOTAL_PAGES = entity.getBody().getTotalPageSize();
                        mAdapterVideo = new ListVideoAdapter(SearchActivity.this, mVideoList);
                        mAdapterVideo.setVideoAdapterListInteractionListner(SearchActivity.this);
                        recyclerViewAudio.setAdapter(mAdapterVideo);


                        //CALL BELOW PAGATION
                        if (currentPage != TOTAL_PAGES) {
                            mAdapterVideo.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoMainEntity> call, Throwable t) {

                    Snackbar.make(linParent, SearchActivity.this.getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void loadNextVideoPage() {
        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);
        Call<VideoMainEntity> call = apiService.getCallVideoSearch(character, currentPage);
        call.enqueue(new Callback<VideoMainEntity>() {
            @Override
            public void onResponse(Call<VideoMainEntity> call, Response<VideoMainEntity> response) {
                if (response.body() != null) {
                    VideoMainEntity entity = response.body();
                    // The footer is removed before new rows are appended, so the footer row does
                    // not end up between two pages of videos.
                    mAdapterVideo.removeLoadingFooter();
                    isLoading = false;
                    if (entity.getStatus()) {
                        recyclerViewAudio.setVisibility(View.VISIBLE);
                        VideoMainEntity videoMainEntity = response.body();

                        if (mVideoList == null) {
                            mVideoList = new ArrayList<>();
                        }
                        List<Videos> videos = videoMainEntity.getBody().getBody();
                        if (videos != null && videos.size() > 0) {
                            // New videos are appended to mVideoList, then the whole adapter is
                            // redrawn.
                            mVideoList.addAll(videos);
                            mAdapterVideo.notifyDataSetChanged();
                        }
                        if (currentPage != TOTAL_PAGES) {
                            mAdapterVideo.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    }
                } else {
                    nextPageFailed();
                }
            }

            @Override
            public void onFailure(Call<VideoMainEntity> call, Throwable t) {
                nextPageFailed();
            }
        });
    }

    /**
     * END
     */

    /**
     * LIST AUDIO CALL
     */
    private void loadFirstAudioPage() {

        if (character.equalsIgnoreCase("")) {
            mAduioList = new ArrayList<>();
        } else {
            ApiInterface apiService =
                    ApiClient.getClient(null).create(ApiInterface.class);
            // Audio search follows the same first-page steps, and the audio adapter also gets the
            // selected row index.
            Call<AudioMainEntity> call = apiService.getCallAudioSearch(character, currentPage);
            call.enqueue(new Callback<AudioMainEntity>() {
                @Override
                public void onResponse(Call<AudioMainEntity> call, Response<AudioMainEntity> response) {
                    if (response.body() != null && response.body().getStatus()) {

                        recyclerViewAudio.setVisibility(View.VISIBLE);
                        AudioMainEntity entity = response.body();
                        mAduioList = entity.getBody().getBody();
                        TOTAL_PAGES = entity.getBody().getTotalPageSize();
                        // The new adapter gets the current position so the selected row is
                        // highlighted in fresh results.
                        mAdapter = new ListAudioAdapter(SearchActivity.this, mAduioList, position);
                        mAdapter.setDAudioInteractionListner(SearchActivity.this);
                        recyclerViewAudio.setAdapter(mAdapter);
                        //CALL BELOW PAGATION
                        if (currentPage != TOTAL_PAGES) {
                            mAdapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AudioMainEntity> call, Throwable t) {
                    Snackbar.make(linParent, SearchActivity.this.getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void loadNextAudioPage() {
        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);
        Call<AudioMainEntity> call = apiService.getCallAudioSearch(character, currentPage);
        call.enqueue(new Callback<AudioMainEntity>() {
            @Override
            public void onResponse(Call<AudioMainEntity> call, Response<AudioMainEntity> response) {
                if (response.body() != null) {
                    AudioMainEntity entity = response.body();
                    // The footer comes off first and goes back on below only if more pages remain.
                    mAdapter.removeLoadingFooter();
                    isLoading = false;
                    if (entity.getStatus()) {
                        recyclerViewAudio.setVisibility(View.VISIBLE);
                        AudioMainEntity audioMainEntity = response.body();
                        if (mAduioList == null) {
                            mAduioList = new ArrayList<>();
                        }
                        List<Audio> audios = audioMainEntity.getBody().getBody();
                        if (audios != null && audios.size() > 0) {
                            // Appends to mAduioList, then redraws the whole audio adapter.
                            mAduioList.addAll(audios);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (currentPage != TOTAL_PAGES) {
                            mAdapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    }
                } else {
                    nextPageFailed();
                }
            }

            @Override
            public void onFailure(Call<AudioMainEntity> call, Throwable t) {
                nextPageFailed();
            }
        });
    }
    /**
     * END
     */

    /**
     * A next page that failed is asked for again on the next scroll to the end.
     */
    private void nextPageFailed() {
        // Example: a scroll to page 3 fails, so currentPage drops back to 2; the next scroll
        // raises it to 3 and asks for page 3 again.
        isLoading = false;
        currentPage -= 1;
    }

    @Override
    public void downLoadMedia(int pos, Audio audio) {
        // The login check comes first, then storage permission; without permission it only asks,
        // and the user must tap download again.
        if (username == null) {
            LoginDialog.showDialog(SearchActivity.this);
        } else if (checkPermission()) {
            // The file name is split at dots and the second token is taken as the extension:
            // "track.mp3" gives "mp3", "a.b.mp3" gives "b", and a name without a dot makes
            // nextToken throw NoSuchElementException.
            StringTokenizer tokenizer = new StringTokenizer(audio.getFileName(), ".");
            tokenizer.nextToken();
            // With audioPath "audio/2" and "track.mp3", this builds "audio/2/<current
            // millis>.mp3", so repeated downloads of one track get different names.
            String actualURl = audio.getAudioPath() + File.separator + System.currentTimeMillis() + "." + tokenizer.nextToken();
            Intent intent = new Intent(this, DownloadServiceCode.class);
            // The service gets the full URL, the title, the relative path and the Audio object
            // itself.
            intent.putExtra("URL", Constant.FILEPATHURL + actualURl);
            intent.putExtra("FILE_NAME", audio.getBhajanTitle());
            intent.putExtra("ACTUALFILEURL", actualURl);
            intent.putExtra("ENTITY", audio);
            startService(intent);
        } else {
            requestPermission();
        }
    }

    @Override
    public void onItemClick(int pos, List<Audio> list, ImageView mImgAlbumArt, Audio audio) {
        // The queue is saved as JSON under "key" and the tapped index under "POS" in the "STR"
        // preferences; apply() updates the in-memory values at once, so they are in place before
        // the player starts.
        SharedPreferences sharedPreferences = getSharedPreferences("STR", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        // The loading footer (a blank Audio) is left out of the queue.
        List<Audio> queue = isLastPage ? list : list.subList(0, list.size() - 1);

        // Example: on a page that is not the last, 10 results plus the footer make 11 items, and
        // subList(0, 10) saves just the 10 results.
        mEditor.putString("key", gson.toJson(queue));
        mEditor.putInt("POS", pos);

        mEditor.apply();
        // This path uses mAdapter, which exists because the click came from the audio adapter.
        changeSelected(pos);
        Intent intent = new Intent(SearchActivity.this, NewAudioPlayerActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(SearchActivity.this, mImgAlbumArt, ViewCompat.getTransitionName(mImgAlbumArt));
        // Result code 100 goes back to the caller, and finish() closes the search so Back from the
        // player skips it.
        setResult(100, intent);
        startActivity(intent, options.toBundle());

        finish();

    }

    private void changeSelected(int pos) {
        // The previously selected row is redrawn before the selection moves, so both the old and
        // the new row update.
        mAdapter.notifyItemChanged(mAdapter.getSelectedPosition());
        position = pos;
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void didSelectItem(String url, Integer fileIds) {
        // Only the URL is passed on, under "VIDEO_URL".
        Intent intent = new Intent(SearchActivity.this, NewVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDownloadClick(Videos videoEntity, int pos) {
        // The entity and its file id are kept in fields as well as passed on.
        this.videoEntity = videoEntity;
        filedId = videoEntity.getFileId();
        downloadMedia(this.videoEntity, filedId);
    }

    public void downloadMedia(Videos videoEntity, Integer fileId) {

        // Reads the username from preferences again here, rather than using the field cached in
        // onCreate.
        if (SharePrefrancClass.getInstance(SearchActivity.this).getPref("username") != null) {
            if (checkPermission()) {
                // The progress bar is shown before the request is queued.
                linprogressBar.setVisibility(View.VISIBLE);
                startDownloadVideo(videoEntity, fileId);
            } else {
                requestPermissionVideo();
            }
        } else {
            LoginDialog.showDialog(SearchActivity.this);
        }

    }

    private void startDownloadVideo(Videos videoEntity, Integer fileId) {
        // The file name must split into at least two dot-separated tokens, or a
        // NoSuchElementException is thrown before any request is made.
        String fileName = videoEntity.getFileName();
        String bhajanTitle = videoEntity.getBhajanTitle();
        StringTokenizer tokens = new StringTokenizer(fileName, ".");
        tokens.nextToken();
        tokens.nextToken();

        // A separate Retrofit instance with FILEPATHURL as base and no converter; Retrofit's
        // built-in converters handle a ResponseBody result.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.FILEPATHURL).build();
        final ApiInterface retrofitInterface = retrofit.create(ApiInterface.class);
        Call<ResponseBody> request = retrofitInterface.downloadVideoFile(fileId);

        final String finalCheckUrl = fileId != null ? "" + fileId : "";
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                Log.d("TAG", "SUCCESS");
                // A missing Content-Disposition header makes this null and the substring throws a
                // NullPointerException; a header shorter than 20 characters throws
                // StringIndexOutOfBoundsException.
                headerName = response.headers().get("Content-Disposition");

                // Drops the first 20 characters of the header value.
                headerName = headerName.substring(20, headerName.length());
                StringTokenizer tokens = new StringTokenizer(headerName, ".");
                tokens.nextToken();


                //DOWNLOAD MANAGER
                DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(Constant.FILEPATHURL + videoEntity.getVideoPath()));
                // this will be shown in notification
                downloadRequest.setTitle(bhajanTitle);
                // this will be shown in downloads app
                downloadRequest.setDescription("File is being downloaded..");
                // The file itself comes from a DownloadManager request for FILEPATHURL plus the
                // video path; the Retrofit reply above is used only for its header. The download
                // may use Wi-Fi or mobile data.
                downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                downloadRequest.allowScanningByMediaScanner();
                // where the downloaded file is kept
                downloadRequest.setDestinationInExternalFilesDir(SearchActivity.this, username + File.separator + "Video", bhajanTitle);

                // this will be used to start downloading the file from the url.

                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The system performs the download in the background and saves it under the app's
                // external files directory as <username>/Video/<title>; only the returned id is
                // kept here.
                refid = dm.enqueue(downloadRequest);

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed header request only logs, and no DownloadManager request is made.
                Log.d("TAG", "SUCCESS");
            }
        });

    }

    @Override
    public void onDownloadClick(String url, String fileName) {
        //DOWNLOAD PDF
        if (url != null) {
            // A PDF row with a URL opens it in the web view screen under the "weview_url" key.
            Intent i = new Intent(SearchActivity.this, WebviewActivity.class);
            i.putExtra("weview_url", url);
            startActivity(i);
        } else {
            // A row without a URL shows the PDF message in an alert.
            SKAlertDialog.showAlert(SearchActivity.this, SearchActivity.this.getApplication().getResources().getString(R.string.pdf_message), "OK");
        }
    }


    private boolean checkPermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked; every download and save path depends on this
        // result.
        return ContextCompat.checkSelfPermission(SearchActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    private void requestPermissionVideo() {

        // Uses the video code so a video permission reply can be told apart.
        ActivityCompat.requestPermissions(SearchActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_VIDEO);

    }

    private void requestPermission() {

        // The audio and PDF download paths both use this code.
        ActivityCompat.requestPermissions(SearchActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_PDF);

    }

    @Override
    public void retryPageLoad() {
        // Each extra is checked on its own rather than in an else-if chain, so each non-null type
        // gets a next-page request for the current currentPage.
        if (pdf != null) {
            loadNextPDFPage();

        }
        if (video != null) {
            loadNextVideoPage();

        }
        if (audio != null) {
            loadNextAudioPage();

        }
    }

    @Override
    public void downloadPDF(String url, String pdfTitle, Pdf entity) {
        // Same order as the audio download: login, then permission, then the service.
        if (username == null) {
            LoginDialog.showDialog(SearchActivity.this);
        } else if (checkPermission()) {
            // With pdfPath "pdf/4" and title "Song", this gives "pdf/4/<current millis>.Song"; the
            // title takes the place of the extension.
            String actualUrl = entity.getPdfPath() + File.separator + System.currentTimeMillis() + "." + entity.getBhajanTitle();
            Intent intent = new Intent(this, PDFIntentService.class);
            intent.putExtra("URL", Constant.FILEPATHURL + actualUrl);
            intent.putExtra("FILE_NAME", entity.getBhajanTitle());
            intent.putExtra("ACTUALFILEURL", actualUrl);
            intent.putExtra("ENTITY", entity);
            startService(intent);
        } else {
            requestPermission();
        }
    }

    @Override
    public void pdfSelectItem(String pdfTitle, String bhajanTitle) {

    }

    @Override
    public void showMoreVideos() {

    }

    @Override
    public void ShowMore() {

    }

    /** The adapter hands the title first and the lyrics second; they are saved as <username>/Pdf/<title>.txt. */
    @Override
    public void createTextFile(String title, String lyrics) {
        if (username == null) {
            LoginDialog.showDialog(SearchActivity.this);
        } else if (checkPermission()) {
            // getExternalFilesDir creates the <username>/Pdf folder when needed; FileWriter
            // without the append flag replaces any earlier file with the same title, and
            // try-with-resources closes it even if append fails.
            try (FileWriter writer = new FileWriter(new File(getExternalFilesDir(username + File.separator + "Pdf"), title + ".txt"))) {
                writer.append(lyrics);
            } catch (IOException e) {
                // A write failure is only printed and the caller gets no sign of it.
                e.printStackTrace();
            }
        } else {
            // Uses its own request code, 113, so a reply for lyric saving can be told apart from
            // download requests.
            ActivityCompat.requestPermissions(SearchActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_TXT);
        }
    }
}
