/*
 * Supplies a tab pager with fragments set from outside, one per page, and titles each page with
 * the name of the first-list entry at the same index. The two lists are replaced separately, and
 * nothing here keeps their lengths equal.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vv51.mvbox.repository.entities.TopicFullFirstListBean;

import java.util.ArrayList;
import java.util.List;

/** The topic list screen's tabs: a page for each first-level classify, titled with its name. */
public class TopicPagerAdapter extends FragmentPagerAdapter {

    private List<TopicFullFirstListBean> firstList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public TopicPagerAdapter(FragmentManager fm) {
        // With this behavior only the page on screen is resumed; the other created pages stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFirstList(List<TopicFullFirstListBean> firstList) {
        this.firstList = firstList;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from the fragment list, so a page past the end of the first list
        // gets an empty title instead of an index error.
        return position < firstList.size() ? firstList.get(position).getName() : "";
    }
}
