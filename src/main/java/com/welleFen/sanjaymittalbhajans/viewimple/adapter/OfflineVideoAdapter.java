/*
 * Shows one row per File in the given list, with the file's name as its text, and passes a row tap
 * to the registered listener as onItemClick with that File and its name. The list is read on each
 * bind and count, so changes to it show only after the owner notifies the adapter. The listener
 * must be set before any row is tapped, because the click calls it without a null check.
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
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;

import java.io.File;
import java.util.List;

/** Rows of the downloaded video files; a tap hands the file to the listener. */
public class OfflineVideoAdapter extends RecyclerView.Adapter<OfflineVideoAdapter.Holder> {
    private final Context context;
    private final List<File> list;
    private VideoAdapterListInteractionListner listener;

    public OfflineVideoAdapter(Context context, List<File> list) {
        this.context = context;
        this.list = list;
    }

    public interface VideoAdapterListInteractionListner {
        void didSelectItem(int position, List<Videos> list, String videoPath);
        void onItemClick(File file, String fileName);
    }

    public void setVideoAdapterListInteractionListner(VideoAdapterListInteractionListner listener) { this.listener = listener; }

    @NonNull @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_offline_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The File is captured as final on each bind, so a tap reports the file the row showed
        // when it was bound.
        final File file = list.get(position);
        holder.txtName.setText(file.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { listener.onItemClick(file, file.getName()); }
        });
    }

    @Override
    public int getItemCount() { return list.size(); }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView txtName;

        Holder(View view) {
            super(view);
            // The row layout must contain txtOfflineName, or txtName stays null and the first bind
            // throws.
            txtName = view.findViewById(R.id.txtOfflineName);
        }
    }
}
