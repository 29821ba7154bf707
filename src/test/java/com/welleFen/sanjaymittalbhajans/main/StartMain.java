/*
 * Launches the app the way a device does and prints what its first screen shows. launch starts the
 * test server, resolves the manifest's launcher intent to an activity class, runs that activity
 * through its full lifecycle and idles until the banner pager has an adapter. start then walks the
 * window's view tree with collect and prints the visible texts, the clickable images'
 * descriptions, the banner entry count read by reflection and the latest toast. The server is
 * started before the activity is built, so the server is up before the activity is created.
 */
package com.welleFen.sanjaymittalbhajans.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start (mvn -q test -Dtest=StartMain): starts the backend stand-in, then the activity
 * the manifest names for MAIN/LAUNCHER, and prints what the main screen shows once its data is in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    /** Starts the launcher activity from the manifest's launcher intent; returns once the banner has its data. */
    static Activity launch() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is known only by the name in the manifest, so it is loaded by name; asSubclass
        // throws ClassCastException at once if the launcher entry is not an Activity.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        ViewPager banner = activity.findViewById(R.id.view_pager);
        // A non-null adapter on the banner pager is the signal that the main screen's data has
        // arrived.
        TestServer.idleUntil(() -> banner.getAdapter() != null);
        return activity;
    }

    /** The number of banner entries behind the (endless) banner pager. */
    static int bannerCount(Activity main) throws Exception {
        Object adapter = ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        // Reads the adapter's own declared field named list; getDeclaredField throws
        // NoSuchFieldException if the field is renamed or only inherited from a superclass.
        Field list = adapter.getClass().getDeclaredField("list");
        list.setAccessible(true);
        return ((List<?>) list.get(adapter)).size();
    }

    private static void collect(View view, List<String> texts, List<String> buttons) {
        // A hidden view and everything under it are skipped, so only what the user can see is
        // reported.
        if (!view.isShown()) {
            return;
        }
        // TextView is checked first, so a Button, which extends TextView, lands in texts; only
        // clickable ImageViews count as buttons, reported by content description, or "null" when
        // none is set.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.isClickable()) {
            buttons.add(String.valueOf(view.getContentDescription()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, buttons);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity main = launch();
        List<String> texts = new ArrayList<>(), buttons = new ArrayList<>();
        collect(main.getWindow().getDecorView(), texts, buttons);
        System.out.println("Started " + main.getClass().getName() + " from the launcher intent");
        System.out.println("  texts:   " + texts);
        System.out.println("  buttons: " + buttons);
        System.out.println("  banners: " + bannerCount(main));
        // Prints null when no toast was shown during the run.
        System.out.println("  toast:   " + ShadowToast.getTextOfLatestToast());
    }
}
