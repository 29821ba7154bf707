/*
 * Shows the search player screen by inflating activity_new_audio_search_player in onCreate; the
 * activity defines no other behaviour.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welleFen.sanjaymittalbhajans.R;

public class NewAudioSearchPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_audio_search_player);
    }
}
