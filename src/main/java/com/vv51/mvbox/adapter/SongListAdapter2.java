package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;

import java.util.List;

/**
 * A music-box song list's rows (name and singer) over the page's own list, which the page changes
 * and then notifies; a tapped song opens its recording (these are the lists to sing from). The
 * flag the pages hand in (the singer page's) changes nothing here: what it changed is not in the
 * tree.
 */
public class SongListAdapter2 extends RecyclerView.Adapter<SongListAdapter2.SongHolder> {

    private final Context context;
    private final List<Song> songs;

    public SongListAdapter2(Context context, List<Song> songs, boolean fromSinger) {
        this.context = context;
        this.songs = songs;
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, int position) {
        Song song = songs.get(position);
        holder.name.setText(song.getFileTitle());
        holder.singer.setText(song.getSinger());
        holder.itemView.setOnClickListener(v -> MediaPlayerUtil.startRecord(context, song));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * The page's songs (usually the list the adapter was made with, changed in place) and whether
     * more may follow (nothing here shows it: what did is not in the tree).
     */
    public void setSongs(List<Song> songs, boolean hasMore) {
        if (songs != this.songs) {
            this.songs.clear();
            this.songs.addAll(songs);
        }
        notifyDataSetChanged();
    }

    /**
     * The singer's photo, from the singer page: the song rows show no picture (item_singer_song
     * has none), so nothing changes on them.
     */
    public void setSingerPhoto(String url) {
    }

    /** The page is going: no row is tapped any more. */
    public void onDestroy() {
    }

    static class SongHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView singer;

        SongHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_song_name);
            singer = itemView.findViewById(R.id.tv_song_singer);
        }
    }
}
