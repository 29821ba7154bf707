package com.welleFen.sanjaymittalbhajans.util;

import android.util.Base64;

/** Reversible encoding of a saved video's file name (URL-safe Base64, not encryption). */
public class DecryptEncryptClass {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    public static String encrypt(String text) throws Exception {
        return Base64.encodeToString(text.getBytes("UTF-8"), FLAGS);
    }

    public static String decrypt(String text) throws Exception {
        return new String(Base64.decode(text, FLAGS), "UTF-8");
    }
}
