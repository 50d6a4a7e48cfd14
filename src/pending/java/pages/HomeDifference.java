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
}
