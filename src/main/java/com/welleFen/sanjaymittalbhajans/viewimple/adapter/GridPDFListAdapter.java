/*
 * Fills a grid with Pdf tiles that show a title and a thumbnail, with R.drawable.image on load
 * error, reusing convertView when one is given. On a tap, entries of type "TEXT" pass their title,
 * text and scale as extras. All other entries pass a file URL under "weview_url", built from the
 * entry's path, the current time and the file's extension.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.pdf.Pdf;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.LyricsTextOpenActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.WebviewActivity;

import java.io.File;
import java.util.List;

/**
 * Grid of lyrics tiles; a tap opens text lyrics in LyricsTextOpenActivity and a PDF in
 * WebviewActivity, with the URL built as ListPdfAdapter builds it.
 */
public class GridPDFListAdapter extends BaseAdapter {
    Activity mContext;
    List<Pdf> mList;

    public GridPDFListAdapter(Activity context, List<Pdf> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled views are rebound in full, and setOnClickListener replaces the old listener, so
        // each tile opens the Pdf it shows.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_pdf_list_item, parent, false);
        }
        final Pdf pdf = mList.get(position);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(pdf.getBhajanTitle());
        Glide.with(mContext).load(Constant.FILEPATHURL + pdf.getThumbnailsPath())
                .apply(new RequestOptions().error(R.drawable.image)).into((ImageView) view.findViewById(R.id.image));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The match ignores case, so "text" or "Text" also count; a null lyrics type
                // throws NullPointerException on tap.
                if (pdf.getLyricsType().equalsIgnoreCase("TEXT")) {
                    intent = new Intent(mContext, LyricsTextOpenActivity.class);
                    intent.putExtra("TITLE", pdf.getBhajanTitle());
                    intent.putExtra("DETAILS", pdf.getTextLyrics());
                    intent.putExtra("scale", pdf.getScale());
                } else {
                    // For "song.pdf" the split gives ["song", "pdf"] and index 1 is "pdf"; for
                    // "a.b.pdf" it is "b"; a name with no dot throws
                    // ArrayIndexOutOfBoundsException.
                    String extension = pdf.getFileName().split("\\.")[1];
                    intent = new Intent(mContext, WebviewActivity.class);
                    // The URL is FILEPATHURL + pdfPath + "/" + current millis + "." + extension,
                    // so the last path segment differs on every tap.
                    intent.putExtra("weview_url", Constant.FILEPATHURL + pdf.getPdfPath() + File.separator + System.currentTimeMillis() + "." + extension);
                }
                mContext.startActivity(intent);
            }
        });
        return view;
    }
}
