package presenter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

import logging.Logger;

/**
 * The friends title bar's presenter: it keeps the tab shown and whether a user is signed in (the
 * login events the bar hears). Nothing the bar shows depends on them in the tree (no per-user part
 * of the bar, no request of its own), so a refresh only logs what it would refresh.
 */
public class TitleBarPresenter {

    private final Logger logger = Logger.create(getClass());
    private final View root;
    private final BaseFragmentActivity activity;
    private int page;
    private boolean loggedIn;

    public TitleBarPresenter(View root, BaseFragmentActivity activity) {
        this.root = root;
        this.activity = activity;
    }

    public void onLoginOk() {
        loggedIn = true;
        refresh(true);
    }

    public void onLogout() {
        loggedIn = false;
        refresh(true);
    }

    public void onPageSelected(int position) {
        page = position;
    }

    public void refresh(boolean force) {
        logger.info("refresh page " + page + ", logged in " + loggedIn + ", force " + force);
    }

    public int getPage() {
        return page;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void release() {
        logger.info("release " + (activity == null ? "" : activity.pageName()) + " " + (root != null));
    }
}
