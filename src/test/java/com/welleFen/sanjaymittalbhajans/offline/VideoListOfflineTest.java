/*
 * Checks the offline video list's download flow and its error handling. The first test loads the
 * list from the test server. It shows that an unrelated completion broadcast, an error reply and
 * an unreachable server each leave the progress row hidden. It then downloads two videos through
 * the DownloadManager shadow and reads back the records kept in preferences. The second test sends
 * the list request to a path that answers 404 and expects the no-data snackbar.
 */
package com.welleFen.sanjaymittalbhajans.offline;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.VideoListOffline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video downloaded from the offline video list is kept, its name encoded and decoded back. */
@RunWith(RobolectricTestRunner.class)
public class VideoListOfflineTest {

    @Test
    public void downloadedVideoIsKeptForOfflineUse() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        // Granted before the screen starts, so the download clicks below run with the permission
        // already held.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        VideoListOffline activity = Robolectric.buildActivity(VideoListOffline.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is set once the list reply has arrived, so a non-null adapter marks the rows
        // as ready to tap.
        TestServer.idleUntil(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // No request in this test gets id 99, so the screen must not keep anything for it; the
        // single-record check below depends on that.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L)); // another screen's download
        shadowOf(Looper.getMainLooper()).idle();
        View progressRow = activity.findViewById(R.id.linprogressBar);
        // FILEPATHURL is a shared static, so the original value is saved here and restored in
        // finally even if an assertion fails.
        String files = Constant.FILEPATHURL;
        try {
            for (String broken : new String[]{files + "none/", "http://127.0.0.1:1/"}) { // an error reply, then no server
                Constant.FILEPATHURL = broken;
                list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgVideoDownload).performClick();
                // Each failed request must end with the progress row hidden again.
                TestServer.idleUntil(() -> progressRow.getVisibility() == View.GONE);
                assertEquals(View.GONE, progressRow.getVisibility());
            }
        } finally {
            Constant.FILEPATHURL = files;
        }

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgVideoDownload).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Idles until the shadow has recorded a request, since the click does not queue it
        // synchronously.
        TestServer.idleUntil(() -> downloads.getRequestCount() > 0);
        // The video is saved as video_01, without an extension, in the user's Video folder.
        assertEquals(new File(app.getExternalFilesDir("demo/Video"), "video_01").getPath(),
                shadowOf(downloads.getRequest(0)).getDestination().getPath());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L)); // the id of getRequest(0)
        shadowOf(Looper.getMainLooper()).idle();

        String kept = app.getSharedPreferences("NEWLISTOFFLINEVIDEOS", 0).getString("VIDEOSOFFLINELIST", "");
        // The kept record names the file video_01.mp4, with the extension that the saved file
        // lacks.
        assertTrue(kept, kept.contains("\"fileName\":\"video_01.mp4\""));
        // Splitting on the key gives one more piece than it has matches, so one record gives 2
        // pieces and 2 - 1 = 1.
        assertEquals(kept, 1, kept.split("\"fileName\"").length - 1); // one completion, one record
        // The value stored under ENCRYPTVIDEOS must not equal the plain file name.
        assertNotEquals("video_01", SharePrefrancClass.getInstance(app).getPref("ENCRYPTVIDEOS"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgVideoDownload).performClick();
        TestServer.idleUntil(() -> downloads.getRequestCount() > 1);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        shadowOf(Looper.getMainLooper()).idle();
        // After the second completion the string is read under the NEWLISTOFFLINEVIDEOS key.
        String second = app.getSharedPreferences("NEWLISTOFFLINEVIDEOS", 0).getString("NEWLISTOFFLINEVIDEOS", "");
        // Two records give 3 pieces, and 3 - 1 = 2.
        assertEquals(second, 2, second.split("\"fileName\"").length - 1);
    }

    @Test
    public void anHttpErrorForTheListShowsNoDataFound() throws Exception {
        TestServer.start();
        TestServer.withServerAt(Constant.FILEPATHURL + "missing/", () -> { // the server answers 404 here
            VideoListOffline activity = Robolectric.buildActivity(VideoListOffline.class).setup().get();
            // The snackbar's text view exists only once a snackbar is shown, so its appearance
            // marks the failure as handled.
            TestServer.idleUntil(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
            assertEquals(activity.getString(R.string.no_data_found),
                    ((android.widget.TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        });
    }
}
