/*
 * Wraps one private preferences file. Each getInstance call makes a new wrapper over the
 * application context, so no activity is held, and all wrappers see the same stored values.
 */
package com.welleFen.sanjaymittalbhajans.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the app; getPref gives null for a key never saved or cleared.
 */
public class SharePrefrancClass {

    private static final String PREF_NAME = "SanjayMittalPref";

    private SharedPreferences sharedPreferences;

    private SharePrefrancClass(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharePrefrancClass getInstance(Context context) {
        return new SharePrefrancClass(context);
    }

    public String getPref(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void savePref(String key, String value) {
        // apply writes to disk in the background, but a getPref right after it already sees the
        // new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void clearPref(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
