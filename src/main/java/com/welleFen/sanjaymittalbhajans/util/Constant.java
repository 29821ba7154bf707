/*
 * Builds the API and file base addresses from one server root, which comes from the "server.url"
 * system property or a built-in fallback, and shows errors as long Snackbars.
 */
package com.welleFen.sanjaymittalbhajans.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Server addresses, shared keys and a message helper.
 */
public class Constant {

    private static final String SERVER = System.getProperty("server.url", "http://203.0.113.10:8080");

    public static String BASEURL = SERVER + "/app/";

    public static String FILEPATHURL = SERVER + "/";

    public static String AUDIOENTITY = "AUDIOENTITY";

    public static void showEroorMsg(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
