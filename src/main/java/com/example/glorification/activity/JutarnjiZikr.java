/*
 * Shows a vertical RecyclerView list of sixteen entries, each built from an _ar string resource
 * and a matching second resource. Before the layout is inflated, the language code from
 * StaticClass is applied to the base context's resources, so both the layout and every getString
 * call below resolve in that locale. Entries are added after the adapter is attached, in the same
 * order they appear in the list given to it. The class extends plain Activity, while
 * DovePredSpavanjeActivity builds its list the same way but extends AppCompatActivity.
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

public class JutarnjiZikr extends Activity {

    ProgressBar progressBar;
    DhikrAdapter dhikrAdapter;
    RecyclerView recyclerView;
    /**
     * Every entry here has both an _ar resource and a second resource. None passes an empty first
     * string.
     */
    List<Dhikr> dhikrDove = new ArrayList<Dhikr>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is the field's starting value and keeps the current locale. Any other code goes
        // through changeLanguage, where anything except 2 and 3 selects English.
        if (StaticClass.currentLang !=0) {
            changeLanguage(StaticClass.currentLang);
        }

        // Inflation comes after the locale change so the layout text is localized. The layout must
        // contain views with the ids recycle_dove and progressBar, the same ids the other list
        // activity looks up.
        setContentView(R.layout.jutarnjizikrullah);
        recyclerView = findViewById(R.id.recycle_dove);
        progressBar = findViewById(R.id.progressBar);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // initialization of DhikrAdapter
        dhikrAdapter = new DhikrAdapter(this, dhikrDove);

        // setting our Adapter to RecyclerView
        recyclerView.setAdapter(dhikrAdapter);

        // Each getString here resolves in the locale set above. For example, code 3 makes
        // changeLanguage pick "de", so these lookups return the German variants where they exist.
        dhikrDove.add(new Dhikr(getString(R.string.asbahna_ve_asbehal_ar), getString(R.string.asbahna_ve_asbehal)));
        // This pairs allahume_alimel_gajbi_ar with allahume_alimel_gajbi, while
        // DovePredSpavanjeActivity pairs the same _ar resource with allahume_alimelgajbi.
        dhikrDove.add(new Dhikr(getString(R.string.allahume_alimel_gajbi_ar), getString(R.string.allahume_alimel_gajbi)));
        dhikrDove.add(new Dhikr(getString(R.string.allahume_iniesseluke_ar), getString(R.string.allahume_iniesseluke)));
        dhikrDove.add(new Dhikr(getString(R.string.allahume_bike_asbahna_ar), getString(R.string.allahume_bike_asbahna)));
        dhikrDove.add(new Dhikr(getString(R.string.allahume_ente_rabbi_ar), getString(R.string.allahume_ente_rabbi)));
        dhikrDove.add(new Dhikr(getString(R.string.hasbijallahu_ar), getString(R.string.hasbijallahu)));
        dhikrDove.add(new Dhikr(getString(R.string.euzzubikellimati_ar), getString(R.string.euzzubikellimati)));
        dhikrDove.add(new Dhikr(getString(R.string.bismillahillezi_ar), getString(R.string.bismillahillezi)));
        dhikrDove.add(new Dhikr(getString(R.string.reditu_billah_ar), getString(R.string.reditu_billah)));
        dhikrDove.add(new Dhikr(getString(R.string.subhanallah_vebihamdih_adede_ar), getString(R.string.subhanallah_vebihamdih_adede)));
        dhikrDove.add(new Dhikr(getString(R.string.subhanallah_vebihamdih_ar), getString(R.string.subhanallah_vebihamdih)));
        dhikrDove.add(new Dhikr(getString(R.string.vahdehullah_serike_ar), getString(R.string.vahdehullah_serike)));
        dhikrDove.add(new Dhikr(getString(R.string.ehad_ar),getString(R.string.ehad)));
        dhikrDove.add(new Dhikr(getString(R.string.felek_ar),getString(R.string.felek)));
        dhikrDove.add(new Dhikr(getString(R.string.nas_ar),getString(R.string.nas)));
        dhikrDove.add(new Dhikr(getString(R.string.ajetul_kursij_ar),getString(R.string.ajetul_kursij)));
    }

    /**
     * This uses the same mapping as DovePredSpavanjeActivity.changeLanguage: 2 gives "hr", 3 gives
     * "de" and anything else gives "en". It sets the JVM default locale and replaces the base
     * context's resource configuration with one carrying only that locale. Only resources looked
     * up after the call change.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
}
