package titlebarapi;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import feedtabs.TabChangedHelper;
import feedtabs.TabComBuilder;
import feedtitlebar.TitleBarView;
import samecity.SameCityDataViewHolder;
import synchronization.SynchronizationItem;

/**
 * What a title bar does for the calls it has nothing of its own for: a bar without a same-city tab,
 * tab arguments, synchronised states or page hooks. The default tab is the feed's (page tag 4).
 */
public final class TitleBarDefaults {

    private static final int DEFAULT_PAGE_TAG = 4;

    private TitleBarDefaults() {
    }

    public static void resetSameCityState(TitleBarView bar) {
    }

    public static void applyTabArguments(TitleBarView bar, int tabIndex, int subIndex, Bundle bundle, TabChangedHelper helper) {
    }

    public static void onUserVisibleChanged(TitleBarView bar, boolean visible) {
    }

    public static void onPageShow(TitleBarView bar) {
    }

    public static void onPageHide(TitleBarView bar) {
    }

    public static String getDefaultTabCom(TitleBarView bar) {
        return TabComBuilder.build(DEFAULT_PAGE_TAG, "");
    }

    /** A bar without a same-city tab has no same-city view. */
    public static SameCityDataViewHolder.SameCityView getSameCityDataView(TitleBarView bar) {
        return null;
    }

    public static void onActivityResult(TitleBarView bar, int requestCode, int resultCode, Intent data) {
    }

    public static void release(TitleBarView bar) {
    }

    public static void setSynchronizationList(TitleBarView bar, List<SynchronizationItem> list) {
    }

    public static void setTabChangedHelper(TitleBarView bar, TabChangedHelper helper) {
    }

    public static void onDestroyView(TitleBarView bar) {
    }

    public static void onAttach(TitleBarView bar) {
    }

    public static void onDetach(TitleBarView bar) {
    }

    public static void onResume(TitleBarView bar) {
    }

    public static void onPause(TitleBarView bar) {
    }

    public static void setTabEnabled(TitleBarView bar, boolean enabled) {
    }
}
