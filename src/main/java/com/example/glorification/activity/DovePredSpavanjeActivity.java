/*
 * Shows a vertical RecyclerView list of thirteen entries, each built from two string resources.
 * Before the layout is inflated, the language code from StaticClass is applied to the base
 * context's resources, so the layout and every getString call resolve in that locale. The list is
 * filled after the adapter is attached, and the order of the add calls is the order of the list
 * the adapter was given.
 */
package com.example.glorification.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.glorification.StaticClass;
import com.example.glorification.adapter.DhikrAdapter;
import com.example.glorification.model.Dhikr;

import husic.m.glorification.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DovePredSpavanjeActivity extends AppCompatActivity {

    ProgressBar progressBar;
    DhikrAdapter dhikrAdapter;
    RecyclerView recyclerView;
    /**
     * Each entry takes an _ar resource, or an empty string when none is given, followed by a
     * second text resource.
     */
    List<Dhikr> dhikrDove = new ArrayList<Dhikr>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is the field's starting value, and in that case the current locale is kept. Any other
        // code, including -1 or 1, goes through changeLanguage, where anything except 2 and 3
        // selects English.
        if (StaticClass.currentLang !=0) {
            changeLanguage(StaticClass.currentLang);
        }

        // Inflation comes after the locale change, so the layout's own text uses the new
        // configuration too.
        setContentView(R.layout.activity_dove_pred_spavanje);

        recyclerView = findViewById(R.id.recycle_dove);
        progressBar = findViewById(R.id.progressBar);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // initialization of DhikrAdapter
        dhikrAdapter = new DhikrAdapter(this, dhikrDove);

        // setting our Adapter to RecyclerView
        recyclerView.setAdapter(dhikrAdapter);

        // Entries with only one text pass "" as the first argument instead of an _ar resource.
        dhikrDove.add(new Dhikr("", getString(R.string.svake_noci)));
        dhikrDove.add(new Dhikr("", getString(R.string.kada_legnes)));
        dhikrDove.add(new Dhikr("", getString(R.string.ko_nocu_prouci)));
        dhikrDove.add(new Dhikr(getString(R.string.kada_neko_ar),getString(R.string.kada_neko)));
        dhikrDove.add(new Dhikr(getString(R.string.allahu_ti_si_doista_ar), getString(R.string.allahu_ti_si_doista)));
        dhikrDove.add(new Dhikr(getString(R.string.poslanik_bi_ar), getString(R.string.poslanik_bi)));
        dhikrDove.add(new Dhikr(getString(R.string.bismike_ar), getString(R.string.bissmike)));
        dhikrDove.add(new Dhikr("", getString(R.string.hocete_li)));
        dhikrDove.add(new Dhikr(getString(R.string.rabbessemavati_ar), getString(R.string.rabbessemavati)));
        dhikrDove.add(new Dhikr(getString(R.string.elhamdulilezi_ar), getString(R.string.elhamdulilezi)));
        // This reuses the allahume_alimel_gajbi_ar resource from JutarnjiZikr but pairs it with a
        // different second resource, allahume_alimelgajbi.
        dhikrDove.add(new Dhikr(getString(R.string.allahume_alimel_gajbi_ar), getString(R.string.allahume_alimelgajbi)));
        dhikrDove.add(new Dhikr("", getString(R.string.zaspao)));
        dhikrDove.add(new Dhikr("", getString(R.string.kada_odlucis)));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * Maps a language code to a locale: 2 gives "hr", 3 gives "de" and anything else gives "en",
     * so 1 or -1 both select English. It sets the JVM default locale and pushes a Configuration
     * carrying only that locale into the base context's resources. This affects resources looked
     * up afterward, which is why callers run it before setContentView.
     */
    public void changeLanguage(int lang)
    {
        if (lang == 2){
            Locale locale = new Locale("hr");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }else if(lang == 3){
            Locale locale = new Locale("de");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }
}
