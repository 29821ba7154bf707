/*
 * Turns milliseconds into "m:ss", or "h:mm:ss" from one hour up, dropping leftover milliseconds;
 * 3725000 ms gives "1:02:05" and 65999 gives "1:05".
 */
package com.welleFen.sanjaymittalbhajans.util;

/**
 * Formats player times.
 */
public class Utilities {

    public String milliSecondsToTimer(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }
}
