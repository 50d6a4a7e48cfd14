/*
 * Binds each beauty entry's name, and its image when it has an icon resource, into the
 * item_new_beauty_shape layout, and marks the cell at selectedPosition. A tap goes through select,
 * which moves the mark and tells the listener the new position, the previous one and the entry's
 * value from valueOf. Only the two cells whose mark changes are redrawn.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;

import java.util.List;

/**
 * The beauty shape or skin entries of the record preparation as a row of icons with their names;
 * a tap selects the entry and tells the listener.
 */
public class NewBeautyShapeAdapter extends RecyclerView.Adapter<NewBeautyShapeAdapter.ViewHolder> {

    /** Told the entry selected, the one selected before, and the new entry's value. */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, int oldPosition, int value);
    }

    private final Context context;
    private final List<RecordPrepareVPItemBean> items;
    /**
     * Starts at 0, so the first entry is marked until another is chosen.
     */
    private int selectedPosition;
    private OnItemSelectedListener listener;

    public NewBeautyShapeAdapter(Context context, List<RecordPrepareVPItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Redraws only the cell losing the mark and the cell gaining it; when they are the same
        // cell, that cell is redrawn twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_beauty_shape, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecordPrepareVPItemBean item = items.get(position);
        holder.name.setText(item.getName());
        // 0 means the entry has no icon resource, and the image view is left as it was.
        if (item.getImgId() != 0) {
            holder.image.setImageResource(item.getImgId());
        }
        holder.itemView.setSelected(position == selectedPosition);
        // The position is read when the tap happens, so a moved cell reports where it is now.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    private void select(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Saved before setSelectedPosition overwrites it, so the listener can learn which entry
        // was left.
        int old = selectedPosition;
        setSelectedPosition(position);
        if (listener != null) {
            listener.onItemSelected(position, old, valueOf(items.get(position)));
        }
    }

    /** An entry holds either a strength (shape) or a progress (skin), so their sum is its value. */
    private static int valueOf(RecordPrepareVPItemBean item) {
        if (item instanceof BeautyShapeItem) {
            BeautyShapeItem shapeItem = (BeautyShapeItem) item;
            // Example: a shape entry with strength 40 and progress 0 gives 40; an entry of any
            // other class gives 0.
            return shapeItem.getStrength() + shapeItem.getProgress();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_new_beauty_shape_item);
            name = itemView.findViewById(R.id.tv_new_beauty_shape_item);
        }
    }
}
