package com.example.glorification.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.glorification.Settings;
import com.example.glorification.model.Dhikr;

import husic.m.glorification.R;

import java.util.List;

/**
 * Shows each Dhikr as its Arabic text over its translation, at the font size from Settings. It keeps
 * the list it is given, so entries added to that list before the first layout are shown.
 */
public class DhikrAdapter extends RecyclerView.Adapter<DhikrAdapter.ViewHolder> {

    private final Context context;
    private final List<Dhikr> dhikrList;

    public DhikrAdapter(Context context, List<Dhikr> dhikrList) {
        this.context = context;
        this.dhikrList = dhikrList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dhikr, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Dhikr dhikr = dhikrList.get(position);
        int size = Settings.getInstance().getSizeFont();

        // An entry with no Arabic text shows its translation alone.
        holder.arabic.setVisibility(dhikr.getArabic().isEmpty() ? View.GONE : View.VISIBLE);
        holder.arabic.setText(dhikr.getArabic());
        holder.arabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        holder.translation.setText(dhikr.getTranslation());
        holder.translation.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public int getItemCount() {
        return dhikrList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView arabic;
        final TextView translation;

        ViewHolder(View itemView) {
            super(itemView);
            arabic = itemView.findViewById(R.id.dhikr_arabic);
            translation = itemView.findViewById(R.id.dhikr_translation);
        }
    }
}
