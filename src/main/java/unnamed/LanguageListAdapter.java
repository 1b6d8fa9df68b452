/*
 * RecyclerView adapter that binds parallel lists of names and flags to rows and checks the radio
 * mark only on selectedPosition. A tap passes the row's current adapter position to the
 * OnLanguageSelectListener; the listener decides whether to call setSelectedPosition, which
 * rebinds every row so a single mark stays checked.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dhruvdapp.button.trick.bataotrick.R;

import java.util.ArrayList;

/**
 * One row per language: its flag, its name and a mark on the selected row. A tap reports the
 * row's position to the listener and saves nothing.
 */
public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageHolder> {

    private final Context context;
    private final ArrayList<String> names;
    private final ArrayList<Drawable> flags;
    /**
     * Starts at 0, the first row, until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    private OnLanguageSelectListener listener;

    public LanguageListAdapter(Context context, ArrayList<String> names, ArrayList<Drawable> flags,
                               PreferenceHelper preferences) {
        this.context = context;
        this.names = names;
        this.flags = flags;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // notifyDataSetChanged rebinds every row, so moving the mark from 0 to 5 unchecks row 0
        // and checks row 5.
        notifyDataSetChanged();
    }

    public void setListener(OnLanguageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageHolder(
                LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        // flags must be at least as long as names, since getItemCount counts names only.
        holder.flag.setImageDrawable(flags.get(position));
        holder.name.setText(names.get(position));
        holder.mark.setChecked(position == selectedPosition);
        // The listener is read at tap time, so one set after binding still gets taps, and
        // getAdapterPosition gives the row's position at that moment, not at binding.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onLanguageSelected(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    /**
     * Keeps the flag, name and mark views of one inflated row so binding needs no lookups.
     */
    public static class LanguageHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final RadioButton mark;

        LanguageHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.flag);
            name = itemView.findViewById(R.id.languageName);
            mark = itemView.findViewById(R.id.selectedMark);
        }
    }
}
