/*
 * Checks the main menu: each button starts its screen, the labels follow StaticClass.currentLang,
 * and the stored "sound_enabled" value decides whether the music service is started or stopped.
 * The music test builds the started service by hand to look at its player.
 */
package com.example.glorification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Button;

import com.example.glorification.activity.DovePredSpavanjeActivity;
import com.example.glorification.activity.JutarnjiZikr;
import com.example.glorification.activity.MainActivity;
import com.example.glorification.activity.SettingsActivity;
import com.example.glorification.activity.VecernjiZikr;

import husic.m.glorification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Keeps the system language unless a test sets another.
        StaticClass.currentLang = 0;
    }

    private MainActivity start(boolean sound) {
        // Committed before the activity is built, because MainActivity loads the settings and
        // starts or stops the service in onCreate.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("sound_enabled", sound).commit();
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = start(false);
        int[] buttons = {R.id.button_morning, R.id.button_evening, R.id.button_before_sleep, R.id.button_settings};
        Class<?>[] screens = {JutarnjiZikr.class, VecernjiZikr.class, DovePredSpavanjeActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click is checked before the next one, so the intent taken from the shadow is
            // the one that this click recorded.
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void menuShowsTheChosenLanguage() {
        // Index lang - 1: 1 gives English, because changeLanguage maps anything other than 2 and 3
        // to "en".
        String[] expected = {"Settings", "Postavke", "Einstellungen"};
        for (int lang = 1; lang <= 3; lang++) {
            // Set before start, since MainActivity applies the language in onCreate before
            // setContentView.
            StaticClass.currentLang = lang;
            Button settings = start(false).findViewById(R.id.button_settings);
            assertEquals(expected[lang - 1], settings.getText().toString());
        }
    }

    @Test
    public void musicPlaysInALoopWhileSoundIsOn() {
        start(true);
        // startService is only recorded, so the service is built by hand from this intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackGroundMusicService.class.getName(), started.getComponent().getClassName());

        // Registers the raw resource's URI with ShadowMediaPlayer, with a duration of 1000 ms and
        // no preparation delay, so the shadow player knows that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://husic.m.glorification/" + R.raw.background_music),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // startCommand(0, 1) passes flags 0 and start id 1.
        BackGroundMusicService service = Robolectric.buildService(BackGroundMusicService.class, started).create().startCommand(0, 1).get();
        // Reads the service's package-visible player field directly.
        MediaPlayer player = service.player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
    }

    @Test
    public void musicStopsWhileSoundIsOff() {
        start(false);
        // The stop is recorded even though the service never ran.
        assertEquals(BackGroundMusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
