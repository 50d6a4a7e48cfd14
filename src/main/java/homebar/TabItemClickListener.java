package homebar;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.feedpage.titlebar.home.HomeTitleBarView;

/** A tap on a tab of the home title bar goes to the bar's page listener (HomeTitleBarView.selectTabIndex). */
public class TabItemClickListener implements SlidingTabLayout.ItemClickListener {

    private final HomeTitleBarView titleBar;

    public TabItemClickListener(HomeTitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onItemClick(int position) {
        HomeTitleBarView.selectTabIndex(titleBar, position);
    }

    @Override
    public boolean isItemClickJudge() {
        return false;
    }

    @Override
    public boolean onItemClickJudge(int position) {
        return true;
    }
}
