/*
 * Builds a dashboard with three horizontal lists of audio, video and PDF items, and fetches all
 * three again on every resume. Audio and video go through presenter objects that report back
 * through onAudioListSuccess and onVideoListSuccess, while PDFs use a direct Retrofit call handled
 * by callPDFList and onPDFListSuceess. Item taps arrive through the adapter listener interfaces
 * and open a player, a web view or a download service. The download path first stores the file
 * name and URL in fields so the permission callback can pick it up again. The logout icon opens a
 * popup menu whose opening and closing use a circular reveal on Lollipop and above.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.PDFMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.Pdf;
import com.welleFen.sanjaymittalbhajans.pojo.video.VideoMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.presentorimpl.fragment.AudioPresentorImpl;
import com.welleFen.sanjaymittalbhajans.presentorimpl.fragment.VideoPresentorImpl;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.AutoScrollViewPager;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.service.PDFIntentService;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.AudioView;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.VideooView;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.CustomListAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.DAudioAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.PDFAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.VideoAdapterList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements the click callbacks of the three adapters and the AudioView and VideooView callbacks
 * that the presenters use to deliver results to this screen.
 */
public class NewDashboardActivity extends AppCompatActivity implements DAudioAdapter.DAudioInteractionListner, AudioView, VideoAdapterList.VideoAdapterListInteractionListner, VideooView, PDFAdapter.PDFInteractionListner {

    private CustomListAdapter homeadapter;
    private List<Integer> imageIdList;
    @BindView(R.id.linParent)
    LinearLayout linearLayout;
    private Intent intent;
    private DAudioAdapter mAdapter;
    @BindView(R.id.recyclerViewAudio)
    RecyclerView recyclerViewAudio;
    /**
     * Index of the audio item last tapped; each new DAudioAdapter receives it, so the highlight
     * survives the audio list being rebuilt on resume.
     */
    private int position;
    @BindView(R.id.txtMore)
    TextView txtMore;
    private PDFAdapter mPDFAdapter;
    /**
     * Set by onDownloadClick and read by startDownload, which may run only later, after the
     * permission dialog returns.
     */
    private String pdfFileName, pdfPath;
    @BindView(R.id.recyclerViewVideo)
    RecyclerView recyclerViewVideo;
    @BindView(R.id.recyclerViewPDF)
    RecyclerView recyclerViewPDF;
    @BindView(R.id.txtMorePdf)
    TextView txtMorePdf;
    @BindView(R.id.logout)
    ImageView logout;
    private AutoScrollViewPager viewPager;
    private static final int PERMISSION_REQUEST_CODE_PDF = 123;
    /**
     * Value passed to validateAudioList on every resume.
     */
    int index = 1;
    /**
     * PDF paging state: the page to request, whether a short page has marked the end, and the page
     * size that counts as full.
     */
    int mPDFCurrentPageCounter = 1;
    boolean mIsEndOfPDFList = false;
    int mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_dashboard_ui);
        // Binding must follow setContentView because the generated binding looks the annotated
        // views up in the content view, and it throws if a required one is missing.
        ButterKnife.bind(this);
        imageIdList = new ArrayList<Integer>();
        imageIdList.add(R.drawable.back_toolbar_button);
        imageIdList.add(R.drawable.back_toolbar_button);
        imageIdList.add(R.drawable.back_toolbar_button);
        // Each list gets its own layout manager, because a RecyclerView layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(
                NewDashboardActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAudio.setLayoutManager(HorizontalLayout);

        LinearLayoutManager HorizontalLayoutVideo = new LinearLayoutManager(
                NewDashboardActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerViewVideo.setLayoutManager(HorizontalLayoutVideo);

        LinearLayoutManager HorizontalLayoutpdf = new LinearLayoutManager(
                NewDashboardActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPDF.setLayoutManager(HorizontalLayoutpdf);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // viewPager may be null, so the auto-scroll stop here and the restart in onResume are both
        // guarded.
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
        // All three lists are fetched on every resume, so coming back from a player or a full list
        // screen refreshes the dashboard.
        getAudioSongList();
        // The video presenter is asked with 0, while the audio presenter gets index.
        new VideoPresentorImpl(this).validateVideoList(0);
        // With mPDFCurrentPageCounter at 1, the response takes the first-page branch of
        // onPDFListSuceess and a new PDF adapter is built.
        callPDFList(mPDFCurrentPageCounter);
    }

    private void getAudioSongList() {
        new AudioPresentorImpl(this).validateAudioList(index);
    }

    @Override
    public void onItemClick(int position, List<Audio> body, final ImageView audioThumb, Audio audio) {
        // The tapped list is saved as JSON under "key" and its index under "POS" in the "STR"
        // preferences; the intent below carries no extras, so these preferences are the only place
        // the list and index are stored.
        SharedPreferences pref = getSharedPreferences("STR", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(body);
        editor.putString("key", json);
        editor.putInt("POS", position);
        editor.apply();
        // Moves the highlight before leaving, so the tapped row is marked when the user returns.
        changeSelected(position);
        Intent intent = new Intent(NewDashboardActivity.this, NewAudioPlayerActivity.class);
        // The shared-element transition is keyed by the thumbnail's transition name, so the
        // started screen's matching view needs the same name for the animation to connect them.
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(NewDashboardActivity.this,
                        audioThumb,   //Starting view
                        ViewCompat.getTransitionName(audioThumb)
                );
        setResult(100, intent);
        startActivity(intent, options.toBundle());

    }

    /**
     * Redraws the old row first, using the adapter's previous selected position, then stores and
     * redraws the new one; moving from 2 to 5 notifies rows 2 and 5. mAdapter exists by then,
     * because taps only come from an adapter created in onAudioListSuccess.
     */
    private void changeSelected(int position) {
        mAdapter.notifyItemChanged(mAdapter.getSelectedPosition());
        this.position = position;
        mAdapter.setSelectedPosition(this.position);
        mAdapter.notifyItemChanged(this.position);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onServiceError(String errorMsg) {
    }

    @Override
    public void onFailedMessage(String message) {
    }

    @Override
    public void listReachedEnd(int totalResults) {
    }

    @Override
    public void onAudioListSuccess(AudioMainEntity mAudioResponse) {
        // A new adapter replaces the old one on each successful load and carries over the selected
        // position in position.
        mAdapter = new DAudioAdapter(NewDashboardActivity.this, mAudioResponse.getBody().getBody(), position);
        mAdapter.setDAudioInteractionListner(this);
        recyclerViewAudio.setAdapter(mAdapter);

    }


    private void callPDFList(int page) {
        // Retrofit's enqueue runs the request in the background and on Android delivers the
        // callbacks on the main thread, so the adapter updates made from them run on the UI
        // thread.
        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);
        Call<PDFMainEntity> call = apiService.getPDFList(page);
        call.enqueue(new Callback<PDFMainEntity>() {
            @Override
            public void onResponse(Call<PDFMainEntity> call, Response<PDFMainEntity> response) {
                // A null body, as for an HTTP error status, is ignored with no message; a false
                // status shows the server's message in an alert; a transport failure shows a
                // Snackbar.
                if (response.body() != null) {
                    PDFMainEntity mPDFMainEntity = response.body();
                    if (mPDFMainEntity.getStatus()) {
                        onPDFListSuceess(mPDFMainEntity);
                        List<Pdf> PdfVideoList = mPDFMainEntity.getBody().getBody();
                    } else {
                        SKAlertDialog.showAlert(NewDashboardActivity.this, mPDFMainEntity.getMessage(), "OK");
                    }
                }
            }

            @Override
            public void onFailure(Call<PDFMainEntity> call, Throwable t) {
                Snackbar.make(linearLayout, getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private List<Pdf> mPDFList = new ArrayList<>();

    /**
     * On page 1 the response list becomes mPDFList itself and a new adapter is built around it. On
     * later pages the response goes into mTempPDFList and is appended to the existing list, and
     * the current adapter is notified. Page 1 with 10 items followed by page 2 with 7 items gives
     * 17 items and sets the end flag.
     */
    private void onPDFListSuceess(PDFMainEntity mPDFMainEntity) {

        List<Pdf> mTempPDFList = new ArrayList<>();
        if (this.mPDFCurrentPageCounter == 1) {
            mPDFList.clear();
            mPDFList = mPDFMainEntity.getBody().getBody();
            mPDFAdapter = new PDFAdapter(NewDashboardActivity.this, mPDFList);
            mPDFAdapter.setPDFInteractionListner(this);
            recyclerViewPDF.setAdapter(mPDFAdapter);
        } else {
            mTempPDFList.clear();
            mTempPDFList = mPDFMainEntity.getBody().getBody();
        }

        // A page with fewer items than the page size, such as 7 of 10, is the last one.
        if (mPDFMainEntity.getBody().getBody().size() < this.mPageSize) {
            this.mIsEndOfPDFList = true;
        }
        // On page 1, mTempPDFList is still empty, so nothing is added and the notify only redraws
        // the new adapter.
        mPDFList.addAll(mTempPDFList);
        mPDFAdapter.notifyDataSetChanged();
    }

    @Override
    public void didSelectItem(int index, List<Videos> videoList, String videoUrl) {
        // Only the URL reaches the player, under "VIDEO_URL"; the index and the list are not used.
        final Intent intent = new Intent(NewDashboardActivity.this, NewVideoPlayerActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", videoUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onVideoListSuccess(VideoMainEntity mVideoResponse) {
        // Like the audio list, the video list gets a fresh adapter on every successful load.
        VideoAdapterList mVideoAdapter = new VideoAdapterList(NewDashboardActivity.this, mVideoResponse.getBody().getBody());
        mVideoAdapter.setVideoAdapterListInteractionListner(this);
        recyclerViewVideo.setAdapter(mVideoAdapter);
    }

    @Override
    public void videolistReachedEnd(int totalResults) {

    }

    /**
     * All three callbacks are empty, so attaching this listener changes nothing.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

    }

    @OnClick({R.id.txtMore, R.id.txtMorePdf, R.id.txtMoreVideo, R.id.logout})
    void onTextMoreClicked(View view) {
        switch (view.getId()) {
            case R.id.txtMore:
                intent = new Intent(this, AudioListActivity.class);
                startActivity(intent);
                break;
            case R.id.txtMorePdf:
                intent = new Intent(this, PDFListActivity.class);
                startActivity(intent);
                break;
            case R.id.txtMoreVideo:
                intent = new Intent(this, VideoListActivity.class);
                startActivity(intent);
                break;
            case R.id.logout:
                showDialogOpen();
                break;
        }

    }

    private void showDialogOpen() {
        // Builds a title-less dialog from popup_layout with a transparent window, so only the
        // layout's own shape shows. The menu rows open the Ekadashi calendar and featured programs
        // screens. The image view and the back key close the dialog with the shrinking reveal on
        // Lollipop and above, and with a plain dismiss otherwise.
        final View dialogView = View.inflate(this, R.layout.popup_layout, null);
        final Dialog dialog = new Dialog(this,
                R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);

        TextView txtUserName = dialog.findViewById(R.id.txtUsername);
        ImageView imgView = dialog.findViewById(R.id.imagview);
        ImageView imgLogout = dialog.findViewById(R.id.imgLogout);
        LinearLayout linEkadasi = dialog.findViewById(R.id.linEkadashiCalendar);
        LinearLayout linProgram = dialog.findViewById(R.id.linFuturedprograms);

        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    revealShow(dialogView, false, dialog);
                }
                // The stored username is cleared first. The three flags start LoginActivity in a
                // fresh task and clear the existing one, so back cannot return to this dashboard,
                // and finish() ends this activity as well.
                SharePrefrancClass.getInstance(NewDashboardActivity.this).clearPref("username");
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        linEkadasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewDashboardActivity.this, EKadashiCalendarActivity.class));
            }
        });
        linProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewDashboardActivity.this, FutersProgramActivity.class));
            }
        });

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    revealShow(dialogView, false, dialog);
                } else {
                    dialog.dismiss();
                }

            }
        });

        // The opening reveal is started from onShow, once the dialog is on screen, because
        // revealShow sizes the circle from the view's current width and height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    revealShow(dialogView, true, null);
                } else {
                    dialog.show();
                }

            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Back is consumed by returning true, so the dialog closes through the animation
                // and not through the default dismiss; other keys return false and keep their
                // normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        revealShow(dialogView, false, dialog);
                    } else {
                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * When show is true the dialog is revealed from radius 0 to the view's diagonal; when false it
     * shrinks back and dismisses the dialog when done. For a 300 by 400 view the end radius is
     * 500.
     */
    private void revealShow(View dialogView, boolean show, final Dialog dialog) {

        // The animation targets the dilog view inside the popup, not the whole window, while its
        // centre comes from the dashboard's logout icon.
        final View view = dialogView.findViewById(R.id.dilog);

        ImageView imgView = dialogView.findViewById(R.id.imagview);
        int w = view.getWidth();
        int h = view.getHeight();

        int endRadius = (int) Math.hypot(w, h);

        // Reveal starts just below the logout button
        int cx = (int) (logout.getX() + (logout.getWidth() / 2));
        int cy = (int) logout.getY() + logout.getHeight() + 56;


        if (show) {
            Animator revealAnimator = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                revealAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, endRadius);
            }

            // The view becomes visible just as the reveal starts from radius 0, so it seems to
            // grow out of a point.
            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(700);
            revealAnimator.start();
        } else {

            Animator anim = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                anim =
                        ViewAnimationUtils.createCircularReveal(view, cx, cy, endRadius, 0);
            }

            // Dismissal waits for onAnimationEnd, so the dialog stays up for the full 700 ms
            // shrink before it is dismissed and the view is hidden.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dialog.dismiss();
                    view.setVisibility(View.INVISIBLE);

                }
            });
            anim.setDuration(700);
            anim.start();
        }

    }

    @Override
    public void pdfSelectItem(String fileURL, String fileName) {

        // A URL opens in WebviewActivity under "weview_url"; a null URL shows the pdf_message
        // alert instead.
        if (fileURL != null) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("weview_url", fileURL);
            startActivity(intent);
        } else {
            SKAlertDialog.showAlert(this, getApplication().getResources().getString(R.string.pdf_message), "OK");
        }
    }

    @Override
    public void onDownloadClick(String url, String fileName) {
        // Both values are stored before the check because, when permission has to be requested,
        // the download resumes in onRequestPermissionsResult, which reads only these fields.
        pdfFileName = fileName;
        pdfPath = url;
        if (checkPermission()) {
            startDownload(pdfPath);
        } else {
            requestPermission();
        }
    }

    @Override
    public void pdflistReachedEnd(int totalResults) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the PDF request code is handled. A grant resumes with the stored pdfPath; a denial,
        // or an empty result array as returned when the request is interrupted, shows a Snackbar.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_PDF:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, continue with the download
                    startDownload(pdfPath);
                } else {
                    Snackbar.make(linearLayout, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void startDownload(String pdfFileURL) {

        Intent intent = new Intent(this, PDFIntentService.class);
        // The PDF download service reads the URL under "URL", the name under "FILE_NAME" and the
        // URL without the server prefix under "ACTUALFILEURL", and saves under Pdf.
        intent.putExtra("URL", pdfFileURL);
        intent.putExtra("FILE_NAME", pdfFileName);
        // The prefix is removed by its length alone, so the URL is expected to begin with
        // Constant.FILEPATHURL; a URL shorter than that prefix makes substring throw
        // StringIndexOutOfBoundsException.
        intent.putExtra("ACTUALFILEURL", pdfFileURL.substring(Constant.FILEPATHURL.length()));
        startService(intent);
    }

    private boolean checkPermission() {

        // ContextCompat performs the runtime permission check in a way that works on every API
        // level.
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED; //Check getPermission granted or not

    }

    private void requestPermission() {
        // The answer arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE_PDF,
        // which is how that method recognises this request.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_PDF);
    }
}
