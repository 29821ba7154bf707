/*
 * Binds Audio items into rows of R.layout.row_home_audio, each with its title and a thumbnail
 * loaded from Constant.FILEPATHURL plus the item's path. The list and the selected index come from
 * the constructor, and the host reads and moves the selection through the getter and setter. Taps
 * and the binding of the last row are reported through DAudioInteractionListner. The listener must
 * be set before the first bind, because binding the last row calls it at once.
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
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.util.List;

/**
 * Horizontal audio row of the dashboards: thumbnail and title, the selected row highlighted. A tap
 * goes to onItemClick, binding the last row to listReachedEnd.
 */
public class DAudioAdapter extends RecyclerView.Adapter<DAudioAdapter.AudioHolder> {

    private Activity activity;
    private List<Audio> listContent;
    private int selectedPosition;
    private DAudioInteractionListner mInteractionListner;

    public DAudioAdapter(Activity activity, List<Audio> listContent, int selectedPosition) {
        this.activity = activity;
        this.listContent = listContent;
        this.selectedPosition = selectedPosition;
    }

    public interface DAudioInteractionListner {
        void onItemClick(int position, List<Audio> list, ImageView image, Audio model);

        void listReachedEnd(int position);
    }

    public void setDAudioInteractionListner(DAudioInteractionListner mInteractionListner) {
        this.mInteractionListner = mInteractionListner;
    }

    @NonNull
    @Override
    public AudioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AudioHolder holder, int position) {
        final Audio entity = listContent.get(position);
        holder.title.setText(entity.getBhajanTitle());
        Glide.with(activity).load(Constant.FILEPATHURL + entity.getThumbnailsPath()).into(holder.image);
        // Both outcomes are set on every bind, so a recycled row never keeps the selected state of
        // the item it showed before.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so it follows any moves since binding;
                // the list handed over is this adapter's own list reference.
                mInteractionListner.onItemClick(holder.getAdapterPosition(), listContent, holder.image, entity);
            }
        });
        // This fires on every bind of the last row, including rebinds after scrolling back, so the
        // receiver may get the same position more than once.
        if (position == listContent.size() - 1) {
            mInteractionListner.listReachedEnd(position);
        }
    }

    @Override
    public int getItemCount() {
        return listContent.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; old and new rows redraw their highlight only after the caller
     * notifies the adapter, for example with notifyItemChanged on both.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class AudioHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        AudioHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgAudioThumb);
            title = view.findViewById(R.id.txtAudioTitle);
        }
    }
}
