/*
 * Feeds a RecyclerView with Videos from mList in recycler_video_items rows, giving each title the
 * Roboto-Light font and a Glide-loaded thumbnail that falls back to a bundled image on failure.
 * Each bind picks the row's play url: the video path as is for the YOUTUBE_VIDEO_URL file name,
 * otherwise a timestamped file url under Constant.FILEPATHURL. A tap plays the image_click
 * animation and, 400 ms later, passes the row's position, the list and that url to the listener.
 * Binding the last row reports videolistReachedEnd.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.io.File;
import java.util.List;
import java.util.StringTokenizer;

public class VideoAdapterList extends RecyclerView.Adapter<VideoAdapterList.ViewHolder> {

  Activity mContext;
  List<Videos> mList;
  public VideoAdapterListInteractionListner mInteractionListner;

  public VideoAdapterList(Activity context, List<Videos> list) {
    this.mContext = context;
    this.mList = list;
  }

  public void setVideoAdapterListInteractionListner(VideoAdapterListInteractionListner interactionListner) {
    if (interactionListner instanceof VideoAdapterListInteractionListner) {
      this.mInteractionListner = interactionListner;
    } else {
      throw new RuntimeException(
          interactionListner.toString() + " must implement VideoAdapterListInteractionListner");
    }
  }

  /**
   * Shared value overwritten on every bind; it is copied into the final local url so that each
   * row's click listener keeps its own result.
   */
  String url1;

  @NonNull @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.recycler_video_items, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

    final Videos video = mList.get(holder.getAdapterPosition());

    final String fileName = video.getFileName();
    String title = video.getBhajanTitle();
    String thumbhail = Constant.FILEPATHURL + video.getThumbnailsPath();
    // The font is loaded from assets again on every bind.
    Typeface face =
        Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
    // The extension is the text after the last dot: "clip.mp4" yields "mp4"; a name with no dot,
    // such as the online-link marker, yields the whole name.
    StringTokenizer stringTokenizer = new StringTokenizer(fileName, ".");
    String name = stringTokenizer.nextToken();
    String extention = fileName.substring(fileName.lastIndexOf('.') + 1);
    // Example: file "clip.mp4" with path "v/b" bound at time 2500 gives FILEPATHURL +
    // "v/b/2500.mp4", since File.separator is "/" on Android; only an exact "YOUTUBE_VIDEO_URL"
    // file name keeps the raw path.
    if ("YOUTUBE_VIDEO_URL".equals(video.getFileName())) {
      url1 = video.getVideoPath();
    } else {
      url1 = Constant.FILEPATHURL + video.getVideoPath() + File.separator + String.valueOf(System.currentTimeMillis()) + "." + extention;
    }
    final String url = url1;
    holder.txtTitle.setText(title);
    holder.txtTitle.setTypeface(face);
    Glide.with(mContext)
        .load(thumbhail)
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                      Target<Drawable> target, boolean isFirstResource) {
            holder.image.setImageResource(R.drawable.image);
            // Returning true stops Glide from drawing its own error drawable over the fallback
            // image set just above.
            return true;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {

            return false;
          }
        }).into(holder.image);

    // Fires on every bind of the last row, including rebinds after scrolling; with 8 items it
    // reports 7.
    if (position == mList.size() - 1) {
      mInteractionListner.videolistReachedEnd(position);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_click));
        // A new Handler made on the UI thread runs the selection after 400 ms, giving the
        // animation time to play. The position is read only then, so a row removed in that gap
        // yields RecyclerView.NO_POSITION (-1).
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            mInteractionListner.didSelectItem(holder.getAdapterPosition(), mList, url);
          }
        }, 400);
      }
    });
  }

  @Override public int getItemCount() {
    return mList.size();
  }

  /**
   * Only selection and end-of-list callbacks; unlike the search adapter's listener there is no
   * showMoreVideos.
   */
  public interface VideoAdapterListInteractionListner {
    void didSelectItem(int position, List<Videos> movieList, String videoPath);

    void videolistReachedEnd(int position);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ic_film_placeholder)
    ImageView image;

    @BindView(R.id.id_video_title)
    TextView txtTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
