package com.welleFen.sanjaymittalbhajans.util;

import com.welleFen.sanjaymittalbhajans.pojo.audio.Audio;

import java.util.List;

/**
 * Hands the player's queue to MyAudioService when it starts.
 */
public class Data {

    private static List<Audio> audioList;

    public static void setData(List<Audio> list, int position) {
        audioList = list;
    }

    public static List<Audio> getData() {
        return audioList;
    }
}
