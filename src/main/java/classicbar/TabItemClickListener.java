package classicbar;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.feedpage.titlebar.classic.TitleBarViewClassic;

/** A tap on a tab of the classic title bar goes to the bar's page listener (TitleBarViewClassic.dispatchTabLayoutAction). */
public class TabItemClickListener implements SlidingTabLayout.ItemClickListener {

    private final TitleBarViewClassic titleBar;

    public TabItemClickListener(TitleBarViewClassic titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onItemClick(int position) {
        TitleBarViewClassic.dispatchTabLayoutAction(titleBar, position);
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
