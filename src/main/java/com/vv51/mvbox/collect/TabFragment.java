package com.vv51.mvbox.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The collection tabs: the callback's layout with its tab bar over a pager, the selected tab's
 * text coloured by the callback. The collection pages themselves are not in the tree, so it
 * holds no page.
 */
public class TabFragment extends Fragment {

    private TabConfigCallback callback;
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public static TabFragment newInstance(TabConfigCallback callback) {
        TabFragment fragment = new TabFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(callback.getTabLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SlidingTabLayout tabBar = view.findViewById(R.id.stl_my_collection);
        ViewPager pager = view.findViewById(R.id.vp_my_collection);
        callback.configureTabBar(tabBar);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabBar.setViewPager(pager);
        tabBar.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                callback.configureTabText(tabBar, position);
            }
        });
    }
}
