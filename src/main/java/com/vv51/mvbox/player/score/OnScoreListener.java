package com.vv51.mvbox.player.score;

/** Told by the score engine when a scoring run ends (ScoreConverter.endScore). */
public interface OnScoreListener {

    /** The run's total score and the song's total score. */
    void onScoreEnd(int totalScore, int songTotalScore);
}
