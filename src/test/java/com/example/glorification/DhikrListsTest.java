/*
 * Checks the three dhikr lists end to end in German at font size 22. Each test clicks a main-menu
 * button, builds the activity from the intent that the click recorded, and checks the adapter's
 * item count. It then binds chosen rows by hand and reads their Arabic and translation texts.
 */
package com.example.glorification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.glorification.activity.MainActivity;

import husic.m.glorification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DhikrListsTest {

    @Before
    public void germanAtSize22() {
        // 3 maps to "de" in MainActivity.changeLanguage.
        StaticClass.currentLang = 3;
        // commit writes synchronously, so MainActivity's loadSettings in onCreate already reads
        // 22.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("size_font", 22).commit();
    }

    /** Opens a list from the main menu, as a user does, and returns its rows. */
    private RecyclerView open(int button, int entries) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        // Robolectric only records the start, so the list activity is built by hand from that
        // intent on the next line.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_dove);
        assertEquals(entries, rows.getAdapter().getItemCount());
        return rows;
    }

    /** Binds one row as the list does and returns its Arabic and translation views. */
    @SuppressWarnings("unchecked")
    private TextView[] row(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        // Creating and binding a holder directly reaches rows the RecyclerView may never lay out
        // on screen, such as row 15.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, position);
        TextView[] views = {holder.itemView.findViewById(R.id.dhikr_arabic), holder.itemView.findViewById(R.id.dhikr_translation)};
        // getTextSize is in pixels. 22 sp equals 22 px only at a scaled density of 1, which is
        // Robolectric's default.
        assertEquals(22f, views[1].getTextSize(), 0.01f);
        return views;
    }

    @Test
    public void morningListShowsSixteenEntriesInOrder() throws Exception {
        RecyclerView rows = open(R.id.button_morning, 16);
        TextView[] first = row(rows, 0);
        assertTrue(first[0].getText().toString().startsWith("أصبحنا"));
        assertEquals(22f, first[0].getTextSize(), 0.01f);
        assertTrue(first[1].getText().toString().startsWith("Wir haben den Morgen erreicht"));
        // Row 15 is the last of the 16 entries.
        assertTrue(row(rows, 15)[1].getText().toString().startsWith("Allah, es gibt keinen Gott außer Ihm, dem Lebendigen"));
    }

    @Test
    public void eveningListShowsSixteenEntriesInOrder() throws Exception {
        RecyclerView rows = open(R.id.button_evening, 16);
        assertTrue(row(rows, 0)[0].getText().toString().startsWith("أمسينا"));
        assertTrue(row(rows, 0)[1].getText().toString().startsWith("Wir haben den Abend erreicht"));
        assertTrue(row(rows, 3)[1].getText().toString().endsWith("zu Dir ist die Heimkehr."));
    }

    @Test
    public void beforeSleepListShowsATranslationAloneWhereThereIsNoArabic() throws Exception {
        RecyclerView rows = open(R.id.button_before_sleep, 13);
        TextView[] first = row(rows, 0);
        // The first before-sleep entry has no Arabic text, so the adapter hides that view.
        assertEquals(View.GONE, first[0].getVisibility());
        assertTrue(first[1].getText().toString().startsWith("Jede Nacht"));
        TextView[] fourth = row(rows, 3);
        assertEquals(View.VISIBLE, fourth[0].getVisibility());
        assertTrue(fourth[0].getText().toString().startsWith("باسمك ربي"));
        // Row 10 of the 13 entries.
        assertTrue(row(rows, 10)[1].getText().toString().startsWith("O Allah, Kenner des Verborgenen"));
    }
}
