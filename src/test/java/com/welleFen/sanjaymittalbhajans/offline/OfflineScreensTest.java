/*
 * Exercises the downloads screens against files written into the app's external files directory
 * under the user folder demo. Each test starts the test server and saves the username. It then
 * writes sample files with put, opens a screen and uses tab and tap to select a page and click a
 * list row. Finally it checks the intent the screen started and, for audio, the playlist saved to
 * preferences. Rows are found by the file's index in the folder listing, which relies on the list
 * showing files in listFiles order.
 */
package com.welleFen.sanjaymittalbhajans.offline;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.util.service.CheckIntenetConnectionSerive;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.LyricsTextOpenActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewOFFLineAudioPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewOfflineVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.OfflineListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.OfflineTabMainActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.OfflineWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The downloads screens on files the test saves under demo/Audio, demo/Video and demo/Pdf. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {
    /**
     * Set in setUp before each test; put resolves its folders from it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every folder these tests write starts with demo, the name saved here.
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
    }

    private File put(String folder, String name, String text) throws Exception {
        // getExternalFilesDir creates the folder if it is missing, so the first put into a folder
        // needs no mkdirs.
        File file = new File(app.getExternalFilesDir("demo" + File.separator + folder), name);
        // try-with-resources closes the writer, so the text is on disk before any screen lists the
        // folder.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    /** Lays the list out and taps the row showing the given file. */
    private void tap(View root, int listId, File file) {
        RecyclerView list = root.findViewById(listId);
        // A RecyclerView binds no rows until it is measured and laid out; 480 by 800 pixels leaves
        // room for the few rows these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The row is the file's position in the folder listing, not its order of creation; with
        // files first and second, second sits wherever listFiles puts it, which need not be index
        // 1.
        int row = Arrays.asList(file.getParentFile().listFiles()).indexOf(file);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line would then fail with a NullPointerException.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private Fragment tab(AppCompatActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.offlineTabs)).getTabAt(index).select();
        // A FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so the
        // tab's fragment is looked up by that tag; the result is null if the pager has not created
        // that page.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.offlinePager + ":" + index);
    }

    @Test
    public void threeTabsAndBackCloses() {
        OfflineTabMainActivity activity = Robolectric.buildActivity(OfflineTabMainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.offlineTabs);

        assertEquals(3, tabs.getTabCount());
        // Tab indexes start at 0, so index 2 is the third tab.
        assertEquals("Files", tabs.getTabAt(2).getText());
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void audioRowOpensTheOfflinePlayerOnTheSavedList() throws Exception {
        put("Audio", "first", "a");
        File second = put("Audio", "second", "b");
        OfflineTabMainActivity activity = Robolectric.buildActivity(OfflineTabMainActivity.class).setup().get();

        // The audio page's list also uses the id recyclerViewPDF.
        tap(tab(activity, 0).getView(), R.id.recyclerViewPDF, second);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewOFFLineAudioPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(second, started.getSerializableExtra("FILE_ENTITY"));
        int row = Arrays.asList(second.getParentFile().listFiles()).indexOf(second);
        // The saved position must equal the tapped row, and the saved JSON list must contain the
        // file's path.
        assertEquals(row, app.getSharedPreferences("STROFFLINE", 0).getInt("POSOFFLINE", -1));
        assertTrue(app.getSharedPreferences("STROFFLINE", 0).getString("keyoffline", "").contains(second.getPath()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoRowPlaysTheFileInTheOfflineVideoPlayer() throws Exception {
        File video = put("Video", "darshan.mp4", "v");
        OfflineTabMainActivity activity = Robolectric.buildActivity(OfflineTabMainActivity.class).setup().get();

        tap(tab(activity, 1).getView(), R.id.recyclerViewPDF, video);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewOfflineVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The video player receives the absolute path under FILE and the bare file name under
        // STRING.
        assertEquals(video.getAbsolutePath(), started.getStringExtra("FILE"));
        assertEquals("darshan.mp4", started.getStringExtra("STRING"));
    }

    @Test
    public void filesTabOpensPdfsInTheViewerAndTextInTheLyricsScreen() throws Exception {
        // This file has no extension and still goes to the PDF viewer, while the .txt file below
        // goes to the lyrics screen.
        File pdf = put("Pdf", "Shyam Bhajan", "%PDF-1.4");
        File text = put("Pdf", "Aarti.txt", "Om jai\nJagdish hare");
        OfflineTabMainActivity activity = Robolectric.buildActivity(OfflineTabMainActivity.class).setup().get();
        View page = tab(activity, 2).getView();

        tap(page, R.id.recyclerViewPDF, pdf);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineWebviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(pdf, viewer.getSerializableExtra("weview_url"));

        tap(page, R.id.recyclerViewPDF, text);
        Intent lyrics = shadowOf(app).getNextStartedActivity();
        assertEquals(LyricsTextOpenActivity.class.getName(), lyrics.getComponent().getClassName());
        // The title is the file name without .txt, so Aarti.txt becomes Aarti.
        assertEquals("Aarti", lyrics.getStringExtra("TITLE"));
        // The details start with a newline followed by the file's lines, so the two lines Om jai
        // and Jagdish hare arrive with a leading line break.
        assertEquals("\nOm jai\nJagdish hare", lyrics.getStringExtra("DETAILS"));
    }

    @Test
    public void offlineListShowsTheThreeFoldersOnOneScreen() throws Exception {
        put("Audio", "song", "a");
        put("Video", "clip.mp4", "v");
        File text = put("Pdf", "Aarti.txt", "Om");
        OfflineListActivity activity = Robolectric.buildActivity(OfflineListActivity.class).setup().get();

        // One file in each folder gives exactly one row in each list.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerViewAudio)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerViewVideo)).getAdapter().getItemCount());
        // This screen has no fragments, so the list is looked up from the window's decor view.
        tap(activity.getWindow().getDecorView(), R.id.recyclerViewPDF, text);
        assertEquals(LyricsTextOpenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineListWithoutExternalStorageOpensEmpty() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN); // getExternalFilesDir gives null
        OfflineListActivity activity = Robolectric.buildActivity(OfflineListActivity.class).setup().get();
        // With no folder to list, the audio list is left without any adapter rather than given an
        // empty one.
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerViewAudio)).getAdapter());
    }

    @Test
    public void connectionServiceIsDeclared() {
        // resolveService finds the service only if the manifest declares it.
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, CheckIntenetConnectionSerive.class), 0));
    }
}
