package classicbar;

import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;

/**
 * The marks on the classic title bar's tabs (find 0, same city 1, recommend 3): a selected tab that
 * opens something (the find and same-city panels, the recommend tab's channel picker when the page
 * enables it) shows an arrow after its title, pointing up while its panel is open. The find tab
 * shows none while the find page has changed to another page.
 */
public class TabBarHelper {

    private static final int TAB_FIND = 0;
    private static final int TAB_SAME_CITY = 1;
    private static final int TAB_RECOMMEND = 3;

    private SlidingTabLayout tabLayout;
    private boolean recommendSelected;
    private boolean sameCitySelected;
    private boolean findSelected;
    private boolean findActive;
    private boolean sameCityActive;
    private boolean channelArrowVisible;
    private boolean findChanged;

    public TabBarHelper(ViewGroup root, SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void selectRecommend(boolean selected) {
        recommendSelected = selected;
        refresh();
    }

    public void selectSameCity(boolean selected) {
        sameCitySelected = selected;
        refresh();
    }

    public void selectFind(boolean selected) {
        findSelected = selected;
        refresh();
    }

    public void setChannelArrowVisible(boolean visible) {
        channelArrowVisible = visible;
        refresh();
    }

    public void setFindTabActive(boolean active) {
        findActive = active;
        refresh();
    }

    public void setSameCityTabActive(boolean active) {
        sameCityActive = active;
        refresh();
    }

    public void onFindFragmentChanged(boolean changed) {
        findChanged = changed;
        refresh();
    }

    public void refresh() {
        if (tabLayout == null) {
            return;
        }
        setArrow(TAB_FIND, findSelected && !findChanged, findActive);
        setArrow(TAB_SAME_CITY, sameCitySelected, sameCityActive);
        setArrow(TAB_RECOMMEND, recommendSelected && channelArrowVisible, false);
    }

    protected void setArrow(int position, boolean visible, boolean up) {
        TextView title = tabLayout == null ? null : tabLayout.getTitleViewByPosition(position);
        if (title == null) {
            return;
        }
        int arrow = !visible ? 0 : up ? R.drawable.switch_arrow_up : R.drawable.switch_arrow_down;
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
    }

    public void release() {
        tabLayout = null;
    }
}
