package com.vv51.mvbox.customview;

/**
 * What a {@link TabLayout.OnTabSelectedListener} does by default on the calls a page does not take
 * over: nothing (a reselected tab stays as it is, an unselected one needs no work).
 */
public final class TabSelectedDefaults {

    private TabSelectedDefaults() {
    }

    public static void onTabReselected(TabLayout.OnTabSelectedListener listener, TabLayout.Tab tab) {
    }

    public static void onTabUnselected(TabLayout.OnTabSelectedListener listener, TabLayout.Tab tab) {
    }
}
