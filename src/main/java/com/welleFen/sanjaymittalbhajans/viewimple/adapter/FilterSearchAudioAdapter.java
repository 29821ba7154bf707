/*
 * Grows a list of Audio search results page by page. addAll appends items with one
 * notifyItemInserted each, and addLoadingFooter and removeLoadingFooter append and remove an empty
 * Audio whose row shows a progress layout. getItemViewType marks the last position as LOADING only
 * while the footer flag is set, so the flag and the placeholder must change together, as the two
 * footer methods do. Taps go to DAudioInteractionListner with the holder's current position and
 * the adapter's list.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Audio search results with a loading footer (a placeholder Audio as the last element).
 */
public class FilterSearchAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Context context;
    /**
     * Starts empty and is filled only through the methods below; it is passed out on taps, so
     * while loading the receiver also sees the placeholder entry.
     */
    private List<Audio> listContent = new ArrayList<>();
    private DAudioInteractionListner mInteractionListner;
    private boolean isLoadingAdded = false;

    public FilterSearchAudioAdapter(Context context) {
        this.context = context;
    }

    public void setDAudioInteractionListner(DAudioInteractionListner mInteractionListner) {
        this.mInteractionListner = mInteractionListner;
    }

    public interface DAudioInteractionListner {
        void onItemClick(int position, List<Audio> list, ImageView image, Audio audio);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_progress, viewGroup, false)) {
            };
        }
        View view = inflater.inflate(R.layout.recycler_daudio_bhajans, viewGroup, false);
        // The shared row layout has a progress bar and a second image that search rows hide;
        // hiding them once per created view is enough, because binding never shows them again.
        view.findViewById(R.id.progressBar2).setVisibility(View.GONE);
        view.findViewById(R.id.imageView3).setVisibility(View.GONE);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind, so the placeholder Audio is never read.
        if (getItemViewType(position) == LOADING) {
            return;
        }
        final Audio audio = listContent.get(position);
        final ImageView image = holder.itemView.findViewById(R.id.image);
        ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setText(audio.getBhajanTitle());
        Glide.with(context).load(Constant.FILEPATHURL + audio.getThumbnailsPath())
                .apply(new RequestOptions().error(R.drawable.image)).into(image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInteractionListner.onItemClick(holder.getAdapterPosition(), listContent, image, audio);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listContent.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 real items plus the footer, size is 6 and only position 5 is LOADING; with the
        // flag off every position is ITEM.
        return (position == listContent.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * If the footer is on, call removeLoadingFooter first; otherwise new items land after the
     * placeholder and the last real item is treated as the footer.
     */
    public void addAll(List<Audio> audios) {
        for (Audio audio : audios) {
            listContent.add(audio);
            notifyItemInserted(listContent.size() - 1);
        }
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        listContent.add(new Audio());
        notifyItemInserted(listContent.size() - 1);
    }

    /**
     * This removes whatever element is last, so call it only after addLoadingFooter; on an empty
     * list remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = listContent.size() - 1;
        listContent.remove(position);
        notifyItemRemoved(position);
    }
}
