/*
 * Inflates the search tab strip and configures its SlidingTabLayout; the caller places getView in
 * its hierarchy and links a ViewPager through setViewPager. Both constructors inflate the same
 * layout and run setupTabs. They differ only in whether a parent is supplied for layout
 * parameters. On each page selection the selected position and the two title colours are passed to
 * setTabViewTextColor, and tab 0 receives the same call once during setup.
 */
package com.vv51.mvbox.musicbox.newsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class SearchTabViewHolder {
    private View rootView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The cast target is chosen by the caller's variable type, so a mismatched id fails with
     * ClassCastException at the assignment. It returns null when there is no root view.
     */
    private <T> T findView(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    private void setupTabs() {
        tabLayout = findView(R.id.music_box_sliding_tab);
        tabLayout.setDivideEquale(false);
        tabLayout.setDrawRoundrect(true);
        tabLayout.setHorizontalScrollBarEnabled(true);
        tabLayout.setCustomTabView(R.layout.item_search_sliding_tab, R.id.item_music_sliding_tab_tv);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setDividerColors(ResourceUtil.getColor(R.color.transparent));
        tabLayout.setDrawRoundImage(R.drawable.ui_home_search_icon_transverseline_nor);
        tabLayout.setSelectedTabInBetween(true);
        // Applies the title colours to tab 0 before any page event arrives.
        tabLayout.setTabViewTextColor(0, ResourceUtil.getColor(R.color.discover_cursor_text_on_color),
                ResourceUtil.getColor(R.color.color_222222));
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabViewTextColor(position, ResourceUtil.getColor(R.color.discover_cursor_text_on_color),
                        ResourceUtil.getColor(R.color.color_222222));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    public SearchTabViewHolder(Context context, ViewGroup container) {
        // Uses the container only to build layout parameters; attachToRoot is false, so the caller
        // still adds the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_search_tab, container, false);
        setupTabs();
    }

    public SearchTabViewHolder(Context context) {
        // With a null parent the root's layout_ attributes from the XML are not turned into layout
        // parameters.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_search_tab, null);
        setupTabs();
    }

    public View getView() {
        return rootView;
    }

    /**
     * tabLayout already exists after construction, so this can be called any time after the
     * constructor.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabLayout.setViewPager(viewPager);
    }
}
