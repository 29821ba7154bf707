/*
 * Feeds a RecyclerView with search result videos from mList, one recycler_video_items row each.
 * Binding a row sets its title, loads its thumbnail with Glide from Constant.FILEPATHURL plus the
 * thumbnail path, and builds a timestamped video url for that row. Events go to
 * mInteractionListner: a tap, binding the last row, and binding position 9. The listener must
 * therefore be set through the setter before the first row binds.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.search.VideoResponse;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.io.File;
import java.util.List;
import java.util.StringTokenizer;

public class SearchVideoAdapter extends RecyclerView.Adapter<SearchVideoAdapter.ViewHolder> {

  Activity mContext;
  List<VideoResponse> mList;
  public VideoAdapterListInteractionListner mInteractionListner;

  int selectedPosition;

  public SearchVideoAdapter(Activity context, List<VideoResponse> list, int selectedPosition) {
    this.mContext = context;
    this.mList = list;
    this.selectedPosition = selectedPosition;
  }

  public void setVideoAdapterListInteractionListner(VideoAdapterListInteractionListner interactionListner) {
    if (interactionListner instanceof VideoAdapterListInteractionListner) {
      this.mInteractionListner = interactionListner;
    } else {
      throw new RuntimeException(
          interactionListner.toString() + " must implement VideoAdapterListInteractionListner");
    }
  }

  @NonNull @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.recycler_video_items, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
    // The item is fetched by the holder's adapter position, while the end and position-9 checks
    // below use the position argument.
    final VideoResponse video = mList.get(holder.getAdapterPosition());

    final String fileName = video.getFileName();
    String title = video.getBhajanTitle();
    String thumbhail = Constant.FILEPATHURL + video.getThumbnailsPath();

    // The extension is the text after the last dot: for "song.mp4" name is "song" and extension
    // is "mp4"; a name with no dot yields the whole name.
    StringTokenizer stringTokenizer = new StringTokenizer(fileName, ".");
    // nextToken throws NoSuchElementException when fileName is empty or made only of dots, so such
    // an item stops the bind.
    String name = stringTokenizer.nextToken();
    String extention = fileName.substring(fileName.lastIndexOf('.') + 1);

    // The timestamp makes each url unique per bind. For path "v/a", time 1000 and extension "mp4"
    // this gives base + "v/a/1000.mp4", as VideoAdapterList builds it.
    final String url =
        Constant.FILEPATHURL + video.getVideoPath() + File.separator + String.valueOf(System.currentTimeMillis())
            + "." + extention;
    holder.txtTitle.setText(title);

    // Glide.with(mContext) ties the load to the Activity's lifecycle, and into(holder.image)
    // replaces any earlier request on that recycled ImageView.
    Glide.with(mContext)
        .load(thumbhail)
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                      Target<Drawable> target, boolean isFirstResource) {
            // On failure the row shows the bundled placeholder; returning true keeps Glide from
            // replacing it with its own (empty) error drawable.
            holder.image.setImageResource(R.drawable.image);
            return true;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {

            // Returning false lets Glide put the loaded drawable into holder.image itself.
            return false;
          }
        }).into(holder.image);

    // With 20 items, binding position 19 calls videolistReachedEnd(19); it fires again each time
    // that row is rebound, such as after scrolling away and back.
    if (position == mList.size() - 1) {
      mInteractionListner.videolistReachedEnd(position);
    }
    // Position 9 is the tenth row, so showMoreVideos fires whenever that row binds, whatever the
    // list size; a list of nine or fewer items never triggers it.
    if (position == 9) {
      mInteractionListner.showMoreVideos();
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The position is read at click time, so it follows any moves since the bind, while url
        // keeps the timestamp from the bind that set this listener.
        mInteractionListner.didSelectItem(holder.getAdapterPosition(), mList, url);
      }
    });
  }

  @Override public int getItemCount() {
    return mList.size();
  }

  /**
   * Callbacks the hosting screen implements; didSelectItem receives the whole list along with the
   * tapped index and the url built for that row.
   */
  public interface VideoAdapterListInteractionListner {
    void didSelectItem(int position, List<VideoResponse> movieList, String videoPath);

    void videolistReachedEnd(int position);

    void showMoreVideos();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ic_film_placeholder)
    ImageView image;

    @BindView(R.id.id_video_title)
    TextView txtTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills image and txtTitle through SearchVideoAdapter$ViewHolder_ViewBinding; both fields
      // stay null until this runs.
      ButterKnife.bind(this, itemView);
    }
  }
}
