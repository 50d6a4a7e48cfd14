package pages;

import android.widget.VvTabHost;

import com.vv51.mvbox.MainActivity;

import tabs.TabDelegate;

/**
 * The app flavour's main screen, returned by VVApplication.getMainDifference(): its own tab
 * delegate (used for the classical style), the tab shown first, and whether the home navigation
 * bar shows.
 */
public interface MainDifference {

    TabDelegate createTabDelegate(MainActivity activity, VvTabHost tabHost, MainActivity host, Runnable onMusicboxSelected);

    MainActivity.EActivityType getDefaultTabType();

    boolean isClassicalStyle();

    boolean isHomeNavigationVisible();
}
