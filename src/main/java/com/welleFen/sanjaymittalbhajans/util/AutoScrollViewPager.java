/*
 * A Handler loop does the work. startAutoScroll posts scrollOnce, which reposts itself after each
 * step, and stopAutoScroll removes it. dispatchTouchEvent calls these two around a touch and uses
 * stoppedByTouch to resume only a loop it paused itself.
 */
package com.welleFen.sanjaymittalbhajans.util;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every interval ms while auto scroll runs; with cycle on,
 * the last page is followed by the first. A touch pauses it when asked to.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll;
    private boolean stoppedByTouch;
    private final Handler handler = new Handler();
    private final Runnable scrollOnce = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A missing adapter counts as zero pages, so nothing moves but the loop keeps
            // rescheduling.
            int count = adapter == null ? 0 : adapter.getCount();
            if (getCurrentItem() + 1 < count) {
                setCurrentItem(getCurrentItem() + 1, true);
            } else if (cycle && count > 1) {
                // The jump back is not animated. With 3 pages, on page 2 the test 3 < 3 fails and
                // the pager snaps to page 0. A single page never cycles.
                setCurrentItem(0, false);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll() {
        // Clearing any pending run first keeps repeated starts from stacking two loops, which
        // would double the speed.
        handler.removeCallbacks(scrollOnce);
        autoScroll = true;
        handler.postDelayed(scrollOnce, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollOnce);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (stopScrollWhenTouch && action == MotionEvent.ACTION_DOWN && autoScroll) {
            stoppedByTouch = true;
            stopAutoScroll();
        } else if (stoppedByTouch && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            stoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }
}
