package com.vv51.mvbox.player.record.prepare;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The skin entries of the record-prepare page (PreItemViewBeautSkinManager): one cell per entry
 * with its name; a tap tells the listener the entry. No cell layout with a value bar or a reset
 * entry is in the tree, so the cells change no value and never reset.
 */
public class BeautySkinAdapter extends RecyclerView.Adapter<BeautySkinAdapter.Holder> {

    public interface OnBeautyItemListener {
        void onItemChanged(List<RecordPrepareVPItemBean> items, RecordPrepareVPItemBean bean);

        void onReset();

        void onItemsUpdated(List<RecordPrepareVPItemBean> items, RecordPrepareVPItemBean item);
    }

    private final List<RecordPrepareVPItemBean> items = new ArrayList<>();
    private OnBeautyItemListener listener;

    public void setListener(OnBeautyItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<RecordPrepareVPItemBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RecordPrepareVPItemBean item = items.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemChanged(items, items.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
