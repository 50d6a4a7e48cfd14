/*
 * Backs the picture effects picker's list with a plain list of EffectInfo cells and one selected
 * position. setData replaces the cells, and setSelectedEffectId or setSelectedPosition moves the
 * mark and rebinds every row. Each row's tap goes through onClick, which reads the cell's view
 * type to pick one of four listeners. It changes the selection itself only for an effect that is
 * not already selected.
 */
package com.vv51.mvbox.animtext.component.ui.effects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import effectlistener.CustomClickListener;
import effectlistener.EffectCancelListener;
import effectlistener.EffectItemClickListener;

/**
 * The cells of the picture effects picker: the "none" cell (view type 2), the custom cell (1) and
 * the effects (0), the selected one marked. A tap on "none" cancels, on the custom cell asks for a
 * custom effect, on an effect selects it; a tap on the effect already selected shows the picker's
 * toast instead (a guess: what the toast says is its layout's).
 */
public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.Holder> {

    public interface ShowToastListener {
        void onShowToast();
    }

    private final List<EffectInfo> effects = new ArrayList<>();
    /**
     * Starts at 0, so the first cell is marked until a selection is set; -1 marks no cell.
     */
    private int selectedPosition;
    private EffectCancelListener cancelListener;
    private ShowToastListener showToastListener;
    private CustomClickListener customClickListener;
    private EffectItemClickListener itemClickListener;

    public void setData(List<EffectInfo> list) {
        effects.clear();
        effects.addAll(list);
        notifyDataSetChanged();
    }

    /** The cell of that effect id is selected (none when no cell has it). */
    public void setSelectedEffectId(long effectId) {
        // Cleared first so that an id no cell carries leaves nothing selected. If ids repeat, the
        // first matching cell wins, and passing -11 marks the custom cell.
        selectedPosition = -1;
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).getEffectId() == effectId) {
                selectedPosition = i;
                break;
            }
        }
        // Rebinds all rows because both the old and the new selected rows must redraw.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setCancelListener(EffectCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setShowToastListener(ShowToastListener showToastListener) {
        this.showToastListener = showToastListener;
    }

    public void setOnCustomClickListener(CustomClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    public void setOnItemClickListener(EffectItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // All three view types share one layout; the type only decides the label in
        // onBindViewHolder and the action in onClick.
        return effects.get(position).getViewType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's width and height attributes are not
        // applied and the list gives the row default layout params.
        return new Holder(View.inflate(parent.getContext(), R.layout.item_picture_effect, null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EffectInfo info = effects.get(position);
        int viewType = info.getViewType();
        if (viewType == 2) {
            holder.nameView.setText(R.string.picture_effect_none);
        } else if (viewType == 1) {
            holder.nameView.setText(R.string.picture_effect_custom);
        } else {
            holder.nameView.setText(info.getName());
        }
        holder.itemView.setSelected(position == selectedPosition);
        // The position is read when the row is tapped, not captured at bind time, so a row that
        // has moved since binding still reports its current cell.
        holder.itemView.setOnClickListener(v -> onClick(holder.getAdapterPosition()));
    }

    private void onClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        EffectInfo info = effects.get(position);
        if (info.getViewType() == 2) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (info.getViewType() == 1) {
            if (customClickListener != null) {
                customClickListener.onCustomClick();
            }
        } else if (position == selectedPosition) {
            if (showToastListener != null) {
                showToastListener.onShowToast();
            }
        } else {
            // The mark moves before the listener runs, so the listener sees the new selection.
            setSelectedPosition(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, info);
            }
        }
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameView;

        Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_effect_name);
        }
    }
}
