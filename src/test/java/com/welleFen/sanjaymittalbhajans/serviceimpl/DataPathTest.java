/*
 * Runs the presenter and service classes end to end against the server that TestServer starts,
 * under Robolectric. The audio test drives AudioPresentorImpl through an inline AudioView that
 * records each page it receives. It asks for pages one and two in turn and waits on
 * TestServer.idleUntil before each next step. The login test calls LoginServiceImpl directly and
 * captures the failure message handed back to its LoginPresentor.
 */
package com.welleFen.sanjaymittalbhajans.serviceimpl;

import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.pojo.audio.AudioMainEntity;
import com.welleFen.sanjaymittalbhajans.pojo.login_registration.LoginEntity;
import com.welleFen.sanjaymittalbhajans.presentor.activity.LoginPresentor;
import com.welleFen.sanjaymittalbhajans.presentorimpl.fragment.AudioPresentorImpl;
import com.welleFen.sanjaymittalbhajans.serviceimpl.activity.LoginServiceImpl;
import com.welleFen.sanjaymittalbhajans.view.fragmnet.AudioView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The data path the lists rest on: presenter, service, the backend stand-in, and back to the view. */
@RunWith(RobolectricTestRunner.class)
public class DataPathTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void audioPagesReachTheView() throws Exception {
        // Only onAudioListSuccess adds to this list. The error callbacks below do nothing, so a
        // failed request shows only as a list that never grows past its current size.
        final List<AudioMainEntity> pages = new ArrayList<>();
        AudioPresentorImpl presentor = new AudioPresentorImpl(new AudioView() {
            public void showProgress() { }
            public void hideProgress() { }
            public void onAudioListSuccess(AudioMainEntity entity) { pages.add(entity); }
            public void onServiceError(String errorMessage) { }
            public void onFailedMessage(String message) { }
        });
        presentor.validateAudioList(1);
        TestServer.idleUntil(() -> pages.size() == 1);
        // Page two is requested only after page one has arrived, so pages.get(0) is always page
        // one and pages.get(1) page two.
        presentor.validateAudioList(2);
        TestServer.idleUntil(() -> pages.size() == 2);

        assertEquals(10, pages.get(0).getBody().getBody().size());
        assertEquals(2, (int) pages.get(1).getBody().getCurrentPageNo());
        // Page two must hold everything left after the ten on page one. For a total of 14, that is
        // 10 on page one and 4 on page two. This holds only while the total is between 11 and 20.
        assertEquals(pages.get(0).getBody().getTotalCount() - 10, pages.get(1).getBody().getBody().size());
        // Different first titles show that page two is a separate slice and not page one served
        // again.
        assertTrue(!pages.get(0).getBody().getBody().get(0).getBhajanTitle()
                .equals(pages.get(1).getBody().getBody().get(0).getBhajanTitle()));
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws Exception {
        // A one-element array lets the anonymous presenter write the message back to the test.
        final String[] failed = new String[1];
        new LoginServiceImpl(new LoginPresentor() {
            public void onPrepareCall() { }
            public void validateLogin(String uId, String password) { }
            public void onLoginSuccess(LoginEntity loginEntity) { }
            public void onLoginFailure(int errorRespCode, String message) { }
            public void onLogFailedMessage(String message) { failed[0] = message; }
        }).loginUser("demo", "wrong-password");
        // Only onLogFailedMessage sets failed[0]. A failure that arrives through onLoginFailure
        // instead leaves this wait unsatisfied.
        TestServer.idleUntil(() -> failed[0] != null);

        assertEquals("Invalid username or password", failed[0]);
    }
}
