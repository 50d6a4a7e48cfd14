package com.vv51.mvbox.util;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import java.util.Collections;

import logging.Logger;
import router.LinkRouter;

/**
 * What the song menu does with a song: record it, add it to one of the user's song forms, cache
 * it, open its covers (the re-sing page).
 */
public class SongManager {

    /** The song form page; it takes the songs to add from {@link PhotoSelectHelper}. */
    private static final String SONG_FORM_PAGE = "com.vv51.mvbox.my.SongFormActivity";

    private static final SongManager INSTANCE = new SongManager();

    private final Logger log = Logger.getLogger(SongManager.class);

    public static SongManager getInstance() {
        return INSTANCE;
    }

    public void recordSong(BaseFragmentActivity activity, Song song) {
        MediaPlayerUtil.gotoRecord(activity, song);
    }

    /** Opens the song form page in add mode with the song, as `SongFormActivity.startWithSongs`. */
    public void addToAlbum(BaseFragmentActivity activity, Song song) {
        Bundle bundle = new Bundle();
        bundle.putString("from", activity.pageName());
        PhotoSelectHelper.getInstance().saveSongs(activity, Collections.singletonList(song));
        Intent intent = new Intent();
        intent.setClassName(activity, SONG_FORM_PAGE);
        intent.putExtras(bundle);
        intent.putExtra("msg", bundle);
        try {
            Class.forName(SONG_FORM_PAGE);
        } catch (ClassNotFoundException e) {
            log.error("song form page not in the program");
            return;
        }
        activity.startActivity(intent);
    }

    /** Starts caching the song; false when no download task could be made. */
    public boolean addPoint(NetSong song) {
        DownSongMana downSongMana = VvServiceProviderFactory.get(DownSongMana.class);
        if (downSongMana == null || song == null) {
            return false;
        }
        String key = downSongMana.createTask(song);
        if (key == null) {
            return false;
        }
        downSongMana.start(key);
        return true;
    }

    /** The covers of the song: its re-sing page. */
    public void openSongCopy(BaseFragmentActivity activity, Song song) {
        LinkRouter.openResing(activity, song);
    }
}
