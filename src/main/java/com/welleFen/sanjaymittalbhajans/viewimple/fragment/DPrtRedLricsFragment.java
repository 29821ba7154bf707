/*
 * Shows a grid of PDF entries fetched from the server. When the view is created, the fragment
 * binds its views, applies a light Roboto font to the title and "more" labels, and asks
 * ApiInterface for a page of PDFs. A reply with a true status fills the grid through
 * GridPDFListAdapter, while a false status or a failed call shows a Snackbar on linParent. Tapping
 * the "more" row opens PDFListActivity. A separate path checks or requests write-storage
 * permission and, once granted, hands pdfPath and pdfFileName to DownloadServiceCode as a started
 * service.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.PDFMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.Pdf;
import com.welleFen.sanjaymittalbhajans.service.DownloadServiceCode;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiClient;
import com.welleFen.sanjaymittalbhajans.serviceimpl.ApiInterface;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.PDFListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.GridPDFListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class DPrtRedLricsFragment extends Fragment {

    @BindView(R.id.linParent)
    LinearLayout linearLayout;

    /**
     * Page number sent to the server; on page 1 the list is rebuilt rather than appended to.
     */
    int mPDFCurrentPageCounter = 1;
    /**
     * Set once a later page returns fewer than mPageSize items.
     */
    boolean mIsEndOfPDFList = false;
    int mPageSize = 10;
    private List<Pdf> mPDFList = new ArrayList<>();
    /**
     * Request code that ties onRequestPermissionsResult back to requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE_PDF = 123;
    private String pdfPath, pdfFileName;
    private GridPDFListAdapter mAdapter;

    @BindView(R.id.recyclerImageList)
    GridView recyclerView;

    @BindView(R.id.moreAudio)
    LinearLayout moreAudio;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtMore)
    TextView txtMore;

    private Typeface face;

    /**
     * Takes no arguments, so the fragment needs no Bundle to restore its state.
     */
    public static DPrtRedLricsFragment newInstance() {
        return new DPrtRedLricsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdffiles, container, false);
        ButterKnife.bind(this, view);
        // createFromAsset throws if the font file is missing from assets, which would make
        // onCreateView fail.
        face = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        txtTitle.setTypeface(face);
        txtMore.setTypeface(face);
        // The request starts as soon as the view exists, so the callback may arrive after the
        // fragment has gone; it then does nothing.
        callPDFList(mPDFCurrentPageCounter);
        return view;
    }

    @OnClick(R.id.moreAudio)
    public void moreAudioClick(View view) {
        // Only moreAudio is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.moreAudio:
                Intent pdfListActivity = new Intent(getContext(), PDFListActivity.class);
                startActivity(pdfListActivity);
                break;
        }
    }

    private void callPDFList(int pageNumber) {
        // A new service proxy is created for each call; Retrofit's enqueue runs the request off
        // the main thread and delivers the callback on it.
        ApiInterface apiService =
                ApiClient.getClient(null).create(ApiInterface.class);
        Call<PDFMainEntity> call = apiService.getPDFList(pageNumber);

        call.enqueue(new Callback<PDFMainEntity>() {
            @Override
            public void onResponse(Call<PDFMainEntity> call, Response<PDFMainEntity> response) {
                if (!isAdded()) {
                    return;
                }
                // A null body, as Retrofit gives for a non-success HTTP status, is ignored without
                // any message.
                if (response.body() != null) {
                    PDFMainEntity mData = response.body();
                    if (mData.getStatus()) {
                        onPDFListSuceess(mData);
                    } else {
                        Snackbar.make(linearLayout, getActivity().getApplication().getResources().getString(R.string.no_data_found), Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PDFMainEntity> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Snackbar.make(linearLayout, getActivity().getApplication().getResources().getString(R.string.oops_message), Snackbar.LENGTH_LONG).show();
            }
        });

    }

    /**
     * On page 1 the server's list becomes mPDFList and a new adapter wraps that same list. On
     * other pages the items go into pdfs and are appended. The end check reads pdfs, so a later
     * page of, say, 7 items sets mIsEndOfPDFList when mPageSize is 10.
     */
    private void onPDFListSuceess(PDFMainEntity mainEntity) {

        List<Pdf> pdfs = new ArrayList<>();
        if (mPDFCurrentPageCounter == 1) {
            mPDFList.clear();
            mPDFList = mainEntity.getBody().getBody();
            mAdapter = new GridPDFListAdapter(getActivity(), mPDFList);
            recyclerView.setAdapter(mAdapter);
        } else {
            pdfs.clear();
            pdfs = mainEntity.getBody().getBody();
        }

        if (pdfs.size() < mPageSize) {
            mIsEndOfPDFList = true;
        }

        // notifyDataSetChanged makes the grid redraw with the current contents of mPDFList.
        mPDFList.addAll(pdfs);
        mAdapter.notifyDataSetChanged();

    }

    private boolean checkPermission() {
        // Returns true only for PERMISSION_GRANTED; both denied and not-yet-asked give false.
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Asking through the activity delivers the result to the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_PDF);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_PDF:

                // An empty grantResults means the request was interrupted and is treated like a
                // denial; only the first entry is checked because a single permission was
                // requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload(pdfPath);
                } else {
                    Snackbar.make(linearLayout, "Permission Denied, Please allow to proceed !", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void startDownload(String pdfPath) {
        Intent mDownloadService = new Intent(getActivity(), DownloadServiceCode.class);
        // The path and file name travel to the service as intent extras under these two keys.
        mDownloadService.putExtra("PDF_FILE", pdfPath);
        mDownloadService.putExtra("FILE_NAME_AUDIO", pdfFileName);
        getActivity().startService(mDownloadService);
    }

}
