/*
 * Binds the back image of OfflineTabMainActivity to its imgBack field and sends its clicks to
 * onClickedBack. unbind reverses both steps and throws if it is called a second time.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welleFen.sanjaymittalbhajans.R;

public class OfflineTabMainActivity_ViewBinding implements Unbinder {
    private OfflineTabMainActivity target;

    private View imgBackView;

    @UiThread
    public OfflineTabMainActivity_ViewBinding(OfflineTabMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineTabMainActivity_ViewBinding(final OfflineTabMainActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClickedBack'");
        // castView checks that the view found is an ImageView and throws with the field name if it
        // is not.
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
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
        OfflineTabMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;

        // Detaching the listener releases the activity that the anonymous listener captured.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
