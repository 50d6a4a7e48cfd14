/*
 * Finishes the Spaceav path started by NowSongCallback using the scheduler's current play list. It
 * takes the list entry at the current index. When that entry is not equal to the matched song but
 * has the same AV ID, the Spaceav is copied into it too. It then reports the play start once,
 * refreshes song info and sets the background from the matched song.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;

class SongInfoQueueCallback extends FastSubscriber<SongList> {
    final Song target;
    final NowSongCallback nowSongCallback;

    SongInfoQueueCallback(NowSongCallback nowSongCallback2, Song song) {
        this.nowSongCallback = nowSongCallback2;
        this.target = song;
    }

    @Override
    public void call(SongList songList) {
        // The current index must lie within the list's songs, or get throws.
        Song song = songList.getSongs().get(songList.getCurrentIndex());
        if (!this.target.equals(song) && this.target.toNet().getAVID().equals(song.toNet().getAVID())) {
            this.nowSongCallback.spaceavCallback.fragment.log.info("info:" + this.nowSongCallback.spaceavItem.getName() + "tempSong" + song.getFileTitle());
            this.nowSongCallback.spaceavItem.toSong(song);
        }
        // pendingLoad, set by PreparedCallback, is cleared after reporting, so the start is
        // counted once, and an entrance of -1 skips the report.
        if (this.nowSongCallback.spaceavCallback.fragment.pendingLoad && this.nowSongCallback.spaceavCallback.fragment.entrance != -1) {
            StatReporter4.reportPlayStart(this.nowSongCallback.spaceavItem.getAVID(), this.nowSongCallback.spaceavItem.getKSCSongID(), this.nowSongCallback.spaceavItem.getName(), this.nowSongCallback.spaceavItem.getUserID(), this.nowSongCallback.spaceavItem.getFileURL(), this.nowSongCallback.spaceavCallback.fragment.entrance, this.nowSongCallback.spaceavCallback.fragment.extraStr);
            this.nowSongCallback.spaceavCallback.fragment.pendingLoad = false;
        }
        this.nowSongCallback.spaceavCallback.fragment.refreshSongInfo();
        // The background uses the song matched in NowSongCallback, not the list entry.
        this.nowSongCallback.spaceavCallback.fragment.setupSpaceBackground(this.target, this.nowSongCallback.spaceavItem);
    }
}
