/*
 * Checks the video list screen, the home screen's video strip and both video download paths
 * against TestServer. It covers playback intents, the search link, paging with its trailing
 * loading row, the error view and retry, and the hand-off of downloads to the system
 * DownloadManager. setUp starts TestServer and keeps the DownloadManager shadow, which records
 * each request it is given. openList builds a VideoListActivity and waits for the first page.
 * Tests that point Constant.BASEURL or Constant.FILEPATHURL at a broken address restore the static
 * in a finally block, so the rest of the test and later tests use the usual value.
 */
package com.welleFen.sanjaymittalbhajans.lists;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.pojo.video.Videos;
import com.welleFen.sanjaymittalbhajans.service.DownloadVideoServiceCode;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.HomeActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.SearchActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;


import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video list and the video download, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    private Application app;
    /**
     * Robolectric shadow of the system DownloadManager, used to count and inspect the requests the
     * app enqueues.
     */
    private ShadowDownloadManager downloads;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private RecyclerView openList() throws Exception {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, new Intent(app, VideoListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The count of 11 means a full page plus a loading row, which the list adds only when
        // another page is expected.
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 11); // first page of 10 and the loading row
        return rows;
    }

    @Test
    public void rowPlaysTheVideoAndSearchOpensVideoSearch() throws Exception {
        RecyclerView rows = openList();
        PdfListTest.row(rows, 0).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getExtras().getString("VIDEO_URL").matches(Constant.FILEPATHURL + "media/video/v01/video_01.mp4/\\d+\\.mp4"));
        ((android.app.Activity) rows.getContext()).findViewById(R.id.imgSearrch).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told it is searching videos through an extra named "VIDEO" whose
        // value is also "VIDEO".
        assertEquals("VIDEO", search.getStringExtra("VIDEO"));
    }

    @Test
    public void homeStripPlaysAnOnlineLinkEntryByItsLink() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView strip = home.findViewById(R.id.recyclerViewVideo);
        TestServer.idleUntil(() -> strip.getAdapter() != null);
        // The adapter's private mList is read by reflection so its first entry can be replaced in
        // place.
        List<Videos> shown = ReflectionHelpers.getField(strip.getAdapter(), "mList");
        // An entry whose fileName is "YOUTUBE_VIDEO_URL" is played by its videoPath as given, not
        // by a URL built from Constant.FILEPATHURL.
        shown.set(0, new Gson().fromJson("{\"fileName\":\"YOUTUBE_VIDEO_URL\",\"videoPath\":\"https://www.youtube.com/watch?v=abc\"}", Videos.class));
        // Notifying the change rebinds row 0, so the click below acts on the replaced entry and
        // not the old one.
        strip.getAdapter().notifyItemChanged(0);
        PdfListTest.row(strip, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the row's click animation
        assertEquals("https://www.youtube.com/watch?v=abc", shadowOf(app).getNextStartedActivity().getStringExtra("VIDEO_URL"));
    }

    @Test
    public void retryAfterAFailedSecondPageLoadsThatPage() throws Exception {
        // TestServer.CLOSED is passed as the address the helper should use for the failing second
        // page.
        PdfListTest.retryLoadsTheFailedPage((android.app.Activity) openList().getContext(), TestServer.CLOSED);
    }

    @Test
    public void errorRepliesShowTheErrorViewAndRetryLoadsThePage() throws Exception {
        String server = Constant.BASEURL;
        // Swapping "/app/" for "/none/" makes the first page request get an error reply.
        Constant.BASEURL = server.replace("/app/", "/none/");
        VideoListActivity list;
        try {
            list = Robolectric.buildActivity(VideoListActivity.class, new Intent(app, VideoListActivity.class)).setup().get();
        } finally {
            // Restored as soon as the screen is built, so the retry below goes to the working
            // address.
            Constant.BASEURL = server;
        }
        TestServer.idleUntil(() -> list.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.error_layout).getVisibility());
        list.findViewById(R.id.error_btn_retry).performClick();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // After retry the first page and the loading row are shown, the same 11 items as a normal
        // open.
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        // The same "/none/" address is handed to the helper, this time to fail the second page.
        PdfListTest.retryLoadsTheFailedPage(list, server.replace("/app/", "/none/"));
    }

    @Test
    public void aSinglePageListEndsThePaging() throws Exception {
        // Every request made inside the block gets this reply: an empty body with totalPageSize 1.
        TestServer.withReply("{\"status\":true,\"message\":\"No data found\",\"body\":{\"currentPageNo\":1,\"totalCount\":0,\"totalPageSize\":1,\"body\":[]}}", () -> {
            VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, new Intent(app, VideoListActivity.class)).setup().get();
            // main_progress turning GONE is the sign that the single reply has been handled.
            TestServer.idleUntil(() -> list.findViewById(R.id.main_progress).getVisibility() == View.GONE);
            // With only one page in total, no loading row is appended, so the count is 0 and not
            // 1.
            assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount()); // no loading row
        });
    }

    @Test
    public void aFailedDownloadHidesTheProgressRow() throws Exception {
        // A saved username and the write permission are set up first, so a tap goes straight to
        // the download and no permission prompt appears.
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView rows = openList();
        View progressRow = ((android.app.Activity) rows.getContext()).findViewById(R.id.linprogressBar);
        String files = Constant.FILEPATHURL;
        try {
            // The first address gets an error reply, and the second has no server on port 1, so
            // the connection itself fails.
            for (String broken : new String[]{files + "none/", "http://127.0.0.1:1/"}) { // an error reply, then no server
                Constant.FILEPATHURL = broken;
                PdfListTest.row(rows, 0).findViewById(R.id.imgVideoDownload).performClick();
                // The progress row shows at once on the tap, before either failure comes back.
                assertEquals(View.VISIBLE, progressRow.getVisibility());
                TestServer.idleUntil(() -> progressRow.getVisibility() == View.GONE);
                assertEquals(View.GONE, progressRow.getVisibility());
            }
        } finally {
            Constant.FILEPATHURL = files;
        }
        // Neither failure reaches DownloadManager, so no request is recorded.
        assertEquals(0, downloads.getRequestCount());
    }

    @Test
    public void downloadHandsTheVideosUrlToDownloadManager() throws Exception {
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView rows = openList();
        PdfListTest.row(rows, 0).findViewById(R.id.imgVideoDownload).performClick();
        TestServer.idleUntil(() -> downloads.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The download URI is the file path plus videoPath, with no numeric suffix, unlike the
        // playback URL.
        assertEquals(Constant.FILEPATHURL + "media/video/v01/video_01.mp4", request.getUri().toString());
        // The file goes under the external files dir in "<username>/Video", here "demo/Video", and
        // is named by the video's title.
        assertEquals(new File(app.getExternalFilesDir("demo/Video"), "Shyam Video 01").getPath(), request.getDestination().getPath());
    }

    @Test
    public void downloadServiceHandsTheVideosUrlToDownloadManager() throws Exception {
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        Videos video = new Videos();
        video.setFileName("video_01.mp4");
        video.setVideoPath("media/video/v01/video_01.mp4");
        // The Videos entity and a file id of 101 are passed as extras, and startCommand gives
        // flags 0 and start id 1.
        Intent start = new Intent(app, DownloadVideoServiceCode.class).putExtra("ENTITY", video).putExtra("FILEID", 101);
        DownloadVideoServiceCode downloader = Robolectric.buildService(DownloadVideoServiceCode.class, start).create().startCommand(0, 1).get();
        TestServer.waitUntilStoppedBySelf(downloader);
        // Checked right after the service stops itself, so the request was enqueued before
        // stopSelf and not later.
        assertEquals(1, downloads.getRequestCount()); // handed over before the service stops itself
        TestServer.idleUntil(() -> downloads.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Constant.FILEPATHURL + "media/video/v01/video_01.mp4", request.getUri().toString());
        // Only the folder is checked here; the file name chosen by the service is not asserted.
        assertEquals(app.getExternalFilesDir("demo/Video").getPath(), new File(request.getDestination().getPath()).getParent());
    }
}
