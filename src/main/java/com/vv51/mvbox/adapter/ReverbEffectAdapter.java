/*
 * Binds named cells from the given list and keeps one selected position, -1 when none. Changing
 * the selection or the enabled flag redraws every cell. A tap on an enabled cell makes it the
 * selection, then calls the listener. A long press is always passed to the listener, whether or
 * not the adapter is enabled.
 */
package com.vv51.mvbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import java.util.List;

import reverb.ReverbItem;

/**
 * The reverb effects (mode 1) or equalizer presets (mode 2) of the save screen, one named cell
 * each; a tap selects the cell and tells the listener its position. No cell layout is in the
 * tree: a cell is its name over a round placeholder.
 */
public class ReverbEffectAdapter extends RecyclerView.Adapter<ReverbEffectAdapter.ViewHolder> {

    public interface OnEffectClickListener {
        void onEffectClick(int view, int position, boolean isSelect);

        void onEffectLongClick(int view, int position);
    }

    private final List<ReverbItem> items;
    private final int mode;
    private OnEffectClickListener listener;
    /**
     * -1 means no cell is selected.
     */
    private int selectedPosition = -1;
    /**
     * When false, cells are drawn disabled and taps are ignored.
     */
    private boolean enabled = true;

    public ReverbEffectAdapter(List<ReverbItem> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    public void setOnEffectClickListener(OnEffectClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Selects the item of a reverb type (none when no item has it). */
    public void setSelectedType(int type) {
        // The first item with that type wins; with no match the selection becomes -1, so nothing
        // is highlighted.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type) {
                position = i;
                break;
            }
        }
        setSelectedPosition(position);
    }

    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Deselecting clears only a matching position: with 2 selected, updateItem(3, false) leaves 2
     * and updateItem(2, false) sets -1.
     */
    public void updateItem(int position, boolean selected) {
        if (selected) {
            selectedPosition = position;
        } else if (selectedPosition == position) {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reverb_effect_p08, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        // Selected and enabled state are set on every bind so a recycled holder shows the current
        // state.
        holder.name.setSelected(position == selectedPosition);
        holder.name.setEnabled(enabled);
        holder.itemView.setOnClickListener(v -> {
            if (!enabled) {
                return;
            }
            // Read at click time, not the bound position, so the position is correct after items
            // move; it is -1 if the holder is no longer in the adapter.
            int pos = holder.getAdapterPosition();
            setSelectedPosition(pos);
            if (listener != null) {
                // Passes the clicked cell's view id and always true, since a tap only selects.
                listener.onEffectClick(v.getId(), pos, true);
            }
        });
        // Not gated by enabled, so long presses still reach the listener while taps are ignored.
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onEffectLongClick(v.getId(), holder.getAdapterPosition());
            }
            // Returning true consumes the long press so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            name = itemView.findViewById(R.id.tv_reverb_effect_name_p08);
        }
    }
}
