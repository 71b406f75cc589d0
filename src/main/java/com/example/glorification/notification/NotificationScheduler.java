package com.example.glorification.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Sets and cancels the daily reminder alarms. Each id (1 first reminder, 2 second) has its own
 * alarm, so setting one replaces only the alarm under that id.
 */
public class NotificationScheduler {

    public static void setReminder(Context context, Class<?> cls, int hour, int min, int id) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, min);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // A time already past today first fires tomorrow.
        if (!time.after(Calendar.getInstance()))
            time.add(Calendar.DATE, 1);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent(context, cls, id));
    }

    public static void cancelReminder(Context context, Class<?> cls, int id) {
        PendingIntent pendingIntent = pendingIntent(context, cls, id);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private static PendingIntent pendingIntent(Context context, Class<?> cls, int id) {
        return PendingIntent.getBroadcast(context, id, new Intent(context, cls),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
