package com.example.glorification.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.example.glorification.BackGroundMusicService;
import com.example.glorification.Settings;
import com.example.glorification.StaticClass;

import husic.m.glorification.R;

import java.util.Locale;

/**
 * Main menu: opens the morning, evening and before-sleep lists and Settings. It readies Settings for
 * every other screen and starts or stops the background music as the stored setting says.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before setContentView, as on the other screens. A value of 0 keeps the system language.
        if (StaticClass.currentLang != 0)
            changeLanguage(StaticClass.currentLang);

        setContentView(R.layout.activity_main);

        Settings.getInstance().context = getApplicationContext();
        Settings.getInstance().loadSettings();

        Intent music = new Intent(this, BackGroundMusicService.class);
        if (Settings.getInstance().getSoundEnabled())
            startService(music);
        else
            stopService(music);

        open(R.id.button_morning, JutarnjiZikr.class);
        open(R.id.button_evening, VecernjiZikr.class);
        open(R.id.button_before_sleep, DovePredSpavanjeActivity.class);
        open(R.id.button_settings, SettingsActivity.class);
    }

    private void open(int buttonId, final Class<? extends Activity> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * 2 = hr, 3 = de, anything else = en, as on the other screens.
     */
    public void changeLanguage(int lang) {
        Locale locale = new Locale(lang == 2 ? "hr" : lang == 3 ? "de" : "en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
