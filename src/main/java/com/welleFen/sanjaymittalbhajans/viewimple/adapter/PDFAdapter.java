/*
 * Binds a list of Pdf entries to rows showing a title, a thumbnail and a download icon, and
 * reports three events to one listener: a row tap, a download tap and the binding of the last row.
 * Each bind builds the entry's file URL from FILEPATHURL, the PDF path, the current time in
 * milliseconds and the extension of its file name. When the PDF path is null, the URL is null and
 * the icon is hidden, but a row tap still passes that null URL on. The listener must be set before
 * binding, because the end-of-list call runs during binding.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.Pdf;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.io.File;
import java.util.List;

/**
 * Horizontal lyrics row of the dashboards. The file URL is FILEPATHURL + pdfPath + "/" + millis +
 * the file's extension, null for an entry without a PDF (text lyrics), which gets no download icon.
 */
public class PDFAdapter extends RecyclerView.Adapter<PDFAdapter.PDFHolder> {

    private Activity activity;
    private List<Pdf> listContent;
    private PDFInteractionListner mInteractionListner;

    public PDFAdapter(Activity activity, List<Pdf> listContent) {
        this.activity = activity;
        this.listContent = listContent;
    }

    public interface PDFInteractionListner {
        void pdfSelectItem(String pdfUrl, String pdfName);

        void onDownloadClick(String url, String fileName);

        void pdflistReachedEnd(int position);
    }

    public void setPDFInteractionListner(PDFInteractionListner mInteractionListner) {
        this.mInteractionListner = mInteractionListner;
    }

    @NonNull
    @Override
    public PDFHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PDFHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PDFHolder holder, int position) {
        final Pdf entity = listContent.get(position);
        final String fileName = entity.getFileName();
        // For example, path media/pdf/p04, name lyrics_04.pdf and a clock of 123 ms give
        // FILEPATHURL + media/pdf/p04/123.pdf. The time differs on each bind, so the URL changes
        // whenever a row is rebound. A file name without a dot makes lastIndexOf return -1, and
        // substring then throws.
        final String url = entity.getPdfPath() == null ? null : Constant.FILEPATHURL + entity.getPdfPath()
                + File.separator + System.currentTimeMillis() + fileName.substring(fileName.lastIndexOf('.'));
        holder.title.setText(entity.getBhajanTitle());
        Glide.with(activity).load(Constant.FILEPATHURL + entity.getThumbnailsPath()).into(holder.image);
        holder.download.setVisibility(url == null ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInteractionListner.pdfSelectItem(url, fileName);
            }
        });
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInteractionListner.onDownloadClick(url, fileName);
            }
        });
        // This fires on every bind of the last row, including rebinds after scrolling, so the
        // listener must handle repeated calls for the same position.
        if (position == listContent.size() - 1) {
            mInteractionListner.pdflistReachedEnd(position);
        }
    }

    @Override
    public int getItemCount() {
        return listContent.size();
    }

    static class PDFHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        ImageView download;

        PDFHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgPdfThumb);
            title = view.findViewById(R.id.txtPdfTitle);
            download = view.findViewById(R.id.imgPdfDownload);
        }
    }
}
