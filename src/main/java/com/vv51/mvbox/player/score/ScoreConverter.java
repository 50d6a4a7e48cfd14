package com.vv51.mvbox.player.score;

/** Turns the total score the server returns for a work into the score shown for it. */
public class ScoreConverter {

    public static int toRealScore(long totalScore) {
        return (int) totalScore;
    }
}
