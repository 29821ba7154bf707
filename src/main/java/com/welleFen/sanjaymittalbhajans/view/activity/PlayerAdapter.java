/*
 * Playback control contract covering media loading by resource id, transport and seeking, track
 * stepping, progress callbacks and release.
 */
package com.welleFen.sanjaymittalbhajans.view.activity;

public interface PlayerAdapter {

    void loadMedia(int resourceId);

    void release();

    boolean isPlaying();

    void play();

    void reset();

    void pause();

    void initializeProgressCallback();

    void seekTo(int position);

    public void next();

    public void prev();
}
