/*
 * Lists downloaded File objects by name, giving the row at selectedPosition a fixed highlight
 * colour and the rest a transparent one. A tap hands the listener the whole list, the file, its
 * name and the holder's current position. The host moves the highlight through
 * setSelectedPosition.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welleFen.sanjaymittalbhajans.R;

import java.io.File;
import java.util.List;

/** Rows of the downloaded audio files; the selected row is highlighted. */
public class OfflineAudioAdapter extends RecyclerView.Adapter<OfflineAudioAdapter.Holder> {
    private final Context context;
    private final List<File> list;
    /**
     * -1 matches no row, so nothing is highlighted until the host sets a position.
     */
    private int selectedPosition = -1;
    private DAudioInteractionListnerr listener;

    public OfflineAudioAdapter(Context context, List<File> list) {
        this.context = context;
        this.list = list;
    }

    public interface DAudioInteractionListnerr {
        void onItemClickk(List<File> list, File audio, String name, int position);
    }

    public void setDAudioInteractionListner(DAudioInteractionListnerr listener) { this.listener = listener; }

    public int getSelectedPosition() { return selectedPosition; }

    /**
     * Only stores the index; rows redraw their highlight after the host notifies the adapter, for
     * example with notifyItemChanged on the old and new index.
     */
    public void setSelectedPosition(int selectedPosition) { this.selectedPosition = selectedPosition; }

    @NonNull @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_offline_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final File file = list.get(position);
        holder.txtName.setText(file.getName());
        // The transparent branch clears any highlight left on a recycled holder.
        holder.txtName.setBackgroundColor(position == selectedPosition ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
                // before the tap was handled.
                listener.onItemClickk(list, file, file.getName(), holder.getAdapterPosition());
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
