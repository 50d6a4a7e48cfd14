/*
 * Feeds a RecyclerView with song rows followed by one footer row. View type 0 builds a song holder
 * linked back to this adapter, type 1 a footer holder; binding hands each song holder its item,
 * its position and the shared callback.
 */
package com.vv51.mvbox.home.mediacontrol.bottomsonglist;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;

import java.util.ArrayList;
import java.util.List;

import footer.FooterViewHolder;

public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GlobalSongItem> songs = new ArrayList<>();
    private ISongListCallback callback;

    public List<GlobalSongItem> getSongs() {
        return songs;
    }

    public void setCallback(ISongListCallback callback) {
        this.callback = callback;
    }

    public void setSongs(List<GlobalSongItem> songs) {
        // Replaces the list reference without notifying the RecyclerView, so the caller must
        // trigger a refresh afterwards.
        this.songs = songs;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: three songs give four items, and position 3 becomes the
        // footer with view type 1.
        return songs.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        return position < (songs == null ? 0 : songs.size()) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no binding here; the callback is set again on every bind, so a reused
        // holder picks up the current one.
        if (holder instanceof SongViewHolder) {
            SongViewHolder songViewHolder = ((SongViewHolder) holder);
            songViewHolder.bind(songs.get(position), position);
            songViewHolder.setCallback(callback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            SongViewHolder songViewHolder = SongViewHolder.create(parent);
            songViewHolder.setAdapter(this);
            return songViewHolder;
        } else {
            return FooterViewHolder.create(parent);
        }
    }

    public interface ISongListCallback extends Parcelable {
        int getListType();

        boolean hasMoreData();

        List<GlobalSongItem> getSongs();

        void onItemAction(View view, int index);

        void onLoadMore();
    }
}
