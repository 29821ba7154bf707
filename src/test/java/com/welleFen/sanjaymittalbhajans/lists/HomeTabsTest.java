/*
 * Builds a fresh HomeActivity before each test, after starting TestServer, and checks the files
 * tab, the home tab's audio paging and the search screen. shown idles the main looper so pending
 * fragment transactions commit, then returns the view of whatever fragment now fills frame_layout.
 * Rows of the audio lists are reached through PdfListTest.row. The last test switches tabs and
 * opens and leaves search while requests go to the closed address, then expects the oops snackbar.
 */
package com.welleFen.sanjaymittalbhajans.lists;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.HomeActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.LyricsTextOpenActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewAudioPlayerActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomeActivity's home tab paging, its files tab (the lyrics grid) and its search view, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // setup() runs the activity up to resume, so the home tab and its strip requests are
        // already started when each test begins.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    private View shown() {
        // A tab or search tap only queues a fragment transaction. Idling first makes
        // findFragmentById return the fragment the tap asked for.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    @Test
    public void filesTabShowsTheLyricsGridAndATileOpensItsLyrics() throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_files);
        GridView grid = shown().findViewById(R.id.recyclerImageList);
        TestServer.idleUntil(() -> grid.getAdapter() != null);
        // The files tab holds ten lyrics tiles.
        assertEquals(10, grid.getAdapter().getCount());
        // GridView creates child views only during layout. At 1080 by 1920 pixels the fourth tile
        // exists, so getChildAt(3) is that tile and opens "Shyam Prem Lyrics 04".
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(3).performClick();
        Intent text = shadowOf(app).getNextStartedActivity();
        assertEquals(LyricsTextOpenActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("Shyam Prem Lyrics 04", text.getStringExtra("TITLE"));
    }

    @Test
    public void homeTabAudioStripLoadsItsSecondPage() throws Exception {
        RecyclerView audio = home.findViewById(R.id.recyclerViewAudio);
        TestServer.idleUntil(() -> audio.getAdapter() != null);
        // Laying out position 9 scrolls the audio strip to its end, which asks for the next page;
        // the strip then grows to 13 items.
        PdfListTest.row(audio, 9);
        TestServer.idleUntil(() -> audio.getAdapter().getItemCount() == 13);
        assertEquals(13, audio.getAdapter().getItemCount());
    }

    @Test
    public void searchViewSavesTheTappedAudiosQueueWhereThePlayerReadsIt() throws Exception {
        home.findViewById(R.id.searchLogo).performClick();
        View search = shown();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("hanuman", false);
        RecyclerView audio = search.findViewById(R.id.recyclerViewAudio);
        TestServer.idleUntil(() -> audio.getAdapter() != null);
        // Taps the second of the three results returned for "hanuman".
        PdfListTest.row(audio, 1).performClick();
        // The tap stores the queue in the "STR" preferences: "POS" holds the tapped index 1, and
        // "key" holds a JSON array of all three results, whose item 1 is tagged hanuman.
        SharedPreferences queue = app.getSharedPreferences("STR", Context.MODE_PRIVATE);
        assertEquals(1, queue.getInt("POS", -1));
        JSONArray saved = new JSONArray(queue.getString("key", "[]"));
        assertEquals(3, saved.length());
        assertTrue(saved.getJSONObject(1).getString("tags").contains("hanuman"));
        assertEquals(NewAudioPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchViewDropsTheReplyToATextNoLongerTyped() throws Exception {
        home.findViewById(R.id.searchLogo).performClick();
        SearchView query = shown().findViewById(R.id.search_view);
        query.setQuery("hanuman", false);
        // Looked up on the activity, this finds the search fragment's list, which holds the three
        // "hanuman" results once the adapter is set.
        RecyclerView audio = home.findViewById(R.id.recyclerViewAudio);
        TestServer.idleUntil(() -> audio.getAdapter() != null);
        query.setQuery("shyam", false);
        query.setQuery("", false); // cleared before the reply for "shyam" comes
        // settle lets the pending reply for "shyam" arrive after the query has already been
        // cleared.
        TestServer.settle();
        assertEquals(3, audio.getAdapter().getItemCount()); // that late reply (5 rows) is dropped
    }

    @Test
    public void tabsAndSearchLeftBeforeTheirRequestsFailDoNotCrash() throws Exception {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false); // open at start
        BottomNavigationView tabs = home.findViewById(R.id.navigation);
        FragmentManager fragments = home.getSupportFragmentManager();
        TestServer.withServerAt(TestServer.CLOSED, () -> {
            // Every request from here on goes to the closed address.
            tabs.setSelectedItemId(R.id.navigation_home); // a new home tab asks for its strips
            fragments.executePendingTransactions();
            tabs.setSelectedItemId(R.id.navigation_files); // and is left before they fail
            fragments.executePendingTransactions();
            tabs.setSelectedItemId(R.id.navigation_home); // so is the lyrics grid
            fragments.executePendingTransactions();
            home.findViewById(R.id.searchLogo).performClick();
            fragments.executePendingTransactions();
            ((SearchView) home.findViewById(R.id.search_view)).setQuery("hanuman", false);
            home.onBackPressed(); // and the search
            fragments.executePendingTransactions();
            TestServer.settle();
        });
        // All the late failures were delivered without crashing, and the activity's snackbar shows
        // the oops message.
        assertEquals(app.getString(R.string.oops_message), ((TextView) home.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
    }
}
