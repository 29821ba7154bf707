/*
 * Shows Videos rows with a title, a thumbnail and a download icon; the Context-only constructor
 * starts empty for paged loading through addAll and the loading-footer pair. getItemViewType
 * treats the last position as LOADING only while isLoadingAdded is set, and the footer methods
 * keep that flag and the placeholder element in step. Each bound item builds a playback URL that a
 * row tap passes, with the file id, to didSelectItem. The download icon passes the Videos and its
 * current position to onDownloadClick, and binding the row at index 9 calls showMoreVideos.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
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
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Video rows with an optional loading footer (a placeholder Videos as the last element).
 */
public class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    Context context;
    List<Videos> listContent;
    private VideoAdapterListInteractionListner mInteractionListner;
    private boolean isLoadingAdded = false;

    /**
     * Keeps the caller's list itself, so addAll and the footer methods change that list in place.
     */
    public ListVideoAdapter(Activity context, List<Videos> listContent) {
        this.context = context;
        this.listContent = listContent;
    }

    /**
     * Starts with its own empty ArrayList, to be filled through addAll and the loading footer.
     */
    public ListVideoAdapter(Context context) {
        this.context = context;
        listContent = new ArrayList<>();
    }

    public void setVideoAdapterListInteractionListner(VideoAdapterListInteractionListner mInteractionListner) {
        this.mInteractionListner = mInteractionListner;
    }

    public interface VideoAdapterListInteractionListner {
        void didSelectItem(String videoUrl, Integer fileId);

        void onDownloadClick(Videos video, int position);

        void showMoreVideos();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_progress, viewGroup, false)) {
            };
        }
        return new VideoHolder(inflater.inflate(R.layout.recycler_list_video_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Footer rows bind nothing, and the VideoHolder cast below would fail on the progress
        // layout.
        if (getItemViewType(position) == LOADING) {
            return;
        }
        final VideoHolder holder = (VideoHolder) viewHolder;
        final Videos video = listContent.get(position);
        // The first token, the base name, is skipped and the second is taken as the extension:
        // "song.mp4" gives "mp4" and "my.song.mp4" gives "song"; a name with no dot makes the
        // second nextToken throw NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(video.getFileName(), ".");
        tokenizer.nextToken();
        // The URL is FILEPATHURL + videoPath + "/" + millis + "." + extension, fixed at bind time,
        // so a tap sends the name made when the row was last bound.
        final String url = Constant.FILEPATHURL + video.getVideoPath() + File.separator + System.currentTimeMillis() + "." + tokenizer.nextToken();
        holder.txtTitle.setText(video.getBhajanTitle());
        Glide.with(context).load(Constant.FILEPATHURL + video.getThumbnailsPath())
                .apply(new RequestOptions().error(R.drawable.image)).into(holder.image);
        // This fires each time the row at index 9 (the tenth) is bound, including rebinds after
        // scrolling, and never for lists of nine rows or fewer.
        if (position == 9) {
            mInteractionListner.showMoreVideos();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file id comes from the bound Videos, while the download click below reads
                // the holder's position at tap time.
                mInteractionListner.didSelectItem(url, video.getFileId());
            }
        });
        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInteractionListner.onDownloadClick(video, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows; getItemViewType and the footer methods still need a
        // non-null list.
        return listContent == null ? 0 : listContent.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == listContent.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * If the footer is on, remove it first, or new items follow the placeholder and the last real
     * item is typed LOADING.
     */
    public void addAll(List<Videos> videos) {
        for (Videos video : videos) {
            listContent.add(video);
            notifyItemInserted(listContent.size() - 1);
        }
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        listContent.add(new Videos());
        notifyItemInserted(listContent.size() - 1);
    }

    /**
     * This removes whatever is last, so pair it with addLoadingFooter; on an empty list remove(-1)
     * throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = listContent.size() - 1;
        listContent.remove(position);
        notifyItemRemoved(position);
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtTitle;
        ImageView imgDownload;

        VideoHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgVideoThumb);
            txtTitle = view.findViewById(R.id.txtVideoTitle);
            imgDownload = view.findViewById(R.id.imgVideoDownload);
        }
    }
}
