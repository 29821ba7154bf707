/*
 * Starts each player and viewer activity with the extras it expects and checks what it plays or
 * shows. The video tests share playedOn. It gives every new MediaPlayer a one-second length,
 * records the shadow of the one created, fires the surface callbacks by hand and idles until that
 * player has moved past IDLE and INITIALIZED. It then returns that player's data source. The tests
 * that pause and stop a screen within its first second check that no player is built then, and
 * that after a restart one is built and its controls appear.
 */
package com.welleFen.sanjaymittalbhajans.players;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.LyricsTextOpenActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewOfflineVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.OfflineVideoActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.OfflineWebviewActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.VideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.WebviewActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.YoutubeVideoPlayer;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.DVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The players and viewers, each started with the extras the app gives it. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the fragment streaming test also opens a real HTTP connection to
        // this server.
        TestServer.start();
    }

    /** Tells the screen its surface exists, as the system does once it is laid out. */
    private static void createSurface(SurfaceView surface) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** Creates the surface, waits for the player the screen builds a second later and returns its data source. */
    private static DataSource playedOn(SurfaceView surface) throws Exception {
        final ShadowMediaPlayer[] made = new ShadowMediaPlayer[1];
        // Every data source reports a length of 1000 ms with no preparation delay, so prepare
        // succeeds for both URLs and file paths.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // This replaces any listener set earlier, and the one-slot array lets the lambda pass the
        // shadow back out.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made[0] = shadow);
        createSurface(surface);
        // Past INITIALIZED means setDataSource was called and preparation started, so the data
        // source returned is the one the screen chose.
        TestServer.idleUntil(() -> made[0] != null && made[0].getState() != ShadowMediaPlayer.State.IDLE
                && made[0].getState() != ShadowMediaPlayer.State.INITIALIZED);
        return made[0].getDataSource();
    }

    @Test
    public void videoPlayerPlaysTheGivenUrl() throws Exception {
        // The player must use this URL unchanged, so the data source is compared with it exactly.
        String url = Constant.FILEPATHURL + "media/video/v01/video_01.mp4/1700000000000.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVideoPlayerActivity.class).putExtra("VIDEO_URL", url);
        NewVideoPlayerActivity activity = Robolectric.buildActivity(NewVideoPlayerActivity.class, intent).setup().get();

        assertEquals(DataSource.toDataSource(url), playedOn(activity.findViewById(R.id.surface)));
        // VideoPlayerActivity is started without extras, and its content view must hold exactly
        // one child.
        ViewGroup content = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get().findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void videoFragmentStreamsTheServersExamVideo() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its surface can be looked up right
        // after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DVideoFragment.newInstance()).commitNow();

        DataSource source = playedOn(host.findViewById(R.id.surface));
        String url = Constant.FILEPATHURL + "streaming/Exam.mp4/";
        assertEquals(DataSource.toDataSource(url), source);
        // The same URL must answer 200 from the test server, so the fragment streams from a
        // reachable address.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void videoFragmentTouchedThenStoppedInItsFirstSecondBuildsItsPlayerOnlyOnReturn() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        DVideoFragment video = DVideoFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
        SurfaceView surface = host.get().findViewById(R.id.surface);
        int[] built = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> built[0]++);
        createSurface(surface);
        // The touch falls within the first second, before the player is due to be built.
        video.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.pause().stop();
        // Waits more than a second in real time and then drains the main looper, so any build
        // still pending would already have run when the count is checked.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, built[0]);

        host.restart().resume();
        assertEquals(DataSource.toDataSource(Constant.FILEPATHURL + "streaming/Exam.mp4/"), playedOn(surface));
        // mediacontroller_progress is the seek bar id inside the platform MediaController, so
        // finding it in a window shows the controls are up.
        int controls = RuntimeEnvironment.getApplication().getResources().getIdentifier("mediacontroller_progress", "id", "android");
        ShadowWindowManagerImpl windows = Shadow.extract(host.get().getWindowManager());
        // The controls sit in a window of their own, so every view the window manager holds is
        // searched.
        assertTrue(windows.getViews().stream().anyMatch(view -> view.findViewById(controls) != null));
    }

    @Test
    public void youtubePlayerCuesTheVideoIdOfTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeVideoPlayer.class)
                .putExtra("finalUrl1", "https://www.youtube.com/watch?v=dQw4w9WgXcQ");
        YoutubeVideoPlayer activity = Robolectric.buildActivity(YoutubeVideoPlayer.class, intent).setup().get();

        // The youtube_view is read as a TextView whose text is the id taken from the URL's v
        // parameter.
        assertEquals("dQw4w9WgXcQ", ((TextView) activity.findViewById(R.id.youtube_view)).getText().toString());
    }

    @Test
    public void webviewLoadsThePdfUrl() {
        String url = Constant.FILEPATHURL + "media/pdf/p01/lyrics_01.pdf/1700000000000.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("weview_url", url);
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();

        // The online viewer must load the given URL exactly as passed.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void lyricsScreenShowsTitleAndTextAtTheGivenScale() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricsTextOpenActivity.class)
                .putExtra("TITLE", "Shyam Bhajan").putExtra("DETAILS", "Line one\nLine two").putExtra("scale", "2.0");
        LyricsTextOpenActivity activity = Robolectric.buildActivity(LyricsTextOpenActivity.class, intent).setup().get();

        assertEquals("Shyam Bhajan", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        TextView details = activity.findViewById(R.id.txtDetails);
        assertEquals("Line one\nLine two", details.getText().toString());
        // The scale arrives as the string 2.0; 2 times a 16sp base gives 32sp, which scaledDensity
        // turns into pixels, for example 32 px at a scaledDensity of 1.
        assertEquals(2 * 16 * activity.getResources().getDisplayMetrics().scaledDensity, details.getTextSize(), 0.01);
    }

    @Test
    public void offlinePdfViewerShowsThePageCountAndLogsTheOutline() {
        ShadowLog.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineWebviewActivity.class)
                .putExtra("weview_url", new File("stubs/data/files/lyrics.pdf"));
        OfflineWebviewActivity activity = Robolectric.buildActivity(OfflineWebviewActivity.class, intent).setup().get();

        // The title ends with the file name, then the page shown and the page total: page 1 of 1.
        assertTrue(activity.getTitle().toString(), activity.getTitle().toString().endsWith("lyrics.pdf 1 / 1"));
        // Only the first entry logged under the activity's tag is checked.
        assertTrue(ShadowLog.getLogsForTag("OfflineWebviewActivity").get(0).msg.endsWith(", p 0"));
    }

    @Test
    public void offlineVideoScreensPlayTheDownloadedFile() throws Exception {
        // No file exists at this path; the media player shadow answers any source with the length
        // that playedOn sets.
        String path = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("demo/Video"), "Bhajan").getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOfflineVideoPlayerActivity.class)
                .putExtra("FILE", path).putExtra("STRING", "Bhajan");
        NewOfflineVideoPlayerActivity player = Robolectric.buildActivity(NewOfflineVideoPlayerActivity.class, intent).setup().get();
        assertEquals(DataSource.toDataSource(path), playedOn(player.findViewById(R.id.surface)));

        intent = new Intent(RuntimeEnvironment.getApplication(), OfflineVideoActivity.class).putExtra("VIDEO_URL", path);
        OfflineVideoActivity activity = Robolectric.buildActivity(OfflineVideoActivity.class, intent).setup().get();
        // This screen hands the path to a VideoView, so its URI string is checked instead of a
        // MediaPlayer source.
        assertEquals(path, shadowOf((VideoView) activity.findViewById(R.id.cardVideo)).getVideoURIString());
    }

    @Test
    public void videoPlayersLeftInTheFirstSecondBuildNoPlayerAndShowTheirControlsOnReturn() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("demo/Video"), "Bhajan").getPath();
        Intent[] intents = {
                new Intent(RuntimeEnvironment.getApplication(), NewVideoPlayerActivity.class).putExtra("VIDEO_URL", Constant.FILEPATHURL + "media/video/v01/video_01.mp4/1700000000000.mp4"),
                new Intent(RuntimeEnvironment.getApplication(), NewOfflineVideoPlayerActivity.class).putExtra("FILE", path).putExtra("STRING", "Bhajan")};
        int controls = RuntimeEnvironment.getApplication().getResources().getIdentifier("mediacontroller_progress", "id", "android");
        for (Intent intent : intents) {
            // The activity class is loaded from each intent's component, so one loop body can
            // drive both screens.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            SurfaceView surface = screen.get().findViewById(R.id.surface);
            int[] built = {0};
            ShadowMediaPlayer.setCreateListener((player, shadow) -> built[0]++);
            createSurface(surface);
            screen.pause().stop();
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            // No player may be built while the screen is stopped, even though the one-second wait
            // has passed.
            assertEquals(0, built[0]);

            screen.restart().resume();
            // Waits only for the player to be built; the sources were already checked in the
            // earlier tests.
            playedOn(surface);
            ShadowWindowManagerImpl windows = Shadow.extract(screen.get().getWindowManager());
            assertTrue(windows.getViews().stream().anyMatch(view -> view.findViewById(controls) != null));
            // Played to its end, the downloaded file closes its screen; the stream waits to be fully buffered.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            // intent == intents[1] is true only for the offline screen, so after two seconds
            // against a 1000 ms length that screen must be finishing and the streaming screen must
            // not.
            assertEquals(intent == intents[1], screen.get().isFinishing());
            // Each screen is stopped before the next pass builds the next one.
            screen.pause().stop();
        }
    }
}
