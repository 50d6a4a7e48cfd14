package titlebarapi;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;

/** A title bar's tab taps: each tap goes on (onItemClick) with no check before it. */
public abstract class TabTapListener implements SlidingTabLayout.ItemClickListener {

    @Override
    public boolean isItemClickJudge() {
        return false;
    }

    @Override
    public boolean onItemClickJudge(int position) {
        return true;
    }
}
