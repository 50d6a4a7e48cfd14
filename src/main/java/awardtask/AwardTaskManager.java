package awardtask;

import android.app.Activity;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.pages.award.AwardViewManager;

/**
 * The watch-to-earn award of the short video pages: the page in front, its award view and the
 * video it counts for (the search it came from). The tree has no award task requests, so nothing
 * is counted: paused while the page shows something over its video, resumed after.
 */
public final class AwardTaskManager {
    private static final AwardTaskManager INSTANCE = new AwardTaskManager();

    private Activity host;
    private AwardViewManager awardViewManager;
    private SmallVideoInfo searchInfo;
    private boolean paused;

    private AwardTaskManager() {
    }

    public static AwardTaskManager getInstance() {
        return INSTANCE;
    }

    public void setHost(Activity host) {
        this.host = host;
    }

    public Activity getHost() {
        return host;
    }

    public void setAwardViewManager(AwardViewManager awardViewManager) {
        this.awardViewManager = awardViewManager;
    }

    public AwardViewManager getAwardViewManager() {
        return awardViewManager;
    }

    public void setSearchInfo(SmallVideoInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public SmallVideoInfo getSearchInfo() {
        return searchInfo;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
