package history;

import com.vv51.mvbox.module.SearchHistoryInfo;

/** What a search history list tells its screen. */
public interface HistoryListener {

    interface HandlerCallback {

        /** The list was touched: the keyboard goes away. */
        void onHideKeyboard();

        /** A history entry was tapped: it is searched again. */
        void onHistorySelected(SearchHistoryInfo item);
    }
}
