/*
 * Shows a grid of audio items on the fragment_daudio screen. onCreateView binds the views, sets
 * the Roboto-Light font and asks an AudioPresentorImpl for the list with index, passing itself as
 * the AudioView. The presenter answers through onAudioListSuccess, which fills the GridView with a
 * GridAudioAdapter and the position to highlight, or through onFailedMessage, which shows a
 * no-data Snackbar. Tapping moreAudio opens AudioListActivity.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.presentorimpl.fragment.AudioPresentorImpl;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.AudioView;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.AudioListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.GridAudioAdapter;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.ListAudioAdapter;

import java.util.Iterator;
import java.util.List;

public class DAudioFragment extends Fragment implements AudioView {
  public static final String MESSAGE_PROGRESS = "message_progress";

  private Typeface face;

  private List<Audio> mList;
  private ListAudioAdapter mAdapter;
  private Audio audio;
  // saves the current playing position
  private int position = 150000;
  /**
   * Raw text of the stored position preference; when it is null, position keeps 150000 and that
   * value reaches GridAudioAdapter.
   */
  String positionPref = "";

  @BindView(R.id.txtTitle)
  TextView txtTitle;

  @BindView(R.id.txtMore)
  TextView txtMore;

  @BindView(R.id.relative)
  RelativeLayout relative;

  @BindView(R.id.moreAudio)
  LinearLayout moreAudio;

  @BindView(R.id.recyclerImageList)
  GridView recyclerImageList;
  /**
   * Passed unchanged to validateAudioList on every request.
   */
  int index = 1;

  public static DAudioFragment newInstance() {
    return new DAudioFragment();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_daudio, container, false);
    ButterKnife.bind(this, view);
    face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
    txtTitle.setTypeface(face);
    txtMore.setTypeface(face);
    getAudioSongList();
    return view;
  }

  private void getAudioSongList() {
    // A new presenter is built on each call, so no presenter state is kept between requests.
    new AudioPresentorImpl(this).validateAudioList(index);
  }

  @Override public void showProgress() {

  }

  @Override public void hideProgress() {

  }

  private void changeSelected(int position) {
    mAdapter.notifyItemChanged(mAdapter.getSelectedPosition());
    this.position = position;
    mAdapter.setSelectedPosition(this.position);
    mAdapter.notifyItemChanged(this.position);
  }

  @Override public void onAudioListSuccess(AudioMainEntity audioMainEntity) {
    positionPref = SharePrefrancClass.getInstance(getActivity()).getPref("position");
    if (positionPref != null) {
      // The stored text is parsed first and used only as the default: the intent extra AAA wins
      // when present, so a stored "3" with no extra gives 3. Integer.valueOf throws
      // NumberFormatException if the text is not an integer.
      position =
        getActivity().getIntent().getIntExtra("AAA", Integer.valueOf(positionPref));
    }
    // The items sit in the body of the response body.
    mList = audioMainEntity.getBody().getBody();
    Iterator<Audio> iterator = mList.iterator();
    // After the loop, audio holds the last item of the list; with an empty list it keeps its
    // earlier value.
    while (iterator.hasNext()) {
      this.audio = iterator.next();
    }
    GridAudioAdapter gridAudioAdapter = new GridAudioAdapter(getActivity(), mList, position);
    recyclerImageList.setAdapter(gridAudioAdapter);

  }

  @Override public void onServiceError(String failedMessage) {

  }

  @Override public void onFailedMessage(String message) {
    // Shows the no_data_found string rather than the message argument, anchored to relative for a
    // long duration.
    Snackbar snackbar = Snackbar.make(relative,
      getActivity().getApplication().getResources().getString(R.string.no_data_found),
      Snackbar.LENGTH_LONG);

    snackbar.show();
  }

  @OnClick(R.id.moreAudio)
  public void moreAudioClick(View view) {
    // Only the moreAudio id is handled; any other view id does nothing.
    switch (view.getId()) {
      case R.id.moreAudio:
        startActivity(new Intent(getContext(), AudioListActivity.class));
        break;
    }
  }
}
