/*
 * Opens PDFListActivity against TestServer and checks row taps, paging through a trailing loading
 * row, retry after a failed page, and PDF and text downloads. openList can first save the username
 * "demo" and grant storage permission, which the download tests need. It then waits for eleven
 * items: the first ten rows plus the loading row. Later pages are requested by scrolling onto that
 * loading row. The row helper is also used by HomeTabsTest.
 */
package com.welleFen.sanjaymittalbhajans.lists;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.service.PDFIntentService;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.LyricsTextOpenActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.PDFListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.SearchActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lyrics list, its PDF download and text save, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PdfListTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    static View row(RecyclerView list, int position) {
        // scrollToPosition only takes effect at the next layout, so the list is measured and laid
        // out at 1080 by 1920 pixels right away to give the target a holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls onto the loading row while the server is out of reach (or answers from broken), then taps Retry with it back: the rest of the list follows once. */
    static void retryLoadsTheFailedPage(android.app.Activity list, String broken) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Inside this block, requests go to the broken address. Laying out row 10, the loading
        // row, and scrolling 2000 pixels asks for the second page, and that request fails.
        TestServer.withServerAt(broken, () -> {
            row(rows, 10);
            rows.scrollBy(0, 2000);
            TestServer.idleUntil(() -> list.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        });
        assertEquals(View.VISIBLE, list.findViewById(R.id.error_layout).getVisibility());
        // The server is reachable again here, so Retry fetches the missing page. Twelve items
        // means ten plus the last two, with the loading row removed and the error layout hidden.
        list.findViewById(R.id.error_btn_retry).performClick();
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.error_layout).getVisibility());
    }

    private PDFListActivity openList(boolean loggedIn) throws Exception {
        if (loggedIn) {
            // The saved username names the storage folder, so downloads land under "demo/Pdf/".
            SharePrefrancClass.getInstance(app).savePref("username", "demo");
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        PDFListActivity list = Robolectric.buildActivity(PDFListActivity.class, new Intent(app, PDFListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 11); // first page of 10 and the loading row
        return list;
    }

    @Test
    public void rowsOpenPdfAndTextLyricsAndSearchOpensPdfSearch() throws Exception {
        PDFListActivity list = openList(false);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        row(rows, 0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The viewer URL is FILEPATHURL plus the PDF path, followed by a slash and a numeric .pdf
        // suffix, which the regex accepts with any digits.
        assertTrue(web.getStringExtra("weview_url").matches(Constant.FILEPATHURL + "media/pdf/p01/lyrics_01.pdf/\\d+\\.pdf"));
        // Row 3 holds text lyrics, so it opens the text screen with the title and the lyric text
        // as extras.
        row(rows, 3).performClick();
        Intent text = shadowOf(app).getNextStartedActivity();
        assertEquals(LyricsTextOpenActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("Shyam Prem Lyrics 04", text.getStringExtra("TITLE"));
        assertTrue(text.getStringExtra("DETAILS").startsWith("Shyam Prem bhajan 04"));
        list.findViewById(R.id.imgSearrch).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search button passes "PDF" under the "PDF" extra, which the search screen receives.
        assertEquals("PDF", search.getStringExtra("PDF"));
    }

    @Test
    public void lastPageEndsThePaging() throws Exception {
        PDFListActivity list = openList(false);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        row(rows, 10);
        rows.scrollBy(0, 2000);
        // The second page holds only two lyrics, so the list ends at twelve items with no loading
        // row.
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount()); // all 12 lyrics, no loading row left
        assertEquals("Ganesh Lyrics 12", ((android.widget.TextView) row(rows, 11).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void retryAfterAFailedSecondPageLoadsThatPage() throws Exception {
        retryLoadsTheFailedPage(openList(false), TestServer.CLOSED);
    }

    @Test
    public void retryAfterAnErrorReplyForTheSecondPageLoadsThatPage() throws Exception {
        // The base URL is kept but /app/ is replaced with /none/, so the server is reachable yet
        // answers the page request with an error.
        retryLoadsTheFailedPage(openList(false), Constant.BASEURL.replace("/app/", "/none/"));
    }

    @Test
    public void aClosedListNoLongerHearsDownloadProgress() throws Exception {
        // This list is built and destroyed first. Its progress bar must stay at 0 while the live
        // list's bar reaches 100.
        PDFListActivity closed = Robolectric.buildActivity(PDFListActivity.class, new Intent(app, PDFListActivity.class)).setup().destroy().get();
        PDFListActivity list = openList(true);
        row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.img_download).performClick();
        // The download service is run by hand from the intent the tap recorded; startCommand(0, 1)
        // performs the download.
        Robolectric.buildService(PDFIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TestServer.idleUntil(() -> list.findViewById(R.id.linprogressBar).getVisibility() == View.GONE);
        assertEquals(100, ((android.widget.ProgressBar) list.findViewById(R.id.progress)).getProgress());
        assertEquals(0, ((android.widget.ProgressBar) closed.findViewById(R.id.progress)).getProgress()); // the closed list hears nothing
    }

    @Test
    public void pdfDownloadLandsUnderUserPdfAndProgressRowHides() throws Exception {
        PDFListActivity list = openList(true);
        row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.img_download).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PDFIntentService.class.getName(), started.getComponent().getClassName());
        View progressRow = list.findViewById(R.id.linprogressBar);
        assertEquals(View.VISIBLE, progressRow.getVisibility());

        PDFIntentService downloader = Robolectric.buildService(PDFIntentService.class, started).create().startCommand(0, 1).get();
        // The file is named after the row's title with no extension, inside the "demo/Pdf/"
        // external files folder.
        File pdf = new File(app.getExternalFilesDir("demo/Pdf/"), "Shyam Lyrics 01");
        TestServer.waitUntilStoppedBySelf(downloader);
        // The sizes are compared as soon as the service stops itself, so the file must already be
        // complete by then.
        assertEquals(new File("stubs/data/files/lyrics.pdf").length(), pdf.length()); // written before the service stops itself
        TestServer.idleUntil(() -> progressRow.getVisibility() == View.GONE);
        assertEquals(new File("stubs/data/files/lyrics.pdf").length(), pdf.length());
        assertEquals("File Download Complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textLyricsAreSavedAsTxtUnderUserPdf() throws Exception {
        PDFListActivity list = openList(true);
        row(list.findViewById(R.id.recyclerView), 3).findViewById(R.id.img_download).performClick();
        // Saving text lyrics starts no service; advancing the main looper by three seconds lets
        // the save finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        File txt = new File(app.getExternalFilesDir("demo/Pdf/"), "Shyam Prem Lyrics 04.txt");
        // The text file is the title with ".txt" added, and it holds the lyric text written as
        // UTF-8.
        assertTrue(new String(Files.readAllBytes(txt.toPath()), "UTF-8").startsWith("Shyam Prem bhajan 04\nJai Shri Shyam"));
        assertEquals(View.GONE, list.findViewById(R.id.linprogressBar).getVisibility());
    }
}
