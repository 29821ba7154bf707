/*
 * Sends the app's share text, a newline and a store address built from the activity's package name
 * as a plain-text ACTION_SEND. A chooser wraps it so the user picks the target app, and its title
 * comes from a string resource.
 */
package com.welleFen.sanjaymittalbhajans.util;

import android.app.Activity;
import android.content.Intent;

import com.welleFen.sanjaymittalbhajans.R;

/**
 * Shares the app's store link through the system chooser.
 */
public class SKShareDialog {

    public void showShareIntent(Activity activity) {
        String appLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text) + "\n" + appLink);
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_app_title)));
    }
}
