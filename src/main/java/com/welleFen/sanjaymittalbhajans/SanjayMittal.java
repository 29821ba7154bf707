/*
 * Runs once when the app process starts. It keeps the instance in a static field so other code can
 * reach it, and registers one ConnectivityReceiver for network-change broadcasts. On Android 8.0
 * and later it also creates a low-importance notification channel. A listener passed to
 * setConnectivityListener is written into the receiver's static field, so only the most recent
 * listener is kept.
 */
package com.welleFen.sanjaymittalbhajans;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.welleFen.sanjaymittalbhajans.util.ConnectivityReceiver;

/**
 * Application: keeps the instance, listens for connectivity changes and creates the download channel.
 */
public class SanjayMittal extends Application {

    private static final String CHANNEL_ID = "CHANNEL_ID";

    private static SanjayMittal mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before anything else, so getInstance returns it from this point
        // on.
        mInstance = this;
        // Registered on the application context, so the receiver is tied to the process and not to
        // a single screen.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Notification channels exist only from API 26, and createNotificationChannel is not
        // available below it, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.download_channel_name), NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized SanjayMittal getInstance() {
        return mInstance;
    }

    /**
     * Overwrites the receiver's single static listener field, so the latest caller replaces any
     * earlier one.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
