package titlebarapi;

import feedtitlebar.TitleBarView;

/**
 * The more icon's listener for a bar whose more icon is its own: the big-screen bars' more icon
 * opens their own menu, so the page's listener is not called.
 */
public final class TitleBarMoreIconHelper {

    private TitleBarMoreIconHelper() {
    }

    public static void setOnMoreIconActionListener(TitleBarView bar, TitleBarActionListeners.MoreIconListener listener) {
    }
}
