/*
 * An entry screen that fixes the app language once and then hands off to MainActivity. On create
 * it reads the saved language code from the "settings" preferences into currentLang and copies it
 * into StaticClass. If a code was saved, it starts MainActivity and finishes at once. Otherwise it
 * waits for a spinner choice, where positions 1, 2 and 3 store that code, set StaticClass and move
 * on in the same way.
 */
package com.example.glorification.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.example.glorification.Settings;
import com.example.glorification.StaticClass;

import husic.m.glorification.R;

public class FirstActivity extends Activity {
    Spinner spinner;
    /**
     * -1 means no language has been saved yet. loadSettings overwrites this field in onCreate.
     */
    public int currentLang = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity);

        spinner = findViewById(R.id.spinner_language);
        // The spinner items come from R.array.language. Only positions 1 to 3 are acted on in the
        // listener below.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.language, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(-1, false);

        loadSettings(this);
        // This is copied even when the value is -1, so later activities read whatever code was
        // saved.
        StaticClass.currentLang = currentLang;
        // Calling finish after startActivity removes this screen from the back stack, so Back does
        // not return to the language picker.
        if (currentLang!=-1){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();

        }else{
            // The listener is attached only when no code was saved. Position 0, such as the
            // spinner's initial selection, matches no case and does nothing.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 1:
                            StaticClass.currentLang = 1;
                            // This stores the code so the next launch takes the branch above. For
                            // example, choosing position 2 saves 2, which later activities map to
                            // the "hr" locale.
                            setLanguage(getApplicationContext(), 1);
                            Intent english = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(english);
                            finish();
                            break;
                        case 2:
                            StaticClass.currentLang = 2;
                            setLanguage(getApplicationContext(), 2);
                            Intent croatian = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(croatian);
                            finish();
                            break;
                        case 3:
                            StaticClass.currentLang = 3;
                            setLanguage(getApplicationContext(), 3);
                            Intent german = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(german);
                            finish();
                            break;

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

    }
    public void setLanguage(Context context, int language) {

        // getInstance is called only to reach the interface constants. This writes the same file
        // and "language" key that Settings uses.
        SharedPreferences.Editor pref = context.getSharedPreferences(Settings.getInstance().kSettings, Context.MODE_PRIVATE).edit();
        pref.putInt(Settings.getInstance().kLanguage, language);
        pref.apply();
        this.currentLang= language;
    }
    public void loadSettings(Context context) {

        SharedPreferences pref = context.getSharedPreferences(Settings.getInstance().kSettings, Context.MODE_PRIVATE);
        // A missing key returns -1, which sends onCreate to the spinner path.
        this.currentLang = pref.getInt(Settings.getInstance().kLanguage, -1);
    }

}
