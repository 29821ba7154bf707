/*
 * Lists File objects by name and sends a tap to onItemClickTEXT or onItemClickPDF, chosen by the
 * file name, passing the File and its name. The listener must be set before any row is tapped.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welleFen.sanjaymittalbhajans.R;

import java.io.File;
import java.util.List;

/** Rows of the Pdf folder: ".txt" files are text lyrics, every other file is a PDF (saved without extension). */
public class OfflinePDFAdapter extends RecyclerView.Adapter<OfflinePDFAdapter.Holder> {
    private final Context context;
    private final List<File> list;
    private PDFAdapterListInteractionListner listener;

    public OfflinePDFAdapter(Context context, List<File> list) {
        this.context = context;
        this.list = list;
    }

    public interface PDFAdapterListInteractionListner {
        void onItemClickPDF(File file, String name);
        void onItemClickTEXT(File file, String fileName);
    }

    public void setPDFAdapterListInteractionListner(PDFAdapterListInteractionListner listener) { this.listener = listener; }

    @NonNull @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_offline_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The file is captured per bind, and setOnClickListener replaces the previous listener on
        // a recycled row, so a tap always acts on the file shown.
        final File file = list.get(position);
        holder.txtName.setText(file.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // endsWith is case-sensitive, so "notes.TXT" goes to onItemClickPDF, as does any
                // name not ending in ".txt", including one with no extension.
                if (file.getName().endsWith(".txt")) listener.onItemClickTEXT(file, file.getName());
                else listener.onItemClickPDF(file, file.getName());
            }
        });
    }

    @Override
    public int getItemCount() { return list.size(); }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView txtName;

        Holder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtOfflineName);
        }
    }
}
