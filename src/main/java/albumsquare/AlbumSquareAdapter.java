/*
 * A state pager that holds two parallel lists, fragments and titles, matched by index. Because of
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view is resumed.
 */
package albumsquare;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vv51.mvbox.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/** The album square's pager: one fragment per tab, titled by the tab's name. */
public class AlbumSquareAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public AlbumSquareAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** The fragments and their titles, index for index. */
    public void setData(List<BaseFragment> fragments, List<String> titles) {
        // A null list becomes an empty one, so getCount answers 0 instead of failing. The given
        // lists are stored as they are.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        this.titles = titles == null ? new ArrayList<>() : titles;
    }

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
        // If there are fewer titles than fragments, the extra pages get an empty title. For
        // example, 3 fragments and 2 titles give page 2 the title "".
        return position < titles.size() ? titles.get(position) : "";
    }
}
