/*
 * Callbacks for a swipe, given as an int direction, and for a double tap.
 */
package com.welleFen.sanjaymittalbhajans.util.interfacee;

public interface SimpleGestureListener {
    void onSwipe(int direction);
    void onDoubleTap();
}
