/*
 * Two music box content kinds; getType maps ordinal 1 to MUSIC_BOX_TYPE_SPEECH and every other int
 * to MUSIC_BOX_TYPE_SONG.
 */
package com.vv51.mvbox.creator;

public enum MusicBoxType {
    /**
     * 歌曲
     */
    MUSIC_BOX_TYPE_SONG,
    /**
     * 剧本
     */
    MUSIC_BOX_TYPE_SPEECH;

    public static MusicBoxType getType(int index) {
        if (index == MUSIC_BOX_TYPE_SPEECH.ordinal()) {
            return MUSIC_BOX_TYPE_SPEECH;
        } else {
            return MUSIC_BOX_TYPE_SONG;
        }
    }
}
