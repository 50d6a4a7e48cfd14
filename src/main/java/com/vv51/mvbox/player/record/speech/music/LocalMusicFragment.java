/*
 * A tab page listing the songs stored on the device, read from DBReader and turned into speech
 * music of type 4 that carry a local file path and no URL.
 */
package com.vv51.mvbox.player.record.speech.music;

import android.os.Bundle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The device's own music (DBReader.getAllNativeSongs) as local speech music (type 4). */
public class LocalMusicFragment extends MusicListFragment {

    public static LocalMusicFragment newInstance(String name) {
        LocalMusicFragment fragment = new LocalMusicFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<List<SpeechMusicModel>> query() {
        DBReader reader = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class);
        // With no DBReader service the query is null, and refreshData in MusicListFragment then
        // loads nothing.
        return reader == null ? null : reader.getAllNativeSongs().map(LocalMusicFragment::toModels);
    }

    /**
     * A null song list gives an empty list, so the adapter is handed no null here.
     */
    private static List<SpeechMusicModel> toModels(List<Song> songs) {
        List<SpeechMusicModel> models = new ArrayList<>();
        if (songs != null) {
            for (Song song : songs) {
                SpeechMusicModel model = new SpeechMusicModel();
                model.setSpeechSongType(4);
                model.setSpeechSongName(song.getFileTitle());
                model.setSinger(song.getSinger());
                // Joins the song's folder and file name into one absolute path; with no URL set,
                // playback and download use this path.
                model.setLocalFilePath(new File(song.getFilePath(), song.getFileName()).getAbsolutePath());
                models.add(model);
            }
        }
        return models;
    }

    @Override
    protected String source() {
        return requireArguments().getString("name");
    }
}
