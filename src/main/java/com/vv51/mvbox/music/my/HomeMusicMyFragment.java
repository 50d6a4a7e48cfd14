/*
 * Builds the "my music" tab: a ViewPager of five pages (favourites, history, song lists, works,
 * cache) with a sliding tab strip and a search bar that opens GlobalPlaySearchActivity. The lists
 * titles, fragments and tabTypes are parallel and indexed by page position, and getData and
 * playSongs read the current page through them. A tap on a song comes back through
 * itemClickListener, which hands the visible page's songs to the ListFactory service as the play
 * list and then plays the tapped song. Player events from the EventCenter and page switches make a
 * page redraw its list so play state stays current.
 */
package com.vv51.mvbox.music.my;

import android.os.Bundle;
import android.os.Parcel;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListAdapter;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongFromType;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.ParcelHelper;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongPageFragment;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.search.GlobalPlaySearchActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.stat.StatErrorReporter;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;

import com.vv51.mvbox.BaseFragment;

import logging.Logger;

import com.vv51.mvbox.R;

import musictab.FavoritesFragment;
import musictab.MusicTabFragment;
import musictab.SongListFragment;

import java.util.ArrayList;
import java.util.List;

import events.EventArgs;
import events.EventListener;

/**
 * 音乐推荐Tab页 我的Fragment
 */
@StatusBarStyle(type = StatusBarType.CUSTOM)
public class HomeMusicMyFragment extends BaseFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Titles, page fragments and page type codes share one index per page; initPages fills all
     * three.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<Integer> tabTypes = new ArrayList<>();
    private FavoritesFragment favoritesFragment;
    private GlobalSongPageFragment historyFragment;
    private SongListFragment songListFragment;
    private GlobalSongPageFragment cacheFragment;

    private EventCenter eventCenter;
    private EventListener eventListener;
    private Logger logger = Logger.create(getClass());

    /**
     * Passed to the favourites, history, works and cache pages; songListFragment is created
     * without it.
     */
    private GlobalSongListAdapter.IOnClickItemListener itemClickListener = new GlobalSongListAdapter.IOnClickItemListener() {
        @Override
        public void onItemAction(int i, int i1) {

        }

        @Override
        public void onItemClick(View view, int position, int songListType) {
            // Guards run in order: double tap, index range, divider rows, then songs with status
            // 0.
            if (NetworkUtils.isFastDoubleClick()) {
                return;
            }
            if (isOutOfRange(position)) {
                return;
            }
            // 去掉分割线
            if (getData().get(position).getItemType() == 20) {
                return;
            }
            if (isUnplayable(position)) {
                return;
            }

            // The page's list is installed as the play list before the tapped item is played.
            playSongs(getData(), songListType);
            playItemAt(position, songListType);
        }

        // The id passed to setSongs depends on the page: cache (4) uses 1, history and favourites
        // (1, 0) use 8, song lists and works (2, 3) use 3. Example: a tap on the history page sets
        // play list type 1 on every song and sends the list with id 8. Song info objects are
        // changed in place, so the page's own items keep the new source or play list type.
        private void playSongs(List<GlobalSongItem> songItems, int songListType) {
            List songs = new ArrayList<>();
            ListFactory myFavoriteOutModule = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ListFactory.class);

            // Reads tabTypes by the ViewPager index, so the two lists must stay aligned.
            int tabType = tabTypes.get(viewPager.getCurrentItem());
            for (GlobalSongItem songItem : songItems) {
                // 过滤分割线
                if (songItem.getItemType() == 20) {
                    continue;
                }

                if (tabType == 4) { // 缓存列表
                    songItem.getSongInfo().setSource(1);
                } else if (tabType == 1 || tabType == 0) { // 历史和收藏列表
                    songItem.getSongInfo().setPlayListType(1);
                }
                songs.add(songItem.getSongInfo());
            }
            SongList songList = new SongList();
            songList.setList(new ArrayList<>(songs));
            songList.setListType(songListType);
            if (tabType == 4) {
                myFavoriteOutModule.setSongs(1, songList);
            } else if (tabType != 1 && tabType != 0) {
                myFavoriteOutModule.setSongs(3, songList);
            } else {
                myFavoriteOutModule.setSongs(8, songList);
            }

            GlobalSongListManager.getInstance().refreshPlayList();
        }

        // Looks the item up by its index in the unfiltered page data, so divider rows dropped from
        // the play list do not shift which song plays.
        private void playItemAt(int position, int songListType) {
            playSongItem(getData().get(position), songListType);
        }

        private boolean isOutOfRange(int position) {
            return position < 0 || position >= getData().size();
        }

        // A status of 0 marks a song that cannot be played; the user gets a toast and the tap is
        // dropped.
        private boolean isUnplayable(int position) {
            if (getData().get(position).getStatus() == 0) {
                ToastUtil2.show(R.string.can_not_play);
                return true;
            }
            return false;
        }

        private void playSongItem(GlobalSongItem songItem, int songListType) {
            if (songItem.getSongInfo() == null) {
                return;
            }
            // Tapping the song already playing in the same list type does nothing instead of
            // restarting it.
            if (GlobalSongListManager.isCurrentListType(songListType)) {
                if (songItem.isPlaying()) {
                    return;
                }
            }

            StatReporter4.reportPlayClick();
            // The player panel flag is cleared only when play starts successfully.
            if (MediaPlayerUtil.play(songItem.getSongInfo(), -1)) {
                GlobalSongListManager.getInstance().setPlayerShown(false);
            }
        }

        // Parcel support is delegated entirely to ParcelHelper.
        @Override
        public int describeContents() {
            return ParcelHelper.describeContents(this);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            ParcelHelper.writeToParcel(this, parcel, i);
        }
    };

    /**
     * The current page fragment must be a MusicTabFragment, or this cast throws
     * ClassCastException.
     */
    private List<GlobalSongItem> getData() {
        return ((MusicTabFragment) fragments.get(viewPager.getCurrentItem())).getDataList();
    }

    private void initView(View view) {
        initEventCenter();

        viewPager = view.findViewById(R.id.music_my_vp);
        tabLayout = view.findViewById(R.id.sliding_music_my_tab_layout);
        LinearLayout linearLayout = view.findViewById(R.id.recommend_music_search_bar_layout);

        // initPages sets the adapter before initTabLayout hands the ViewPager to the tab strip.
        // updateTabColors(0) then colours the first tab, since page 0 is shown first.
        initPages();
        initTabLayout();
        updateTabColors(0);

        linearLayout.setOnClickListener(v -> GlobalPlaySearchActivity.start(getActivity()));
    }

    private void initTabLayout() {
        tabLayout.setCustomTabView(R.layout.item_home_music_my_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setSelectedTabInBetween(true);
        tabLayout.setTabTextSizeUnit(TypedValue.COMPLEX_UNIT_DIP);
        tabLayout.setTitleTextSize(16);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnItemClickListener(new MusicMyTabItemClickListener(this));
        // This listener only recolours tabs; list refreshes come from pageChangeListener, added in
        // initPages.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int page) {
                updateTabColors(page);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initPages() {
        // Clearing first keeps each list at five entries if the view is created again for the same
        // fragment instance.
        titles.clear();
        fragments.clear();
        tabTypes.clear();
        titles.add(ResourceUtil.getString(R.string.i18n_Favorites));
        titles.add(ResourceUtil.getString(R.string.i18n_History));
        titles.add(ResourceUtil.getString(R.string.i18n_song_list_1718952226042));
        titles.add(ResourceUtil.getString(R.string.i18n_work));
        titles.add(ResourceUtil.getString(R.string.i18n_Cache));
        favoritesFragment = FavoritesFragment.newInstance(itemClickListener, 0, SongFromType.HOME_SONG_TAB);
        historyFragment = GlobalSongPageFragment.newInstance(itemClickListener, 1, false, SongFromType.HOME_SONG_TAB);
        songListFragment = SongListFragment.newInstance(SongFromType.HOME_SONG_TAB);
        cacheFragment = GlobalSongPageFragment.newInstance(itemClickListener, 4, false, SongFromType.HOME_SONG_TAB);
        fragments.add(favoritesFragment);
        fragments.add(historyFragment);
        fragments.add(songListFragment);
        // The works page is a FavoritesFragment with type 3 and has no field of its own.
        fragments.add(FavoritesFragment.newInstance(itemClickListener, 3, SongFromType.HOME_SONG_TAB));
        fragments.add(cacheFragment);
        tabTypes.add(0);
        tabTypes.add(1);
        tabTypes.add(2);
        tabTypes.add(3);
        tabTypes.add(4);
        // A limit equal to the page count keeps every page alive, so refreshPage and getData still
        // find a page's adapter and data after swiping away.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After re-creation the FragmentManager can return an existing fragment without
                // calling getItem. Replacing the list entry keeps refreshPage and getData working
                // on the instance actually shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                // Errors while the pending fragment transaction is committed are reported and
                // logged instead of crashing the app.
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    StatErrorReporter.reportError(Logger.getStackTrace(e));
                    logger.error(Logger.getStackTrace(e));
                }
            }
        });
        // Each newly selected page redraws its list so its playing state matches the player.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Smooth-scrolls to the page; when the page changes, pageChangeListener refreshes its list.
     */
    private void setCurrentPage(int tabIndex) {
        viewPager.setCurrentItem(tabIndex, true);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            logger.debug("onScrolled " + i);
        }

        @Override
        public void onPageSelected(int i) {
            logger.debug("onSelected " + i);
            refreshPage(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            logger.debug("StateChanged " + i);
        }
    };

    /**
     * Only PlayerCtrlEvent arguments trigger a redraw; other arguments on the same event ids are
     * ignored.
     */
    private void onPlayerEvent(EventId event, EventArgs e) {
        if (e instanceof PlayerCtrlEvent) {
            onPlayerStateChanged();
        }
    }

    public static HomeMusicMyFragment newInstance() {
        return new HomeMusicMyFragment();
    }

    private void refreshCurrentPage() {
        refreshPage(viewPager.getCurrentItem());
    }

    /**
     * The adapter can be null, and in that case the page is left alone.
     */
    private void refreshPage(int pos) {
        MusicTabFragment musicTabFragment = (MusicTabFragment) fragments.get(pos);
        RecyclerView.Adapter adapter = musicTabFragment.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any earlier listener is removed before a new one is made, so running initView again does not
     * leave two registrations. The one listener handles both the background player and the song
     * status event ids.
     */
    private void initEventCenter() {
        eventCenter = VVApplication.getApplicationLike()
                .getServiceFactory().getServiceProvider(EventCenter.class);

        // 播放音乐状态改变
        removeEventListeners();
        eventListener = this::onPlayerEvent;
        eventCenter.addListener(EventId.ePlayerBackgroud, eventListener);
        eventCenter.addListener(EventId.eSongStatusChange, eventListener);
    }

    private void updateTabColors(int pos) {
        tabLayout.setTabViewTextColor(pos,
                ResourceUtil.getColor(R.color.color_000000),
                ResourceUtil.getColor(R.color.color_737373));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_my_layout, container, false);
    }

    /**
     * Listeners are removed here rather than in onDestroyView, so they stay registered while the
     * view is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeEventListeners();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Redraws only the page currently shown.
     */
    public void onPlayerStateChanged() {
        refreshCurrentPage();
    }

    /**
     * Does nothing until initEventCenter has fetched eventCenter.
     */
    public void removeEventListeners() {
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    /**
     * Needs the fragment's view created, since viewPager is only set in initView.
     */
    public static void selectPage(HomeMusicMyFragment musicMyFragment, int pageIndex) {
        musicMyFragment.setCurrentPage(pageIndex);
    }
}
