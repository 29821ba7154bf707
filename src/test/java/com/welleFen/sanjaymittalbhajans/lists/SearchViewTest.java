/*
 * Types a tag into the search screen and checks what the audio and video result lists do. It
 * covers how a tapped audio row is saved to the "STR" preferences and passed to the player, where
 * the two "more" icons lead, and that a video row's URL is really served. It also checks how a
 * no-match reply and a reply that arrives after the query changed are handled. setUp starts
 * TestServer and builds a fresh SearchViewActivity for each test, and search() waits on TestServer
 * until the chosen list has an adapter. Results arrive asynchronously, so every check of a list
 * comes after such a wait.
 */
package com.welleFen.sanjaymittalbhajans.lists;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.AudioListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewAudioPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.SearchViewActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.VideoListActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's search: audio and video results together, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewTest {

    private Application app;
    private SearchViewActivity screen;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, so the server is already running when the screen
        // first exists.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(SearchViewActivity.class, new Intent(app, SearchViewActivity.class)).setup().get();
    }

    /**
     * Sets the text with submit false, so only the text change starts the search. It returns
     * whichever list id is asked for, and that list can be filled by the same reply as the other
     * one.
     */
    private RecyclerView search(String tag, int list) throws Exception {
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(tag, false);
        RecyclerView rows = screen.findViewById(list);
        // The adapter stays null until the first reply is bound, so a non-null adapter marks
        // results as present.
        TestServer.idleUntil(() -> rows.getAdapter() != null);
        return rows;
    }

    @Test
    public void audioResultIsQueuedForThePlayerAndMoreOpensTheLists() throws Exception {
        RecyclerView audio = search("a", R.id.recyclerViewAudio);
        // Index 9 is the tenth row. It is fetched now, before the clicks below start other
        // screens, and is tapped only at the end, because that tap finishes the search screen.
        View tenth = PdfListTest.row(audio, 9);
        screen.findViewById(R.id.imgShowMoreAudio).performClick();
        assertEquals(AudioListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Reading the tenth video row proves the same search also returned at least ten video
        // results.
        PdfListTest.row(screen.findViewById(R.id.recyclerViewVideo), 9);
        screen.findViewById(R.id.imgShowMoreVideo).performClick();
        assertEquals(VideoListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tenth.performClick();
        SharedPreferences str = app.getSharedPreferences("STR", Context.MODE_PRIVATE);
        // The key "key" holds the whole result list as a JSON array, and "POS" holds the tapped
        // index. The title at index 9 matching the row's title shows the queue keeps the list's
        // order.
        assertEquals(9, str.getInt("POS", -1));
        String title = new JSONArray(str.getString("key", "[]")).getJSONObject(9).getString("bhajanTitle");
        assertEquals(((android.widget.TextView) tenth.findViewById(R.id.txtTitle)).getText().toString(), title);
        assertEquals(NewAudioPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The search screen closes itself once it has handed over to the player.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchKeyBeforeAnyResultThenATapQueuesEachResultOnce() throws Exception {
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("a", true);
        RecyclerView audio = screen.findViewById(R.id.recyclerViewAudio);
        TestServer.idleUntil(() -> audio.getAdapter() != null);
        PdfListTest.row(audio, 0).performClick();
        // Exactly ten queued entries shows the results were not added twice, even though two
        // searches may have run.
        assertEquals(10, new JSONArray(app.getSharedPreferences("STR", Context.MODE_PRIVATE).getString("key", "[]")).length());
    }

    @Test
    public void videoResultPlaysAUrlTheServerServes() throws Exception {
        PdfListTest.row(search("shyam", R.id.recyclerViewVideo), 0).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        String url = player.getExtras().getString("VIDEO_URL");
        // The played URL is the file path followed by a numeric ".mp4" segment, for example
        // ".../video_01.mp4/17.mp4".
        assertTrue(url.matches(Constant.FILEPATHURL + "media/video/v01/video_01.mp4/\\d+\\.mp4"));
        // Opening the URL confirms the server answers it with status 200, not only that its shape
        // matches.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void tagWithNoMatchShowsTheServersMessageAndNoEarlierRowsNorLateOnes() throws Exception {
        RecyclerView audio = search("a", R.id.recyclerViewAudio);
        SearchView query = screen.findViewById(R.id.search_view);
        query.setQuery("zzz", false);
        // The no-match reply shows an AlertDialog, so the test waits for one to exist.
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No bhajan found for \"zzz\"", shadowOf(dialog).getMessage().toString());
        // Both lists are hidden rather than emptied, so the rows from "a" are not left showing
        // under the message.
        assertEquals(View.INVISIBLE, audio.getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.recyclerViewVideo).getVisibility());

        query.setQuery("shyam", false);
        query.setQuery("", false); // cleared before the reply for "shyam" comes
        TestServer.settle();
        // Clearing the text does not empty the list either, since the adapter still holds the ten
        // rows from the first search.
        assertEquals(10, audio.getAdapter().getItemCount()); // that late reply (5 rows) is dropped
    }
}
