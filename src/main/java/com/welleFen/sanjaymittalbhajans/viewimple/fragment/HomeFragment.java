/*
 * Fills a dashboard with three horizontal rows (audio, video and PDF), each loaded page by page
 * with its own page counter and end-of-list flag. Audio and video pages are requested through
 * presenters, which report back through the AudioView and VideooView methods implemented here. PDF
 * pages come from a Retrofit call made directly in callPDFList. The adapters call the matching
 * *ReachedEnd method to ask for the next page. Taps open the players, a web view or the full list
 * screens, and a PDF download first checks the storage permission and then starts a download
 * service.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Body;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.PDFMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.Pdf;
import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.presentorimpl.fragment.AudioPresentorImpl;
import com.welleFen.sanjaymittalbhajans.presentorimpl.fragment.VideoPresentorImpl;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.service.PDFIntentService;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.AudioView;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.VideooView;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.AudioListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewAudioPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.PDFListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.VideoListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.WebviewActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.DAudioAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.PDFAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.VideoAdapterList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class HomeFragment extends Fragment implements DAudioAdapter.DAudioInteractionListner, AudioView, VideoAdapterList.VideoAdapterListInteractionListner, VideooView, PDFAdapter.PDFInteractionListner {
    @BindView(R.id.linParent)
    LinearLayout linearLayout;
    @BindView(R.id.serachView)
    ImageView serachView;
    @BindView(R.id.recyclerViewAudio)
    RecyclerView recyclerViewAudio;
    @BindView(R.id.txtMore)
    TextView txtMore;
    /**
     * Audio page counter, starting at 1. Page 1 replaces the row's list and adapter, and any
     * higher page is appended to the list instead.
     */
    int mAudioCurrentPageCounter = 1;
    /**
     * Shared by all three rows: a page holding fewer than this many items marks that row's list as
     * finished.
     */
    int mPageSize = 10;
    /**
     * Set once a short page arrives. After that, listReachedEnd only logs and no further audio
     * pages are requested.
     */
    boolean mIsEndOfAudioList = false;
    @BindView(R.id.recyclerViewVideo)
    RecyclerView recyclerViewVideo;
    int mVideoCurrentPageCounter = 1;
    boolean mIsEndOfVideoList = false;
    @BindView(R.id.recyclerViewPDF)
    RecyclerView recyclerViewPDF;
    @BindView(R.id.txtMorePdf)
    TextView txtMorePdf;

    private List<Audio> mAudioList = new ArrayList<>();
    private List<Videos> mVideoList = new ArrayList<>();
    private List<Pdf> mPDFList = new ArrayList<>();
    int mPDFCurrentPageCounter = 1;
    boolean mIsEndOfPDFList = false;

    private static final int PERMISSION_REQUEST_CODE_PDF = 123;

    private DAudioAdapter mAdapter;
    private VideoAdapterList mAdapterVideo;
    private PDFAdapter mPDFAdapter;

    /**
     * Index of the last tapped audio item. It is handed to each new DAudioAdapter built from page
     * 1, so a reload keeps the selection.
     */
    private int position;
    private Intent intent;
    private Body selectEntityMedia;

    /**
     * Kept in fields because the permission result arrives later in a separate callback, which
     * needs the same path and name.
     */
    private String pdfPath, pdfFileName;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_dashboard_ui, container, false);
        // The bind must follow the inflate and come before the layout-manager setup, because the
        // RecyclerView fields stay null until bound.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        // Each row gets its own LayoutManager, since a LayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAudio.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManagerVideo
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewVideo.setLayoutManager(layoutManagerVideo);

        LinearLayoutManager layoutManagerPDF
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPDF.setLayoutManager(layoutManagerPDF);

        return view;
    }


    private void processQuery(final String query) {
        List<Audio> audios = new ArrayList<>();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume requests all three rows again, using whatever page counters they currently
        // hold.
        selectEntityMedia = getActivity().getIntent().getParcelableExtra("entity");
        getAudioSongList(mAudioCurrentPageCounter);
        getVideoSongList(mVideoCurrentPageCounter);
        callPDFList(mPDFCurrentPageCounter);
    }

    private void getAudioSongList(int pageCount) {
        // A new presenter is made for each request and reports back through the AudioView methods
        // of this fragment, such as onAudioListSuccess.
        AudioPresentorImpl audioPresentor = new AudioPresentorImpl(this);
        audioPresentor.validateAudioList(pageCount);
    }

    private void getVideoSongList(int pageCount) {
        VideoPresentorImpl videoPresentor = new VideoPresentorImpl(this);
        videoPresentor.validateVideoList(pageCount);
    }

    /**
     * The full list and the tapped position go to the player, which reads them from the "STR"
     * preferences ("key" as JSON, "POS"), so it can move through the neighbouring tracks. The
     * transition shares the tapped thumbnail, using its transition name.
     */
    @Override
    public void onItemClick(int position, List<Audio> audios, ImageView imageView, Audio entity) {

        getActivity().getSharedPreferences("STR", Context.MODE_PRIVATE).edit()
                .putString("key", new Gson().toJson(audios)).putInt("POS", position).apply();
        changeSelected(position);
        Intent intent = new Intent(getActivity(), NewAudioPlayerActivity.class);
        intent.putParcelableArrayListExtra("audiolist", (ArrayList<? extends Parcelable>) audios);
        intent.putExtra("position", position);
        intent.putExtra(Constant.AUDIOENTITY, entity);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView,
                ViewCompat.getTransitionName(imageView));
        getActivity().setResult(100, intent);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void listReachedEnd(int currentPageNumber) {
        // For example, after a page of 7 items has set the flag, later end-of-scroll events stop
        // here.
        if (mIsEndOfAudioList) {
            Log.v("HomeActivity", "Reached end of audios");
            return;
        }
        // The counter advances before the request, so onAudioListSuccess sees a value above 1 and
        // appends the page rather than rebuilding the adapter.
        mAudioCurrentPageCounter++;
        getAudioSongList(mAudioCurrentPageCounter);
    }

    @Override
    public void videolistReachedEnd(int currentPageNumber) {
        if (mIsEndOfVideoList) {
            Log.v("HomeActivity", "Reached end of videos");
            return;
        }
        mVideoCurrentPageCounter++;
        getVideoSongList(mVideoCurrentPageCounter);
    }

    @Override
    public void pdflistReachedEnd(int currentPageNumber) {
        if (mIsEndOfPDFList) {
            Log.v("HomeActivity", "Reached end of videos");
            return;
        }
        mPDFCurrentPageCounter++;
        callPDFList(mPDFCurrentPageCounter);
    }

    private void changeSelected(int position) {
        // Redraws the previously selected item first and then the new one, so the highlight moves
        // and only these two rows rebind. This needs mAdapter to exist, which requires a page-1
        // response.
        mAdapter.notifyItemChanged(mAdapter.getSelectedPosition());
        this.position = position;
        mAdapter.setSelectedPosition(this.position);
        mAdapter.notifyItemChanged(this.position);
    }

    @Override
    public void onAudioListSuccess(AudioMainEntity mainEntity) {
        List<Audio> audiosNew = new ArrayList<>();
        // On page 1, mAudioList becomes the very list object received and passed to the new
        // adapter.
        if (mAudioCurrentPageCounter == 1) {
            mAudioList.clear();
            mAudioList = mainEntity.getBody().getBody();
            mAdapter = new DAudioAdapter(getActivity(), mainEntity.getBody().getBody(), this.position);
            mAdapter.setDAudioInteractionListner(this);
            recyclerViewAudio.setAdapter(mAdapter);
        } else {
            audiosNew.clear();
            audiosNew = mainEntity.getBody().getBody();
        }


        // A page of 10 leaves the flag false. A page of 4, or an empty page, sets it.
        if (mainEntity.getBody().getBody().size() < mPageSize) {
            mIsEndOfAudioList = true;
        }
        // On page 1, audiosNew is still empty, so nothing is added. On later pages, the new items
        // are appended to mAudioList before the adapter is notified.
        mAudioList.addAll(audiosNew);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoListSuccess(VideoMainEntity mainEntity) {
        List<Videos> videosNew = new ArrayList<>();
        // Same flow as the audio row: page 1 builds the adapter on the received list, and later
        // pages are appended below.
        if (mVideoCurrentPageCounter == 1) {
            mVideoList.clear();
            mVideoList = mainEntity.getBody().getBody();
            mAdapterVideo = new VideoAdapterList(getActivity(), mVideoList);
            mAdapterVideo.setVideoAdapterListInteractionListner(this);
            recyclerViewVideo.setAdapter(mAdapterVideo);
        } else {
            videosNew.clear();
            videosNew = mainEntity.getBody().getBody();
        }

        if (mainEntity.getBody().getBody().size() < mPageSize) {
            mIsEndOfVideoList = true;
        }
        mVideoList.addAll(videosNew);
        mAdapterVideo.notifyDataSetChanged();
    }

    private void onPDFListSuceess(PDFMainEntity mainEntity) {
        List<Pdf> pdfsNew = new ArrayList<>();
        // Reached only through callPDFList's success path. It follows the same page-1 rebuild,
        // append and short-page rule as the other two rows.
        if (mPDFCurrentPageCounter == 1) {
            mPDFList.clear();
            mPDFList = mainEntity.getBody().getBody();
            mPDFAdapter = new PDFAdapter(getActivity(), mPDFList);
            mPDFAdapter.setPDFInteractionListner(this);
            recyclerViewPDF.setAdapter(mPDFAdapter);
        } else {
            pdfsNew.clear();
            pdfsNew = mainEntity.getBody().getBody();
        }

        if (mainEntity.getBody().getBody().size() < mPageSize) {
            mIsEndOfPDFList = true;
        }
        mPDFList.addAll(pdfsNew);
        mPDFAdapter.notifyDataSetChanged();
    }

    private void callPDFList(int pageNo) {
        ApiInterface client = ApiClient.getClient(null).create(ApiInterface.class);

        // The call runs asynchronously, and Retrofit delivers the callbacks on the Android main
        // thread.
        Call<PDFMainEntity> call = client.getPDFList(pageNo);

        call.enqueue(new Callback<PDFMainEntity>() {
            @Override
            public void onResponse(Call<PDFMainEntity> call, Response<PDFMainEntity> response) {
                // The response may arrive after the fragment has been detached. Returning here
                // avoids using getActivity(), which is then null.
                if (!isAdded()) {
                    return;
                }
                // A missing body, such as from a non-2xx response, is dropped without any message.
                if (response.body() != null) {
                    PDFMainEntity mainEntity = response.body();
                    // When the status is false, the server's message is shown in an alert and the
                    // PDF row is left unchanged.
                    if (mainEntity.getStatus()) {
                        onPDFListSuceess(mainEntity);
                    } else {
                        SKAlertDialog.showAlert(getActivity(), mainEntity.getMessage(), "OK");
                    }
                }
            }

            // Once the fragment is no longer added, the failure is not shown.
            @Override
            public void onFailure(Call<PDFMainEntity> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Snackbar.make(linearLayout, getActivity().getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onFailedMessage(String message) {
    }

    @Override
    public void onServiceError(String message) {
    }

    @Override
    public void didSelectItem(int position, List<Videos> mVideoList, String videoUrl) {
        // Only the URL reaches the video player; the position and list are not passed on.
        final Intent videoPlayer = new Intent(getActivity(), NewVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", videoUrl);
        videoPlayer.putExtras(bundle);
        startActivity(videoPlayer);
    }

    @OnClick({R.id.txtMore, R.id.txtMorePdf, R.id.txtMoreVideo})
    void onTextMoreClicked(View v) {
        // The three "more" labels share this handler, and the binding class wires all three to it.
        switch (v.getId()) {
            case R.id.txtMore:
                intent = new Intent(getActivity(), AudioListActivity.class);
                startActivity(intent);
                break;
            case R.id.txtMorePdf:
                intent = new Intent(getActivity(), PDFListActivity.class);
                startActivity(intent);
                break;
            case R.id.txtMoreVideo:
                intent = new Intent(getActivity(), VideoListActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showSearchView() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever is in frame_layout with a new SearchViewFragment. Adding the
        // transaction to the back stack lets Back return to this dashboard.
        transaction.replace(R.id.frame_layout, new SearchViewFragment(),"");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onDownloadClick(String path, String pdfName) {
        // The name and path are stored before the permission check, so that the later permission
        // callback can still start the same download.
        this.pdfFileName = pdfName;
        this.pdfPath = path;
        if (checkPermission()) {
            startDownload(pdfPath);
        } else {
            requestPermission();
        }
    }

    @Override
    public void pdfSelectItem(String pdfUrl, String pdfname) {
        // A null URL shows the pdf_message alert instead of opening the web view.
        if (pdfUrl != null) {
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            intent.putExtra("weview_url", pdfUrl);
            startActivity(intent);
        } else {
            SKAlertDialog.showAlert(getActivity(), getActivity().getApplication().getResources().getString(R.string.pdf_message), "OK");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE_PDF) {
            // Only one permission is requested, so only the first result is read. An empty result
            // array, as when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload(pdfPath);
            } else {
                Snackbar.make(linearLayout, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The PDF download service reads "URL", "FILE_NAME" (the name chosen by the latest
     * onDownloadClick) and "ACTUALFILEURL" (the URL without the server prefix), and saves under Pdf.
     */
    private void startDownload(String download_pdf_path) {
        Intent intent = new Intent(getActivity(), PDFIntentService.class);
        intent.putExtra("URL", download_pdf_path);
        intent.putExtra("FILE_NAME", pdfFileName);
        // Drops the first FILEPATHURL.length() characters. The path must be at least that long, or
        // substring throws StringIndexOutOfBoundsException.
        intent.putExtra("ACTUALFILEURL", download_pdf_path.substring(Constant.FILEPATHURL.length()));

        getActivity().startService(intent);
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request goes through this fragment with PERMISSION_REQUEST_CODE_PDF (123), so the
     * result comes back to onRequestPermissionsResult here.
     */
    private void requestPermission() {
        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_PDF);
    }
}
