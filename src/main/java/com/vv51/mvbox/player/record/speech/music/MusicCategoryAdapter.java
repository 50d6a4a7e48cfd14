/*
 * Backs the horizontal tab strip: each row is a plain TextView made in code, red for
 * selectedPosition and dark grey otherwise, and a tap reports the category with its position to
 * the listener.
 */
package com.vv51.mvbox.player.record.speech.music;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The speech music screen's tab strip: a category's name a tab, the selected one in red. */
public class MusicCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(MusicCategoryModel model, int position);
    }

    private final Context context;
    /**
     * Held as given, not copied; changes made to it by others need a notify call to show.
     */
    private final List<MusicCategoryModel> categories;
    private OnCategoryClickListener listener;
    /**
     * Starts at 0, so the first tab is red until another is set.
     */
    private int selectedPosition;

    public MusicCategoryAdapter(Context context, List<MusicCategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tab = new TextView(context);
        // Padding of 12 dp on the sides and 6 dp above and below: at density 2.0 that is 24 px and
        // 12 px.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        tab.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(tab) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicCategoryModel model = categories.get(position);
        TextView tab = (TextView) holder.itemView;
        tab.setText(model.getSongCategoryName());
        tab.setTextColor(position == selectedPosition ? Color.parseColor("#FFFF4E46") : Color.parseColor("#FF222222"));
        tab.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the holder's current position at tap time rather than the position it was
                // bound with.
                listener.onCategoryClick(model, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
