package homebar;

import com.vv51.mvbox.feedpage.titlebar.home.HomeTitleBarView;

import titlebarapi.TabTapListener;

/** A tap on a tab of the home title bar goes to the bar's page listener (HomeTitleBarView.selectTabIndex). */
public class TabItemClickListener extends TabTapListener {

    private final HomeTitleBarView titleBar;

    public TabItemClickListener(HomeTitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onItemClick(int position) {
        HomeTitleBarView.selectTabIndex(titleBar, position);
    }
}
