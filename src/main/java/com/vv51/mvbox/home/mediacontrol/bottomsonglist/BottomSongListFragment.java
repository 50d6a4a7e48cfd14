/*
 * A dialog sheet that lists songs in a RecyclerView built in code, fed by one SongListAdapter. The
 * callback passed to newInstance or create supplies the songs and hears row taps, and it must be
 * set before the fragment is created. refreshList reloads every row from the callback. refreshItem
 * and removeSongFromList find one row by Song.isSame and notify only that row. Closing the sheet
 * runs the optional dismiss runnable.
 */
package com.vv51.mvbox.home.mediacontrol.bottomsonglist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;

/**
 * The song list sheet of the global player pages: the songs its callback gives, a tap on a song
 * handed to the callback; removed songs leave the list.
 */
public class BottomSongListFragment extends DialogFragment {

    /**
     * Set only by newInstance and kept in a plain field, so it is not part of the fragment's saved
     * state.
     */
    private SongListAdapter.ISongListCallback callback;
    /**
     * One adapter for the fragment's whole life, so a recreated view reuses the same song list.
     */
    private final SongListAdapter adapter = new SongListAdapter();
    private Runnable onDismissListener;

    public static BottomSongListFragment newInstance(SongListAdapter.ISongListCallback callback) {
        BottomSongListFragment fragment = new BottomSongListFragment();
        fragment.callback = callback;
        return fragment;
    }

    public static BottomSongListFragment create(SongListAdapter.ISongListCallback callback) {
        return newInstance(callback);
    }

    public void setOnDismissListener(Runnable onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown again after a restore, the sheet has no callback: it closes.
        if (callback == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter gets the callback even when it is null, in which case taps reach nobody.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter.setCallback(callback);
        if (callback != null) {
            // Songs are loaded only with a callback; without one, onCreate has already asked the
            // dialog to close.
            adapter.setSongs(callback.getSongs());
        }
        list.setAdapter(adapter);
        return list;
    }

    /** The songs the sheet shows. */
    public List<GlobalSongItem> getItems() {
        return adapter.getSongs();
    }

    public void onSongRemoved(GlobalSongItem item) {
        removeSongFromList(item);
    }

    /** Redraws the row of the item's song (its play state changed). */
    public void refreshItem(GlobalSongItem item) {
        if (item == null || item.getSong() == null || adapter.getSongs() == null) {
            return;
        }
        // This is a linear scan that stops at the first row whose song isSame the item's. For
        // example, a match at index 2 rebinds only row 2, which reads isPlaying again.
        for (int i = 0; i < adapter.getSongs().size(); i++) {
            GlobalSongItem shown = adapter.getSongs().get(i);
            if (shown.getSong() != null && shown.getSong().isSame(item.getSong())) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /** Shows the callback's songs again. */
    public void refreshList() {
        if (callback != null) {
            adapter.setSongs(callback.getSongs());
            // notifyDataSetChanged redraws every row, because the new list may differ in size and
            // order.
            adapter.notifyDataSetChanged();
        }
    }

    /** Takes the item's song out of the list shown. */
    public void removeSongFromList(GlobalSongItem item) {
        if (item == null || item.getSong() == null || adapter.getSongs() == null) {
            return;
        }
        for (int i = 0; i < adapter.getSongs().size(); i++) {
            GlobalSongItem shown = adapter.getSongs().get(i);
            if (shown.getSong() != null && shown.getSong().isSame(item.getSong())) {
                // The song leaves the adapter's list before notifyItemRemoved, so the count the
                // RecyclerView reads already matches. Only the first match is removed.
                adapter.getSongs().remove(i);
                adapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super.onDismiss, and only if a listener was set.
        if (onDismissListener != null) {
            onDismissListener.run();
        }
    }
}
