// Stand-in for the mini-equalizer library's view (not served by any registry): a plain view with
// animateBars()/stopBars().
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateBars() {
    }

    public void stopBars() {
    }
}
