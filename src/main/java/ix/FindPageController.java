/*
 * Hosts a view pager over three find pages and opens it on the tab whose name the caller passes.
 * The pages array fills as the pager creates or restores each page, and the current position
 * follows the pager, so refreshes and activity results go to the page on show. switchPage,
 * refreshPage and reloadData are the entry points from outside, and an unknown tab name falls back
 * to the first page.
 */
package ix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.newfind.find.FindBaseFragment;
import com.vv51.mvbox.newfind.find.interest.FindInterestFragment;
import com.vv51.mvbox.newfind.find.newest.FindNewestFragment;
import com.vv51.mvbox.newfind.find.talent.FindTalentFragment;

/**
 * The find tab's content: a pager over the find pages (talent, interest, newest), opened on the
 * tab named by the caller. The tab names are the pages' own keys.
 */
public class FindPageController extends Fragment {

    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }

    /**
     * The order sets each page's position: indexOf and createPage both follow it, so "interest" is
     * position 1 and gets FindInterestFragment.
     */
    private static final String[] TAB_NAMES = {"talent", "interest", "newest"};

    /**
     * An entry stays null until the pager has made that page; refresh and onActivityResult skip
     * null entries.
     */
    private final FindBaseFragment[] pages = new FindBaseFragment[TAB_NAMES.length];
    private ViewPager viewPager;
    private OnPageChangeListener pageChangeListener;
    private int currentPosition;

    public static FindPageController newInstance(boolean fromSideBar, String initTabName, boolean fromHome) {
        FindPageController controller = new FindPageController();
        Bundle args = new Bundle();
        args.putBoolean("is_from_side_bar", fromSideBar);
        args.putString("KEY_INIT_TABNAME", initTabName);
        args.putBoolean("KEY_FOME_HOME", fromHome);
        controller.setArguments(args);
        // Set before any view exists so onCreateView can open on it: "newest" gives 2, while a
        // null or unknown name gives 0.
        controller.currentPosition = indexOf(initTabName);
        return controller;
    }

    private static int indexOf(String tabName) {
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // Calling equals on the constant keeps a null name from failing; it just matches
            // nothing and gives 0.
            if (TAB_NAMES[i].equals(tabName)) {
                return i;
            }
        }
        return 0;
    }

    private FindBaseFragment createPage(int position) {
        switch (position) {
            case 0:
                return new FindTalentFragment();
            case 1:
                return new FindInterestFragment();
            // Position 2, and any other index, gives the newest page.
            default:
                return new FindNewestFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        // A limit of three keeps all the pages in memory once made, so they stay added while the
        // user swipes between them.
        viewPager.setOffscreenPageLimit(TAB_NAMES.length);
        // With this behaviour only the page on show is resumed; the others stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                pages[position] = createPage(position);
                return pages[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation the fragment manager hands back existing pages without calling
                // getItem, so recording them here keeps the array filled.
                Object item = super.instantiateItem(container, position);
                pages[position] = (FindBaseFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                return TAB_NAMES.length;
            }
        });
        // Set before the listener is added, so the opening position is never reported to
        // pageChangeListener.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChanged(position);
                }
            }
        });
        return viewPager;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Switches to the tab the intent names (KEY_INIT_TABNAME). */
    public void switchPage(Intent intent) {
        // Before the view exists only the field changes, and onCreateView then opens the pager on
        // it.
        currentPosition = indexOf(intent.getStringExtra("KEY_INIT_TABNAME"));
        if (viewPager != null) {
            viewPager.setCurrentItem(currentPosition, false);
        }
    }

    /** Refreshes the page on show. */
    public void refreshPage() {
        refresh(pages[currentPosition]);
    }

    /** The user logged in or out: every page loads again. */
    public void reloadData() {
        for (FindBaseFragment page : pages) {
            refresh(page);
        }
    }

    private void refresh(FindBaseFragment page) {
        // Pages not made yet, or no longer added to an activity, are passed over.
        if (page == null || !page.isAdded()) {
            return;
        }
        // Each page type has its own refresh call; any other subclass is left unrefreshed.
        if (page instanceof FindTalentFragment) {
            ((FindTalentFragment) page).autoRefreshIfIdle();
        } else if (page instanceof FindInterestFragment) {
            ((FindInterestFragment) page).autoRefresh();
        } else if (page instanceof FindNewestFragment) {
            ((FindNewestFragment) page).triggerRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes only to the page on show, not to every page.
        FindBaseFragment page = pages[currentPosition];
        if (page != null && page.isAdded()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
