/*
 * Plays one track at a time from a queue handed over through Data, streaming it with a
 * MediaPlayer. onCreate registers both receivers, and onStartCommand takes the queue and plays the
 * stored index. Each later play-new-audio broadcast replays whatever index is stored at that
 * moment. Preparation runs asynchronously: onPrepared starts playback and a one-second progress
 * loop on the handler, and onCompletion stops that loop. Bound clients reach pause and resume
 * through LocalBinder, and onDestroy releases the player and unregisters both receivers.
 */
package com.welleFen.sanjaymittalbhajans.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.Data;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewAudioPlayerActivity;

import java.io.IOException;
import java.util.List;

/**
 * Streams the queue's track at "STR"/"POS" and reports buffering and progress to the player screen
 * (PlayNewAudio and seekbar in; seekbarprogress and brodcast out).
 */
public class MyAudioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private final IBinder binder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    private List<Audio> audioList;
    private Handler handler;

    /**
     * Broadcasts the current position with the ended flag "0" every 1000 ms. It reposts itself, so
     * it keeps running until removeCallbacks is called.
     */
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            sendProgress(mediaPlayer.getCurrentPosition(), "0");
            handler.postDelayed(this, 1000);
        }
    };

    private final BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            playStoredIndex();
        }
    };

    private final BroadcastReceiver seekBar = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mediaPlayer != null) {
                // The seek position is in milliseconds, and a broadcast without it seeks to 0.
                mediaPlayer.seekTo(intent.getIntExtra("seekpos", 0));
            }
        }
    };

    public class LocalBinder extends Binder {
        public MyAudioService getService() {
            return MyAudioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        registerReceiver(playNewAudio, new IntentFilter(NewAudioPlayerActivity.Broadcast_PLAY_NEW_AUDIO));
        registerReceiver(seekBar, new IntentFilter(NewAudioPlayerActivity.BROADCAST_SEEKBAR));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        audioList = Data.getData();
        playStoredIndex();
        // With START_NOT_STICKY, a service the system kills is not recreated until it is started
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The track to play now: the queue's entry at "STR"/"POS" on the server, or null with no queue. */
    protected String currentSource() {
        if (audioList == null) {
            return null;
        }
        // The stored index must lie within the queue; when no "POS" has been saved, the first
        // track at index 0 plays.
        Audio audio = audioList.get(getSharedPreferences("STR", MODE_PRIVATE).getInt("POS", 0));
        return Constant.FILEPATHURL + audio.getAudioPath();
    }

    private void playStoredIndex() {
        String source = currentSource();
        if (source == null) {
            return;
        }
        // Releasing first also removes the pending progress callback, so the loop never reads a
        // released player.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(source);
        } catch (IOException e) {
            // A source the player cannot open stops the whole service instead of moving on to
            // another track.
            stopSelf();
            return;
        }
        // Buffering state "1" goes out before prepareAsync, so the screen can show loading until
        // onPrepared sends "0".
        sendBuffering("1");
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        sendBuffering("0");
        handler.post(progressUpdate);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressUpdate);
        // Reports the full duration as the final position with ended flag "1", for example 180000
        // of 180000 for a three-minute track.
        sendProgress(mp.getDuration(), "1");
    }

    public void pauseMedia() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Pausing sends buffering state "2", but resumeMedia sends nothing, so the screen must
            // update its own state on resume.
            sendBuffering("2");
        }
    }

    public void resumeMedia() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    private void sendProgress(int position, String ended) {
        Intent intent = new Intent("com.welleFen.sanjaymittalbhajans.seekbarprogress");
        intent.putExtra("MEDIA_SEEKBAR_POSITION", String.valueOf(position));
        // Both values go out as millisecond strings, and the duration is read from the current
        // player, so this must not run after releasePlayer has cleared it.
        intent.putExtra("MEDIA_SEEKBAR_MEDIAMAX", String.valueOf(mediaPlayer.getDuration()));
        intent.putExtra("MEDIA_SEEKBAR_SONG_ENDED", ended);
        sendBroadcast(intent);
    }

    private void sendBuffering(String state) {
        sendBroadcast(new Intent("com.welleFen.sanjaymittalbhajans.brodcast").putExtra("BUFFERING_BRODCAST", state));
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressUpdate);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        unregisterReceiver(playNewAudio);
        unregisterReceiver(seekBar);
        super.onDestroy();
    }
}
