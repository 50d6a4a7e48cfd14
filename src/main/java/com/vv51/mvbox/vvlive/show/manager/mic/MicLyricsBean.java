package com.vv51.mvbox.vvlive.show.manager.mic;

/**
 * One lyrics line ("srts") of the audience mic layout; the layout only carries the list, nothing
 * reads its lines yet.
 */
public class MicLyricsBean {
}
