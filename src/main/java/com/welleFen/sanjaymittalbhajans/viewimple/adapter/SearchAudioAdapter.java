/*
 * Shows audio search results as rows with a thumbnail and a title, marks the row at
 * selectedPosition as selected, and reports three events to one listener: a tap, the binding of
 * the last row and the binding of the tenth row. The caller owns the list and the selection.
 * setSelectedPosition only stores the index, so rows repaint only after the owner notifies the
 * adapter. The listener must be set before the first bind, because binding already calls it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.util.List;

/**
 * Adapter for audio search results, the audio twin of SearchVideoAdapter; the selected row is
 * marked as selected.
 */
public class SearchAudioAdapter extends RecyclerView.Adapter<SearchAudioAdapter.ViewHolder> {

  Activity mContext;
  List<Audio> mList;
  public DAudioInteractionListner mInteractionListner;
  /**
   * Index of the highlighted row; a value outside the list, such as -1, highlights nothing.
   */
  int selectedPosition;

  public SearchAudioAdapter(Activity context, List<Audio> list, int selectedPosition) {
    this.mContext = context;
    this.mList = list;
    this.selectedPosition = selectedPosition;
  }

  public void setDAudioInteractionListner(DAudioInteractionListner interactionListner) {
    this.mInteractionListner = interactionListner;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  @NonNull @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.recycler_search_audio_item, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
    final Audio audio = mList.get(position);
    holder.txtTitle.setText(audio.getBhajanTitle());
    holder.itemView.setSelected(position == selectedPosition);
    Glide.with(mContext).load(Constant.FILEPATHURL + audio.getThumbnailsPath())
        .apply(new RequestOptions().error(R.drawable.image)).into(holder.image);

    if (position == mList.size() - 1) {
      mInteractionListner.listReachedEnd(position);
    }
    // Position 9 is the tenth row. With exactly ten results, both this call and the end call fire
    // on the same bind, and both repeat whenever that row is rebound.
    if (position == 9) {
      mInteractionListner.showMore();
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The position is read from getAdapterPosition at tap time rather than captured at bind
        // time, so the index stays correct after rows move. It is -1 if the holder has already
        // been removed.
        mInteractionListner.onItemClick(holder.getAdapterPosition(), mList, holder.image, audio);
      }
    });
  }

  @Override public int getItemCount() {
    return mList.size();
  }

  public interface DAudioInteractionListner {
    void onItemClick(int position, List<Audio> list, ImageView image, Audio audio);

    void listReachedEnd(int position);

    void showMore();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
