/*
 * Drives the login and sign-up screens under Robolectric against the HTTP server started in setUp,
 * checking saved preferences, the next started activity, snackbar texts and field errors. Each
 * network test clicks a button and then runs the main looper with TestServer.idleUntil until the
 * screen finishes or a snackbar appears, because replies are delivered there. The last test checks
 * that a download tap on the lyrics list with no saved username shows the login prompt, and that
 * the prompt's button opens LoginActivity.
 */
package com.welleFen.sanjaymittalbhajans.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.LoginActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.PDFListActivity;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.SignupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, sign-up and the login prompt, through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // This must run before any screen is built: it makes sure the server is listening and
        // reopens the ButterKnife click debouncer, so a click left over from an earlier test
        // cannot swallow performClick.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginSavesTheUserAndOpensTheMainScreen() throws Exception {
        final LoginActivity login = login("demo", "demo123");
        // The screen finishing shows that the reply arrived and was handled, so the preferences
        // are read only after that.
        TestServer.idleUntil(login::isFinishing);

        SharePrefrancClass pref = SharePrefrancClass.getInstance(app);
        assertEquals("demo", pref.getPref("username"));
        assertEquals("demo@example.com", pref.getPref("email"));
        assertEquals("12 Temple Road, Delhi", pref.getPref("address"));
        assertEquals("9812345678", pref.getPref("CONTACT"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.welleFen.sanjaymittalbhajans.viewimple.activity.DemoActivity", next.getComponent().getClassName());
        // The main screen must start with FLAG_ACTIVITY_CLEAR_TASK, which is checked by masking
        // the flag bits.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = login("demo", "wrong1");
        TestServer.idleUntil(() -> snackbar(login) != null);
        assertEquals("Invalid username or password", snackbar(login));
        // A failed login must write nothing: no username is stored, so getPref returns null.
        assertEquals(null, SharePrefrancClass.getInstance(app).getPref("username"));
    }

    @Test
    public void signUpFromTheLoginScreenReturnsToLogin() throws Exception {
        // A suffix taken from nanoTime, below 100000, gives a fresh name on each run, so the
        // server does not reply with the taken-name message that the next test expects for demo.
        SignupActivity signup = signUp("seeker" + System.nanoTime() % 100000);
        TestServer.idleUntil(signup::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenUsernameShowsTheServersMessage() throws Exception {
        SignupActivity signup = signUp("demo");
        TestServer.idleUntil(() -> snackbar(signup) != null);
        assertEquals("Username already exists", snackbar(signup));
        assertTrue(!signup.isFinishing());
    }

    @Test
    public void aFieldFailingItsCheckShowsItsError() throws Exception {
        String tooShort = app.getString(R.string.valid_user_lenght);
        // The name ab has two characters and fails the length check on both screens. The click
        // sets the error synchronously, so no waiting is needed.
        assertEquals(tooShort, ((EditText) login("ab", "demo123").findViewById(R.id.input_name)).getError().toString());
        assertEquals(tooShort, ((EditText) signUp("ab").findViewById(R.id.input_name)).getError().toString());
    }

    @Test
    public void downloadWithoutLoginPromptsAndOpensLogin() throws Exception {
        PDFListActivity list = Robolectric.buildActivity(PDFListActivity.class, new Intent(app, PDFListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> rows.getAdapter().getItemCount() > 1);
        // RecyclerView creates no row holders until it is measured and laid out, so the test gives
        // it a 1080 by 1920 size before asking for row 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_download).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.download_msg), shadowOf(dialog).getMessage().toString());
        // Pressing Login requests an activity start; idling the main looper lets that start be
        // recorded before it is read back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.input_name)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Opens sign-up through the login screen's link, fills the form and submits it. */
    private SignupActivity signUp(String user) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        login.findViewById(R.id.link_signup).performClick();
        // Robolectric records the started intent instead of launching the activity, so the sign-up
        // screen is built from that intent. The idle first runs anything the login screen posted
        // after the click.
        Intent intent = shadowOf(login).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        // values and ids are parallel arrays in field order; both passwords match, and the email
        // is derived from the user name.
        String[] values = {user, "5 Lake View, Jaipur", user + "@example.com", "9876543210", "pass123", "pass123"};
        int[] ids = {R.id.input_name, R.id.input_address, R.id.input_email, R.id.input_mobile, R.id.input_password, R.id.input_reEnterPassword};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) signup.findViewById(ids[i])).setText(values[i]);
        }
        signup.findViewById(R.id.btn_signup).performClick();
        // Advances the main looper through queued and delayed work for up to three seconds, so
        // steps the screen posts after submitting have run before the caller starts waiting for
        // the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return signup;
    }

    private static String snackbar(Activity activity) {
        // Returns null while no snackbar has been shown, which lets idleUntil poll this method.
        View text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
