/*
 * Binds the title TextView and the lyrics ZoomTextView of LyricsTextOpenActivity; unbind clears
 * both and throws if called twice.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class LyricsTextOpenActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is what its guard checks.
     */
    private LyricsTextOpenActivity target;

    @UiThread
    public LyricsTextOpenActivity_ViewBinding(LyricsTextOpenActivity target) {
        // Searches the whole window, decor included, for the two ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LyricsTextOpenActivity_ViewBinding(LyricsTextOpenActivity target, View source) {
        this.target = target;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // The lookup throws if the id is absent or its view is not a ZoomTextView.
        target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txtDetails, "field 'txtDetails'", ZoomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LyricsTextOpenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind throws at the check above.
        this.target = null;

        target.txtTitle = null;
        target.txtDetails = null;
    }
}
