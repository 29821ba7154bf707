package com.welleFen.sanjaymittalbhajans;

import android.os.Looper;

import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in at the address the build gives the app (server.url), unless one runs there already,
 * and opens ButterKnife's click debouncer, which a click in an earlier test may have left shut.
 */
public final class TestServer {

    private TestServer() {
    }

    public static void start() throws Exception {
        try {
            BackendServer.start(URI.create(System.getProperty("server.url")).getPort());
        } catch (BindException alreadyRunning) {
            // .ci/run or the README's command started it
        }
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    /** Runs the main looper, where Retrofit delivers the server's replies, until done says so (10 s at most). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
