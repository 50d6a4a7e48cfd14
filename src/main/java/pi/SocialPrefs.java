package pi;

import android.content.SharedPreferences;

/** The social tab's own flags in the app's local store. */
public final class SocialPrefs {

    private SocialPrefs() {
    }

    /** Records whether the social tab has been shown. */
    public static void setShown(SharedPreferences store, boolean shown) {
        store.edit().putBoolean("social_tab_shown", shown).apply();
    }
}
