package com.welleFen.sanjaymittalbhajans;

import android.app.Service;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welleFen.sanjaymittalbhajans.util.Constant;

import java.lang.reflect.Field;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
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

    /** Waits, without running the main looper, until service stops itself (10 s at most). */
    public static void waitUntilStoppedBySelf(Service service) throws InterruptedException {
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
    }

    /** Runs the main looper for a second, time enough for a reply that must change nothing to land. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** A base URL where nothing listens. */
    public static final String CLOSED = "http://127.0.0.1:1/app/";

    /** What a test does while the app's server is elsewhere. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs step with the app's server at url, then points the app back. */
    public static void withServerAt(String url, Step step) throws Exception {
        String server = Constant.BASEURL;
        Constant.BASEURL = url;
        try {
            step.run();
        } finally {
            Constant.BASEURL = server;
        }
    }

    /** Runs step with the app's server at a local one that answers every request with json. */
    public static void withReply(String json, Step step) throws Exception {
        byte[] reply = json.getBytes(StandardCharsets.UTF_8);
        HttpServer one = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        one.createContext("/", ex -> {
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        one.start();
        try {
            withServerAt("http://127.0.0.1:" + one.getAddress().getPort() + "/app/", step);
        } finally {
            one.stop(0);
        }
    }
}
