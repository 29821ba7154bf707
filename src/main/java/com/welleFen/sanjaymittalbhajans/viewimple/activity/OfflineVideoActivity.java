/*
 * Plays a local video in a VideoView with on-screen playback controls. The path comes from the
 * VIDEO_URL intent extra and is passed to the view as a Uri.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.welleFen.sanjaymittalbhajans.R;

import java.io.File;

public class OfflineVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_video);


        String videoUrl = "";

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            videoUrl = bundle.getString("VIDEO_URL");
        }

        File file = new File(videoUrl);
        FileProvider.getUriForFile(this, getPackageName(), file);


        VideoView mVideoView = findViewById(R.id.cardVideo);

        // Attaching a MediaController gives the user play, pause and seek controls over the
        // VideoView.
        MediaController mediaController = new MediaController(this);


        mVideoView.setMediaController(mediaController);

        Uri uri = Uri.parse(videoUrl);
        mVideoView.setVideoURI(uri);
        // VideoView accepts start before preparation finishes and begins playback once the media
        // is ready.
        mVideoView.start();
    }
}
