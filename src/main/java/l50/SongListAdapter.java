/*
 * A RecyclerView adapter for song rows that marks a song as chosen when it matches any song in its
 * copy of the source list, and sends choose taps to a SongController. The song list is shared with
 * its owner and read on each bind, while the source list is copied. updateSourceList, setEnabled
 * and onShow each rebind every row. After onDestroy drops the controller, taps do nothing.
 */
package l50;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

import m50.SongController;
import m50.SongPagePresenter;

/**
 * The rows of a K-room song page: name, singer and the choose button; a song of the host's source list
 * (chosen already) shows as chosen and can't be chosen again. The rows read the page's list itself
 * (the page refills it and calls notifyChanged).
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongHolder> {

    private final List<Song> songs;
    private final SongPagePresenter presenter;
    private final int subType;
    /**
     * Refreshed only through setSourceList, so later changes to the caller's list are not seen
     * until it runs again.
     */
    private final List<Song> sourceList = new ArrayList<>();
    private SongController controller;
    private boolean enabled = true;

    public SongListAdapter(List<Song> songs, SongPagePresenter presenter, int subType, List<Song> sourceList) {
        this.songs = songs;
        this.presenter = presenter;
        this.subType = subType;
        setSourceList(sourceList);
    }

    public void setController(SongController controller) {
        this.controller = controller;
    }

    /**
     * Does not rebind rows, so use updateSourceList when rows are already on screen. A null
     * argument leaves the list empty.
     */
    public void setSourceList(List<Song> sourceList) {
        this.sourceList.clear();
        if (sourceList != null) {
            this.sourceList.addAll(sourceList);
        }
    }

    public void updateSourceList(List<Song> sourceList) {
        setSourceList(sourceList);
        notifyChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChanged();
    }

    /** The page shows again: the host's chosen songs may have changed meanwhile. */
    public void onShow() {
        // With a null presenter, onShow changes nothing.
        if (presenter != null) {
            updateSourceList(presenter.getSourceList());
        }
    }

    public void onDestroy() {
        controller = null;
    }

    /**
     * A linear scan with equalsSong, so each bind costs one pass over the source list.
     */
    private boolean isChosen(Song song) {
        for (Song chosen : sourceList) {
            if (chosen.equalsSong(song)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kroom_choose_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, int position) {
        Song song = songs.get(position);
        holder.name.setText(song.getFileTitle());
        holder.singer.setText(song.getSinger());
        boolean chosen = isChosen(song);
        // A song matching any source-list entry shows the chosen label instead of the choose
        // label.
        holder.choose.setText(chosen ? R.string.k_choose_song_chosen : R.string.i18n_choose_);
        // The button is clickable only when the adapter is enabled and the song is not chosen.
        // Example: setEnabled(false) greys the button in every row.
        holder.choose.setEnabled(enabled && !chosen);
        holder.choose.setOnClickListener(v -> {
            // The controller is read when tapped, not when bound, so setting it later or clearing
            // it in onDestroy affects rows already on screen.
            if (controller != null) {
                controller.chooseSong(song);
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class SongHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView singer;
        final TextView choose;

        SongHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_k_choose_song_name);
            singer = itemView.findViewById(R.id.tv_k_choose_song_singer);
            choose = itemView.findViewById(R.id.tv_k_choose_song_choose);
        }
    }
}
