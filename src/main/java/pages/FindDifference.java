package pages;

import android.app.Activity;
import android.view.View;

import loginbar.HomeLoginBar;

/**
 * The app flavour's find screen, returned by VVApplication.getFindDifference(): the login bar on
 * the first page, the views around it, and whether SWITCH_FIND_PAGE broadcasts switch pages.
 */
public interface FindDifference {

    void updateLoginBar(HomeLoginBar loginBar, boolean firstPage);

    boolean isSwitchPageEnabled();

    void adjustViews(View loginBar, View searchView);

    /** The find screen was resumed. */
    void attach(Activity findActivity);
}
