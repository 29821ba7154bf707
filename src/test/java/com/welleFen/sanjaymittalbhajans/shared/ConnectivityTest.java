/*
 * Checks under Robolectric that NewDemoFragment's strip R.id.linBottom goes from hidden to shown.
 * This happens once the shadow ConnectivityManager reports no active network and a
 * CONNECTIVITY_ACTION broadcast is sent. The test registers no receiver itself, so the change
 * reaches the fragment only through one registered elsewhere in the app.
 */
package com.welleFen.sanjaymittalbhajans.shared;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.NewDemoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A network change reaches the listening screen through the receiver the Application registers. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    @Test
    public void lostNetworkShowsTheRetryStrip() throws Exception {
        TestServer.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view already exists for the findViewById
        // check that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewDemoFragment()).commitNow();
        assertEquals(View.GONE, host.findViewById(R.id.linBottom).getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // With a null active network, getActiveNetworkInfo returns null, which reads as no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper. Idling it runs the receiver before the
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, host.findViewById(R.id.linBottom).getVisibility());
    }
}
