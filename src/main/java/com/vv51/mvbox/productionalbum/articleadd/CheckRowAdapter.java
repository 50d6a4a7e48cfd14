package com.vv51.mvbox.productionalbum.articleadd;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The list of an album's add pages: one CheckBox row per work showing its title, checked when the
 * work is selected; a click on a row goes to onRowClicked with the row's work and position.
 */
public abstract class CheckRowAdapter<T extends AlbumItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> rows;

    protected CheckRowAdapter(List<T> rows) {
        this.rows = rows;
    }

    protected abstract CharSequence titleOf(T item);

    protected abstract void onRowClicked(CheckBox row, T item, int position);

    /** Whether the row of this item shows checked: by default when it is selected. */
    protected boolean checkedOf(T item) {
        return item.isSelected();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox row = new CheckBox(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        row.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onRowClicked(row, rows.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckBox row = (CheckBox) holder.itemView;
        T item = rows.get(position);
        row.setText(titleOf(item));
        row.setChecked(checkedOf(item));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
