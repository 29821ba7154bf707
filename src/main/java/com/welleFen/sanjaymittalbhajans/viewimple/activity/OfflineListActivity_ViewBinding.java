/*
 * Binds OfflineListActivity's three list views, text labels and layouts to its fields and routes
 * clicks on the back image to onClickedBack. The one-argument constructor searches the activity
 * window's decor view, and the two-argument constructor does the lookups. Each lookup throws if
 * the id is missing from the layout or the view has the wrong type. unbind clears every field and
 * the click listener, and it may run only once.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class OfflineListActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is how a second unbind is
     * detected.
     */
    private OfflineListActivity target;

    /**
     * The back image has no field on the activity, so it is kept here only so that unbind can
     * remove its click listener.
     */
    private View imgBackView;

    @UiThread
    public OfflineListActivity_ViewBinding(OfflineListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineListActivity_ViewBinding(final OfflineListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerViewAudio = Utils.findRequiredViewAsType(source, R.id.recyclerViewAudio, "field 'recyclerViewAudio'", RecyclerView.class);
        target.recyclerViewVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewVideo, "field 'recyclerViewVideo'", RecyclerView.class);
        target.txtFile = Utils.findRequiredViewAsType(source, R.id.txtFile, "field 'txtFile'", TextView.class);
        target.txtOfflineText = Utils.findRequiredViewAsType(source, R.id.txtOfflineText, "field 'txtOfflineText'", TextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
        target.txtVideo = Utils.findRequiredViewAsType(source, R.id.txtVideo, "field 'txtVideo'", TextView.class);
        target.txtAudio = Utils.findRequiredViewAsType(source, R.id.txtAudio, "field 'txtAudio'", TextView.class);
        target.recyclerViewPDF = Utils.findRequiredViewAsType(source, R.id.recyclerViewPDF, "field 'recyclerViewPDF'", RecyclerView.class);
        // The description string names the handler method, so an error for a missing view points
        // at onClickedBack rather than at a field.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickedBack'");
        imgBackView = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineListActivity target = this.target;
        // A repeated unbind fails loudly instead of silently clearing fields on an already
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewAudio = null;
        target.recyclerViewVideo = null;
        target.txtFile = null;
        target.txtOfflineText = null;
        target.parentLayout = null;
        target.linBottom = null;
        target.txtVideo = null;
        target.txtAudio = null;
        target.recyclerViewPDF = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
