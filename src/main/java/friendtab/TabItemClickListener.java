package friendtab;

import com.vv51.mvbox.society.mainfriend.MainFriendTitleBarView;

import titlebarapi.TabTapListener;

/** A tap on a tab of the friends title bar goes to the bar's page listener (MainFriendTitleBarView.selectTab). */
public class TabItemClickListener extends TabTapListener {

    private final MainFriendTitleBarView titleBar;

    public TabItemClickListener(MainFriendTitleBarView titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onItemClick(int position) {
        MainFriendTitleBarView.selectTab(titleBar, position);
    }
}
