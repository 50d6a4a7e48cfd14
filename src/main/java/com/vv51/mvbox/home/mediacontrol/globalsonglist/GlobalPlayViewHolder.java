/*
 * Binds a GlobalSongItem to a row inflated from item_global_song_row and routes its taps. bind
 * stores the item, its position and the multi-select flag in package-visible fields that
 * onRowClick reads later, so a tap acts on the last bound item. Until bind runs, item is null and
 * taps are ignored. Subclasses override onSelectionChanged to hear selection flips.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;

/**
 * A song row of the global play list: the song's title and singer, the playing one marked; in
 * multi-select the check box shows and a tap selects the row, else a tap is the row's click.
 * (The column count is not used by the row.)
 */
public class GlobalPlayViewHolder extends RecyclerView.ViewHolder {

    final TextView nameView;
    final TextView singerView;
    final CheckBox checkBox;
    GlobalSongItem item;
    int position;
    boolean multiSelect;
    GlobalSongListAdapter.IOnClickItemListener clickListener;

    GlobalPlayViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_global_song_name);
        singerView = itemView.findViewById(R.id.tv_global_song_singer);
        checkBox = itemView.findViewById(R.id.cb_global_song_select);
        // The listener is set once and acts through fields that bind refreshes, so a recycled
        // holder uses its new item.
        itemView.setOnClickListener(this::onRowClick);
    }

    static View inflateRow(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_song_row, parent, false);
    }

    public static GlobalPlayViewHolder create(ViewGroup parent, int columnCount) {
        return new GlobalPlayViewHolder(inflateRow(parent));
    }

    public void bind(GlobalSongItem item, int position, boolean multiSelect, boolean showCheckbox,
                     GlobalSongListAdapter adapter) {
        this.item = item;
        // This is the index from the last bind, not from tap time.
        this.position = position;
        this.multiSelect = multiSelect;
        Song song = item.getSong();
        nameView.setText(song == null ? "" : song.getFileTitle());
        singerView.setText(song == null ? "" : song.getSinger());
        itemView.setSelected(item.isPlaying());
        // The box's visibility and multiSelect are set separately, so the box can be hidden while
        // taps still select.
        checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isSelected());
    }

    public void setOnClickItemListener(GlobalSongListAdapter.IOnClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    void onRowClick(View view) {
        if (item == null) {
            return;
        }
        if (multiSelect) {
            // The check box is updated here directly, because no rebind follows the tap.
            item.setSelectState(!item.isSelected(), true);
            checkBox.setChecked(item.isSelected());
            onSelectionChanged();
        } else if (clickListener != null) {
            clickListener.onItemClick(view, position, 0);
        }
    }

    /**
     * An empty hook in the base row.
     */
    void onSelectionChanged() {
    }
}
