/*
 * Caches sound, vibration and font-size preferences and writes each change to the "settings"
 * preferences file. One shared instance is used, and its public context field must be set before
 * loadSettings or any setter runs, since each of these opens the preferences through it.
 * loadSettings fills the fields from storage, getters return the cached fields, and setters store
 * the value with apply and then update the cache.
 */
package com.example.glorification;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings implements IQSettingsConstants{

    public SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * This instance is created eagerly, so getInstance returns this object rather than building a
     * new one.
     */
    private static Settings singleton = new Settings();
    public Context context = null;
    /**
     * These initial values match the defaults in loadSettings, so reading before or after a first
     * load gives the same result on a fresh install.
     */
    private Boolean isSoundEnabled = false;
    private Boolean isVibrateEnabled = true;
    public int sizeFont;

    private Settings() {
    }

    // Returns the instance of this singleton
    public static Settings getInstance() {
        if (singleton == null) {
            singleton = new Settings();
        }
        return singleton;
    }

    // Loading settings
    public void loadSettings()
    {
        // When a key is missing, the defaults apply: sound off, vibration on and font size 16.
        SharedPreferences  prefs = context.getSharedPreferences(kSettings, Context.MODE_PRIVATE);
        isSoundEnabled = prefs.getBoolean(kSound, false);
        isVibrateEnabled = prefs.getBoolean(vibrate, true);
        sizeFont = prefs.getInt(sizefont, 16);
    }

    // Getters and setters
    public Boolean getSoundEnabled()
    {
        return isSoundEnabled;

    }

    public void setSoundEnabled(Boolean enabled)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(kSettings, Context.MODE_PRIVATE).edit();
        editor.putBoolean(kSound, enabled);
        // apply writes to disk in the background. The field is set right after, so getters see the
        // new value at once.
        editor.apply();
        this.isSoundEnabled = enabled;
    }

    public void setFontSize(int size){
        SharedPreferences.Editor editor = context.getSharedPreferences(kSettings, Context.MODE_PRIVATE).edit();
        editor.putInt(sizefont, size);
        editor.apply();
        this.sizeFont = size;
    }

    public int getSizeFont(){
        return sizeFont;
    }

    public Boolean getVibrateEnabled(){
        return isVibrateEnabled;
    }

    public void setVibrateEnabled(Boolean enabled){
        SharedPreferences.Editor editor = context.getSharedPreferences(kSettings, Context.MODE_PRIVATE).edit();
        editor.putBoolean(vibrate, enabled);
        editor.apply();
        this.isVibrateEnabled = enabled;
    }
}
