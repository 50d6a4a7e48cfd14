package com.vv51.mvbox.net.songdownloader;

import com.vv51.mvbox.module.Song;

/**
 * The check DownSongManaImpl runs on a song whose download completed. What the check looks at is
 * not in the tree, so it checks nothing yet.
 */
final class LocalSongCacheChecker {

    private LocalSongCacheChecker() {
    }

    static void check(Song song) {
    }
}
