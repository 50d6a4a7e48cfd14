package pages;

import android.view.View;

import bp.HomeLoginBar;

/**
 * The app flavour's find screen, returned by VVApplication.getFindDifference(): the login bar on
 * the first page, the views around it, and whether SWITCH_FIND_PAGE broadcasts switch pages.
 */
public interface FindDifference {

    void updateLoginBar(HomeLoginBar loginBar, boolean firstPage);

    boolean isSwitchPageEnabled();

    void adjustViews(View loginBar, View searchView);
}
