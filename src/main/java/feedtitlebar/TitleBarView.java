package feedtitlebar;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A feed page's title bar, as IVvsingTitleBarProvider makes it: the members that every title bar
 * of the tree (classic, home, real work, the big-screen ones) has in the same form.
 */
public interface TitleBarView {

    View getView();

    /** The tab the bar opens on at first. */
    String getDefaultTabCom();

    /** The tab layout's visibility (a View visibility constant). */
    int getTabLayoutVisibleState();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();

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
