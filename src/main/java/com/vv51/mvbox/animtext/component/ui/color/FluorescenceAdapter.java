package com.vv51.mvbox.animtext.component.ui.color;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;

import java.util.ArrayList;
import java.util.List;

/** The fluorescence styles: one icon each, at most one of them selected (-1: none). */
class FluorescenceAdapter extends RecyclerView.Adapter<FluorescenceAdapter.Holder> {

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<ItemWrapper<FluorescenceStyleData>> items = new ArrayList<>();
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    void setData(List<ItemWrapper<FluorescenceStyleData>> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    ItemWrapper<FluorescenceStyleData> getItem(int position) {
        return items.get(position);
    }

    /** The position of the item with the id, -1 if there is none. */
    int indexOfId(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects or clears the item; positions outside the list are left alone. */
    void setSelected(int position, boolean selected) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (selected) {
            selectedPosition = position;
        } else if (selectedPosition == position) {
            selectedPosition = -1;
        }
        notifyItemChanged(position);
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_animtext_fluorescence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.iconView.setImageUri(items.get(position).getData().getIcon());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageContentView iconView;

        Holder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_fluorescence_icon);
        }
    }
}
