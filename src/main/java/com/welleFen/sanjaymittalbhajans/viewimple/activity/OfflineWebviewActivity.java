/*
 * Shows a PDF file in a PDFView with vertical swiping, annotation rendering and a scroll handle.
 * onCreate reads the File from the intent extras and hands it to displayFromFile. PDFView then
 * calls back into onPageChanged, which keeps the title showing the current page, and into
 * loadComplete, which logs the document's table of contents.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.List;

public class OfflineWebviewActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener {

    private final static String TAG = OfflineWebviewActivity.class.getSimpleName();

    /**
     * pdfFileName is the file whose name appears in the title; filename is the one actually
     * loaded, and both hold the same File.
     */
    File filename,pdfFileName;

    /**
     * This is the zero-based page the document opens at, updated on every page change.
     */
    Integer pageNumber = 0;
    PDFView pdfView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_webview);

        ButterKnife.bind(this);
        // The extra is cast to File, so the sender must put a File object under "weview_url", not
        // a path string.
        filename =(File) getIntent().getExtras().get("weview_url");
        pdfView = findViewById(R.id.pdfView);

        displayFromFile(filename);


    }

    private void displayFromFile(File pdfFile) {
         pdfFileName = pdfFile;

         // This loads from the field filename, which onCreate set to the same File that was passed
         // in.
         pdfView.fromFile(filename)
                .defaultPage(pageNumber)
                .enableSwipe(true)

                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));
    }


    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();

        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }

    /**
     * Walks the bookmark tree depth first and logs each title and page index, adding one dash per
     * level; for example, a child of a top-level bookmark is logged with "--".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }
}
