/*
 * Builds and shows an AlertDialog with the given message and one positive button, labelled by the
 * caller, that dismisses it. The context must be able to host a dialog, such as an activity.
 */
package com.welleFen.sanjaymittalbhajans.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * One-button alert showing a message.
 */
public class SKAlertDialog {

    public static void showAlert(Context context, String message, String button) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
