/*
 * A TextView that resizes its text on a pinch gesture. A ScaleGestureDetector receives every touch
 * event, and its listener multiplies a running scale factor, clamps it between 1 and zoomLimit,
 * and applies it to the text size captured at construction. The text can grow but never shrinks
 * below its original size.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.TextView;

public class ZoomTextView  extends TextView  {

    private static final String TAG = "ZoomTextView";
    private ScaleGestureDetector mScaleDetector;
    /**
     * Running zoom, kept between 1 and zoomLimit.
     */
    private float mScaleFactor = 1.f;
    private float zoomLimit = 3;
    /**
     * The text size in pixels at construction, which serves as the base for every zoom.
     */
    private float defaultSize;


    public ZoomTextView(Context context) {
        super(context);
        initialize();
    }

    public ZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize(){
        defaultSize = this.getTextSize();
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    /**
     * A limit below 1 keeps the text at its base size, because the clamp in onScale takes the
     * larger of 1 and the limit.
     */
    public void setZoomLimit(float zoomLimit) {
        this.zoomLimit = zoomLimit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returns true whatever the parent does, so the view keeps getting the full gesture
        // stream.
        super.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        return true;
    }



    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector){
            // Scale factors from the detector are relative to the previous event, so they are
            // multiplied into the running total: 1.0 × 1.5 gives 1.5, and a further × 2.5 gives
            // 3.75.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(1.0f, Math.min(mScaleFactor, zoomLimit));
            // Uses pixel units because defaultSize came from getTextSize, which reports pixels;
            // with the default limit, 3.75 is clamped to 3 and the text is shown at 3 ×
            // defaultSize.
            ZoomTextView.this.setTextSize(TypedValue.COMPLEX_UNIT_PX, (defaultSize * mScaleFactor));
            Log.e(TAG, String.valueOf(mScaleFactor));
            return true;
        }
    }
}
