/*
 * Checks that the offline audio player steps through a saved playlist and then pauses. The test
 * writes three empty track files and gives each a fake duration in the media player shadow. It
 * saves the list and the start position into the preferences the player reads, and it binds the
 * activity to a service instance the test created itself. After the service is started with the
 * intent the activity sent, two presses of next reach the third track, whose title and remaining
 * time are checked before play/pause is pressed.
 */
package com.welleFen.sanjaymittalbhajans.offline;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welleFen.sanjaymittalbhajans.R;
import com.welleFen.sanjaymittalbhajans.TestServer;
import com.welleFen.sanjaymittalbhajans.service.MyOfflineAudioService;
import com.welleFen.sanjaymittalbhajans.util.SharePrefrancClass;
import com.welleFen.sanjaymittalbhajans.viewimple.activity.NewOFFLineAudioPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The offline player and its service on three downloaded tracks. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePlayerTest {

    @Test
    public void nextMovesOnPastTheSecondTrack() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The track folders below are built from the same name, demo, that is saved here as the
        // username.
        SharePrefrancClass.getInstance(app).savePref("username", "demo");
        List<File> tracks = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            File track = new File(app.getExternalFilesDir("demo" + File.separator + "Audio"), "track" + i);
            track.createNewFile();
            tracks.add(track);
            // Track i lasts i * 61000 ms with no preparation delay, so track 3 lasts 183000 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(i * 61000, 0));
        }
        app.getSharedPreferences("STROFFLINE", 0).edit().putString("keyoffline", new Gson().toJson(tracks)).putInt("POSOFFLINE", 0).commit();
        ShadowMediaPlayer[] playing = new ShadowMediaPlayer[1];
        // Keeps the shadow of the most recently created MediaPlayer; after the skips, playing[0]
        // belongs to the player for the current track.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> playing[0] = shadow);
        ServiceController<MyOfflineAudioService> service = Robolectric.buildService(MyOfflineAudioService.class).create();
        // Makes bindService hand the activity this service's binder, so the activity and the test
        // use one service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyOfflineAudioService.class), service.get().onBind(null));

        NewOFFLineAudioPlayerActivity player = Robolectric.buildActivity(NewOFFLineAudioPlayerActivity.class,
                new Intent(app, NewOFFLineAudioPlayerActivity.class).putExtra("FILE_ENTITY", tracks.get(0))).setup().get();
        // The activity's start request is replayed into the test's own controller, so
        // onStartCommand runs on the same instance that was bound.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.img_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.img_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("track3", ((TextView) player.findViewById(R.id.txtTitle)).getText().toString());
        // 183000 ms is 183 s, that is 3 minutes and 3 seconds, so the label still shows the whole
        // length of track 3.
        assertEquals("3:03", ((TextView) player.findViewById(R.id.remainingTimeLabel)).getText().toString());

        player.findViewById(R.id.play_pause).performClick(); // the first press pauses the playing track
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, playing[0].getState());
    }
}
