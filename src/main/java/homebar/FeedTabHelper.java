/*
 * Keeps which tab is selected, which panels are open and whether the find page has changed, and
 * redraws the arrows of the find, attention and recommend tabs after each change. Every setter
 * stores its flag and then calls updateIndicator, so the arrows always follow the latest state.
 * The live tab is never passed to setArrow, and the dark-mode flag is only stored for isDarkMode
 * to read.
 */
package homebar;

import android.view.ViewGroup;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;

import classicbar.TabBarHelper;

/**
 * The marks on the home title bar's tabs (find 0, live 1, attention 2, recommend 3): the selected
 * find, attention or recommend tab shows the arrow of its panel, up while the panel is open; the
 * find tab none while the find page has changed to another page; the live tab none.
 */
public class FeedTabHelper extends TabBarHelper {

    private static final int TAB_FIND = 0;
    private static final int TAB_LIVE = 1;
    private static final int TAB_ATTENTION = 2;
    private static final int TAB_RECOMMEND = 3;

    /**
     * -1 means no tab is selected, which hides every arrow.
     */
    private int selected = -1;
    private boolean findPopupVisible;
    /**
     * Each panel flag decides the up direction for its own tab only, whichever tab is selected.
     */
    private boolean attentionPopupVisible;
    private boolean recommendPopupVisible;
    private boolean findChanged;
    private boolean darkMode;

    public FeedTabHelper(ViewGroup root, SlidingTabLayout tabLayout) {
        super(root, tabLayout);
    }

    public void init() {
        updateIndicator();
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public void setFindSelected(boolean isSelected) {
        select(TAB_FIND, isSelected);
    }

    public void setLiveSelected(boolean isSelected) {
        select(TAB_LIVE, isSelected);
    }

    public void setAttentionSelected(boolean isSelected) {
        select(TAB_ATTENTION, isSelected);
    }

    public void setRecommendSelected(boolean isSelected) {
        select(TAB_RECOMMEND, isSelected);
    }

    /**
     * Deselecting a tab that is not the selected one changes nothing: with attention (2) selected,
     * setFindSelected(false) keeps 2.
     */
    private void select(int position, boolean isSelected) {
        if (isSelected) {
            selected = position;
        } else if (selected == position) {
            selected = -1;
        }
        updateIndicator();
    }

    public void setFindPopupVisible(boolean visible) {
        findPopupVisible = visible;
        updateIndicator();
    }

    public void setAttentionPopupVisible(boolean visible) {
        attentionPopupVisible = visible;
        updateIndicator();
    }

    public void setRecommendPopupVisible(boolean visible) {
        recommendPopupVisible = visible;
        updateIndicator();
    }

    @Override
    public void onFindFragmentChanged(boolean changed) {
        findChanged = changed;
        updateIndicator();
    }

    public void updateIndicator() {
        // With find selected but the find page changed, the second argument is false, so find gets
        // no arrow.
        setArrow(TAB_FIND, selected == TAB_FIND && !findChanged, findPopupVisible);
        setArrow(TAB_ATTENTION, selected == TAB_ATTENTION, attentionPopupVisible);
        setArrow(TAB_RECOMMEND, selected == TAB_RECOMMEND, recommendPopupVisible);
    }

    @Override
    public void refresh() {
        updateIndicator();
    }
}
