/*
 * Shows a paged list of lyric entries, each either plain text or a PDF file, with the same footer
 * scheme: while isLoadingAdded is set, a placeholder Pdf at the end is bound as a spinner or retry
 * row. Text rows open LyricsTextOpenActivity with the title, lyrics and scale, and their icon asks
 * the listener to create a text file. PDF rows build a download URL from the file's extension and
 * pass it to the listener for both tap targets. Retry taps go to the PaginationAdapterCallback,
 * which only the Context constructor sets.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.Pdf;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationAdapterCallback;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.LyricsTextOpenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ListPdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Pdf> listContent;
    /**
     * Used as a Context to start the lyrics screen, read strings and resolve the tint colour.
     */
    Context activity;

    private Integer selectedPosition = -1;
    public PDFInteractionListner mInteractionListner;

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    private String errorMsg;

    private PaginationAdapterCallback mCallback;

    /**
     * Uses the caller's list as the backing list; no pagination callback is set.
     */
    public ListPdfAdapter(Activity context, List<Pdf> listContent) {
        this.activity = context;
        this.listContent = listContent;
    }

    public ListPdfAdapter(Context context) {
        this.activity = context;
        // The context must implement PaginationAdapterCallback, or this cast throws
        // ClassCastException.
        mCallback = (PaginationAdapterCallback) context;
        listContent = new ArrayList<>();
    }

    /**
     * Appends without notifying the RecyclerView, unlike addAll, so the caller must refresh the
     * list; a null list is created first.
     */
    public void addData(List<Pdf> pdfList) {
        if (listContent == null) {
            listContent = new ArrayList<>();
        }
        listContent.addAll(pdfList);
    }

    /**
     * onDownloadClick receives the built PDF URL in its viewAction parameter.
     */
    public interface PDFInteractionListner {
        void pdfSelectItem(String pdfURL, String fileName);

        void downloadPDF(String pdfUrl, String fileName, Pdf pdf);

        void onDownloadClick(String viewAction, String fileName);

        void createTextFile(String title, String text);
    }

    public void setPDFInteractionListner(PDFInteractionListner mInteractionListner) {
        // Any non-null listener passes this check; a null argument takes the else branch and
        // throws.
        if (mInteractionListner instanceof PDFInteractionListner) {
            this.mInteractionListner = mInteractionListner;
        } else throw new RuntimeException(mInteractionListner.toString()
                + " must implement DAudioInteractionListner");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder new_holder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM:
                View itemView = inflater.inflate(R.layout.recycler_pdf_files_item,
                        viewGroup, false);
                new_holder = new PDFHolder(itemView);
                break;

            case LOADING:
                View view = inflater.inflate(R.layout.item_progress, viewGroup, false);
                new_holder = new LoadingVH(view);
                break;
        }
        return new_holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // For the footer row this is the placeholder Pdf, which only the ITEM branch reads.
        final Pdf entity = listContent.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final PDFHolder rowView = (PDFHolder) viewHolder;
                // The lyrics type is compared without regard to case. A type other than TEXT or
                // PDF leaves the holder's title and listeners as the previously bound row set
                // them.
                if (entity.getLyricsType().equalsIgnoreCase("TEXT")) {
                    rowView.title.setText(entity.getBhajanTitle());
                    rowView.imgDownload.setVisibility(View.VISIBLE);
                    rowView.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the title, lyrics text and scale as extras under these three
                            // keys.
                            Intent intent = new Intent(activity, LyricsTextOpenActivity.class);
                            intent.putExtra("TITLE", entity.getBhajanTitle());
                            intent.putExtra("DETAILS", entity.getTextLyrics());
                            intent.putExtra("scale", entity.getScale());
                            activity.startActivity(intent);
                        }
                    });
                    rowView.imgDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mInteractionListner.createTextFile(entity.getBhajanTitle(), entity.getTextLyrics());
                        }
                    });

                } else if (entity.getLyricsType().equalsIgnoreCase("PDF")) {
                    rowView.title.setText(entity.getBhajanTitle());
                    final String fileName = entity.getFileName();
                    // A PDF row with no file name drops the listeners of whatever row this holder
                    // showed before.
                    if (fileName != null) {
                        // The token is discarded; nextToken only throws NoSuchElementException
                        // when the name contains nothing but dots or is empty.
                        StringTokenizer stringTokenizer = new StringTokenizer(fileName, ".");
                        // The extension is the text after the last dot: for "song.v2.pdf" it is
                        // "pdf"; a name without a dot yields the whole name.
                        stringTokenizer.nextToken();
                        String fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1);
                        // The file part of the URL is the current time in milliseconds, not the
                        // file name. With pdfPath "lyrics", extension "pdf" and a clock of 12345,
                        // it ends in lyrics/12345.pdf, so each rebind produces a new URL.
                        final String pdfUrll = Constant.FILEPATHURL + entity.getPdfPath() + File.separator + (System.currentTimeMillis()) + "." + fileExtension;
                        rowView.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mInteractionListner.onDownloadClick(pdfUrll, fileName);
                            }
                        });
                        // The icon passes the same URL and name as a row tap, plus the entity
                        // itself.
                        rowView.imgDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mInteractionListner.downloadPDF(pdfUrll, fileName, entity);
                            }
                        });
                    } else {
                        rowView.itemView.setOnClickListener(null);
                        rowView.imgDownload.setOnClickListener(null);
                    }
                }

                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) viewHolder;

                // Shows the error layout when retryPageLoad is set and the spinner otherwise, as
                // in the audio list.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);


                    loadingVH.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    activity.getString(R.string.error_msg_unknown));

                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listContent == null ? 0 : listContent.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last entry, and only while the flag is set, is bound as the footer.
        return (position == listContent.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
    Helpers
    _________________________________________________________________________________________________
     */

    public void add(Pdf pdf) {
        listContent.add(pdf);
        notifyItemInserted(listContent.size() - 1);
    }


    /**
     * Appends after the current last entry, so the footer must be removed first or it stops being
     * last.
     */
    public void addAll(List<Pdf> pdfs) {
        for (Pdf pdf : pdfs) {
            add(pdf);
        }
    }

    public void remove(Pdf pdf) {
        // Removes the first equal entry, or does nothing if there is none.
        int position = listContent.indexOf(pdf);
        if (position > -1) {
            listContent.remove(position);
            notifyItemRemoved(position);
        }
    }


    public void clear() {
        // The flag is reset before the loop removes index 0 until the list is empty.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the insert so that the new last row binds as LOADING.
        isLoadingAdded = true;
        add(new Pdf());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Drops the last entry whatever it is; on an empty list getItem(-1) throws.
        int position = listContent.size() - 1;
        Pdf result = getItem(position);

        if (result != null) {
            listContent.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Pdf getItem(int position) {
        return listContent.get(position);
    }


    /**
     * Displays Pagination retry footer view along with appropriate errorMsg
     *
     * @param show     whether the retry footer is shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Rebinds the footer row; errorMsg is only replaced when a non-null message is given.
        notifyItemChanged(listContent.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * An inner class, so it can read the adapter's context for the icon tint.
     */
    protected class PDFHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.img_download)
        ImageView imgDownload;

        public PDFHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            DrawableCompat.setTint(imgDownload.getDrawable(), ContextCompat.getColor(activity, R.color.buttonnopressed));
        }
    }

    /**
     * Both the retry button and the error layout trigger a retry.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    // Resets the footer to the spinner before asking the callback to load the page
                    // again.
                    showRetry(false, null);
                    mCallback.retryPageLoad();

                    break;
            }
        }
    }
}
