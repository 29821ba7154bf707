/*
 * Shows a paged list of PDFs fetched from the server, from which the user can open one in
 * WebviewActivity, download it through PDFIntentService, or save its lyrics as a text file.
 * loadFirstPage fetches currentPage. The scroll listener then increments currentPage and calls
 * loadNextPage, while isLoading and isLastPage stop overlapping or extra requests. Downloading and
 * saving need a stored username and write-storage permission. When permission is missing,
 * onRequestPermissionsResult uses the request code to resume the right action from the saved
 * entity or bhajanTitle and lyrText. Download progress arrives as local broadcasts handled by
 * broadcastReceiverDownload.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.Download;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.PDFMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.Pdf;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SKAlertDialog;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationAdapterCallback;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationScrollListener;
import com.welleFen.sanjaymittalbhajans.util.service.PDFIntentService;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.ListPdfAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.dialog.LoginDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PDFListActivity extends AppCompatActivity implements ListPdfAdapter.PDFInteractionListner, PaginationAdapterCallback {
    /**
     * This is the only action broadcastReceiverDownload is registered for in
     * registerReceiverDownload.
     */
    public static final String MESSAGE_PROGRESS = "MESSAGE_PROGRESS";
    /**
     * The two request codes tell onRequestPermissionsResult whether to resume a PDF download or a
     * text save; they only need to differ.
     */
    private static final int PERMISSION_REQUEST_CODE_PDF = 123;
    private static final int PERMISSION_REQUEST_CODE_TXT = 113;
    /**
     * Server pages are numbered from 1, and currentPage starts here.
     */
    private static final int PAGE_START = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_progress)
    ProgressBar progressBar;
    @BindView(R.id.error_txt_cause)
    TextView txtError;
    @BindView(R.id.error_btn_retry)
    Button btnRetry;
    @BindView(R.id.linprogressBar)
    LinearLayout linprogressBar;

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.textDownload)
    TextView textDownload;
    @BindView(R.id.linParent)
    LinearLayout linearLayout;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    private ListPdfAdapter mAdapter;
    /**
     * Each progress broadcast carries a Download parcelable that drives the progress bar; only an
     * exact value of 100 hides the progress row and shows the completion toast.
     */
    private BroadcastReceiver broadcastReceiverDownload = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");
                intent.getStringExtra("URL");
                intent.getStringExtra("NAMEOFFILE");
                intent.getStringExtra("ACTAL");
                progress.setProgress(download.getProgress());
                if (download.getProgress() == 100) {
                    linprogressBar.setVisibility(View.GONE);

                    Toast.makeText(context, "File Download Complete", Toast.LENGTH_SHORT).show();

                }

            }
        }
    };
    /**
     * isLoading is set before each next-page request and cleared only by a successful response, so
     * the scroll listener never starts a second load while one is pending.
     */
    private boolean isLoading = false;
    private int TOTAL_PAGES;
    /**
     * This becomes true when a successful response arrives for a page equal to TOTAL_PAGES, and
     * from then on the scroll listener stops asking for more.
     */
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    private String pdfFileName;
    private String pdfPath;
    private String username;
    private Typeface face;
    /**
     * This is the item whose download is pending, kept so that startDownload can still run after
     * the permission dialog returns.
     */
    Pdf entity;
    LoginDialog loginDialog;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgSearrch)
    ImageView imgSearchh;
    /**
     * This counts text files written; onCreate starts it at 1 and each successful write adds one.
     */
    int number;
    /**
     * These are saved so that the delayed write, or the write resumed after permission, uses the
     * values from the latest createTextFile call.
     */
    String bhajanTitle = "", lyrText = "";



    /**
     * Both images share one handler, which tells them apart by view id.
     */
    @OnClick({R.id.imgBack,R.id.imgSearrch})
    void onClickedBack(View view) {
        switch (view.getId()) {

            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgSearrch:
                Intent intent = new Intent(getApplicationContext(),SearchActivity.class);
                intent.putExtra("PDF","PDF");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdflist);

        ButterKnife.bind(this);
        //initialize
        username = SharePrefrancClass.getInstance(PDFListActivity.this).getPref("username");
        number = 1;

        face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        textDownload.setTypeface(face);

        mAdapter = new ListPdfAdapter(this);

        mAdapter.setPDFInteractionListner(this);
        linearLayoutManager = new LinearLayoutManager(PDFListActivity.this, LinearLayoutManager.VERTICAL, false);


        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        loadFirstPage();


        // loadMoreItems increments currentPage before loading, so after page 1 has been shown,
        // scrolling near the end requests page 2.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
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


        // The error view shows only after a failed next-page load, so Retry loads that page again.
        btnRetry.setOnClickListener(v -> loadNextPage());

        registerReceiverDownload();
    }

    private void registerReceiverDownload() {
        // Local broadcasts are delivered only within this app's process.
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiverDownload, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverDownload);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onDownloadClick(String url, String Name) {
        if (url != null) {


            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("weview_url", url);
            startActivity(intent);
        } else {


            SKAlertDialog.showAlert(this, getApplication().getResources().getString(R.string.pdf_message), "OK");
        }
    }

    @Override
    public void downloadPDF(String pdfPath, String pdfFileName, Pdf entity) {
        this.entity = entity;

        if (username != null) {

            if (checkPermission()) {

                startDownload();
            } else {
                requestPermission();
            }
        } else {

            LoginDialog.showDialog(this);
        }
    }

    @Override
    public void createTextFile(String fileName, String lyrics) {
        bhajanTitle = fileName;
        lyrText = lyrics;

        if (username != null) {
            if (checkPermission()) {

                linprogressBar.setVisibility(View.VISIBLE);

                // The Handler is created on the main thread, so run executes there and may change
                // linprogressBar.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        createTextLyrics(bhajanTitle, lyrText);

                    }
                }, 3000);


            } else {
                requestPermissionText();
            }
        } else {

            LoginDialog.showDialog(PDFListActivity.this);
        }
    }

    private void createTextLyrics(String fileName, String lyrText) {
        File exportDir = getExternalFilesDir(username + File.separator + "Pdf" + File.separator);
        if (!exportDir.exists()) {
            // mkdir creates only the last missing directory level.
            exportDir.mkdir();
        }

        // The file is named from the bhajan title, and FileWriter truncates, so saving the same
        // title again replaces the earlier text.
        File file = new File(exportDir, fileName + ".txt");
        try {
            //Create new file
            FileWriter writer = new FileWriter(file);
            writer.append(lyrText);
            writer.flush();
            number++;
            writer.close();

            // The progress row is hidden only after a successful write; if an IOException occurs,
            // it stays visible.
            linprogressBar.setVisibility(View.GONE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Both downloads and text saves are gated on this single WRITE_EXTERNAL_STORAGE check.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE,}, PERMISSION_REQUEST_CODE_PDF);
    }

    private void requestPermissionText() {

        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE,}, PERMISSION_REQUEST_CODE_TXT);
    }


    /**
     * An empty grantResults, as when the dialog is cancelled, takes the denied branch and shows
     * the snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_PDF:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    Snackbar.make(linearLayout, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
                }
                break;

            case PERMISSION_REQUEST_CODE_TXT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The resumed write runs at once, without the 3-second delay or showing the
                    // progress row first.
                    createTextLyrics(bhajanTitle, lyrText);
                } else {
                    Snackbar.make(linearLayout, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void startDownload() {
        // The URL is FILEPATHURL + pdfPath + "/" + current millis + "." + bhajanTitle. For
        // example, path "a", millis 1000 and title "b" give FILEPATHURL + "a/1000.b". actualUrl is
        // the same without the prefix.
        String url = Constant.FILEPATHURL+entity.getPdfPath() + File.separator + String.valueOf(System.currentTimeMillis()) + "." + entity.getBhajanTitle();
        String actualUrl = entity.getPdfPath() + File.separator + String.valueOf(System.currentTimeMillis()) + "." + entity.getBhajanTitle();
        Intent intent = new Intent(this, PDFIntentService.class);
        intent.putExtra("URL", url);
        intent.putExtra("FILE_NAME", entity.getBhajanTitle());
        intent.putExtra("ACTUALFILEURL", actualUrl);


        intent.putExtra("ENTITY", entity);


        // The progress row shown next stays visible until broadcastReceiverDownload receives a
        // progress of 100.
        startService(intent);
        linprogressBar.setVisibility(View.VISIBLE);


    }

    /**
     * A false status shows a no-data snackbar, and an error reply or a network failure shows a
     * snackbar rather than the error layout with its retry button.
     */
    private void loadFirstPage() {

        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);


        Call<PDFMainEntity> call = apiService.getPDFList(currentPage);
        call.enqueue(new retrofit2.Callback<PDFMainEntity>() {
            @Override
            public void onResponse(Call<PDFMainEntity> call, Response<PDFMainEntity> response) {


                if (response.body() != null) {
                    PDFMainEntity mainEntity = response.body();

                    if (mainEntity.getStatus()) {

                        hideErrorView();
                        List<Pdf> results = mainEntity.getBody().getBody();

                        //hiding progress bar
                        progressBar.setVisibility(View.GONE);
                        mAdapter.addAll(results);
                        TOTAL_PAGES = mainEntity.getBody().getTotalPageSize();

                        // A loading footer is added while more pages are expected. When
                        // currentPage equals TOTAL_PAGES, isLastPage is set instead and scrolling
                        // stops loading.
                        if (currentPage != TOTAL_PAGES) {
                            mAdapter.addLoadingFooter();
                        } else isLastPage = true;
                    }else {
                        Snackbar.make(linearLayout, getApplication().getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG).show();

                    }
                } else {
                    Snackbar.make(linearLayout, getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PDFMainEntity> call, Throwable t) {

                Snackbar.make(linearLayout, getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();

            }
        });


    }

    /**
     * A successful response removes the footer added by the previous load before appending, so
     * only one footer is ever at the end. On failure, an error reply or a false status the error
     * layout appears and isLoading stays true, so only a retry loads this page again.
     */
    private void loadNextPage() {
        hideErrorView();
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);


        Call<PDFMainEntity> call = apiService.getPDFList(currentPage);
        call.enqueue(new retrofit2.Callback<PDFMainEntity>() {
            @Override
            public void onResponse(Call<PDFMainEntity> call, Response<PDFMainEntity> response) {
                if (response.body() != null) {
                    PDFMainEntity mainEntity = response.body();
                    if (mainEntity.getStatus()) {
                        hideErrorView();
                        mAdapter.removeLoadingFooter();
                        isLoading = false;

                        List<Pdf> results = mainEntity.getBody().getBody();
                        progressBar.setVisibility(View.GONE);
                        mAdapter.addAll(results);

                        if (currentPage != TOTAL_PAGES) mAdapter.addLoadingFooter();
                        else isLastPage = true;
                    } else {
                        showErrorView(null);
                    }
                } else {
                    showErrorView(null);
                }
            }

            @Override
            public void onFailure(Call<PDFMainEntity> call, Throwable t) {
                showErrorView(t);
            }
        });

    }

    private void showErrorView(Throwable throwable) {

        // The check on visibility means repeated failures do not rewrite the message already
        // shown.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * A missing network takes priority over a timeout; any other failure gets the unknown-error
     * text.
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

    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void pdfSelectItem(String url, String fileNme) {


    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected; its connection state is not examined.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void retryPageLoad() {
        loadNextPage();
    }


}
