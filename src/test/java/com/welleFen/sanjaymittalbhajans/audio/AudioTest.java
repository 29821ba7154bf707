/*
 * Exercises the audio list, the player, the playback service, downloads, the home screen's audio
 * tab and the search screens under Robolectric against the local HTTP server. setUp creates one
 * MyAudioService and registers its binder, so every player the tests build binds to that instance.
 * Tests that need playback run the service's start command by hand with the intent the player
 * sent. Rows are reached through row(), which scrolls, measures and lays out the list so their
 * holders exist. Media durations are registered per URL with ShadowMediaPlayer, so the player's
 * labels show known times.
 */
package com.welleFen.sanjaymittalbhajans.audio;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.service.DownloadServiceCode;
import com.welleFen.sanjaymittalbhajans.service.MyAudioService;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.service.PDFIntentService;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.AudioListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.HomeActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewAudioPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewAudioSearchPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.SearchActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.SearchAudioActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio list, player, service, download, audio tab and the searches, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    private Application app;
    private ServiceController<MyAudioService> service;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MyAudioService.class).create();
        // Robolectric does not bind services on its own. Mapping the service's component to the
        // binder from onBind makes a player's bindService connect to this created instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyAudioService.class), service.get().onBind(null));
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first brings the target row into the laid-out area. The fixed size is needed
        // because an unmeasured RecyclerView has no holders, and findViewHolderForAdapterPosition
        // would then return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls onto the loading row while the server is out of reach, then back to it with the server there, until count rows show. */
    private static void nextPageAfterAFailure(RecyclerView rows, int count) throws Exception {
        // Position 10 is the row after the first ten. It is bound while the base URL points at a
        // closed port, so its page request fails.
        TestServer.withServerAt(TestServer.CLOSED, () -> row(rows, 10));
        // Each poll scrolls to the top and back down, so row 10 is rebound and the page request is
        // retried against the real server until the adapter holds count rows, for example 12 for
        // the PDF search.
        TestServer.idleUntil(() -> {
            row(rows, 0);
            row(rows, 10);
            return rows.getAdapter().getItemCount() == count;
        });
        assertEquals(count, rows.getAdapter().getItemCount());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the audio list, waits for its first page and taps the row at position. */
    private AudioListActivity openListAndTap(int position) throws Exception {
        AudioListActivity list = Robolectric.buildActivity(AudioListActivity.class, new Intent(app, AudioListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        row(rows, position).performClick();
        return list;
    }

    private Intent nextStartedService(Class<?> service) {
        Intent started;
        // Skips services of other classes until one of the wanted class appears. If the queue runs
        // out, getNextStartedService returns null and the loop throws.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(service.getName()));
        return started;
    }

    private NewAudioPlayerActivity openPlayer() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewAudioPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The player is built from the recorded intent, so it receives the extras the list sent.
        return Robolectric.buildActivity(NewAudioPlayerActivity.class, started).setup().get();
    }

    /** Taps the list row at position and runs the audio service the player starts on it. */
    private NewAudioPlayerActivity playFromList(int position) throws Exception {
        openListAndTap(position);
        NewAudioPlayerActivity player = openPlayer();
        // Robolectric does not deliver started-service intents, so the player's start request is
        // replayed into the shared service. The idle then delivers what the service posts back to
        // the player.
        service.withIntent(nextStartedService(MyAudioService.class)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void audioListPagesOpensPlayerSearchAndDownload() throws Exception {
        // A saved username and the storage permission let the download tap start a download
        // service instead of showing the login prompt.
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AudioListActivity list = openListAndTap(3);
        SharedPreferences str = app.getSharedPreferences("STR", 0);
        // The tapped position is stored in the STR preferences as POS, and the queue is stored as
        // text under key, which contains the first track's title.
        assertEquals(3, str.getInt("POS", -1));
        assertTrue(str.getString("key", "").contains("Shyam Bhajan 01"));
        assertEquals(10, ((RecyclerView) openPlayer().findViewById(R.id.listAudio)).getAdapter().getItemCount());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Binding further rows fetches the second page, so the list grows from 10 to 13 rows while
        // the player's queue keeps the first 10.
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 13);
        assertEquals(13, rows.getAdapter().getItemCount());

        row(rows, 12).findViewById(R.id.imageView3).performClick();
        Intent download = nextStartedService(DownloadServiceCode.class);
        // Only the prefix is compared; the URL continues past the trailing slash.
        assertTrue(download.getStringExtra("ACTUALFILEURL").startsWith("media/audio/a13/bhajan_13.mp3/"));
        list.findViewById(R.id.imgSearrch).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The extra's key and value are both AUDIO, which is how SearchActivity is told which kind
        // to search.
        assertEquals("AUDIO", search.getStringExtra("AUDIO"));
    }

    @Test
    public void nextPastTheLastTrackWrapsToTheFirst() throws Exception {
        // Durations in milliseconds for the two tracks this test plays: 65000 for the tenth track
        // and 125000 for the first.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constant.FILEPATHURL + "media/audio/a10/bhajan_10.mp3"),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constant.FILEPATHURL + "media/audio/a01/bhajan_01.mp3"),
                new ShadowMediaPlayer.MediaInfo(125000, 0));
        // Row 9 is the last track of the ten-track queue, so pressing next must wrap to position
        // 0.
        NewAudioPlayerActivity player = playFromList(9);
        String lastTitle = text(player, R.id.txtTitle);
        player.findViewById(R.id.img_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, app.getSharedPreferences("STR", 0).getInt("POS", -1));
        assertEquals("Shyam Bhajan 01", text(player, R.id.txtTitle));
        assertTrue(!lastTitle.equals(text(player, R.id.txtTitle)));
        // 125000 ms is 125 s, which is 2 minutes 5 seconds and shows as 2:05.
        assertEquals("2:05", text(player, R.id.remainingTimeLabel));
    }

    @Test
    public void serviceProgressReachesThePlayersLabels() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constant.FILEPATHURL + "media/audio/a01/bhajan_01.mp3"),
                new ShadowMediaPlayer.MediaInfo(3665000, 0));
        NewAudioPlayerActivity player = playFromList(0);

        // 3665000 ms is 3665 s, which is 1 h, 1 min and 5 s, so the label gains an hour field:
        // 1:01:05.
        assertEquals("1:01:05", text(player, R.id.remainingTimeLabel));
        assertEquals("0:00", text(player, R.id.elapsedTimeLabel));
        // The seek bar's maximum is the duration in milliseconds, not in seconds.
        assertEquals(3665000, ((SeekBar) player.findViewById(R.id.seekBar1)).getMax());
    }

    @Test
    public void playPauseIconFollowsEachPress() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constant.FILEPATHURL + "media/audio/a01/bhajan_01.mp3"),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        NewAudioPlayerActivity player = playFromList(0);
        ImageView button = player.findViewById(R.id.play_pause);
        int[] shown = {R.drawable.ic_play_button_inside_a_circle, R.drawable.ic_pause_button};
        // The track is already playing after playFromList, so the first press pauses and shows the
        // play icon, and the second press resumes and shows the pause icon. Constant states are
        // compared because each drawable lookup returns a new instance.
        for (int icon : shown) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getDrawable(icon).getConstantState(), button.getDrawable().getConstantState());
        }
    }

    @Test
    public void lyricsActOnTheTrackTappedInTheQueue() throws Exception {
        openListAndTap(0);
        NewAudioPlayerActivity player = openPlayer();
        // Tapping the fourth queue row makes it the current track, so the lyrics button then opens
        // that track's PDF, lyrics_04, in the web view.
        row(player.findViewById(R.id.listAudio), 3).performClick();
        player.findViewById(R.id.imgPDF).performClick();
        assertEquals(Constant.FILEPATHURL + "media/pdf/p04/lyrics_04.pdf", shadowOf(app).getNextStartedActivity().getStringExtra("weview_url"));
    }

    @Test
    public void downloadIconSavesTheTrackUnderTheUsersAudioFolder() throws Exception {
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openListAndTap(0);
        NewAudioPlayerActivity player = openPlayer();
        player.findViewById(R.id.imgDownload).performClick();
        Intent download = nextStartedService(DownloadServiceCode.class);

        // The service writes the file and stops itself without the main looper being run, so the
        // test only sleeps until the service calls stopSelf.
        DownloadServiceCode downloader = Robolectric.buildService(DownloadServiceCode.class, download).create().startCommand(0, 1).get();
        // The file goes under the external files directory at username/Audio and is named after
        // the track title, with no extension.
        File file = new File(app.getExternalFilesDir("demo" + File.separator + "Audio" + File.separator), "Shyam Bhajan 01");
        TestServer.waitUntilStoppedBySelf(downloader);
        assertTrue(file.length() > 0); // written before the service stops itself
        View bar = player.findViewById(R.id.linprogressBar);
        // The player hides its progress bar once the finished download reaches it through the main
        // looper, and the file must still be there afterwards.
        TestServer.idleUntil(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(file.length() > 0);
    }

    @Test
    public void playerPlaysOnAWifiOnlyDeviceAndLetsGoOfServiceAndDownloadsWhenDestroyed() throws Exception {
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile network and a connected Wi-Fi network, playback must still start on a
        // device that has Wi-Fi only.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        openListAndTap(0);
        ActivityController<NewAudioPlayerActivity> first = Robolectric.buildActivity(NewAudioPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The player binds to the service once on start and unbinds that connection when it is
        // destroyed.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        first.pause().stop().destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

        NewAudioPlayerActivity player = Robolectric.buildActivity(NewAudioPlayerActivity.class, new Intent(app, NewAudioPlayerActivity.class)).setup().get();
        player.findViewById(R.id.imgDownload).performClick();
        Robolectric.buildService(DownloadServiceCode.class, nextStartedService(DownloadServiceCode.class)).create().startCommand(0, 1);
        TestServer.idleUntil(() -> player.findViewById(R.id.linprogressBar).getVisibility() == View.GONE);
        assertEquals(100, ((ProgressBar) player.findViewById(R.id.progress)).getProgress());
        // The destroyed first player must not receive the download's progress: the live player
        // shows 100 and the old one shows 0.
        assertEquals(0, ((ProgressBar) first.get().findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void audioTabTileOpensThePlayerOnThatTrack() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_audio);
        // The tab's grid is created after the tab switch and its adapter only after the reply, so
        // the test polls for both.
        TestServer.idleUntil(() -> home.findViewById(R.id.recyclerImageList) != null
                && ((GridView) home.findViewById(R.id.recyclerImageList)).getAdapter() != null);
        GridView grid = home.findViewById(R.id.recyclerImageList);
        assertEquals(10, grid.getAdapter().getCount());
        // getView builds the tile for position 1 directly, so no grid layout is needed before
        // clicking it.
        grid.getAdapter().getView(1, null, grid).performClick();

        assertEquals(1, app.getSharedPreferences("STR", 0).getInt("POS", -1));
        assertEquals("Ganesh Bhajan 02", openPlayerTitle());
    }

    private String openPlayerTitle() {
        return text(openPlayer(), R.id.txtTitle);
    }

    /** Opens SearchActivity for one kind ("AUDIO", "VIDEO", "PDF"), presses the search key on the query and waits for the rows. */
    private RecyclerView searchRows(String kind, String query) throws Exception {
        // The kind is passed as both the extra's key and its value, and setQuery with submit set
        // to true acts like pressing the search key.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra(kind, kind)).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(query, true);
        RecyclerView rows = search.findViewById(R.id.recyclerViewAudio);
        TestServer.idleUntil(() -> rows.getAdapter() != null);
        return rows;
    }

    @Test
    public void audioTagSearchPlaysTheTappedResult() throws Exception {
        RecyclerView rows = searchRows("AUDIO", "hanuman");
        row(rows, 1).performClick();

        assertEquals(1, app.getSharedPreferences("STR", 0).getInt("POS", -1));
        // Row 1 of the hanuman results plays, and the stored position is the row's index within
        // those results.
        assertTrue(openPlayerTitle().toLowerCase().contains("hanuman"));
    }

    @Test
    public void videoTagSearchOpensTheVideoPlayer() throws Exception {
        RecyclerView rows = searchRows("VIDEO", "shyam");
        row(rows, 0).performClick();

        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // The video URL is passed in the VIDEO_URL extra, and only its prefix up to the slash is
        // compared.
        assertTrue(video.getStringExtra("VIDEO_URL").startsWith(Constant.FILEPATHURL + "media/video/v01/video_01.mp4/"));
    }

    @Test
    public void pdfSearchSecondPageIsAddedOnceAndARowOpensTheViewer() throws Exception {
        RecyclerView rows = searchRows("PDF", "a");
        // The PDF query a gives ten rows on page one. After one failed request and one retried
        // request, the second page adds 2 rows, for 12 in all, and is added only once.
        nextPageAfterAFailure(rows, 12);

        row(rows, 10).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), viewer.getComponent().getClassName());

        ((SearchView) rows.getRootView().findViewById(R.id.search_view)).setQuery("ganesh", true); // a new search starts on page one
        // A new query replaces the rows, so ganesh gives 3 rows rather than 12 plus 3.
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void searchDownloadsGoAsOnTheListScreens() throws Exception {
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView audioRows = searchRows("AUDIO", "hanuman");
        row(audioRows, 0).findViewById(R.id.imageView3).performClick();
        // The first hanuman result is track a03, and its download goes to the same download
        // service as a download from the list screen.
        assertTrue(nextStartedService(DownloadServiceCode.class).getStringExtra("ACTUALFILEURL").startsWith("media/audio/a03/bhajan_03.mp3/"));

        RecyclerView pdfRows = searchRows("PDF", "shyam");
        row(pdfRows, 0).findViewById(R.id.img_download).performClick();
        // A lyrics row that has a PDF is handed to PDFIntentService, with its title as FILE_NAME.
        assertEquals("Shyam Lyrics 01", nextStartedService(PDFIntentService.class).getStringExtra("FILE_NAME"));
        row(pdfRows, 1).findViewById(R.id.img_download).performClick();
        // The second row's lyrics are written straight to a .txt file under username/Pdf during
        // the click, without a service, so the file can be checked at once.
        assertTrue(new File(app.getExternalFilesDir("demo/Pdf"), "Shyam Prem Lyrics 04.txt").length() > 0);
    }

    @Test
    public void audioSearchQueueLeavesTheLoadingRowOut() throws Exception {
        RecyclerView rows = searchRows("AUDIO", "a");
        row(rows, 0).performClick();
        // The adapter holds an extra loading row after the first ten results, but the player's
        // queue must count only the 10 tracks.
        assertEquals(10, ((RecyclerView) openPlayer().findViewById(R.id.listAudio)).getAdapter().getItemCount());
    }

    @Test
    public void searchAudioScreenStartsEachQueryOnPageOneAndPlaysTheTappedRow() throws Exception {
        SearchAudioActivity search = Robolectric.buildActivity(SearchAudioActivity.class, new Intent(app, SearchAudioActivity.class)).setup().get();
        SearchView query = search.findViewById(R.id.search_view);
        // The query is submitted before any reply has come back, to check that the first query
        // still fills the list.
        query.setQuery("a", true); // the search key, pressed before the first reply
        RecyclerView rows = search.findViewById(R.id.recyclerViewAudio);
        TestServer.idleUntil(() -> rows.getAdapter() != null);
        nextPageAfterAFailure(rows, 13);
        query.setQuery("hanuman", false);
        // Typing without submitting still sends a query. The hanum query goes to the closed port
        // and fails, so the only reply still on its way is the one for hanuman, which arrives
        // after the text has already changed.
        TestServer.withServerAt(TestServer.CLOSED, () -> query.setQuery("hanum", false)); // fails, so only the reply for "hanuman" comes, late
        TestServer.settle();
        // settle runs the looper for a second so the late reply can land. The rows stay at 13, so
        // a reply for a query that is no longer in the search box is dropped.
        assertEquals(13, rows.getAdapter().getItemCount());
        query.setQuery("ganesh", false);
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        row(rows, 1).performClick();
        assertEquals(1, app.getSharedPreferences("STR", 0).getInt("POS", -1));
        assertEquals("Ganesh Bhajan 07", openPlayerTitle());

        // Checks that the search player screen can be created and set up with no extras.
        assertTrue(Robolectric.buildActivity(NewAudioSearchPlayerActivity.class, new Intent(app, NewAudioSearchPlayerActivity.class)).setup().get().getWindow() != null);
    }
}
