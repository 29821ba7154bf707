/*
 * Opens a screen that only inflates the activity_video_player2 layout and adds no behavior of its
 * own.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.welleFen.sanjaymittalbhajans.R;

public class VideoPlayerActivity extends AppCompatActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player2);
    }
}
