package android.app;

import android.widget.VvTabHost;

/**
 * An activity whose content holds a VvTabHost (id android.R.id.tabhost) with one child activity
 * per tab, as TabActivity does for TabHost: the host is set up with this group's
 * LocalActivityManager once the content view is set.
 */
public class VvTabActivity extends ActivityGroup {

    private VvTabHost mTabHost;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mTabHost = findViewById(android.R.id.tabhost);
        if (mTabHost == null) {
            throw new RuntimeException(
                    "Your content must have a VvTabHost whose id attribute is 'android.R.id.tabhost'");
        }
        mTabHost.setup(getLocalActivityManager());
    }

    public VvTabHost getTabHost() {
        return mTabHost;
    }
}
