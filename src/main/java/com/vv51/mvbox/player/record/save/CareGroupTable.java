package com.vv51.mvbox.player.record.save;

import android.view.View;

/**
 * The state of the save screen's score and add-video panel (SaveMoreView): which score views show
 * and which are enabled, and the level image.
 */
public class CareGroupTable {

    private int zeroScoreState = View.GONE;
    private int levelState = View.GONE;
    private int levelImageRes;
    private boolean addVideoEnabled;
    private boolean totalScoreLayoutEnabled;
    private boolean totalScoreEnabled;
    private boolean zeroScoreEnabled;
    private boolean singleScoreEnabled;

    public int getZeroScoreState() {
        return zeroScoreState;
    }

    public int getLevelState() {
        return levelState;
    }

    public int getLevelImageRes() {
        return levelImageRes;
    }

    public boolean isAddVideoEnabled() {
        return addVideoEnabled;
    }

    public boolean isTotalScoreLayoutEnabled() {
        return totalScoreLayoutEnabled;
    }

    public boolean isTotalScoreEnabled() {
        return totalScoreEnabled;
    }

    public boolean isZeroScoreEnabled() {
        return zeroScoreEnabled;
    }

    public boolean isSingleScoreEnabled() {
        return singleScoreEnabled;
    }
}
