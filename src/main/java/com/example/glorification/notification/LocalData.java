/*
 * Each getter reads one key from a private preferences file of its own, kept apart from the
 * "settings" file. Each setter writes one key with apply. Every LocalData made from any context of
 * the app therefore sees the same values, and one made later reads what an earlier one set.
 */
package com.example.glorification.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the reminder status and the two reminder times in shared preferences. Reminders are off
 * until switched on; the first reminder defaults to 07:00 and the second to 20:00.
 */
public class LocalData {

    /**
     * Renaming this file or any key below leaves the stored values unreachable, so every getter
     * falls back to its default.
     */
    private static final String APP_SHARED_PREFS = "reminder_prefs";
    private static final String reminderStatus = "reminderStatus";
    private static final String firstHour = "first_hour";
    private static final String firstMin = "first_min";
    private static final String secondHour = "second_hour";
    private static final String secondMin = "second_min";

    private final SharedPreferences appSharedPrefs;

    public LocalData(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public boolean getReminderStatus() {
        return appSharedPrefs.getBoolean(reminderStatus, false);
    }

    public void setReminderStatus(boolean status) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        appSharedPrefs.edit().putBoolean(reminderStatus, status).apply();
    }

    public int getFirstHour() {
        return appSharedPrefs.getInt(firstHour, 7);
    }

    /**
     * Nothing checks the range: any int is stored and returned as given, and an hour and its
     * minute are saved by two separate edits.
     */
    public void setFirstHour(int hour) {
        appSharedPrefs.edit().putInt(firstHour, hour).apply();
    }

    public int getFirstMin() {
        return appSharedPrefs.getInt(firstMin, 0);
    }

    public void setFirstMin(int min) {
        appSharedPrefs.edit().putInt(firstMin, min).apply();
    }

    public int getSecondHour() {
        return appSharedPrefs.getInt(secondHour, 20);
    }

    public void setSecondHour(int hour) {
        appSharedPrefs.edit().putInt(secondHour, hour).apply();
    }

    public int getSecondMin() {
        return appSharedPrefs.getInt(secondMin, 0);
    }

    public void setSecondMin(int min) {
        appSharedPrefs.edit().putInt(secondMin, min).apply();
    }
}
