/*
 * Lists the current user's downloaded videos. It reads the "username" preference, collects the
 * files in that user's Video folder under app-specific external storage and shows them through
 * OfflineVideoAdapter, or shows the title text instead when the folder is empty. Tapping a file
 * opens the offline player with the file's absolute path and video id. didSelectItem opens the
 * same player with only a video key.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewOfflineVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.adapter.OfflineVideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoOfflineFragment extends Fragment implements OfflineVideoAdapter.VideoAdapterListInteractionListner {

    @BindView(R.id.recyclerViewPDF)
    RecyclerView recyclerViewPDF;

    /**
     * Name of the stored user; it selects the folder whose files are listed.
     */
    private String username = "";

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    public VideoOfflineFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        ButterKnife.bind(this, view);

        recyclerViewPDF.setLayoutManager(new LinearLayoutManager(getActivity()));

        username = SharePrefrancClass.getInstance(getActivity()).getPref("username");

        // With no saved username, nothing is listed and both views keep their layout defaults.
        if (username != null) {

            // getExternalFilesDir returns the app-specific <username>/Video directory and creates
            // it when needed.
            File file = new File(String.valueOf(getActivity().getExternalFilesDir(username + File.separator + "Video")));
            if (file != null) {
                File[] files = file.listFiles();
                List<File> fileList = new ArrayList<>();
                // listFiles() is null when the directory is missing or unreadable
                if (files != null) {
                    for (File inFile : files) {
                        // Each found file name is printed to standard output, which appears in
                        // Logcat on Android.
                        System.out.println(inFile.getName());
                        fileList.add(inFile);
                    }
                }

                // Example: an empty folder gives size 0, so the title shows and the list is
                // hidden; three files give size 3 and are handed to the adapter.
                if (fileList.size() >= 1) {

                    txtTitle.setVisibility(View.GONE);
                    OfflineVideoAdapter adapter = new OfflineVideoAdapter(getActivity(), fileList);
                    adapter.setVideoAdapterListInteractionListner(this);
                    recyclerViewPDF.setAdapter(adapter);
                } else {
                    txtTitle.setVisibility(View.VISIBLE);
                    recyclerViewPDF.setVisibility(View.GONE);
                }

            }
        }

        return view;
    }


    @Override
    public void didSelectItem(int position, List<Videos> mVideoList, String videoKey) {

        // The key goes under "VIDEO_URL"; position and list are not passed on.
        Intent intent = new Intent(getActivity(), NewOfflineVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", videoKey);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onItemClick(File file, String videoId) {

        // The player receives the file's absolute path as "FILE" and the video id as "STRING".
        Intent intent = new Intent(getActivity(), NewOfflineVideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE", file.getAbsolutePath());
        bundle.putString("STRING", videoId);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
