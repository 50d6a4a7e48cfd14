package feedtitlebar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;

import java.util.List;

import feedtabs.TabChangedHelper;
import samecity.SameCityDataViewHolder;
import synchronization.SynchronizationItem;
import titlebarapi.TitleBarActionListeners;

/**
 * A feed page's title bar, as IVvsingTitleBarProvider makes it: the members that every title bar
 * of the tree (classic, home, real work, the big-screen ones) has in the same form, the page's
 * listeners, and the optional parts a bar may have (they do nothing by default).
 */
public interface TitleBarView {

    View getView();

    /** The tab the bar opens on at first. */
    String getDefaultTabCom();

    /** The tab layout's visibility (a View visibility constant). */
    int getTabLayoutVisibleState();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();

    void setOnBackIconActionListener(TitleBarActionListeners.BackIconListener listener);

    void setOnMoreIconActionListener(TitleBarActionListeners.MoreIconListener listener);

    void setOnSearchBarActionListener(TitleBarActionListeners.SearchBarListener listener);

    void setOnSearchIconActionListener(TitleBarActionListeners.SearchIconListener listener);

    void setOnTabLayoutActionListener(TitleBarActionListeners.TabLayoutListener listener);

    /** What the bar reads from its page. */
    void setTitleBarGetData(TitleBarDataGetter getter);

    /** Told which tab is shown. */
    default void setTabChangedHelper(TabChangedHelper helper) {
    }

    /** The states the page keeps in step with the bar's tabs. */
    default void setSynchronizationList(List<SynchronizationItem> list) {
    }

    /** The page's list was pulled (offset), the bar follows. */
    default void onOffsetChanged(int verticalOffset, int height, boolean isOffsetChanged) {
    }

    default void setRefreshing(boolean refreshing) {
    }

    default void setRefreshVisible(boolean visible) {
    }

    default void resetSameCityState() {
    }

    default void applyTabArguments(int tabIndex, int subIndex, Bundle bundle, TabChangedHelper helper) {
    }

    default void onUserVisibleChanged(boolean visible) {
    }

    default void onPageShow() {
    }

    default void onPageHide() {
    }

    default void onDestroyView() {
    }

    default void updateSearchBarText(boolean isEmpty, HomePageResultRsp result) {
    }

    /** The bar's same-city view, null for a bar without that tab. */
    default SameCityDataViewHolder.SameCityView getSameCityDataView() {
        return null;
    }

    /** Finds its views (from its constructor). */
    default void initViews() {
    }

    /** Gives its tabs the page's pager. */
    default void setupTabs() {
    }

    /** Asks the shown page to load again. */
    default void refreshFeed() {
    }

    default void resetHeader() {
    }

    default void setLoading(boolean isLoading) {
    }

    default void setTabLayoutVisible(boolean visible) {
    }

    default void setSearchVisible(boolean visible) {
    }

    default void setSearchEnabled(boolean enabled) {
    }

    default void setMoreVisible(boolean visible) {
    }

    default void setTabEnabled(boolean enabled) {
    }

    default void setTitleText(String title) {
    }

    default void setBackVisible(boolean visible) {
    }

    default void setRedDotVisible(boolean visible) {
    }

    /** The bar's view was put on (or taken off) its page, and the page was resumed (or paused). */
    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    /** A bar with a separate search icon and search bar shows or hides each. */
    default void setSearchIconVisible(boolean visible) {
    }

    default void setSearchBarVisible(boolean visible) {
    }

    /** Fades a part out (false) or back in (true) while the page's tab animation runs. */
    default void setBackIconAlpha(boolean show) {
    }

    default void setSearchBarAlpha(boolean show) {
    }

    default void setSearchIconAlpha(boolean show) {
    }

    default void setTabLayoutAlpha(boolean show) {
    }

    /** Draws the tabs again (their titles and marks). */
    default void refreshTabBar() {
    }

    /** The recommend tab's title (the chosen channel's). */
    default void setRecommendTabTitle(String title) {
    }

    /** A tab of the page was tapped again (action: its position); the recommend tab opens the channel picker. */
    default void onTabEvent(Fragment fragment, int action) {
    }

    /** Whether the tab layout takes touches. */
    default void updateTabLayoutTouch(boolean touchable) {
    }

    /** The page's fragment the bar sits on, and its tab layout's visibility before. */
    default void setFragment(Fragment fragment, int oldTabLayoutVisibleState) {
    }

    /** What the bar reads from the page it sits on (setTitleBarGetData). */
    interface TitleBarDataGetter {

        /** The page's pager, whose pages the bar's tabs name. */
        ViewPager getViewPager();

        /** Whether the recommend tab's arrow opens the channel picker. */
        boolean isChannelPickerEnabled();

        /** Told when the bar turns dark or light. */
        void onDarkModeChanged(boolean darkMode);
    }
}
