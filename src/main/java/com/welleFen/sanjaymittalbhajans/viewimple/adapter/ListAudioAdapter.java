/*
 * Shows a paged list of audio entries in a RecyclerView, using the last row as a progress or retry
 * footer while a page loads. Paging code calls addLoadingFooter, then either removeLoadingFooter
 * and addAll, or showRetry on failure. getItemViewType treats the last list entry as the footer
 * only while isLoadingAdded is set, so that flag and the placeholder Audio at the end must stay in
 * step. Row and download taps go to the DAudioInteractionListner, and retry taps go to the
 * PaginationAdapterCallback. selectedPosition picks the one row that shows an animated equalizer
 * in place of the play icon.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.pagination.PaginationAdapterCallback;
import com.github.siyamed.shapeimageview.CircularImageView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.List;

public class ListAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds the real entries and, while a page loads, one placeholder Audio at the end that stands
     * for the footer.
     */
    List<Audio> listContent;
    Context context;
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private Integer selectedPosition = -1;
    public DAudioInteractionListner mInteractionListner;
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * True from addLoadingFooter until removeLoadingFooter or clear; while true the last entry is
     * bound as a LOADING row.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true the footer shows the error layout and message, and when false it shows the
     * spinner.
     */
    private boolean retryPageLoad = false;

    /**
     * Kept across calls, because showRetry only overwrites it when it is given a non-null message.
     */
    private String errorMsg;

    /**
     * Only the Context constructor assigns this field, and the LoadingVH retry handler calls it.
     */
    private PaginationAdapterCallback mCallback;


    /**
     * Uses the caller's list as the backing list and starts with the given row highlighted; no
     * pagination callback is set.
     */
    public ListAudioAdapter(Activity context, List<Audio> listContent,int position) {
        this.context = context;
        this.listContent = listContent;
        this.selectedPosition = position;
    }

    public ListAudioAdapter(Context context) {
        this.context = context;
        // The context must implement PaginationAdapterCallback, or this cast throws
        // ClassCastException while the adapter is being built.
        mCallback = (PaginationAdapterCallback) context;
        listContent = new ArrayList<>();
    }

    public void setDAudioInteractionListner(DAudioInteractionListner mInteractionListner) {
        // Any non-null listener passes this check; a null argument takes the else branch and
        // throws.
        if (mInteractionListner instanceof DAudioInteractionListner) {
            this.mInteractionListner = mInteractionListner;
        } else throw new RuntimeException(mInteractionListner.toString()
                + " must implement DAudioInteractionListner");
    }

    /**
     * Callbacks from item rows; ShowMore fires from onBindViewHolder whenever position 9 is bound.
     */
    public interface DAudioInteractionListner {
        void onItemClick(int position, List<Audio> list, ImageView image, Audio model);
        void ShowMore();
        void downLoadMedia(int position, Audio model);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null for a view type other than ITEM or LOADING, but getItemViewType returns only
        // those two.
        RecyclerView.ViewHolder new_holder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM:
                View itemView = inflater.inflate(R.layout.recycler_daudio_bhajans,
                        viewGroup, false);
                new_holder = new AudioHolder(itemView);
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
        // For the footer row this is the placeholder Audio, which only the ITEM branch reads.
        final Audio entity = listContent.get(position);
        switch (getItemViewType(position)) {
            case ITEM:

                final AudioHolder rowView = (AudioHolder) viewHolder;
                // The typeface is loaded from assets again on each bind of an item row.
                Typeface face = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Light.ttf");
                final String  bhajanTitle = entity.getBhajanTitle();


                final String thumbnail = Constant.FILEPATHURL + entity.getThumbnailsPath();

                rowView.txtTitle.setText(bhajanTitle);
                rowView.txtTitle.setTypeface(face);

                // With an empty thumbnail path no load is started; the image view is only made
                // visible and keeps whatever it last showed.
                if (entity.getThumbnailsPath().equalsIgnoreCase("")) {
                    rowView.image.setVisibility(View.VISIBLE);
                } else {
                    // Both callbacks hide progressBar2; on failure a fallback background is set as
                    // well. Returning false lets Glide still apply its own result or error to the
                    // target.
                    Glide.with(context).load(thumbnail).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            rowView.image.setVisibility(View.VISIBLE);
                            rowView.image.setBackgroundResource(R.drawable.image);
                            rowView.progressBar2.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            rowView.progressBar2.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(rowView.image);
                }

                // selectedPosition is an Integer, so this comparison unboxes it and compares
                // values. Both branches set every visibility because holders are reused for other
                // rows.
                if (selectedPosition == position) {
                    rowView.imgPlay.setVisibility(View.GONE);
                    rowView.equalizerView.setVisibility(View.VISIBLE);
                    rowView.equalizerView.animateBars();
                } else {
                    rowView.equalizerView.setVisibility(View.INVISIBLE);
                    rowView.equalizerView.stopBars();
                    rowView.imgPlay.setVisibility(View.VISIBLE);
                }

                // Fires each time the tenth row (index 9) is bound, including when it scrolls back
                // into view.
                if (position == 9) {
                    mInteractionListner.ShowMore();
                }

                // The click shows the equalizer at once but leaves selectedPosition unchanged, so
                // a later rebind of this row restores the play icon unless setSelectedPosition is
                // called.
                rowView.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rowView.imgPlay.setVisibility(View.GONE);
                        rowView.equalizerView.setVisibility(View.VISIBLE);
                        rowView.equalizerView.animateBars();
                        // getAdapterPosition is read at click time, so it reflects inserts or
                        // removals made after this row was bound.
                        mInteractionListner.onItemClick(rowView.getAdapterPosition(), listContent, rowView.image, entity);
                    }
                });

                rowView.imageDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mInteractionListner.downLoadMedia(rowView.getAdapterPosition(), entity);
                    }
                });

                break;


            case LOADING:
                LoadingVH loadingVH = (LoadingVH) viewHolder;
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);

                    // Falls back to the generic error string when showRetry has never received a
                    // message.
                    loadingVH.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    context.getString(R.string.error_msg_unknown));

                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the other methods index listContent directly.
        return listContent == null ? 0 : listContent.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With five songs plus the placeholder (size 6) and the flag set, position 5 is LOADING
        // and positions 0 to 4 are ITEM.
        return (position == listContent.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */

    public void add(Audio audio) {
        listContent.add(audio);
        // Only the new last index is reported, so the rows already shown are not rebound.
        notifyItemInserted(listContent.size() - 1);
    }


    /**
     * Items are appended after the current last entry, so the footer has to be removed first or
     * the placeholder stops being last and is bound as a song.
     */
    public void addAll(List<Audio> audios) {
        for (Audio audio : audios) {
            add(audio);
        }
    }

    public void remove(Audio audio) {
        // indexOf finds the first entry equal to the argument; if none is found, nothing changes.
        int position = listContent.indexOf(audio);
        if (position > -1) {
            listContent.remove(position);
            notifyItemRemoved(position);
        }
    }


    public void clear() {
        // The flag is reset first so that getItemViewType no longer treats any remaining entry as
        // the footer. The loop then removes index 0 until the list is empty, reporting each
        // removal.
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
        add(new Audio());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Drops whatever entry is last, whether or not it is the placeholder; on an empty list,
        // position is -1 and getItem throws.
        int position = listContent.size() - 1;
        Audio result = getItem(position);

        if (result != null) {
            listContent.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Audio getItem(int position) {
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
        // notifyItemChanged only schedules a rebind, so errorMsg stored below is already set when
        // the footer is bound again.
        notifyItemChanged(listContent.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * An inner class, so the constructor can read the adapter's context for the tint colour.
     */
    protected class AudioHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgPlay)
        ImageView imgPlay;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.image)
        CircularImageView image;
        @BindView(R.id.equalizer_view)
        EqualizerView equalizerView;

        @BindView(R.id.progressBar2)
        ProgressBar progressBar2;

        @BindView(R.id.imageView3)
        ImageView imageDownload;

        public AudioHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Tints the download icon's current drawable once, when the holder is created.
            DrawableCompat.setTint(imageDownload.getDrawable(), ContextCompat.getColor(context, R.color.buttonnopressed));
        }
    }

    /**
     * Both the retry button and the whole error layout are clickable, and either one starts a
     * retry.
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

                    // The footer is switched back to the spinner before the reload is requested,
                    // so it shows progress while the callback runs.
                    showRetry(false, null);
                    mCallback.retryPageLoad();

                    break;
            }
        }
    }

    /**
     * No notify call is made; the caller must refresh the affected rows for the equalizer to move.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition =selectedPosition;
    }
    public int getSelectedPosition(){
        return this.selectedPosition;
    }

}
