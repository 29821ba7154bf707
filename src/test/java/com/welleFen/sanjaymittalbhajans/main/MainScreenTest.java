/*
 * Drives the app's main screens in Robolectric: DemoActivity's first-run and update checks, its
 * banner, tiles, navigation drawer and offline handling, and HomeActivity's lists and bottom
 * navigation. It also covers NewDashboardActivity's popup and logout, plus ProfileFragment and
 * NewDemoFragment hosted in a plain AppCompatActivity. setUp starts TestServer and grants read
 * storage permission before each test. The helpers next() and opens() take the next
 * started-activity intent from Robolectric's queue, which hands intents out in start order. Each
 * click that starts a screen must therefore be matched by exactly one read, or later assertions
 * see the wrong intent. row() lays a list out at a fixed size so a position has a view holder to
 * click.
 */
package com.welleFen.sanjaymittalbhajans.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.service.PDFIntentService;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.*;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.DVideoFragment;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.NewDemoFragment;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.ProfileFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screens (DemoActivity with its dashboard and drawer, HomeActivity, NewDashboardActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Granted for every test, so screens that check for read storage permission start without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs pending main-thread work first, so a start that a click posts to the looper is queued
     * before it is read.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void opens(View view, Class<?> screen) {
        view.performClick();
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /**
     * A RecyclerView has no view holders until it is measured and laid out, so without this
     * findViewHolderForAdapterPosition would return null. Scrolling first brings a far position
     * into the 400 by 400 window.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertPdfDownloadStarted() {
        // getNextStartedService takes the next started service intent, so each call checks one
        // download start.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PDFIntentService.class.getName(), service.getComponent().getClassName());
        assertEquals("lyrics_01.pdf", service.getStringExtra("FILE_NAME"));
        // ACTUALFILEURL is the relative PDF path plus a numeric ".pdf" segment, and URL is that
        // same path joined to Constant.FILEPATHURL.
        assertTrue(service.getStringExtra("ACTUALFILEURL").matches("media/pdf/p01/lyrics_01\\.pdf/\\d+\\.pdf"));
        assertEquals(Constant.FILEPATHURL + service.getStringExtra("ACTUALFILEURL"), service.getStringExtra("URL"));
    }

    @Test
    public void launcherShowsTheBannerAndTilesOnFirstRun() throws Exception {
        Activity main = StartMain.launch();
        assertEquals(DemoActivity.class, main.getClass());
        // StartMain.bannerCount gives the number of banners shown, three here.
        assertEquals(3, StartMain.bannerCount(main));
        for (int tile : new int[]{R.id.naudio, R.id.nVideo, R.id.nLyrics, R.id.nGallery, R.id.nFeedback, R.id.nShare}) {
            assertTrue(main.findViewById(tile).isShown());
        }
        // No "app_version" is stored in this test, and the launch shows the first-run toast.
        assertEquals("App started for the first time", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterRunOfAnOldVersionShowsTheUpdateDialog() throws Exception {
        // Both the stored app_version and the package's versionName are set to "0.9", so this run
        // is not treated as the first one.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_version", "0.9").commit();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Robolectric.buildActivity(DemoActivity.class).setup();
        // The dialog appears only after waiting on TestServer, so it follows a reply rather than
        // the launch alone.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_version).performClick();
        // The update button opens the app's store page for this package, read from the intent's
        // data string.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), next().getDataString());
    }

    @Test
    public void bannerScrollsItselfAndTilesShowTheirWordAndOpenTheirScreens() throws Exception {
        Activity main = StartMain.launch();
        ViewPager banner = main.findViewById(R.id.view_pager);
        // After two seconds of main-looper time, the banner has moved from item 0 to item 1
        // without any swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, banner.getCurrentItem());
        int[] tiles = {R.id.naudio, R.id.nVideo, R.id.nLyrics, R.id.nGallery, R.id.nFeedback, R.id.nShare};
        int[] words = {R.string.main_audio, R.string.main_video, R.string.main_files, R.string.main_gallery, R.string.main_feedback, R.string.main_share};
        for (int i = 0; i < tiles.length; i++) {
            // Each tile's label is the second child of the tile's parent; it must be visible and
            // must not take clicks itself.
            TextView word = (TextView) ((ViewGroup) main.findViewById(tiles[i]).getParent()).getChildAt(1);
            assertEquals(app.getString(words[i]), word.getText().toString());
            assertTrue(word.isShown() && !word.isClickable());
        }
        opens(main.findViewById(R.id.naudio), AudioListActivity.class);
        opens(main.findViewById(R.id.nVideo), VideoListActivity.class);
        opens(main.findViewById(R.id.nLyrics), PDFListActivity.class);
        opens(main.findViewById(R.id.nGallery), GalleryActivity.class);
        opens(main.findViewById(R.id.nFeedback), FeedBackFormActivity.class);
        // Share does not go through opens() because it starts a chooser, not a named screen.
        main.findViewById(R.id.nShare).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The wrapped share intent's text ends with the store link for this package.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void drawerShowsTheUserOpensEachScreenAndLogsOut() {
        // Saved before the activity is built, so the drawer header shows the name and a "Logout"
        // entry.
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        DemoActivity main = Robolectric.buildActivity(DemoActivity.class).setup().get();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("demo", ((TextView) header.findViewById(R.id.txtUsername)).getText().toString());
        assertEquals("Logout", ((TextView) header.findViewById(R.id.txLogout)).getText().toString());
        int[] entries = {R.id.linOffline, R.id.linAudio, R.id.linVideo, R.id.linFiles, R.id.linAboutUs, R.id.linFeedback, R.id.linGallery, R.id.linUpcomingEvents};
        // The entry and screen arrays are matched by index, so they must keep the same length and
        // order.
        Class<?>[] screens = {OfflineTabMainActivity.class, AudioListActivity.class, VideoListActivity.class, PDFListActivity.class,
                AboutUsActivity.class, FeedBackFormActivity.class, GalleryActivity.class, FutersProgramActivity.class};
        for (int i = 0; i < entries.length; i++) {
            opens(header.findViewById(entries[i]), screens[i]);
        }
        header.findViewById(R.id.linShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        opens(header.findViewById(R.id.linlogout), LoginActivity.class);
        // Logout removes the saved username and finishes the main screen.
        assertNull(SharePrefrancClass.getInstance(app).getPref("username"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void startWithNoNetworkShowsTheOfflineDialogThatOpensTheDownloads() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are reported disconnected, so the device counts as offline at
        // start.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        Robolectric.buildActivity(DemoActivity.class).setup();
        // The offline dialog's details button leads to the downloads screen.
        opens(ShadowDialog.getLatestDialog().findViewById(R.id.btn_details), OfflineTabMainActivity.class);
    }

    @Test
    public void wifiOnlyDeviceStartedOfflineShowsTheNetworkEntriesAgainOnceConnected() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry models a device with only Wi-Fi, which is disconnected here.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        ActivityController<DemoActivity> main = Robolectric.buildActivity(DemoActivity.class).setup();
        View header = ((NavigationView) main.get().findViewById(R.id.nav_view)).getHeaderView(0);
        // These six online entries are hidden while offline; the offline, about-us and share
        // entries are not part of this check.
        int[] entries = {R.id.linAudio, R.id.linVideo, R.id.linFiles, R.id.linGallery, R.id.linFeedback, R.id.linUpcomingEvents};
        for (int entry : entries) {
            assertEquals(View.GONE, header.findViewById(entry).getVisibility());
        }
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Cycling the activity through pause, stop, restart and resume re-runs the network check,
        // which now sees Wi-Fi connected.
        main.pause().stop().restart().resume();
        for (int entry : entries) {
            assertEquals(View.VISIBLE, header.findViewById(entry).getVisibility());
        }
    }

    @Test
    public void searchIconOpensSearch() {
        DemoActivity main = Robolectric.buildActivity(DemoActivity.class).setup().get();
        opens(main.findViewById(R.id.serachView), SearchViewActivity.class);
    }

    @Test
    public void homeVideoTabShowsDVideoFragment() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_video);
        // Idling lets the fragment transaction started by the tab change commit before the frame
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof DVideoFragment);
    }

    @Test
    public void homeAudioTapSavesTheQueueAndPdfDownloadAsksThroughTheFragment() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView audio = home.findViewById(R.id.recyclerViewAudio), pdf = home.findViewById(R.id.recyclerViewPDF);
        TestServer.idleUntil(() -> audio.getAdapter() != null && pdf.getAdapter() != null);
        // Row 2 is the third audio entry, so POS is 2 and the queue must contain the third title,
        // "Hanuman Bhajan 03".
        opens(row(audio, 2), NewAudioPlayerActivity.class);
        SharedPreferences queue = app.getSharedPreferences("STR", 0);
        assertEquals(2, queue.getInt("POS", -1));
        assertTrue(queue.getString("key", "").contains("Hanuman Bhajan 03"));
        row(pdf, 0).findViewById(R.id.imgPdfDownload).performClick();
        // Robolectric does not answer permission requests itself. The test grants the permission,
        // then delivers the result by hand using the request code the screen asked with.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertPdfDownloadStarted();
    }

    @Test
    public void homeVideoAndLyricsTapsAndMoreLinksOpenTheirScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView video = home.findViewById(R.id.recyclerViewVideo), pdf = home.findViewById(R.id.recyclerViewPDF);
        TestServer.idleUntil(() -> video.getAdapter() != null && pdf.getAdapter() != null);
        row(video, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the row's click animation
        // The video row only starts the player after its click animation, hence the 400 ms idle
        // before the intent is read.
        assertTrue(next().getExtras().getString("VIDEO_URL").matches(Constant.FILEPATHURL + "media/video/v01/video_01.mp4/\\d+\\.mp4"));
        opens(row(pdf, 0), WebviewActivity.class);
        opens(home.findViewById(R.id.txtMore), AudioListActivity.class);
        opens(home.findViewById(R.id.txtMoreVideo), VideoListActivity.class);
        opens(home.findViewById(R.id.txtMorePdf), PDFListActivity.class);
    }

    @Test
    public void newDashboardPopupEntriesAndPdfDownload() throws Exception {
        // Unlike the home test, the permission is granted before the screen exists, so the PDF
        // download starts at once with no request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        RecyclerView pdf = dashboard.findViewById(R.id.recyclerViewPDF);
        TestServer.idleUntil(() -> pdf.getAdapter() != null);
        row(pdf, 0).findViewById(R.id.imgPdfDownload).performClick();
        assertPdfDownloadStarted();
        // The view with id "logout" opens a popup dialog that holds the extra entries and the real
        // logout button.
        dashboard.findViewById(R.id.logout).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        opens(popup.findViewById(R.id.linEkadashiCalendar), EKadashiCalendarActivity.class);
        opens(popup.findViewById(R.id.linFuturedprograms), FutersProgramActivity.class);
        popup.findViewById(R.id.imgLogout).performClick();
        // imgLogout finishes the dashboard, closes the popup, opens the login screen and clears
        // the saved username.
        assertTrue(dashboard.isFinishing());
        assertFalse(popup.isShowing()); // gone with the screen, not only when its closing animation ends
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(SharePrefrancClass.getInstance(app).getPref("username"));
    }

    @Test
    public void profileAndDemoFragmentsWorkWhenHosted() throws Exception {
        SharePrefrancClass prefs = SharePrefrancClass.getInstance(app);
        prefs.savePref("username", "demo");
        // Profile fields are read from the same preferences, under the keys "username" and
        // "CONTACT".
        prefs.savePref("CONTACT", "9812345678");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        assertEquals("demo", ((TextView) host.findViewById(R.id.username)).getText().toString());
        assertEquals("9812345678", ((TextView) host.findViewById(R.id.contact)).getText().toString());
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new NewDemoFragment()).commitNow();
        ViewPager banner = host.findViewById(R.id.view_pager);
        // The banner adapter is set only after the reply arrives, so the test waits for it.
        TestServer.idleUntil(() -> banner.getAdapter() != null);
        // Any start item that is a multiple of the three banners passes, for example 0 or 3, since
        // each one shows the first banner.
        assertEquals(0, banner.getCurrentItem() % 3);
        opens(host.findViewById(R.id.cardAudio), AudioListActivity.class);
        opens(host.findViewById(R.id.btnSeeDownload), OfflineTabMainActivity.class);
    }

    @Test
    public void demoFragmentGivenNoBannersKeepsItsCards() throws Exception {
        // Every request made in the block gets a successful reply with an empty banner list.
        TestServer.withReply("{\"status\":true,\"message\":\"SUCCESS\",\"body\":[]}", () -> {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewDemoFragment()).commitNow();
            TestServer.settle();
            // With no banners, the pager gets no adapter at all, yet the audio card below still
            // opens its screen.
            assertNull(((ViewPager) host.findViewById(R.id.view_pager)).getAdapter());
            opens(host.findViewById(R.id.cardAudio), AudioListActivity.class);
        });
    }
}
