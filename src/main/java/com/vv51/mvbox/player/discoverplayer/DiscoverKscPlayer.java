package com.vv51.mvbox.player.discoverplayer;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KSCAnchorSurfaceView;
import com.vv51.mvbox.player.ksc.KSCDownloader;

/**
 * The lyrics of a work shown on a lyric surface while the work's video plays: prepare loads the
 * work's lyric (KSC) file, downloading it first when it is not on disk, and shows it on the
 * surface; updateProgress moves the lyric to the player's position (ms).
 */
public class DiscoverKscPlayer {

    private static final String NEED_DOWNLOAD = "NEED_DOWN_LOAD_KSC";

    private final KSCAnchorSurfaceView surfaceView;
    private final Handler handler;
    private final KSCDownloader downloader;

    public DiscoverKscPlayer(KSCAnchorSurfaceView surfaceView, Context context, Handler handler) {
        this.surfaceView = surfaceView;
        this.handler = handler;
        this.downloader = new KSCDownloader(context);
    }

    /** False when there is no surface, no work or the work has no lyric. */
    public boolean prepare(Spaceav work) {
        if (surfaceView == null || work == null || TextUtils.isEmpty(work.getKSCLink())) {
            return false;
        }
        Song song = work.toSong(null);
        final KSC.Type type = song.toNet().getKscType();
        String path = downloader.getKscAsync(song, (kscPath, kscType) -> handler.post(() -> show(kscPath, kscType)));
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (!NEED_DOWNLOAD.equals(path)) {
            show(path, type);
        }
        return true;
    }

    public void updateProgress(int position) {
        if (surfaceView != null) {
            surfaceView.refreshTime(position, false);
        }
    }

    private void show(String kscPath, KSC.Type type) {
        if (!TextUtils.isEmpty(kscPath)) {
            surfaceView.showKsc(kscPath, type);
        }
    }
}
