package classicbar;

import com.vv51.mvbox.feedpage.titlebar.classic.TitleBarViewClassic;

import titlebarapi.TabTapListener;

/** A tap on a tab of the classic title bar goes to the bar's page listener (TitleBarViewClassic.dispatchTabLayoutAction). */
public class TabItemClickListener extends TabTapListener {

    private final TitleBarViewClassic titleBar;

    public TabItemClickListener(TitleBarViewClassic titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onItemClick(int position) {
        TitleBarViewClassic.dispatchTabLayoutAction(titleBar, position);
    }
}
