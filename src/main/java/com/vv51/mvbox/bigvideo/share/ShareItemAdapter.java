/*
 * A RecyclerView adapter that shows a list of AlbumListAdapter entries. It inflates
 * item_small_video_share for each row, wraps the row in an AlbumCompileView holder, and has the
 * holder bind its entry. A tap on a row is passed, with the holder and its bound position, to the
 * one optional click listener.
 */
package com.vv51.mvbox.bigvideo.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import shareitem.AlbumCompileView;
import shareitem.AlbumListAdapter;

public class ShareItemAdapter extends RecyclerView.Adapter<AlbumCompileView> {

    private List<AlbumListAdapter> items = new ArrayList<>();
    private Context context;

    public ShareItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    private OnItemClickListener itemClickListener = null;

    /**
     * Does nothing until setOnItemClickListener has supplied a listener, so taps are dropped
     * silently before then.
     */
    private void dispatchItemClick(final AlbumCompileView viewHolder, final int pos, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewHolder, pos);
        }
    }

    /**
     * Only appends to the list. No change notification is sent here, so rows already laid out
     * change only when the RecyclerView is notified or rebinds.
     */
    public void addItem(AlbumListAdapter item) {
        items.add(item);
    }

    /**
     * Uses ArrayList indexing, so any position outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public AlbumListAdapter getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(final AlbumCompileView holder, int position) {
        holder.bindItem(items.get(position));
        // The lambda captures the position passed to this bind, so a tap reports the index the
        // holder was last bound to. Each rebind replaces the previous listener.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(holder, position, view));
    }

    @Override
    public AlbumCompileView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_small_video_share, parent, false);
        return new AlbumCompileView(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(AlbumCompileView holder, int pos);
    }
}
