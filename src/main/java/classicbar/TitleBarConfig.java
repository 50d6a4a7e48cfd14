package classicbar;

/**
 * What the classic title bar shows: its back icon (and the icon's drawable, 0 for the layout's),
 * more icon, search bar or icon, tab layout, and the recommend tab's channel. All shown by default
 * but the search bar; setters chain.
 */
public class TitleBarConfig {

    private int backIconRes;
    private boolean backIconVisible = true;
    private boolean moreIconVisible = true;
    private boolean searchBarVisible;
    private boolean searchIconVisible = true;
    private boolean tabLayoutVisible = true;
    private String channelId = "0";

    public int getBackIconRes() {
        return backIconRes;
    }

    public TitleBarConfig setBackIconRes(int backIconRes) {
        this.backIconRes = backIconRes;
        return this;
    }

    public boolean isBackIconVisible() {
        return backIconVisible;
    }

    public TitleBarConfig setBackIconVisible(boolean visible) {
        this.backIconVisible = visible;
        return this;
    }

    public boolean isMoreIconVisible() {
        return moreIconVisible;
    }

    public TitleBarConfig setMoreIconVisible(boolean visible) {
        this.moreIconVisible = visible;
        return this;
    }

    public boolean isSearchBarVisible() {
        return searchBarVisible;
    }

    public TitleBarConfig setSearchBarVisible(boolean visible) {
        this.searchBarVisible = visible;
        return this;
    }

    public boolean isSearchIconVisible() {
        return searchIconVisible;
    }

    public TitleBarConfig setSearchIconVisible(boolean visible) {
        this.searchIconVisible = visible;
        return this;
    }

    public boolean isTabLayoutVisible() {
        return tabLayoutVisible;
    }

    public TitleBarConfig setTabLayoutVisible(boolean visible) {
        this.tabLayoutVisible = visible;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public TitleBarConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }
}
