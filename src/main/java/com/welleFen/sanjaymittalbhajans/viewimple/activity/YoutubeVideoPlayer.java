/*
 * Plays a YouTube video in a YouTubePlayerView, taking the video id from the "finalUrl1" extra.
 * Initialization is asynchronous: the player calls back with success or failure, and a failure the
 * user can recover from opens a dialog whose result triggers a new initialization.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.welleFen.sanjaymittalbhajans.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeVideoPlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code that links the error dialog to onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    String videoId, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_activity);

        url = getIntent().getStringExtra("finalUrl1");
        youTubeView = findViewById(R.id.youtube_view);
        // Keeps the text from index 32 on; the extra must be non-null and at least 32 characters
        // long, or this line throws.
        videoId = url.substring(32);

        // Initialization completes through onInitializationSuccess or onInitializationFailure on
        // this activity.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", YoutubeVideoPlayer.this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state it already has a video, so the video is cued only
        // on a fresh start.
        if (!wasRestored) {
            // cueVideo loads the video without starting playback.
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Recoverable errors get the library's dialog; any other error shows its text in a long
        // toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage =
                    String.format(getString(R.string.player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Initializes again after any return from the recovery dialog, whatever resultCode holds.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }
}
