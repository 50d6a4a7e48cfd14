package titlebarapi;

/** What a feed page's title bar tells its page: taps on its back, more and search parts and on a tab. */
public final class TitleBarActionListeners {

    private TitleBarActionListeners() {
    }

    public interface BackIconListener {
        void onBackIconClick();
    }

    public interface MoreIconListener {
        void onMoreIconClick();
    }

    public interface SearchBarListener {
        void onSearchClick();
    }

    public interface SearchIconListener {
        void onSearchIconClick();
    }

    public interface TabLayoutListener {
        void onTabClick(int position);
    }
}
