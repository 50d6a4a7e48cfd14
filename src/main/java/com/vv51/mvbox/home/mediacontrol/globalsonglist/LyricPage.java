/*
 * Shows one song of the pager as a centered TextView with the title and singer on two lines,
 * selected while that song plays. The song is kept in a field and also in the arguments bundle, so
 * a fragment the system recreates without newInstance can still read it back in onCreate. The
 * play-state callbacks of both page interfaces end in setPlayingState, which stores the flag and
 * calls refresh. refresh does nothing while there is no view, and onCreateView calls it, so a
 * state set before the view existed shows once the view is made.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.module.Song;

import rx.Observable;

/**
 * One page of the global song pagers: the song's title and singer, with the play progress and
 * play state of the song when it is the one playing.
 */
public class LyricPage extends Fragment implements PausablePage, PlayablePage, DimenUtil {

    private Song song;
    private TextView titleView;
    private boolean playing;
    private int total;
    private int position;

    /**
     * A null song stores a null bundle under "song", so a recreated page then has no song and
     * shows nothing.
     */
    public static LyricPage newInstance(Song song) {
        LyricPage page = new LyricPage();
        page.song = song;
        Bundle args = new Bundle();
        args.putBundle("song", song == null ? null : song.toBundle());
        page.setArguments(args);
        return page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is set already when the page came from newInstance, so the arguments are read
        // only after a recreation.
        if (song == null && getArguments() != null) {
            song = Song.fromBundle(getArguments().getBundle("song"));
        }
    }

    public Song getSong() {
        return song;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        titleView = new TextView(inflater.getContext());
        titleView.setGravity(Gravity.CENTER);
        refresh();
        return titleView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that refresh skips text updates until the next onCreateView makes a new view.
        titleView = null;
    }

    /** Shows the song's title and singer again. */
    public void refresh() {
        // Without a view or a song nothing changes on screen, but the playing flag stays stored
        // and the next refresh applies it.
        if (titleView != null && song != null) {
            titleView.setText(song.getFileTitle() + "\n" + song.getSinger());
            titleView.setSelected(playing);
        }
    }

    public void showSongsAt(Observable<GlobalSongItem> songItems, int position) {
        songItems.subscribe(item -> {
            // Only an emitted item whose song matches this page's song by isSame stores the
            // position and refreshes. Null items, other songs and errors are dropped.
            if (item != null && item.getSong() != null && item.getSong().isSame(song)) {
                this.position = position;
                refresh();
            }
        }, e -> { });
    }

    public void setPlayingState(boolean playing) {
        this.playing = playing;
        refresh();
    }

    public void setProgress(int total, int position) {
        this.total = total;
        this.position = position;
    }

    /** The page's song is the one playing now. */
    public void applyCurrentSong() {
        setPlayingState(true);
    }

    @Override
    public void pauseAll() {
        setPlayingState(false);
    }

    @Override
    public void pausePlayback() {
        pauseAll();
    }

    @Override
    public void resumePlayback() {
        setPlayingState(true);
    }

    @Override
    public void onPageDeselected() {
        pauseAll();
    }

    @Override
    public void setPlaying(boolean playing) {
        setPlayingState(playing);
    }

    @Override
    public void onPageProgress(int progress, int secondProgress) {
        this.position = progress;
    }

    @Override
    public void onSongChecked() {
        applyCurrentSong();
    }

    /** No song is playing now: the page shows its song as not playing. */
    @Override
    public void hasNoCurrentSong() {
        pauseAll();
    }

    @Override
    public void resumeCurrentPage() {
        refresh();
    }

    @Override
    public void playSongCallback(Observable<GlobalSongItem> songItem, int progress) {
        showSongsAt(songItem, progress);
    }
}
