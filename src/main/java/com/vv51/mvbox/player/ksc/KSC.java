package com.vv51.mvbox.player.ksc;

/**
 * A loaded KSC lyric document: the timed lines of a song (Normal) or of a recited text (Article).
 */
public interface KSC {

    /** What the lyric belongs to: a song, or a text that is read aloud. */
    enum Type {
        Normal,
        Article
    }

    /** How the text of the lines is shown; callers pass none (null) for the text as written. */
    enum Format {
    }
}
