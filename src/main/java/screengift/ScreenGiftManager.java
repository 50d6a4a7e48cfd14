package screengift;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** The full-screen gift effects of short videos: which video is on screen (the one its gifts play over). */
public final class ScreenGiftManager {
    private static final ScreenGiftManager INSTANCE = new ScreenGiftManager();

    private SmallVideoInfo currentInfo;

    private ScreenGiftManager() {
    }

    public static ScreenGiftManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentInfo(SmallVideoInfo info) {
        currentInfo = info;
    }

    public SmallVideoInfo getCurrentInfo() {
        return currentInfo;
    }
}
