package com.example.glorification.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.glorification.Settings;
import com.example.glorification.activity.FirstActivity;

import husic.m.glorification.R;

/**
 * Fired by the daily reminder alarms: posts a reminder whose tap opens the app. It vibrates only
 * while vibration is on in Settings; since a channel's vibration is fixed once it is made, each
 * choice has its own channel.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final int NOTIFICATION_ID = 100;
    private static final long[] VIBRATION = {0, 400, 200, 400};

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm may start the process afresh, so the stored settings are read here.
        Settings settings = Settings.getInstance();
        settings.context = context.getApplicationContext();
        settings.loadSettings();
        boolean vibrate = settings.getVibrateEnabled();
        String channelId = vibrate ? "reminder_vibrate" : "reminder_silent";

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.label_reminders), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(vibrate);
            manager.createNotificationChannel(channel);
        }

        Intent open = new Intent(context, FirstActivity.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setVibrate(vibrate ? VIBRATION : null)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
