/*
 * Builds a pager of six collection pages that share one Loader. Each page is initialised, gives
 * its view and title to the pager adapter, and only then asks for its first data. The Loader
 * routes each result back by page index into the same list the fragment fills, so a page's
 * position in that list must equal the index it reports. The callback supplies the layout, styles
 * the tab bar, and recolours the tab text whenever the selected page changes. The loader is
 * released when the view is destroyed.
 */
package com.vv51.mvbox.collect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.musicbox.singerpage.BaseEveryPageView;
import com.vv51.mvbox.society.groupchat.share.GroupSharePresenter;
import com.vv51.mvbox.society.mycollection.AlbumListAdapter;
import com.vv51.mvbox.society.mycollection.HomeDataTable;
import com.vv51.mvbox.society.mycollection.HomeHotTable;
import com.vv51.mvbox.society.mycollection.PicManager;
import com.vv51.mvbox.svideo.views.pageview.AlbumCompileView;
import com.vv51.mvbox.svideo.views.pageview.SvideoPageConfig;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * The collection tabs: the callback's layout with its tab bar over a pager, the selected tab's
 * text coloured by the callback. Its pages are the user's collections as the group share screen
 * lists them (works, small videos, small-video albums, albums, articles, material), each loaded from the server
 * page by page.
 */
public class TabFragment extends Fragment {

    /**
     * Must be set through newInstance before the view is created, because onCreateView and
     * onViewCreated use it without a null check.
     */
    private TabConfigCallback callback;
    /**
     * The Loader holds this same list and indexes it with each delivery's page index. For example,
     * CollectPageView's PAGE_INDEX 4 matches its position 4 here, so the add order below must not
     * change.
     */
    private final List<BaseEveryPageView> pages = new ArrayList<>();
    private Loader loader;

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
        // The Loader gets the list by reference before it is filled. The clear() keeps a recreated
        // view from appending a second set of six pages, which would break the index-to-position
        // mapping.
        loader = new Loader(requireActivity(), pages);
        pages.clear();
        pages.add(new PicManager(requireContext(), loader, 0, ResourceUtil.getString(R.string.song_null)));
        pages.add(new AlbumCompileView(requireContext(), loader, new SvideoPageConfig(1, R.string.have_not_collect_svideo, 2)));
        pages.add(new HomeDataTable(requireContext(), loader, 2));
        pages.add(new AlbumListAdapter(requireContext(), loader, 3));
        pages.add(new CollectPageView(requireContext(), loader));
        pages.add(new AlbumCompileView(requireContext(), loader, new SvideoPageConfig(5, R.string.have_not_collect_material, 5),
                ResourceUtil.getString(R.string.material_library)));
        List<View> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (BaseEveryPageView page : pages) {
            page.init(true);
            views.add(page.getView());
            titles.add(page.getTitle());
        }
        // A limit equal to the page count (6) keeps every page's view attached. The views are
        // built once above and are never rebuilt when the user swipes.
        pager.setOffscreenPageLimit(views.size());
        pager.setAdapter(new WelcomePagerAdapter(views, titles));
        tabBar.setViewPager(pager);
        // SlidingTabLayout forwards page changes through this listener, and the callback restyles
        // the tab text for the newly selected position.
        tabBar.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                callback.configureTabText(tabBar, position);
            }
        });
        // No page-selected event fires for the page shown first, so its tab text is coloured here
        // by hand.
        callback.configureTabText(tabBar, pager.getCurrentItem());
        // Loading starts only after every page is in the list, so any delivery that arrives finds
        // its entry.
        for (BaseEveryPageView page : pages) {
            page.loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The loader is null if the view was torn down before onViewCreated ran.
        if (loader != null) {
            loader.release();
        }
        super.onDestroyView();
    }

    /** The logged-in user's collections, each page's rows handed to the page that asked. */
    private static class Loader extends GroupSharePresenter implements HomeHotTable {
        /**
         * Shared by every Loader and used only for the tap log line in share.
         */
        private static final Logger log = Logger.getLogger(Loader.class);
        private final List<BaseEveryPageView> pages;

        Loader(Activity activity, List<BaseEveryPageView> pages) {
            super(activity);
            this.pages = pages;
        }

        /**
         * The raw cast passes any element type through. Each page must accept the list type that
         * its page index is loaded with. The kind argument is not used for routing.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected void deliver(int pageIndex, int kind, boolean success, boolean noNet, boolean refresh, List<?> list) {
            pages.get(pageIndex).onDataLoaded(success, noNet, refresh, (List) list);
        }

        /** The collections page shares into no group: a tapped row is only logged. */
        @Override
        public void share(int kind, Object item) {
            log.info("collection " + kind + " tapped");
        }
    }
}
