/*
 * Shows typeface names as plain TextViews and marks the row whose font id equals the stored
 * selection. A tap only reports that row's font id to the listener. The mark moves only when the
 * owner calls setSelectedTypeface, which rebinds every row.
 */
package com.vv51.mvbox.vpian.tools.selfview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.http.VpTypeFaceRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The typeface list of {@link VpTypeFaceView}: a row per typeface (its name), the selected one
 * marked; a tap reports the row's typeface id, and the selection moves only by
 * {@link #setSelectedTypeface} (after the server took the pick).
 */
public class TypeFaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTypefaceSelectListener {
        void onTypefaceSelect(long typeId);
    }

    private final Context context;
    private final List<VpTypeFaceRsp.VpTypeItemRsp> items = new ArrayList<>();
    /**
     * -1 until setSelectedTypeface is called, so no row is marked unless some font id is also -1.
     */
    private long selectedTypeface = -1;
    private OnTypefaceSelectListener listener;

    /**
     * Copies the given list, so later changes to the caller's list don't reach the adapter; a null
     * list gives an empty adapter.
     */
    public TypeFaceAdapter(Context context, List<VpTypeFaceRsp.VpTypeItemRsp> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setOnTypefaceSelectListener(OnTypefaceSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedTypeface(long typefaceId) {
        selectedTypeface = typefaceId;
        // A full rebind is needed because two rows change: the one that loses the mark and the one
        // that gains it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VpTypeFaceRsp.VpTypeItemRsp item = items.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(item.getName());
        text.setSelected(item.getFontId() == selectedTypeface);
        // The listener is set again on every bind, so a recycled view reports the item it shows
        // now; with no listener set, a tap does nothing.
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTypefaceSelect(item.getFontId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
