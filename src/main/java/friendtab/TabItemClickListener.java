package friendtab;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.society.mainfriend.MainFriendTitleBarView;

/** A tap on a tab of the friends title bar goes to the bar's page listener (MainFriendTitleBarView.selectTab). */
public class TabItemClickListener implements SlidingTabLayout.ItemClickListener {

    private final MainFriendTitleBarView titleBar;

    public TabItemClickListener(MainFriendTitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onItemClick(int position) {
        MainFriendTitleBarView.selectTab(titleBar, position);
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
