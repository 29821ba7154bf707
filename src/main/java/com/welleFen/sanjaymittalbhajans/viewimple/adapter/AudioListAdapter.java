/*
 * Shows the player's current queue from a list held by reference, and marks one selected row.
 * onBindViewHolder sets the title and loads the thumbnail with Glide from Constant.FILEPATHURL
 * plus the thumbnail path, with a fallback image on error. It swaps the play icon for an animated
 * equalizer on the selected row. Row taps are forwarded to the registered listener with the
 * holder's current position and the whole list. setSelectedPosition only records the index, so the
 * caller must notify the adapter for the rows to redraw.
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
import com.bumptech.glide.request.RequestOptions;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.List;

/**
 * The player's queue; the selected row shows the equalizer instead of the play icon.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioHolder> {

    private Activity context;
    private List<Audio> listContent;
    private int selectedPosition;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private AudioListInteractionListner mInteractionListner;

    public AudioListAdapter(Activity context, List<Audio> listContent, int selectedPosition) {
        this.context = context;
        // Stored without copying, so later changes to the caller's list appear here once the
        // adapter is notified.
        this.listContent = listContent;
        this.selectedPosition = selectedPosition;
    }

    public void setAudioListInteractionListner(AudioListInteractionListner mInteractionListner) {
        this.mInteractionListner = mInteractionListner;
    }

    public interface AudioListInteractionListner {
        void onItemClick(int position, List<Audio> list, ImageView image, Audio audio);
    }

    @NonNull
    @Override
    public AudioHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new AudioHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_daudio_bhajans, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AudioHolder holder, int position) {
        final Audio audio = listContent.get(position);
        holder.txtTitle.setText(audio.getBhajanTitle());
        // Glide.with on the Activity ties the image request to that activity's lifecycle.
        Glide.with(context).load(Constant.FILEPATHURL + audio.getThumbnailsPath())
                .apply(new RequestOptions().error(R.drawable.image)).into(holder.image);
        boolean selected = selectedPosition == position;
        holder.imgPlay.setVisibility(selected ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the equalizer's space, so rows do not shift when the
        // selection moves.
        holder.equalizerView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (selected) {
            holder.equalizerView.animateBars();
        } else {
            // Recycled holders may still be animating from an earlier selected row, so unselected
            // rows stop the bars explicitly.
            holder.equalizerView.stopBars();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's index at tap time, which may differ from the
                // bound position after changes; it is -1 while no position is known.
                mInteractionListner.onItemClick(holder.getAdapterPosition(), listContent, holder.image, audio);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return listContent == null ? 0 : listContent.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only records the index. Example: moving the selection from 2 to 5 needs both rows 2 and 5
     * rebound by the caller.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class AudioHolder extends RecyclerView.ViewHolder {
        ImageView imgPlay;
        TextView txtTitle;
        ImageView image;
        EqualizerView equalizerView;

        AudioHolder(View view) {
            super(view);
            imgPlay = view.findViewById(R.id.imgPlay);
            txtTitle = view.findViewById(R.id.txtTitle);
            image = view.findViewById(R.id.image);
            equalizerView = view.findViewById(R.id.equalizer_view);
            // The row layout recycler_daudio_bhajans is shared; this queue hides its progress bar
            // and extra icon.
            view.findViewById(R.id.progressBar2).setVisibility(View.GONE);
            view.findViewById(R.id.imageView3).setVisibility(View.GONE);
        }
    }
}
