package com.welleFen.sanjaymittalbhajans;

import android.os.Looper;

import java.net.BindException;
import java.net.URI;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in at the address the build gives the app (server.url), unless one runs there already. */
public final class TestServer {

    private TestServer() {
    }

    public static void start() throws Exception {
        try {
            BackendServer.start(URI.create(System.getProperty("server.url")).getPort());
        } catch (BindException alreadyRunning) {
            // .ci/run or the README's command started it
        }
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
