package com.welleFen.sanjaymittalbhajans.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Plays the downloaded file at "POSOFFLINE" of the "STROFFLINE" list ("keyoffline"), with the
 * online player's broadcasts: PlayNewAudio and seekbar in; seekbarprogress and brodcast out.
 */
public class MyOfflineAudioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler();
    private MediaPlayer mediaPlayer;

    private final BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) { playCurrent(); }
    };
    private final BroadcastReceiver seekReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (mediaPlayer != null) mediaPlayer.seekTo(intent.getIntExtra("seekpos", 0));
        }
    };
    private final Runnable progress = new Runnable() {
        @Override public void run() {
            sendProgress("0");
            handler.postDelayed(this, 1000);
        }
    };

    public class LocalBinder extends Binder {
        public MyOfflineAudioService getService() { return MyOfflineAudioService.this; }
    }

    @Override
    public IBinder onBind(Intent intent) { return binder; }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(playNewAudio, new IntentFilter("com.welleFen.sanjaymittalbhajans.audioplayer.PlayNewAudio"));
        registerReceiver(seekReceiver, new IntentFilter("com.welleFen.sanjaymittalbhajans.seekbar"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        playCurrent();
        return START_NOT_STICKY;
    }

    private void playCurrent() {
        SharedPreferences prefs = getSharedPreferences("STROFFLINE", MODE_PRIVATE);
        List<File> list = new Gson().fromJson(prefs.getString("keyoffline", "[]"), new TypeToken<List<File>>() {
        }.getType());
        File file = list.get(prefs.getInt("POSOFFLINE", 0));
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        sendBuffering("1");
        try {
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            sendBuffering("0");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        sendBuffering("0");
        handler.post(progress);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progress);
        sendProgress("1");
    }

    public void pauseMedia() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            sendBuffering("2");
        }
    }

    public void resumeMedia() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            sendBuffering("2");
        }
    }

    private void sendProgress(String ended) {
        Intent intent = new Intent("com.welleFen.sanjaymittalbhajans.seekbarprogress");
        intent.putExtra("MEDIA_SEEKBAR_POSITION", String.valueOf(mediaPlayer.getCurrentPosition()));
        intent.putExtra("MEDIA_SEEKBAR_MEDIAMAX", String.valueOf(mediaPlayer.getDuration()));
        intent.putExtra("MEDIA_SEEKBAR_SONG_ENDED", ended);
        sendBroadcast(intent);
    }

    private void sendBuffering(String value) {
        sendBroadcast(new Intent("com.welleFen.sanjaymittalbhajans.brodcast").putExtra("BUFFERING_BRODCAST", value));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progress);
        unregisterReceiver(playNewAudio);
        unregisterReceiver(seekReceiver);
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}
