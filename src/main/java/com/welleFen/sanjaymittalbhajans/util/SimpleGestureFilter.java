/*
 * The owner must pass each touch event to onTouchEvent, which feeds the GestureDetector. The
 * detector then calls onFling and onDoubleTap here, and these report to the SimpleGestureListener.
 */
package com.welleFen.sanjaymittalbhajans.util;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welleFen.sanjaymittalbhajans.util.interfacee.SimpleGestureListener;

/**
 * Turns touch events into swipes (1 up, 2 down, 3 left, 4 right) and double taps.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

    public static final int SWIPE_UP = 1;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;

    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    private GestureDetector detector;
    private SimpleGestureListener listener;

    public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
        this.detector = new GestureDetector(context, this);
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The detector can pass a null start event, and then no swipe is reported.
        if (e1 == null || e2 == null) {
            return false;
        }
        float xDistance = e2.getX() - e1.getX();
        float yDistance = e2.getY() - e1.getY();
        // The longer axis decides the direction, and a tie counts as vertical. For example, dx
        // -150, dy 40 and velocityX -500 give SWIPE_LEFT (3).
        if (Math.abs(xDistance) > Math.abs(yDistance)) {
            // Both thresholds are 100, in pixels and pixels per second, so a short or slow move
            // returns false and reports nothing.
            if (Math.abs(xDistance) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY) {
                return false;
            }
            listener.onSwipe(xDistance < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
        } else {
            if (Math.abs(yDistance) < SWIPE_MIN_DISTANCE || Math.abs(velocityY) < SWIPE_MIN_VELOCITY) {
                return false;
            }
            listener.onSwipe(yDistance < 0 ? SWIPE_UP : SWIPE_DOWN);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }
}
