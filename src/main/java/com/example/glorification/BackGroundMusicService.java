/*
 * Plays a looping raw audio resource at half volume as a started service. The player is built once
 * in onCreate, started on each start command, and stopped and released in onDestroy. Binding
 * returns null, so components can only start and stop it.
 */
package com.example.glorification;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import husic.m.glorification.R;

public class BackGroundMusicService extends Service {

    private static final String TAG = null;
    MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns a player that is already prepared, so start can be called on
        // it directly.
        player = MediaPlayer.create(this, R.raw.background_music);
        player.setLooping(true);
        player.setVolume(0.5f,0.5f);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request reaches this line; calling start on a player that is already playing
        // just keeps it playing.
        player.start();
        // If the system kills the service it restarts it, and playback resumes through another
        // call here.
        return START_STICKY;
    }

    public IBinder onUnBind(Intent intent) {
        return null;
    }

    public void onStop() {

    }

    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // The player is stopped before release, and it is not used again after this.
        player.stop();
        player.release();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
