/*
 * Builds a song row as a bare TextView that spans the width, so titleView and itemView are the
 * same view. The click listener is set once in the constructor and reads the callback only when
 * tapped, so setCallback may come later. bind writes "title - singer" and marks the view selected
 * while the song plays.
 */
package com.vv51.mvbox.home.mediacontrol.bottomsonglist;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;

/** A song row of the song list sheet: title and singer; a tap goes to the list's callback. */
public class SongViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private SongListAdapter adapter;
    private SongListAdapter.ISongListCallback callback;

    private SongViewHolder(TextView itemView) {
        super(itemView);
        titleView = itemView;
        itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than saved from bind, so it follows moves
            // and removals. NO_POSITION, for a row being removed, drops the tap.
            int currentPosition = getAdapterPosition();
            if (callback != null && currentPosition != RecyclerView.NO_POSITION) {
                callback.onItemAction(v, currentPosition);
            }
        });
    }

    public static SongViewHolder create(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SongViewHolder(view);
    }

    public void setAdapter(SongListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCallback(SongListAdapter.ISongListCallback callback) {
        this.callback = callback;
    }

    public void bind(GlobalSongItem item, int position) {
        if (item.getSong() != null) {
            // For example, title Hello and singer Adele show as "Hello - Adele".
            titleView.setText(item.getSong().getFileTitle() + " - " + item.getSong().getSinger());
        } else {
            // A placeholder item has no song, so its text is cleared and a recycled row does not
            // keep an old title.
            titleView.setText("");
        }
        // isPlaying asks the global manager at bind time, so a play change shows only after the
        // row is rebound.
        titleView.setSelected(item.isPlaying());
    }
}
