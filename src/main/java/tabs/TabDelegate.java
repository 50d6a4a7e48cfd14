package tabs;

import android.content.Intent;
import android.view.View;
import android.widget.VvTabHost;

import session.AppSession;

/**
 * Builds and drives MainActivity's tabs: the intents of the tab pages, the tabs on the tab host and
 * the bottom navigation that switches them.
 */
public interface TabDelegate {

    /** Called once when MainActivity builds its delegates. */
    void prepare();

    /** Shows the navigation; first is true on MainActivity's first setup. */
    void setup(boolean first);

    TabBinding getTabBinding();

    /** Adds one tab per intent to tabHost. */
    void attach(VvTabHost tabHost, Intent[] tabIntents);

    void bindSession(AppSession session);

    void onVpnSelected();

    void onHomeSelected();

    void onFindSelected();

    void onSocialSelected();

    void onMySelected();

    Navigation getNavigation();

    /** Switches the style; returns whether the tab-page style was shown before. */
    boolean changeStyle(int style);

    boolean isTabPageStyle();

    void release();

    /** Creates the tab intents, each at its page's index. */
    interface TabBinding {
        Intent[] createIntents(int vpn, int home, int find, int musicbox, int social, int my);
    }

    /** The bottom navigation bar. */
    interface Navigation {
        void selectVpn();

        void selectHome(boolean refresh);

        void selectFind();

        void selectSocial();

        void selectMy();

        View getContentView();
    }
}
