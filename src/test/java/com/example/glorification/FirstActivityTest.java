/*
 * Covers the first-run language picker. With no stored "language" it waits for a choice, ignores
 * position 0, and on a real choice stores it, sets StaticClass.currentLang, finishes and starts
 * the main menu. With a stored language it skips the picker and goes straight to the menu.
 */
package com.example.glorification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.Spinner;

import com.example.glorification.activity.FirstActivity;
import com.example.glorification.activity.MainActivity;

import husic.m.glorification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * JUnit makes a new instance for each test, and the Robolectric runner has the application
     * ready when this field is set.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);

    @Before
    public void reset() {
        // 0 means the system language, as in MainActivity.
        StaticClass.currentLang = 0;
    }

    @Test
    public void firstRunStoresTheChosenLanguageAndOpensTheMenuInIt() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        Spinner spinner = first.findViewById(R.id.spinner_language);
        // Four entries. Position 0 starts nothing, and position 2 stores 2, so the list position
        // is the language code.
        assertEquals(4, spinner.getCount());

        spinner.setSelection(0);
        // The spinner's selection callback is posted to the main looper, so idle runs it before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());

        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("language", -1));
        assertEquals(2, StaticClass.currentLang);
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The new menu reads currentLang 2 ("hr") in onCreate, which gives the Croatian button
        // text.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Jutarnji zikr", ((Button) main.findViewById(R.id.button_morning)).getText().toString());
    }

    @Test
    public void aStoredLanguageSkipsThePicker() {
        // Stored before the activity is created, so its onCreate finds the language already
        // present.
        prefs.edit().putInt("language", 3).commit();
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        assertEquals(3, StaticClass.currentLang);
        assertTrue(first.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}
