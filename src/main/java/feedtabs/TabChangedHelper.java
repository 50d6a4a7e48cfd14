package feedtabs;

/** Told by a feed page's title bar which tab is shown, by its tab key ({@link TabComBuilder}). */
public interface TabChangedHelper {

    void onTabChanged(String com);

    /** The bar's more icon was tapped, for a bar whose more menu is its page's. */
    default void onMoreIconClick() {
    }

    /** A tab's panel (find, same city) was opened (true) or closed. */
    default void setActive(boolean active) {
    }

    /** Whether the find tab opens its panel. */
    default boolean isFindTabEnabled() {
        return true;
    }

    /** The find tab's panel was reset: the page shows its find page again. */
    default void showFindTab() {
    }

    /** The shown tab changed (a tap on it): the page loads it again when refresh is true. */
    default void notifyTabChanged(boolean refresh) {
    }

    /** The login bar over the page shows (true) or went away. */
    default void setLoginBarShowing(boolean showing) {
    }

    /** A popup of the bar (a tab's panel) shows (true) or went away. */
    default void setPopupShowing(boolean showing) {
    }

    /** The shown page loads again (its tab's channel or group changed). */
    default void refreshCurrentPage() {
    }

    /** Whether the shown page loads again when its tab is shown next. */
    default void setNeedRefresh(boolean needRefresh) {
    }

    /** The position of the page shown. */
    default int getCurrentPosition() {
        return 0;
    }

    /** The channel the recommend tab opens on (the channel picker's start). */
    default void setChannelId(String channelId) {
    }
}
