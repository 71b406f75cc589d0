/*
 * Drives SettingsActivity as reached from the main menu, in English. It covers the language and
 * font-size spinners, the sound and vibration switches, the reminder switch with its two time
 * pickers and the daily alarms they schedule, the notification an alarm posts, and the feedback
 * mail chooser. Stored values are read back from the "settings" preferences and from LocalData.
 */
package com.example.glorification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.example.glorification.activity.FirstActivity;
import com.example.glorification.activity.MainActivity;
import com.example.glorification.activity.SettingsActivity;
import com.example.glorification.notification.AlarmReceiver;
import com.example.glorification.notification.LocalData;

import husic.m.glorification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    /**
     * The shadow records the alarms scheduled on the app's AlarmManager and fires them only when a
     * test asks.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void english() {
        // English, so texts such as "Time for dhikr" and "07:05 PM" match.
        StaticClass.currentLang = 1;
    }

    private static void idle() {
        // Runs tasks posted to the main looper, such as spinner selection callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens Settings from the main menu, as a user does. */
    private SettingsActivity open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.button_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Runs the callbacks posted during setup, such as the spinners' first selection events,
        // before the test acts.
        idle();
        return settings;
    }

    /** Taps a clock and sets a time in its picker, which must be a 24-hour one. */
    private void pick(SettingsActivity settings, int clock, int hour, int min) {
        settings.findViewById(clock).performClick();
        // The clock must have opened a TimePickerDialog, or this cast fails.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getIs24HourView());
        dialog.updateTime(hour, min);
        // The positive button hands the picked time to the screen's listener, and idle runs what
        // that posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The scheduled alarm under a reminder id, checked to fire daily at hour:min. */
    private ShadowAlarmManager.ScheduledAlarm alarm(int id, int hour, int min) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The request code is the reminder id given to NotificationScheduler: 1 for the first
            // reminder, 2 for the second.
            if (shadowOf(alarm.operation).getRequestCode() != id) continue;
            // Uses the default time zone, as the scheduler's Calendar.getInstance does, so hour
            // and minute line up.
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(min, at.get(Calendar.MINUTE));
            // The alarm lies in the future because the scheduler moves a time already past today
            // to tomorrow.
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            return alarm;
        }
        throw new AssertionError("no alarm " + id);
    }

    @Test
    public void languageChoiceIsStoredAndShownByScreensOpenedNext() {
        // Position 2 is Croatian; @Before set English, so the menu built next shows that the
        // choice reached the language MainActivity uses, not only the stored value.
        open().spinner.setSelection(2);
        idle();
        assertEquals(2, prefs.getInt("language", -1));
        TextView morning = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.button_morning);
        assertEquals("Jutarnji zikr", morning.getText().toString());
    }

    @Test
    public void eachStoredFontSizeReopensSelectedAndStaysStored() {
        // The six sizes match spinner positions 0 to 5 in this order.
        int[] sizes = {16, 18, 20, 22, 24, 26};
        for (int i = 0; i < sizes.length; i++) {
            prefs.edit().putInt("size_font", sizes[i]).commit();
            SettingsActivity settings = open();
            assertEquals(i, settings.fontSizeSpinner.getSelectedItemPosition());
            // Opening the screen must not overwrite the stored size.
            assertEquals(sizes[i], prefs.getInt("size_font", 0));
            assertEquals(sizes[i], Settings.getInstance().getSizeFont());
        }
        // Position 1 gives 18.
        open().fontSizeSpinner.setSelection(1);
        idle();
        assertEquals(18, prefs.getInt("size_font", 0));
    }

    @Test
    public void soundSwitchIsStoredAndBackOpensTheMenuThatStartsTheMusic() {
        SettingsActivity settings = open();
        // setChecked calls the switch's listener at once, so the value is stored without idle.
        settings.soundSwitch.setChecked(true);
        assertTrue(prefs.getBoolean("sound_enabled", false));

        // Back starts MainActivity. Building it runs onCreate, which reads "sound_enabled" as true
        // and starts the music service.
        settings.onBackPressed();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(BackGroundMusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void pickedReminderTimeIsStoredShownAndScheduledDaily() {
        SettingsActivity settings = open();
        // The reminder block is dimmed to 0.4 while reminders are off and shown at full opacity
        // while they are on.
        assertEquals(0.4f, settings.findViewById(R.id.layout_reminder).getAlpha(), 0.001f);
        settings.reminderSwitch.setChecked(true);
        assertEquals(1f, settings.findViewById(R.id.layout_reminder).getAlpha(), 0.001f);

        pick(settings, R.id.first_reminder, 19, 5);
        // The picker is 24-hour, but the label shows 12-hour time with AM/PM: 19:05 becomes 07:05
        // PM.
        assertEquals("07:05 PM", ((TextView) settings.findViewById(R.id.label_prikazano_vrijeme)).getText().toString());
        assertEquals(19, new LocalData(app).getFirstHour());
        assertEquals(5, new LocalData(app).getFirstMin());

        ShadowAlarmManager.ScheduledAlarm alarm = alarm(1, 19, 5);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void switchingRemindersOffCancelsBothAlarmsAndOnAgainRestoresThem() {
        SettingsActivity settings = open();
        settings.reminderSwitch.setChecked(true);
        pick(settings, R.id.first_reminder, 7, 30);
        pick(settings, R.id.second_reminder, 21, 0);
        // One alarm per id, so picking the second time leaves the first alarm in place.
        assertEquals(2, alarms.getScheduledAlarms().size());

        settings.reminderSwitch.setChecked(false);
        // Switching off cancels both alarms and stores the status as off.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(new LocalData(app).getReminderStatus());
        assertEquals(0.4f, settings.findViewById(R.id.layout_reminder).getAlpha(), 0.001f);
        // With reminders off, tapping a clock opens no picker, so the count of shown dialogs stays
        // the same.
        int shown = ShadowDialog.getShownDialogs().size();
        settings.findViewById(R.id.second_reminder).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Switching on again reschedules both alarms from the times kept in LocalData.
        settings.reminderSwitch.setChecked(true);
        assertEquals(2, alarms.getScheduledAlarms().size());
        alarm(1, 7, 30);
        alarm(2, 21, 0);
    }

    @Test
    public void firedReminderPostsAVibratingNotificationThatOpensTheApp() {
        SettingsActivity settings = open();
        settings.reminderSwitch.setChecked(true);
        pick(settings, R.id.first_reminder, 6, 0);
        // Firing sends the alarm's broadcast to AlarmReceiver, and idle lets it run.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Time for dhikr", shadowOf(notification).getContentTitle().toString());
        assertEquals(FirstActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Vibration was not switched off here, so the receiver used its vibrating channel.
        assertTrue(notifications.getNotificationChannel(notification.getChannelId()).shouldVibrate());
    }

    @Test
    public void reminderDoesNotVibrateWhileVibrationIsOff() {
        open().vibrateSwitch.setChecked(false);
        assertFalse(prefs.getBoolean("vibrate_enabled", true));

        // Calls the receiver directly with no alarm; it loads the stored settings itself, so the
        // switch set above takes effect.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertFalse(notifications.getNotificationChannel(notification.getChannelId()).shouldVibrate());
        // setVibrate(null) leaves the notification's vibrate pattern unset.
        assertNull(notification.vibrate);
    }

    @Test
    public void feedbackOpensAMailChooser() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.send_feedback).performClick();
        // The click starts a chooser that wraps the mail intent, which is read from EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Glorification", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
