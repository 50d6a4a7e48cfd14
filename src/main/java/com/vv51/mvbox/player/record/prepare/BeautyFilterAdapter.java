/*
 * Shows filter entries as cells with their names and marks the cell at selectedPosition. A tap
 * moves the mark to the tapped cell, redraws the list and gives that filter's id and local file to
 * the listener. A cell is a bare TextView, or, once setItemLayout gives a layout, that inflated
 * layout with the TextView added inside it.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;

import java.util.List;

/**
 * The filters of the record-prepare page (PreItemViewBeautyFilterManager): one cell per filter
 * with its name, the selected one marked; a click selects it and tells the listener its id and
 * file.
 */
public class BeautyFilterAdapter extends RecyclerView.Adapter<BeautyFilterAdapter.FilterHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(String filterId, String filterPath);
    }

    private final Context context;
    private final List<RecordPrepareVPItemBean> items;
    /**
     * Layout resource for each cell; 0, the default, means the bare TextView is the whole cell.
     */
    private int itemLayout;
    /**
     * Starts at 0, so the first entry is marked until a selection is set.
     */
    private int selectedPosition;
    private OnFilterSelectedListener listener;

    public BeautyFilterAdapter(Context context, List<RecordPrepareVPItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every cell, since both the previously marked cell and the newly marked one must
        // change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        View itemView = name;
        if (itemLayout != 0) {
            itemView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
            // The name TextView is added only when the inflated root can hold children.
            if (itemView instanceof ViewGroup) {
                ((ViewGroup) itemView).addView(name);
            }
        }
        return new FilterHolder(itemView, name);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        RecordPrepareVPItemBean item = items.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Read when the tap happens rather than captured at bind, so a moved cell reports
            // where it is now; NO_POSITION means the cell is leaving the list.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            setSelectedPosition(pos);
            // The cast requires every entry to be a FilterItem, as RankingDataTable.getFilterItems
            // builds them.
            FilterItem filter = (FilterItem) items.get(pos);
            if (listener != null) {
                listener.onFilterSelected(filter.getFilterId(), filter.getLocalPath());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FilterHolder(View itemView, TextView name) {
            super(itemView);
            this.name = name;
        }
    }
}
