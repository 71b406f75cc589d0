/*
 * Shows a fixed list of Dhikr entries in a vertical RecyclerView through DhikrAdapter. onCreate
 * first applies the stored language from StaticClass.currentLang, because every entry is loaded
 * with getString and follows the active resources. It then wires the adapter to the list and fills
 * the list with sixteen pairs of string resources.
 */
package com.example.glorification.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.glorification.StaticClass;
import com.example.glorification.adapter.DhikrAdapter;
import com.example.glorification.model.Dhikr;

import husic.m.glorification.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VecernjiZikr extends Activity {

    RecyclerView recyclerView;
    DhikrAdapter dhikrAdapter;
    ProgressBar progressBar;
    /**
     * The same list instance is handed to DhikrAdapter, and entries are added to it afterwards,
     * all within onCreate.
     */
    List<Dhikr> dhikrDove = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before setContentView and before the getString calls, so both the layout and the
        // entry texts come from the stored language; a value of 0 leaves the configuration as it
        // is.
        if (StaticClass.currentLang != 0)
            changeLanguage(StaticClass.currentLang);

        setContentView(R.layout.vecernjizikrullah);

        recyclerView = findViewById(R.id.recycle_dove);
        progressBar = findViewById(R.id.progressBar);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dhikrAdapter = new DhikrAdapter(this, dhikrDove);
        recyclerView.setAdapter(dhikrAdapter);

        // Each Dhikr takes a resource ending in _ar first and the resource with the same base name
        // second. No notify call follows, so the entries must be in the list before the
        // RecyclerView's first layout pass after onCreate.
        dhikrDove.add(new Dhikr(getString(R.string.emsejna_ve_emselmulkulillah_ar), getString(R.string.emsejna_ve_emselmulkulillah)));
        dhikrDove.add(new Dhikr(getString(R.string.allahume_alimel_gajbi_ar), getString(R.string.allahume_alimel_gajbi)));
        dhikrDove.add(new Dhikr(getString(R.string.allahume_iniesseluke_ar), getString(R.string.allahume_iniesseluke)));
        dhikrDove.add(new Dhikr(getString(R.string.allahume_bike_emsejna_ar), getString(R.string.allahume_bike_emsejna)));
        dhikrDove.add(new Dhikr(getString(R.string.allahume_ente_rabbi_ar), getString(R.string.allahume_ente_rabbi)));
        dhikrDove.add(new Dhikr(getString(R.string.hasbijallahu_ar), getString(R.string.hasbijallahu)));
        dhikrDove.add(new Dhikr(getString(R.string.euzzubikellimati_ar), getString(R.string.euzzubikellimati)));
        dhikrDove.add(new Dhikr(getString(R.string.bismillahillezi_ar), getString(R.string.bismillahillezi)));
        dhikrDove.add(new Dhikr(getString(R.string.reditu_billah_ar), getString(R.string.reditu_billah)));
        dhikrDove.add(new Dhikr(getString(R.string.subhanallah_vebihamdih_adede_ar), getString(R.string.subhanallah_vebihamdih_adede)));
        dhikrDove.add(new Dhikr(getString(R.string.subhanallah_vebihamdih_ar), getString(R.string.subhanallah_vebihamdih)));
        dhikrDove.add(new Dhikr(getString(R.string.vahdehullah_serike_ar), getString(R.string.vahdehullah_serike)));
        dhikrDove.add(new Dhikr(getString(R.string.ehad_ar), getString(R.string.ehad)));
        dhikrDove.add(new Dhikr(getString(R.string.felek_ar), getString(R.string.felek)));
        dhikrDove.add(new Dhikr(getString(R.string.nas_ar), getString(R.string.nas)));
        dhikrDove.add(new Dhikr(getString(R.string.ajetul_kursij_ar), getString(R.string.ajetul_kursij)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Method to update resource
     * <p>
     * 1 = en
     * 2 = hr
     * 3 = de
     * anything else = en
     */
    public void changeLanguage(int lang) {
        Locale locale;
        Configuration config;

        // Uses the same mapping as SettingsActivity: each case sets the JVM default locale and
        // updates the base context's resources. Code 1 and every unlisted code, including 4, give
        // English; onCreate never calls this method with 0.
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
}
