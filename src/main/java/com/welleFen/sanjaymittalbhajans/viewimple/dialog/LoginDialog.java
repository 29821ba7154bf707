/*
 * Shows an alert with the download_msg text. Its Login button starts LoginActivity from the given
 * activity, and its Cancel button only closes the alert. It keeps no state, and the activity must
 * still be showing when it is called, since the dialog attaches to that activity's window.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.LoginActivity;

/**
 * Tells that a download needs a login; its button opens LoginActivity.
 */
public class LoginDialog {

    public static void showDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.download_msg)
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
