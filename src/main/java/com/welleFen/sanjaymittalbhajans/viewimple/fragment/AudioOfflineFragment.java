/*
 * Lists the files saved in the app's external files directory under <username>/Audio and shows
 * them through OfflineAudioAdapter, or shows txtTitle in place of the list when the folder holds
 * none. Tapping a file stores the whole file list as JSON and the tapped index in the STROFFLINE
 * preferences, and marks the row as selected. It then opens NewOFFLineAudioPlayerActivity with
 * that file and finishes the current activity.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewOFFLineAudioPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.OfflineAudioAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioOfflineFragment extends Fragment implements OfflineAudioAdapter.DAudioInteractionListnerr {

  private String username="";
  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_offline, container, false);
    ButterKnife.bind(this,view);
    recyclerViewPDF.setLayoutManager(new LinearLayoutManager(getActivity()));
    // With no stored username, nothing below runs and the layout is returned as inflated.
    username=SharePrefrancClass.getInstance(getActivity()).getPref("username");

    if(username!=null) {
      // The directory is null when external storage is unavailable; then nothing is listed.
      File file = getActivity().getExternalFilesDir("" + username + File.separator + "Audio");
      if (file != null) {
        File[] files = file.listFiles();
        List<File> list = new ArrayList();

        // listFiles returns every entry of the folder, subfolders included, in no guaranteed
        // order, and each one is added.
        for (File audioFile : files) {
          System.out.println(audioFile.getName());
          list.add(audioFile);
        }
        // Example: a folder with two files hides txtTitle and fills the list; an empty folder
        // shows txtTitle and hides the RecyclerView.
        if (list.size() >= 1) {
          txtTitle.setVisibility(View.GONE);
          audioAdapter = new OfflineAudioAdapter(getActivity(), list);
          audioAdapter.setDAudioInteractionListner(this);
          recyclerViewPDF.setAdapter(audioAdapter);
        }else{
          txtTitle.setVisibility(View.VISIBLE);
          recyclerViewPDF.setVisibility(View.GONE);

        }
      }
    }return view;
  }

  @BindView(R.id.recyclerViewPDF)
  RecyclerView recyclerViewPDF;

  @BindView(R.id.txtTitle)
  TextView txtTitle;
  OfflineAudioAdapter audioAdapter;
  @Override public void onItemClickk(List<File> list,File audio, String name, int position) {
	  android.content.SharedPreferences settings = getActivity().getSharedPreferences("STROFFLINE", Context.MODE_PRIVATE);
	  android.content.SharedPreferences.Editor editor = settings.edit();

	  // The list goes under keyoffline and the index under POSOFFLINE; apply saves in the
	  // background without blocking the click.
	  editor.putString("keyoffline", new Gson().toJson(list));
	  editor.putInt("POSOFFLINE", position);
	  editor.apply();
    changeSelected(position);
    Intent intent = new Intent(getActivity(), NewOFFLineAudioPlayerActivity.class);
    // File is Serializable, so it travels in the intent as a serialized extra.
    intent.putExtra("FILE_ENTITY",audio);
    startActivity(intent);
    getActivity().finish();
  }

  private Integer position = 0;

  /**
   * Redraws the previously selected row before moving the selection, so both the old and new rows
   * refresh: going from 2 to 5 notifies row 2, stores 5, then notifies row 5.
   */
  private void changeSelected(int position) {
    audioAdapter.notifyItemChanged(audioAdapter.getSelectedPosition());
    this.position = position;
    audioAdapter.setSelectedPosition(this.position);
    audioAdapter.notifyItemChanged(this.position);
  }
}
