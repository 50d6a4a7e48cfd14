/*
 * Lists the caches a user can clear by hand, one row each with a title, a formatted size and a
 * clear button. A tap on the button reports that row's item and its current adapter position to
 * the listener, and the listener then does the clearing.
 */
package com.vv51.mvbox.cachemanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.cachemanager.manual.ManualCacheItemType;

import java.util.ArrayList;
import java.util.List;

import dd.CacheItem;

/** The storage manager's list: each cache with its size and a clear button. */
public class AnonymousRelationshipTable extends RecyclerView.Adapter<AnonymousRelationshipTable.Holder> {

    public interface OnClearClickListener {
        void onClearClick(@NonNull CacheItem item, int position);
    }

    private final List<CacheItem> data = new ArrayList<>();
    private OnClearClickListener onClearClickListener;

    /**
     * Only replaces the contents and makes no notify call. A null list empties the adapter.
     */
    public void setData(List<CacheItem> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        onClearClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cache_item_storage_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CacheItem item = data.get(position);
        holder.name.setText(titleOf(item.getType()));
        holder.size.setText(ed.SizeFormatter.format(item.getSize(), ""));
        // The item is captured when the row is bound, while the position is read when the button
        // is tapped.
        holder.clear.setOnClickListener(v -> {
            if (onClearClickListener != null) {
                onClearClickListener.onClearClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * MATERIAL and GIFT get their own titles. CACHE, and a null type, fall back to the general
     * cache title.
     */
    private static int titleOf(ManualCacheItemType type) {
        if (type == ManualCacheItemType.MATERIAL) {
            return R.string.cache_item_material;
        } else if (type == ManualCacheItemType.GIFT) {
            return R.string.cache_item_gift;
        }
        return R.string.cache_item_cache;
    }

    /**
     * Looks up the three views once per inflated row, so binding reuses them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final View clear;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cache_tv_item_name);
            size = itemView.findViewById(R.id.cache_tv_item_size);
            clear = itemView.findViewById(R.id.cache_tv_item_clear);
        }
    }
}
