package com.vv51.mvbox.player.ksc;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.player.ksc.texture.LyricsDrawUtil;

import java.util.List;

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

    /** Sets what the lyric belongs to and parses its lines. */
    void setType(Type type);

    /** Parses the lines; the listener is told whether there are any. */
    void load(Type type, boolean lite, ItemClickListener<Boolean> listener);

    boolean isLoaded();

    void setFormat(Format format);

    void setClipTime(int start, int end);

    void setSegmentTime(int start, int end);

    void setChorusEndTime(int time);

    void setParseRule(String rule);

    void applyParseRule(String rule);

    void applyChorusRule(String rule);

    void parseChorus(String rule);

    String getChorusRule();

    int size();

    KscLine getItem(int index);

    List<KscLine> getContent();

    KscLine getFirstItem();

    KscLine getLastItem();

    int getEndTime();

    int getDumpSeek();

    int findIndex(int time);

    boolean isDrawByLine();

    /** What draws the lyric in a lyric view. */
    LyricsDrawUtil getDrawUtil();

    /** What draws the lyric while a part of it is chosen (its trim). */
    LyricsDrawUtil getTrimDrawUtil();

    /** The lyric's text, a line each, to paste. */
    String getPasteContent();
}
