/*
 * Lets the user change app-wide preferences and saves each change as soon as it is made. Sound,
 * vibration and font size go to the Settings singleton. Reminder on/off and the two reminder times
 * go to LocalData and are scheduled or cancelled through NotificationScheduler under ids 1 and 2.
 * The language choice is written to StaticClass.currentLang and applied through a FirstActivity
 * helper. onCreate applies the stored language before inflating the layout, then loads saved
 * values into the switches and font spinner before attaching their listeners. Leaving with Back
 * opens MainActivity.
 */
package com.example.glorification.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.glorification.Settings;
import com.example.glorification.StaticClass;
import com.example.glorification.notification.AlarmReceiver;
import com.example.glorification.notification.LocalData;
import com.example.glorification.notification.NotificationScheduler;

import husic.m.glorification.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingsActivity extends Activity implements View.OnClickListener {
    LocalData localData;
    /**
     * Created directly with new rather than started as a screen, and used here only for its
     * loadSettings and setLanguage methods.
     */
    FirstActivity firstActivity = new FirstActivity();

    Button sendFeedback;
    ImageView firstReminder;
    ConstraintLayout layoutReminder;
    TextView timeFirstReminder;

    ImageView secondReminder;
    TextView timeSecondReminder;

    public Switch reminderSwitch, soundSwitch, vibrateSwitch;
    public Spinner fontSizeSpinner, spinner;

    /**
     * Read from LocalData once in onCreate to fill the two time labels; the switch listener and
     * the pickers read LocalData again, and the pickers do not update these fields.
     */
    int hourFirstReminder, minFirstReminder, hourSecondReminder, minSecondReminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout is inflated with the stored language's strings;
        // a value of 0 leaves the current configuration untouched.
        if (StaticClass.currentLang != 0)
            changeLanguage(StaticClass.currentLang);

        setContentView(R.layout.activity_settings);

        localData = new LocalData(getApplicationContext());
        // Kept so it can be written back after loadSettings and passed to setLanguage at the end
        // of onCreate.
        int selectedLang = StaticClass.currentLang;

        // getting components from xml
        sendFeedback = findViewById(R.id.send_feedback);
        soundSwitch = findViewById(R.id.sound_switch);
        spinner = findViewById(R.id.spinner_language);
        reminderSwitch = findViewById(R.id.timerSwitch);
        firstReminder = findViewById(R.id.first_reminder);
        layoutReminder = findViewById(R.id.layout_reminder);
        timeFirstReminder = findViewById(R.id.label_prikazano_vrijeme);

        timeSecondReminder = findViewById(R.id.label_prikazano_vrijeme_second);
        secondReminder = findViewById(R.id.second_reminder);

        vibrateSwitch = findViewById(R.id.vibrate_switch);
        fontSizeSpinner = findViewById(R.id.font_size_spinner);

        // lower alpha of clock when setting is off
        if (!localData.getReminderStatus()) {
            // Alpha 0.4 marks the reminder area as inactive; the reminder switch listener toggles
            // it between 0.4 and 1, and onClick opens no picker while the status is off.
            layoutReminder.setAlpha(0.4f);
            layoutReminder.setAlpha(0.4f);
        }

        hourFirstReminder = localData.getFirstHour();
        minFirstReminder = localData.getFirstMin();

        hourSecondReminder = localData.getSecondHour();
        minSecondReminder = localData.getSecondMin();

        // getFormatedTime turns the stored 24-hour values into a 12-hour label: hour 14, minute 5
        // becomes "14:5", parses as 14:05 and is shown as "02:05 PM", with the AM/PM marker
        // following the current locale.
        timeFirstReminder.setText(getFormatedTime(hourFirstReminder, minFirstReminder));
        timeSecondReminder.setText(getFormatedTime(hourSecondReminder, minSecondReminder));

        // spinner for language
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.language, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // spinner for font size
        ArrayAdapter<CharSequence> fontSizeAdapter = ArrayAdapter.createFromResource(this, R.array.fontSize, android.R.layout.simple_spinner_item);
        fontSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSizeSpinner.setAdapter(fontSizeAdapter);

        // set value of spinner
        if (Settings.getInstance().getSizeFont() == 16) fontSizeSpinner.setSelection(0);
        if (Settings.getInstance().getSizeFont() == 18) fontSizeSpinner.setSelection(1);
        if (Settings.getInstance().getSizeFont() == 20) fontSizeSpinner.setSelection(2);
        if (Settings.getInstance().getSizeFont() == 22) fontSizeSpinner.setSelection(3);
        if (Settings.getInstance().getSizeFont() == 24) fontSizeSpinner.setSelection(4);
        if (Settings.getInstance().getSizeFont() == 26) fontSizeSpinner.setSelection(5);


        // check if settings are enabled
        soundSwitch.setChecked(Settings.getInstance().getSoundEnabled());
        // The listener is attached after setChecked, so loading the saved value does not write it
        // back to Settings.
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // set soundEnabled in Settings
                Settings.getInstance().setSoundEnabled(soundSwitch.isChecked());
            }
        });

        vibrateSwitch.setChecked(Settings.getInstance().getVibrateEnabled());
        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // set vibrateEnabled in Settings
                Settings.getInstance().setVibrateEnabled(vibrateSwitch.isChecked());
            }
        });

        // The initial state comes from LocalData, not Settings; it is set before the listener
        // exists, so no alarm is scheduled or cancelled on load.
        reminderSwitch.setChecked(localData.getReminderStatus());
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // for switching reminder clock on/off
                localData.setReminderStatus(isChecked);

                // Switching on restores the alpha and schedules both saved times again.
                if (isChecked) {
                    layoutReminder.setAlpha(1f);
                    // Times are read back from LocalData rather than the cached fields, so a time
                    // picked earlier in this session is used. Ids 1 and 2 match those in
                    // cancelReminder and in the pickers, tying each call to the same reminder
                    // slot.
                    NotificationScheduler.setReminder(SettingsActivity.this, AlarmReceiver.class, localData.getFirstHour(), localData.getFirstMin(), 1);
                    NotificationScheduler.setReminder(SettingsActivity.this, AlarmReceiver.class, localData.getSecondHour(), localData.getSecondMin(), 2);
                } else {
                    NotificationScheduler.cancelReminder(SettingsActivity.this, AlarmReceiver.class, 1);
                    NotificationScheduler.cancelReminder(SettingsActivity.this, AlarmReceiver.class, 2);
                    layoutReminder.setAlpha(0.4f);
                }

            }
        });

        sendFeedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // send feedback email
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "feedback@mail.example", null));
                // ACTION_SENDTO with a mailto URI limits the handlers to mail apps, and the
                // chooser lets the user pick one each time; the subject and body are fixed
                // strings.
                intent.putExtra(Intent.EXTRA_SUBJECT, "Glorification");
                intent.putExtra(Intent.EXTRA_TEXT, "Body");
                startActivity(Intent.createChooser(intent, "Send email..."));

            }

        });

        // Whatever loadSettings leaves in StaticClass.currentLang, the next line restores the
        // value read on entry, so the language applied before inflation stays in force.
        firstActivity.loadSettings(getApplicationContext());
        StaticClass.currentLang = selectedLang;

        fontSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Each position p sets size 16 + 2p; for example, position 3 gives 22. Positions
                // outside 0..5 change nothing.
                switch (position) {
                    case 0:
                        Settings.getInstance().setFontSize(16);
                        break;
                    case 1:
                        Settings.getInstance().setFontSize(18);
                        break;
                    case 2:
                        Settings.getInstance().setFontSize(20);
                        break;
                    case 3:
                        Settings.getInstance().setFontSize(22);
                        break;
                    case 4:
                        Settings.getInstance().setFontSize(24);
                        break;
                    case 5:
                        Settings.getInstance().setFontSize(26);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Positions 1 to 4 become both the shared language code and the argument to
                // setLanguage. Position 0 matches no case and changes nothing. Nothing in onCreate
                // selects the stored language, so the spinner starts at position 0, which this
                // switch ignores.
                switch (position) {
                    case 1:
                        StaticClass.currentLang = 1;
                        firstActivity.setLanguage(getApplicationContext(), 1);
                        break;
                    case 2:
                        StaticClass.currentLang = 2;
                        firstActivity.setLanguage(getApplicationContext(), 2);
                        break;
                    case 3:
                        StaticClass.currentLang = 3;
                        firstActivity.setLanguage(getApplicationContext(), 3);
                        break;
                    case 4:
                        StaticClass.currentLang = 4;
                        firstActivity.setLanguage(getApplicationContext(), 4);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        // Applies the language read on entry through the helper with the activity context, whereas
        // the spinner callbacks pass the application context.
        firstActivity.setLanguage(this, selectedLang);
    }

    @Override
    public void onClick(View v) {
        // A picker opens only while reminders are on, and it starts from the time saved in
        // LocalData.
        switch (v.getId()) {
            case R.id.first_reminder:

                if (localData.getReminderStatus())
                    showTimePickerFirst(localData.getFirstHour(), localData.getFirstMin());

                break;

            case R.id.second_reminder:

                if (localData.getReminderStatus())
                    showTimePickerSecond(localData.getSecondHour(), localData.getSecondMin());

                break;
        }
    }

    private void showTimePickerSecond(int savedHour, int savedMin) {

        TimePickerDialog timePickerDialog;

        // The dialog opens in 24-hour mode (last argument true). On confirmation it stores the
        // time, refreshes the label and schedules reminder 2 from the values just stored.
        timePickerDialog = new TimePickerDialog(SettingsActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {

                // hourSecondReminder and minSecondReminder are not updated here; only LocalData
                // and the label get the new time.
                localData.setSecondHour(selectedHour);
                localData.setSecondMin(selectedMinute);
                timeSecondReminder.setText(getFormatedTime(selectedHour, selectedMinute));

                NotificationScheduler.setReminder(SettingsActivity.this, AlarmReceiver.class, localData.getSecondHour(), localData.getSecondMin(), 2);
            }
        }, savedHour, savedMin, true);
        timePickerDialog.show();
    }

    /**
     * Like the second picker, reached through onClick's reminder-status check. It schedules under
     * id 1.
     */
    private void showTimePickerFirst(int savedHour, int savedMin) {

        TimePickerDialog timePickerDialog;

        timePickerDialog = new TimePickerDialog(SettingsActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {

                // As in the second picker, only LocalData and the label change; hourFirstReminder
                // and minFirstReminder keep their onCreate values.
                localData.setFirstHour(selectedHour);
                localData.setFirstMin(selectedMinute);
                timeFirstReminder.setText(getFormatedTime(selectedHour, selectedMinute));

                NotificationScheduler.setReminder(SettingsActivity.this, AlarmReceiver.class, localData.getFirstHour(), localData.getFirstMin(), 1);
            }
        }, savedHour, savedMin, true);
        timePickerDialog.show();
    }

    public String getFormatedTime(int selectedHour, int selectedMinute) {
        // Builds an unpadded "H:m" string such as "9:7". Parsing with "HH:mm" still reads it as
        // 09:07, and reapplying the pattern "hh:mm a" on the same formatter gives "09:07 AM".
        String hoursMinutes = selectedHour + ":" + selectedMinute;
        String string = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", getCurrentLocale());
            Date date = sdf.parse(hoursMinutes);

            sdf.applyPattern("hh:mm a");
            string = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return string;
    }

    public Locale getCurrentLocale() {

        // From API 24 the configuration holds a locale list, and its first entry is used; older
        // versions expose only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Method to update resource
     * 1 = en
     * 2 = hr
     * 3 = de
     * anything else = en
     */
    public void changeLanguage(int lang) {
        Locale locale;
        Configuration config;

        // Each case sets the JVM default locale and updates the base context's resources, so later
        // getString calls and inflation use that language. Code 1 and every code outside 1..3,
        // including 4 from the spinner, give English.
        switch (lang) {
            case 1:
                locale = new Locale("en");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
                break;

            case 2:
                locale = new Locale("hr");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
                break;

            case 3:
                locale = new Locale("de");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
                break;
            default:
                locale = new Locale("en");
                Locale.setDefault(locale);
                config = new Configuration();
                config.locale = locale;
                this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed already finishes this screen; a new MainActivity is then started
        // rather than only returning to whatever lay beneath.
        Intent a = new Intent(SettingsActivity.this, MainActivity.class);
        startActivity(a);
        finish();
    }
}
