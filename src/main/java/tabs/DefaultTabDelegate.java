/*
 * Builds MainActivity's bottom bar and tab pages. getTabBinding gives the page intents, attach
 * adds a tab for each non-null intent under the TAGS name of its index, and setup inflates the bar
 * once, hands its button clicks to the host activity, puts it in the fl_main_nav container and, on
 * the first setup, opens the default tab. The Navigation it returns only changes which bar button
 * looks selected. changeStyle flips and stores the style flag, and release takes the bar out of
 * its parent.
 */
package tabs;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VvTabHost;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.HomeActivity;
import com.vv51.mvbox.my.my.NewMyActivity;
import com.vv51.mvbox.newfind.find.FindActivity;
import com.vv51.mvbox.society.SocialActivity;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.vpn.VpnActivity;

import session.AppSession;

/**
 * MainActivity's tabs: one child page per EActivityType (VPN, home, find, music box, social, my),
 * tagged as MainActivity switches them, and a bottom bar whose buttons MainActivity handles in
 * onClick. The style is the tab-page style unless built for the classical (big plate) style.
 */
public class DefaultTabDelegate implements TabDelegate {

    /**
     * Tag names indexed as the intents array; indexes 3 and 4 both carry "musicbox".
     */
    private static final String[] TAGS = {"VPN", "home", "find", "musicbox", "musicbox", "social", "my"};

    private final MainActivity activity;
    private final View.OnClickListener clickHandler;
    private final Runnable onMusicboxSelected;
    private final Navigation navigation = new BarNavigation();
    private boolean tabPageStyle;
    private VvTabHost tabHost;
    private AppSession session;
    private View bar;

    /**
     * The short form starts in the tab-page style.
     */
    public DefaultTabDelegate(MainActivity activity, VvTabHost tabHost, MainActivity host, Runnable onMusicboxSelected) {
        this(activity, tabHost, host, onMusicboxSelected, true);
    }

    public DefaultTabDelegate(MainActivity activity, VvTabHost tabHost, MainActivity host, Runnable onMusicboxSelected,
                              boolean tabPageStyle) {
        this.activity = activity;
        this.tabHost = tabHost;
        // host receives the bar button clicks, while activity is used for views and intents; the
        // same activity can be passed for both.
        this.clickHandler = host;
        this.onMusicboxSelected = onMusicboxSelected;
        this.tabPageStyle = tabPageStyle;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void setup(boolean first) {
        ViewGroup container = activity.findViewById(R.id.fl_main_nav);
        // The bar is inflated and its buttons wired only once; later setups reuse it.
        if (bar == null) {
            bar = LayoutInflater.from(activity).inflate(R.layout.main_tab_navigation, container, false);
            int[] ids = {R.id.fl_menu_vpn, R.id.fl_home, R.id.fl_find, R.id.fl_social, R.id.fl_my};
            for (int id : ids) {
                bar.findViewById(id).setOnClickListener(clickHandler);
            }
        }
        // Adding only when the bar has no parent keeps a repeated setup from adding it twice; with
        // no container the bar is not shown.
        if (container != null && bar.getParent() == null) {
            container.addView(bar);
        }
        // Only the first setup moves to the default tab, using the type's ordinal as the tab
        // index, and marks its button; idOf maps a type with no button of its own to home.
        if (first && tabHost != null) {
            MainActivity.EActivityType type = VVApplication.getApplicationLike().getMainDifference().getDefaultTabType();
            tabHost.setCurrentTab(type.ordinal());
            select(idOf(type));
        }
    }

    @Override
    public TabBinding getTabBinding() {
        return (vpn, home, find, musicbox, social, my) -> {
            // The array is sized by TYPE_NUM's ordinal, so each index passed in must be below it.
            Intent[] intents = new Intent[MainActivity.EActivityType.TYPE_NUM.ordinal()];
            intents[vpn] = new Intent(activity, VpnActivity.class);
            intents[home] = new Intent(activity, HomeActivity.class);
            intents[find] = new Intent(activity, FindActivity.class);
            // The native music box sits just before the weex one; the weex page is not in the
            // tree, so both open the native music box.
            intents[musicbox - 1] = new Intent().setClassName(activity, "com.vv51.mvbox.music.HomeMusicActivity");
            // A copy of the native music box intent, not the same object.
            intents[musicbox] = new Intent(intents[musicbox - 1]);
            intents[social] = new Intent(activity, SocialActivity.class);
            intents[my] = new Intent(activity, NewMyActivity.class);
            return intents;
        };
    }

    @Override
    public void attach(VvTabHost tabHost, Intent[] tabIntents) {
        this.tabHost = tabHost;
        // Stops at the end of the shorter array, and a null intent adds no tab.
        for (int i = 0; i < tabIntents.length && i < TAGS.length; i++) {
            if (tabIntents[i] != null) {
                tabHost.addTab(tabHost.newTabSpec(TAGS[i]).setIndicator(TAGS[i]).setContent(tabIntents[i]));
            }
        }
    }

    @Override
    public void bindSession(AppSession session) {
        this.session = session;
    }

    @Override
    public void onVpnSelected() {
    }

    @Override
    public void onHomeSelected() {
    }

    @Override
    public void onFindSelected() {
    }

    @Override
    public void onSocialSelected() {
    }

    @Override
    public void onMySelected() {
    }

    @Override
    public Navigation getNavigation() {
        return navigation;
    }

    /** Flips the style and stores it as MainActivity reads it at start ("isClassical"). */
    @Override
    public boolean changeStyle(int style) {
        // Returns the style before the flip; the stored isClassical flag is the opposite of the
        // new tab-page flag.
        boolean wasTabPage = tabPageStyle;
        tabPageStyle = !tabPageStyle;
        VVSharedPreferencesManager.getMmkv("main_style").edit().putBoolean("isClassical", !tabPageStyle).apply();
        return wasTabPage;
    }

    @Override
    public boolean isTabPageStyle() {
        return tabPageStyle;
    }

    @Override
    public void release() {
        // Detaches the bar so a later setup can add it to a container again; the bar object itself
        // is kept.
        if (bar != null && bar.getParent() instanceof ViewGroup) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        session = null;
    }

    /**
     * VPN, find, social and my have their own buttons; every other type, home included, maps to
     * the home button.
     */
    private static int idOf(MainActivity.EActivityType type) {
        switch (type) {
            case VPN:
                return R.id.fl_menu_vpn;
            case FIND:
                return R.id.fl_find;
            case SOCIAL:
                return R.id.fl_social;
            case MY:
                return R.id.fl_my;
            default:
                return R.id.fl_home;
        }
    }

    /**
     * Marks the given button selected and the other four unselected; before the bar is made
     * nothing happens.
     */
    private void select(int id) {
        if (bar == null) {
            return;
        }
        int[] ids = {R.id.fl_menu_vpn, R.id.fl_home, R.id.fl_find, R.id.fl_social, R.id.fl_my};
        for (int each : ids) {
            bar.findViewById(each).setSelected(each == id);
        }
    }

    /**
     * Each select call only updates the bar's selected marks; selectHome does not use refresh, and
     * getContentView gives null before the first setup.
     */
    private class BarNavigation implements Navigation {
        @Override
        public void selectVpn() {
            select(R.id.fl_menu_vpn);
        }

        @Override
        public void selectHome(boolean refresh) {
            select(R.id.fl_home);
        }

        @Override
        public void selectFind() {
            select(R.id.fl_find);
        }

        @Override
        public void selectSocial() {
            select(R.id.fl_social);
        }

        @Override
        public void selectMy() {
            select(R.id.fl_my);
        }

        @Override
        public View getContentView() {
            return bar;
        }
    }
}
