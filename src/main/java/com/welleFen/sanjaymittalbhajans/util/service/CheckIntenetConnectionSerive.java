/*
 * An IntentService whose onHandleIntent runs on its worker thread for each queued intent, logs a
 * start message and then calls sendMyBroadCast.
 */
package com.welleFen.sanjaymittalbhajans.util.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class CheckIntenetConnectionSerive extends IntentService {

    private final String TAG = "MyService";

    public CheckIntenetConnectionSerive() {
        // Names the worker thread after the class.
        super(CheckIntenetConnectionSerive.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "Service Start");

        sendMyBroadCast();
    }

    private void sendMyBroadCast() {
    }

}
