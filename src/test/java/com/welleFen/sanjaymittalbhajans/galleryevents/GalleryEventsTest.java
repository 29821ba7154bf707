/*
 * Drives the gallery, gallery details, gallery fragment, programs, upcoming events, event details,
 * Ekadashi calendar, feedback and about screens under Robolectric, with TestServer started before
 * each test. Screens are built through start, and taps are checked by reading the next activity
 * intent recorded on the application shadow. List rows come from row, which waits for the adapter
 * to hold the expected count and then forces a fixed layout so view holders exist. Failure cases
 * point requests at TestServer.CLOSED, either inside withServerAt or by swapping the static
 * Constant.BASEURL and restoring it in a finally block.
 */
package com.welleFen.sanjaymittalbhajans.galleryevents;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.pojo.event.Events;
import com.welleFen.sanjaymittalbhajans.util.Constant;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.AboutUsActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.DetailsFutureProgramActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.EKadashiCalendarActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.FeedBackFormActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.FutersProgramActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.GalleryActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.GalleryDetailsActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewUpcominEventsActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewVideoPlayerActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.fragment.GalleryFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gallery, programs and events, Ekadashi calendar, feedback and about us, started by their intents against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GalleryEventsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each screen built afterwards sends its requests to a running
        // TestServer.
        TestServer.start();
    }

    /**
     * setup() drives the activity through create, start and resume. A null intent is replaced by
     * an explicit intent for the screen class, so only tests that need extras, such as details
     * opened from a tap, pass a captured intent.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent != null ? intent
                : new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Intent nextStarted() {
        // Each call removes and returns the oldest recorded start, so two taps in one test are
        // read back in the order they happened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the list's reply, lays the list out and returns the row at the position. */
    private static View row(final RecyclerView list, int count, int position) throws Exception {
        // The null check comes first because the adapter is only set once the reply arrives.
        // Waiting for the exact count keeps the layout below from running on a half-filled list.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // RecyclerView creates view holders only during layout. The list is measured and laid out
        // at 1080 by 4000 pixels so the early rows get holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only positions that fit inside the 4000-pixel height have a holder. A position beyond
        // that yields null here, and reading itemView then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // The cast requires id to name a TextView or a subclass of it; EditText qualifies, which
        // lets the feedback tests read cleared inputs with this helper.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryTapOnAVideoOpensThePlayer() throws Exception {
        GalleryActivity gallery = start(GalleryActivity.class, null);
        final GridView grid = gallery.findViewById(R.id.recyclerImageList);
        // The reply fills both the image grid and the folder strip. The wait is on the grid's two
        // items, and the strip is then expected to already hold its two folders.
        TestServer.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(2, ((RecyclerView) gallery.findViewById(R.id.simpleGridView)).getAdapter().getItemCount());

        // The cell is built straight from the adapter rather than through layout. It must not be
        // clickable itself, or it would take the tap that should reach the grid's item-click
        // handling.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertFalse(cell.isClickable());
        // performItemClick sends position 1 and id 1 to the grid's listener. That second item is a
        // video, so the player receives FILEPATHURL joined with its relative path.
        grid.performItemClick(cell, 1, 1);
        Intent played = nextStarted();
        assertEquals(NewVideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(Constant.FILEPATHURL + "media/gallery/v4/aarti_clip.mp4", played.getStringExtra("VIDEO_URL"));
    }

    @Test
    public void folderTapOpensTheFolderWithAllItsSubfolders() throws Exception {
        GalleryActivity gallery = start(GalleryActivity.class, null);
        RecyclerView strip = gallery.findViewById(R.id.simpleGridView);
        View folder = row(strip, 2, 0);
        assertEquals("Jagran 2019", text(folder, R.id.txtFolderName));
        folder.performClick();
        Intent opened = nextStarted();
        // The folder tapped at adapter position 0 is sent under "adapter_position_gallery" as 1,
        // so the extra is one greater than the row's position.
        assertEquals(1, opened.getIntExtra("adapter_position_gallery", -1));

        // The captured intent is passed on, so the details screen receives that folder extra and
        // loads two images and two subfolders.
        GalleryDetailsActivity details = start(GalleryDetailsActivity.class, opened);
        final GridView grid = details.findViewById(R.id.recyclerImageList);
        TestServer.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.simpleGridView)).getAdapter().getItemCount());
    }

    @Test
    public void galleryFragmentShowsTheImagesWhenHosted() throws Exception {
        AppCompatActivity host = start(AppCompatActivity.class, null);
        // commitNow attaches the fragment's views synchronously, so findViewById on the host can
        // reach the grid straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GalleryFragment.newInstance()).commitNow();
        final GridView grid = host.findViewById(R.id.recyclerImageList);
        TestServer.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("Stage photo", text(grid.getAdapter().getView(0, null, grid), R.id.txtGalleryName));
    }

    @Test
    public void galleryFragmentLeftBeforeItsRequestFailsSaysNothing() throws Exception {
        AppCompatActivity host = start(AppCompatActivity.class, null);
        GalleryFragment gallery = GalleryFragment.newInstance();
        // The fragment is added and then removed while its request to the closed address is still
        // pending. settle then lets the failure arrive after the fragment is gone.
        TestServer.withServerAt(TestServer.CLOSED, () -> {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gallery).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(gallery).commitNow();
            TestServer.settle();
        });
        // No snackbar text view exists in the host, so the late failure showed nothing on the
        // activity.
        assertNull(host.findViewById(android.support.design.R.id.snackbar_text));
    }

    /** Opens the programs list and taps its first row, returning the intent the tap started. */
    private static Intent tapFirstProgram() throws Exception {
        FutersProgramActivity programs = start(FutersProgramActivity.class, null);
        // Waits for all five program rows before taking the first one.
        View first = row((RecyclerView) programs.findViewById(R.id.recyclerView), 5, 0);
        assertEquals("Shri Shyam Mandir", text(first, R.id.txtEventVenue));
        first.performClick();
        return nextStarted();
    }

    @Test
    public void programTapOpensItsDetails() throws Exception {
        Intent opened = tapFirstProgram();
        assertEquals(DetailsFutureProgramActivity.class.getName(), opened.getComponent().getClassName());
        // The whole Events object travels as a Parcelable extra under "EVENTS_ENTITY", and the
        // details screen reads the organisation from it.
        assertEquals("Shyam Seva Samiti", ((Events) opened.getParcelableExtra("EVENTS_ENTITY")).getOrganisation());
    }

    @Test
    public void upcomingEventsListsOnlyTheComingOnes() throws Exception {
        NewUpcominEventsActivity upcoming = start(NewUpcominEventsActivity.class, null);
        View first = row((RecyclerView) upcoming.findViewById(R.id.recyclerView), 3, 0);
        assertEquals("Hanuman Mandir", text(first, R.id.txtEventVenue));
    }

    @Test
    public void eventDetailsShowTheEventAndItsVenueOnAMap() throws Exception {
        // Started with the intent that tapFirstProgram captured, so it shows the first program and
        // its venue.
        DetailsFutureProgramActivity details = start(DetailsFutureProgramActivity.class, tapFirstProgram());
        assertFalse(details.getSupportActionBar().isShowing());
        assertEquals("Ramesh Kumar", text(details.getWindow().getDecorView(), R.id.txtContactName));
        // The date reads as the weekday name, two spaces, then the year-month-day date.
        assertEquals("Saturday  2001-03-10", text(details.getWindow().getDecorView(), R.id.txtCalendar));
        assertEquals("19:00", text(details.getWindow().getDecorView(), R.id.txtTime));

        details.findViewById(R.id.btnShowLocations).performClick();
        Intent map = nextStarted();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The venue becomes the query of a geo URI centred on 0,0, with each space encoded as %20.
        assertEquals("geo:0,0?q=Shri%20Shyam%20Mandir", map.getDataString());
    }

    @Test
    public void ekadashiCalendarShowsOneRowPerMonth() throws Exception {
        EKadashiCalendarActivity calendar = start(EKadashiCalendarActivity.class, null);
        // Twelve rows are expected, one per month, with January at position 0.
        View january = row((RecyclerView) calendar.findViewById(R.id.recyclerView), 12, 0);
        assertEquals("January", text(january, R.id.txtMonth));
        // startsWith is used because the January text continues with more dates after the first
        // line.
        assertTrue(text(january, R.id.txtEkadashiDates).startsWith("Krishna Paksha Ekadashi: 05 Jan\n"));
    }

    private static FeedBackFormActivity sendFeedback(String name) {
        FeedBackFormActivity form = start(FeedBackFormActivity.class, null);
        ((EditText) form.findViewById(R.id.input_name)).setText(name);
        ((EditText) form.findViewById(R.id.input_contactno)).setText("9800000009");
        ((EditText) form.findViewById(R.id.input_email)).setText("devotee@example.com");
        ((EditText) form.findViewById(R.id.input_feedbacktext)).setText("Lovely bhajans");
        // After the tap, the main looper clock is advanced by two seconds so that any posted or
        // delayed work from the tap runs before the caller checks the result.
        form.findViewById(R.id.btn_signup).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return form;
    }

    @Test
    public void feedbackIsSentThenThanksShownAndFieldsCleared() throws Exception {
        FeedBackFormActivity form = sendFeedback("Devotee");
        // The thanks dialog appears only after the server's reply, so the test waits for it before
        // reading its message.
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thanks for the feedback...", shadowOf(thanks).getMessage().toString());
        // After a successful send, the name and feedback fields are emptied and the send button is
        // enabled again.
        assertEquals("", text(form.getWindow().getDecorView(), R.id.input_name));
        assertEquals("", text(form.getWindow().getDecorView(), R.id.input_feedbacktext));
        assertTrue(form.findViewById(R.id.btn_signup).isEnabled());
    }

    @Test
    public void feedbackWithAShortNameShowsItsErrorAndSendsNothing() throws Exception {
        FeedBackFormActivity form = sendFeedback("Al");
        // A two-letter name puts the length error on the name field. With no "Loading ..."
        // fragment and no dialog, nothing was sent.
        assertEquals(form.getString(R.string.valid_user_lenght), ((EditText) form.findViewById(R.id.input_name)).getError().toString());
        assertNull(form.getFragmentManager().findFragmentByTag("Loading ..."));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(form.findViewById(R.id.btn_signup).isEnabled());
    }

    @Test
    public void feedbackThatCannotBeSentSaysSoAndCanBeSentAgain() throws Exception {
        // BASEURL is static and shared across tests, so its value is saved here. The finally block
        // restores it even if sending or waiting throws; otherwise later tests would talk to the
        // closed address.
        String server = Constant.BASEURL;
        Constant.BASEURL = TestServer.CLOSED;
        FeedBackFormActivity form;
        try {
            form = sendFeedback("Devotee");
            // The send button is re-enabled once the failed request has finished, which marks the
            // point where the snackbar can be read.
            TestServer.idleUntil(() -> form.findViewById(R.id.btn_signup).isEnabled());
        } finally {
            Constant.BASEURL = server;
        }
        // The failure is reported in a snackbar with the oops message, and the loading fragment
        // has been removed.
        assertEquals(form.getString(R.string.oops_message), text(form.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        assertNull(form.getFragmentManager().findFragmentByTag("Loading ..."));
        // BASEURL now holds the real address again, so a second tap on the same form succeeds,
        // showing that the form stays usable after a failure.
        form.findViewById(R.id.btn_signup).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Thanks for the feedback...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aboutUsShowsTheAboutText() {
        AboutUsActivity about = start(AboutUsActivity.class, null);
        // The about screen shows the about_text string resource unchanged.
        assertEquals(about.getString(R.string.about_text), text(about.getWindow().getDecorView(), R.id.textAbout));
    }
}
