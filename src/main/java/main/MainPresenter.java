package main;

import pagestate.PageEvent;

/**
 * MainActivity's presenter: the unread counts, the login state, the user config and the left menu.
 */
public interface MainPresenter {

    void start();

    void refreshState();

    void refreshSocialMessage();

    void refreshChatMessage();

    void initOptional();

    void loadConfig();

    void loadLeftMenu();

    void onPageEvent(PageEvent event);

    void onDestroy();

    /** Whether a refresh is still running. */
    boolean isBusy();

    void onTabsChanged();

    void onLogin();

    void loadUserData();
}
