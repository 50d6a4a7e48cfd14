package com.vv51.mvbox;

import android.widget.VvTabHost;

import pages.MainDifference;
import tabs.DefaultTabDelegate;
import tabs.TabDelegate;

/**
 * The Mvbox flavour's main screen: its classical (big plate) tabs are the default tabs in that
 * style, the accelerator tab is shown first, and home shows the navigation bar.
 */
public class MvboxMainDifference implements MainDifference {

    @Override
    public TabDelegate createTabDelegate(MainActivity activity, VvTabHost tabHost, MainActivity host, Runnable onMusicboxSelected) {
        return new DefaultTabDelegate(activity, tabHost, host, onMusicboxSelected, false);
    }

    @Override
    public MainActivity.EActivityType getDefaultTabType() {
        return MainActivity.EActivityType.VPN;
    }

    @Override
    public boolean isClassicalStyle() {
        return true;
    }

    @Override
    public boolean isHomeNavigationVisible() {
        return true;
    }
}
