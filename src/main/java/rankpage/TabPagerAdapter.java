/*
 * Gives a rank detail screen's pager the RankPage tabs it was built with, by position, so the
 * list's order is the tab order. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected tab
 * is resumed.
 */
package rankpage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The tabs of a rank detail screen, in order. */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends RankPage> pages;

    public TabPagerAdapter(FragmentManager fm, List<? extends RankPage> pages) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
