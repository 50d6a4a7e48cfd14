package mainpage;

/** Which page (by its instance's hash code) is in the foreground now; 0 when none. */
public class MainPageManager {
    private static final MainPageManager INSTANCE = new MainPageManager();

    private int mResumedPage;

    public static MainPageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onPageResume(int page) {
        mResumedPage = page;
    }

    public synchronized void onPagePause(int page) {
        if (mResumedPage == page) {
            mResumedPage = 0;
        }
    }
}
