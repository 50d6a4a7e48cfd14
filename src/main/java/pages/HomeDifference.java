package pages;

import android.app.Activity;

import loginbar.HomeLoginBar;

/**
 * The app flavour's home screen, returned by VVApplication.getHomeDifference(): its layout (it
 * holds the view ids HomeActivity's status bar style names), the page shown first, and the login
 * bar shown on the first page while logged out.
 */
public interface HomeDifference {

    int getLayoutId();

    int getDefaultPage();

    void updateLoginBar(HomeLoginBar loginBar, boolean firstPage);

    /** The home screen was resumed. */
    void onHomeResume(Activity homeActivity);

    /**
     * Shows the home screen's attention page (from the top bar's guide when isFromTopBarGuide),
     * refreshing it when refresh.
     */
    default void jumpToAttention(Activity activity, boolean isFromTopBarGuide, boolean refresh) {
        com.vv51.mvbox.MainActivity.openHomeTab(activity,
                com.vv51.mvbox.home.HomeActivity.PageType2.getAttentionType(), refresh);
    }
}
