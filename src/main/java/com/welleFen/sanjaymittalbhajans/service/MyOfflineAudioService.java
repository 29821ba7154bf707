/*
 * Reuses all of the streaming player and overrides only currentSource to return a local file path.
 * Preparation, progress broadcasts, receivers, pause and resume therefore work as they do online.
 * Its own LocalBinder gives bound clients this subclass type.
 */
package com.welleFen.sanjaymittalbhajans.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

/**
 * Plays the downloaded file at "POSOFFLINE" of the "STROFFLINE" list ("keyoffline"), with the
 * online player's broadcasts.
 */
public class MyOfflineAudioService extends MyAudioService {

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public MyOfflineAudioService getService() {
            return MyOfflineAudioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    protected String currentSource() {
        SharedPreferences prefs = getSharedPreferences("STROFFLINE", MODE_PRIVATE);
        // The list is stored as Gson JSON, and the default "[]" parses to an empty list, so the
        // saved position must point into a saved list.
        List<File> list = new Gson().fromJson(prefs.getString("keyoffline", "[]"), new TypeToken<List<File>>() {
        }.getType());
        return list.get(prefs.getInt("POSOFFLINE", 0)).getPath();
    }
}
