/*
 * Hosts a two-tab pager (current play list and the user's own list) and keeps the child pages in
 * step with a presenter that supplies songs, the current song and play state. newInstance stores
 * the requested tab and builds the presenter. onCreateView builds the tab titles, pages and pager
 * in a fixed order. onActivityCreated starts the presenter and loads data. Each onResume queues a
 * one-shot idle refresh that re-subscribes to current-song changes. Tab changes, playback
 * callbacks, deletions and EventBus play events are routed to whichever child page is selected,
 * and onDestroy releases the subscriptions, idle handler, presenter and bus registration.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.search.GlobalPlaySearchActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.NoScrollViewPager;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import events.PlayStateEvent;

import functions.ResultFunc;

import imageload.ImageLoadCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

import statistics.EventTracker;

@StatusBarStyle(
    isDark = true,
    type = StatusBarType.PIC,
    needOffsetId = "rl_global_play_head_con"
)
public class GlobalSongListFragment extends BaseFragment implements SongListView, ToastUtil, GlobalSongListPage {

    /**
     * Stores the wanted tab under "select_tab", which restoreSelectedTab reads back. The presenter
     * is constructed with the fragment but not kept here, so the presenter field is filled only
     * through setPresenter; until then the null checks in refreshOnIdle, onActivityCreated and
     * onDestroy skip their work.
     */
    public static GlobalSongListFragment newInstance(int selectTab) {
        GlobalSongListFragment fragment = new GlobalSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_tab", selectTab);
        fragment.setArguments(bundle);
        new GlobalSongListPresenter(fragment);
        return fragment;
    }

    /**
     * RECOMMEND and LYRIC share index 0, so index 0 resolves to the recommend page only when it
     * exists and otherwise falls to the lyric page. Any index other than 0 or MY also returns the
     * lyric page.
     */
    private ResponseChecker currentPage() {
        if (PagerType.RECOMMEND.getType() == viewPager.getCurrentItem() && recommendPage != null) {
            return recommendPage;
        } else if (PagerType.MY.getType() == viewPager.getCurrentItem()) {
            return myPage;
        } else {
            return lyricPage;
        }
    }

    /**
     * Maps each logical page to a pager index, with a second index used when the application
     * reports the vvsing variant. With the values below both variants give the same indices, and
     * RECOMMEND and LYRIC collide at 0, so comparisons against RECOMMEND also match the lyric tab
     * unless recommendPage is checked alongside.
     */
    public enum PagerType {
        RECOMMEND(0, 0),
        LYRIC(0,0),
        MY(1, 1);

        int type;
        int mVvsingType;
        PagerType(int type, int vvSingType) {
            this.type = type;
            mVvsingType = vvSingType;
        }

        public int getType() {
            if (VVApplication.getApplicationLike().isVvsingVersion()) {
                return mVvsingType;
            }
            return type;
        }
    }

    private static final int MY_REQ_CODE = 2018;

    /**
     * Tab titles, read by index in the adapter's getPageTitle; filled in initView before the pager
     * is built, so their order must match fragments.
     */
    private List<String> titles = new ArrayList<>();
    @Nullable
    private ResponseChecker recommendPage;
    private ResponseChecker lyricPage;
    private ResponseChecker myPage;
    /**
     * Set in initView to the index of the "Current" title (0); restoreSelectedTab uses it when the
     * requested tab is 5.
     */
    private int currentTabIndex;
    private GlobalSongListPresenter presenter;

    private Status status;
    private LoginManager loginManager;
    private ImageView closeButton;
    private SlidingTabLayout tabLayout;
    private ImageView searchButton;
    private NoScrollViewPager viewPager;

    /**
     * Song handed in through setPendingSong; the next selection of the lyric tab shows it alone at
     * position 0 and then clears it, instead of the presenter's current song.
     */
    private GlobalSongItem pendingSong;
    private GlobalSongItem cachedSong;
    private final int delay = 500;
    private Subscription songListSubscription;
    private Subscription currentSongSubscription;

    private Logger logger = Logger.getLogger(getClass());

    // Tab requested by the caller, or -1 when none was given.
    private int getSelectTabArg() {
        Bundle arguments = getArguments();
        int pos = -1;
        if (arguments != null) {
            pos =  arguments.getInt("select_tab", -1);
        }
        return pos;
    }

    /**
     * True when the presenter has no current item or that item holds no song; decides the default
     * tab and hides the lyric tab's playing icon.
     */
    private boolean hasNoCurrentSong() {
        return presenter.getCurrentSong() == null || presenter.getCurrentSong().getSong() == null;
    }

    /**
     * Shows a single item with no song on the lyric page, but only while the lyric page is the
     * tracked page; used when the loaded list comes back empty.
     */
    private void addEmptyLyricItem() {
        if (currentPagerType == PagerType.LYRIC) {
            lyricPage.showSongsAt(Observable.just(new GlobalSongItem(null, GlobalSongListManager.getInstance())), 0);
        }
    }

    /**
     * Child pages in pager order; the adapter reads from this list, and its size sets the
     * off-screen page limit, so it must be filled before initTabs runs.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private void bindClickListeners(View contentView) {
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> onCloseClick(v));
        searchButton = (ImageView) contentView.findViewById(R.id.iv_global_play_search);
        searchButton.setOnClickListener((v) -> onSearchClick(v));
    }

    /**
     * The lyric page goes in first so it takes pager index 0. The song-list observer is attached
     * only when this page is the first fragment added, which keeps a single subscription even if
     * this were called again.
     */
    private void initLyricPage() {
        lyricPage = GlobalLyricFragment.newInstance();
        ((GlobalLyricFragment)lyricPage).setEmptyListener(this);
        ((GlobalLyricFragment)lyricPage).setCallback(this);

        boolean isFragmentsEmpty = fragments.isEmpty();
        fragments.add((Fragment) lyricPage);

        if (isFragmentsEmpty) {
            observeLyricPageState();
        }

    }

    /**
     * Although named for the recommend page, this builds the "Mine" page and assigns it to myPage.
     * It takes index 1, and its callback lets it switch tabs through selectTab.
     */
    private void initRecommendPage() {
        ResponseChecker page = GlobalMyListFragment.create(position -> selectTab(position));
        myPage = page;
        ((GlobalMyListFragment)myPage).setPageListener(this);
        fragments.add((Fragment) myPage);
    }

    /**
     * Keeps the search button and tab colours in sync with the global song list while the lyric
     * tab is showing. Emissions arriving while another tab is selected are ignored, and a null
     * list, a null song collection or an empty one all show the lyric page's empty layout.
     */
    private void observeLyricPageState() {
        songListSubscription = GlobalSongListManager.getInstance().getSongListObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<SongList>() {
            @Override
            public void call(SongList songList) {
                if (viewPager.getCurrentItem() != PagerType.LYRIC.getType()) {
                    return;
                }
                boolean existSongItem = songList != null && songList.getSongs() != null && !songList.getSongs().isEmpty();
                updateTabVisibility(existSongItem);
                if (!existSongItem && lyricPage != null) {
                    lyricPage.showEmptyLayout();
                }
            }
        });
    }

    private PagerType currentPagerType = PagerType.LYRIC;

    /**
     * Ignores indices outside the enum range, so values from the "Mine" page callback can't move
     * the pager past its pages.
     */
    private void selectTab(int tab) {
        if (tab >= 0 && tab < PagerType.values().length) {
            viewPager.setCurrentItem(tab);
        }
    }

    /**
     * Runs on every tab change. It pauses the page being left, routes the current song to the new
     * page, records which page is shown, reports the page and refreshes the tab strip, search
     * button and playing icon.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            pauseLeavingPage(position);

            // Selecting "Mine" without a login starts the login screen and sends the pager back to
            // the lyric tab. With a login, MY becomes the tracked page.
            if (position == PagerType.MY.getType()) {
                if (ensureLoggedIn()) {
                    viewPager.setCurrentItem(PagerType.LYRIC.getType());
                    currentPagerType = PagerType.LYRIC;
                } else {
                    currentPagerType = PagerType.MY;
                }
            }

            // Stays false when "Mine" ends up selected; the value passed to updateTabVisibility is
            // in any case false on the MY tab.
            boolean noDataFlag = false;
            if (position == PagerType.LYRIC.getType()) {
                // A pending song takes priority over the presenter's current song and is used only
                // once, because it is cleared right after being shown.
                if (pendingSong == null) {
                    lyricPage.showSongsAt(presenter.getCurrentSongChanges(), presenter.getCurrentPosition());
                } else {
                    GlobalSongItem song = pendingSong;
                    lyricPage.showSongsAt(Observable.just(song), 0);
                    pendingSong = null;
                }
                noDataFlag = lyricPage.isEmpty();
                currentPagerType = PagerType.LYRIC;
                report("now");
            }

            // Shares index 0 with LYRIC, so when the recommend page exists this branch runs after
            // the lyric branch on the same selection and leaves RECOMMEND as the tracked page.
            if (position == PagerType.RECOMMEND.getType() && recommendPage != null) {
                recommendPage.showSongsAt(presenter.getCurrentSongChanges(), presenter.getCurrentPosition());
                noDataFlag = recommendPage.isEmpty();
                currentPagerType = PagerType.RECOMMEND;
                report("rcd");
            }

            tabLayout.populateTabStrip();
            updateTabVisibility(!noDataFlag && position != PagerType.MY.getType());
            updateTabAnimation(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Reloads the current page from the presenter only while the global list is not loaded or has
     * no songs, as isPlayerListEmpty reports.
     */
    private void refreshPageList() {
        if (isPlayerListEmpty()) {
            currentPage().showSongsAt(presenter.getCurrentSongChanges(), presenter.getCurrentPosition());
        }
    }

    /**
     * Emits true when the view's data list is empty, false when either the data or the presenter
     * is missing, and otherwise compares the presenter's songs with the data. Sizes are compared
     * first, then items pairwise with equals; for example, lists of 3 and 4 items report a change
     * without comparing any items.
     */
    private Observable<Boolean> hasDataChanged() {
        if (getData() != null && presenter != null) {
            if (getData().size() == 0) {
                return FastRx.fromBoolean(true);
            }
            return presenter.getSongs().map(new ResultFunc<List<GlobalSongItem>, Boolean>() {
                @Override
                public Boolean call(List<GlobalSongItem> globalSongItems) {
                    if (getData().size() != globalSongItems.size()) {
                        return true;
                    }
                    for(int i=0;i<getData().size(); ++i) {
                        if (!getData().get(i).equals(globalSongItems.get(i))) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        } else {
            return FastRx.fromBoolean(false);
        }
    }

    /**
     * Focuses the song on the "Mine" page only when the recommend page also contains it (index 0
     * or above); an index of -1 leaves the focus unchanged.
     */
    private void updateRecommendFocus(GlobalSongItem itemModel) {
        int idx = ((GlobalRecommendFragment)recommendPage).indexOfSong(itemModel);
        boolean canRecommendPlayer = idx >= 0;
        logger.infoFormat("optionRecommendUpdateItemFocus canRecommendPlayer: %s,", canRecommendPlayer);
        if (canRecommendPlayer) {
            ((GlobalMyListFragment)myPage).focusSong(itemModel);
        }
    }

    private void refreshRecommendFocus() {
        presenter.getCurrentSongChanges().subscribe(new FastSubscriber<GlobalSongItem>() {
            @Override
            public void call(GlobalSongItem itemModel) {
                updateRecommendFocus(itemModel);
            }
        });
    }

    /**
     * The playback mode is applied even when the item or its song is null; only the per-page check
     * of the song is skipped in that case.
     */
    private void applyCurrentSong(GlobalSongItem itemModel) {
        setPlaybackMode(presenter.getPlaybackMode());
        if (itemModel == null || itemModel.getSong() == null) {
            return;
        }
        updateCurrentPageSong(itemModel);
    }

    private void updateCurrentPageSong(GlobalSongItem itemModel) {
        currentPage().onSongChecked(itemModel);
    }

    /**
     * Acts only when a non-null item gains focus. On the recommend tab the focus follows the
     * presenter's current song rather than the item passed in, and on other tabs the "Mine" page
     * focuses the given item directly.
     */
    @Override
    public void onItemFocusChanged(@Nullable GlobalSongItem itemModel, boolean selected) {
        logger.infoFormat("onUpdateItemFocus songModel: %s", itemModel);
        if (itemModel == null) {
            return;
        }
        logger.infoFormat("onUpdateItemFocus focused: %s", selected);
        if (selected == false) {
            return;
        }
        boolean selectedRecommendType = isRecommendSelected() && recommendPage != null;
        logger.infoFormat("onUpdateItemFocus selectedRecommendType: %s", selectedRecommendType);
        if (selectedRecommendType) {
            refreshRecommendFocus();
        } else {
            ((GlobalMyListFragment)myPage).focusSong(itemModel);
        }
    }

    /**
     * Must run after the pages and titles are built: the off-screen limit equals the page count (2
     * here), so both pages stay alive, and the adapter indexes straight into fragments and titles.
     */
    private void initTabs(View contentView) {
        tabLayout = (SlidingTabLayout) contentView.findViewById(R.id.sliding_tabs_global_play);
        viewPager = (NoScrollViewPager) contentView.findViewById(R.id.vp_global_paly);

        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getBaseFragmentActivity().getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        viewPager.setScrollEnable(true);

        tabLayout.setTabTextSizeUnit(TypedValue.COMPLEX_UNIT_DIP);
        tabLayout.setDivideEquale(true);
        tabLayout.setDrawRoundrectNotUseBitmap(true);
        tabLayout.setHeightBottomDistance(2);
        tabLayout.setCustomTabView(R.layout.global_play_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setViewPager(viewPager);
        tabLayout.setTitleTextSize(17);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setDividerColors(ContextCompat.getColor(getActivity(), R.color.transparent));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        tabLayout.setOnPageChangeListener(pageChangeListener);
        // Clicking the "Mine" tab is allowed only when ActivityUtil.checkLogin passes for the host
        // activity; every other tab click goes through.
        tabLayout.setOnItemClickListener(new SlidingTabLayout.ItemClickListener() {
            @Override
            public boolean onItemClickJudge(int position) {
                if (position == PagerType.MY.getType()) {
                    return ActivityUtil.checkLogin(getBaseFragmentActivity());
                }
                return true;
            }

            @Override
            public boolean isItemClickJudge() {
                return true;
            }

            @Override
            public void onItemClick(int position) {

            }
        });

        // Each current-song emission reapplies the requested or default tab selection.
        presenter.getCurrentSongChanges().subscribe(new FastSubscriber<GlobalSongItem>() {
            @Override
            public void call(GlobalSongItem itemModel) {
                restoreSelectedTab();
            }
        });
    }

    /**
     * Treats the list as empty while the manager reports it not loaded, or when there is no
     * current list or no song collection; a loaded list with zero songs does not count as empty
     * here.
     */
    private boolean isPlayerListEmpty() {
        SongList songList = GlobalSongListManager.getInstance().getCurrentSongList();
        return GlobalSongListManager.getInstance().isSongListLoaded() == false ||
                songList == null || songList.getSongs() == null;
    }

    /**
     * Finishes the host activity when attached, and marks the player hidden either way.
     */
    private void onCloseClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
        GlobalSongListManager.getInstance().setPlayerShown(false);
    }

    private void onSearchClick(View view) {
        clearPlayHistory();
        GlobalPlaySearchActivity.start(this.getActivity());
    }

    /**
     * Returns false when a user is logged in. Otherwise it starts the login screen with
     * MY_REQ_CODE and returns true, and onActivityResult handles the result.
     */
    private boolean ensureLoggedIn() {
        if (loginManager != null && loginManager.hasAnyUserLogin()) {
            return false;
        }
        ActivityUtil.toLogin(getBaseFragmentActivity(), MY_REQ_CODE);
        return true;
    }

    /**
     * Compares the tracked page's index with the new index. Leaving RECOMMEND pauses the recommend
     * page and stops there; leaving LYRIC pauses the lyric page. Leaving MY pauses nothing.
     */
    private void pauseLeavingPage(int newIndex) {
        if (currentPagerType.getType() != newIndex) {
            if (currentPagerType == PagerType.RECOMMEND) {
                if (recommendPage != null) {
                    recommendPage.pauseAll();
                    return;
                }
            }
            if (currentPagerType == PagerType.LYRIC) {
                lyricPage.pauseAll();
            }
        }
    }

    /**
     * Always applies the light theme: shadowed titles, white selected text, translucent white for
     * the others, and white close and search icons.
     */
    private void updateTabColors() {
        setTitleShadow(true);
        tabLayout.setTabViewTextColor(viewPager.getCurrentItem(), ResourceUtil.getColor(R.color.white), ResourceUtil.getColor(R.color.color_99ffffff), true);
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.white));
        closeButton.setImageResource(R.drawable.ui_player_icon_sclose_white_nor);
        searchButton.setImageResource(R.drawable.ui_player_icon_search_white_nor);
    }

    // Refreshes the page once the main looper is idle.
    private MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            refreshOnIdle();
            return false;
        }
    };

    private boolean firstRun = true;

    /**
     * The first idle run skips presenter.start because onActivityCreated has already started it,
     * while later runs after a resume restart it. Any earlier current-song subscription is dropped
     * before a new one is made, so only one stays active.
     */
    private void refreshOnIdle() {
        if (presenter == null) {
            return;
        }
        if (firstRun == false) {
            presenter.start();
        } else {
            firstRun = false;
        }
        presenter.prepare();
        if (currentSongSubscription != null) {
            currentSongSubscription.unsubscribe();
        }
        currentSongSubscription = presenter.getCurrentSongChanges().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<GlobalSongItem>() {
            @Override
            public void call(GlobalSongItem itemModel) {
                applyCurrentSong(itemModel);
                // For each current song, reloads the data only when a change is detected, but asks
                // the presenter to refresh its data either way.
                hasDataChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void call(Boolean changed) {
                        if (changed) {
                            initData();
                        }
                        presenter.refreshData();
                    }
                });
            }
        });
    }

    private void clearPlayHistory() {
        EventTracker.searchClick().send();
    }

    /**
     * The view's tag remembers the flag of the last load, so the drawable is reloaded only when
     * the flag changes or no load has happened yet. The same drawable is loaded whatever the flag
     * is, and once it is set its animation follows the play state.
     */
    private void setAnimatedIcon(ImageContentView imageView, boolean vv) {
        if (imageView.getTag() == null || (((Boolean)imageView.getTag()).booleanValue()) != vv) {
            imageView.setAutoPlayAnimations(false);
            imageView.setOnLoadCallback(new ImageLoadCallback() {
                @Override
                public void onImageSet(Object o) {
                    logger.info("on set " + o);
                    playOrPauseAnimation(imageView);
                }

                @Override
                public void onLoadFail(Object o) {
                    logger.info("on fail " + o);
                }

                @Override
                public void onImageSet(Object o, Object o1) {

                }
            });
            ImageLoader2.load(imageView, R.drawable.global_play_animate_white);
            imageView.setTag(vv);
        }
    }

    /**
     * The playing icon lives on the lyric tab's view. It is hidden while that tab is selected or
     * when there is no current song, and otherwise shown and animated only while the presenter
     * reports playback.
     */
    private void updateTabAnimation(int tabIndex) {
        if (tabLayout != null) {
            ImageContentView imageView = (ImageContentView) tabLayout.getTabViewByPosition(PagerType.LYRIC.getType()).findViewById(R.id.bsd_global_title_animate);
            if (tabIndex == PagerType.LYRIC.getType() || hasNoCurrentSong()) {
                imageView.setAutoPlayAnimations(false);
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                setAnimatedIcon(imageView, tabIndex == PagerType.RECOMMEND.getType());
                playOrPauseAnimation(imageView);
            }
        }
    }

    private void report(String posName) {
        EventTracker.pageSelected().setPage(posName).send();
    }


    /**
     * The visible flag is not read; the search button is shown on every tab except "Mine", where
     * it is made invisible but keeps its space.
     */
    @Override
    public void updateTabVisibility(boolean visible) {
        updateTabColors();
        if (viewPager.getCurrentItem() == PagerType.MY.getType()) {
            searchButton.setVisibility(View.INVISIBLE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress always goes to the current page, but the current song is rechecked only for
     * positions above 0 and only when a presenter is attached.
     */
    @Override
    public void onSongListChanged(int position, int length) {
        currentPage().setProgress(position, length);
        if (presenter != null && position > 0) {
            presenter.getCurrentSongChanges()
                    .subscribe(new FastSubscriber<GlobalSongItem>() {
                        @Override
                        public void call(GlobalSongItem s) {
                            if (s != null) {
                                updateCurrentPageSong(s);
                            }
                        }
                    });
        }
    }

    @Override
    public void onSilentUpdate(boolean value) {
        logger.info("do nothing");
    }

    @Override
    public void setScrollEnabled(boolean enable) {
        viewPager.setScrollEnable(enable);
    }

    @Override
    public String getMyPageKey() {
        if (myPage != null) {
            return myPage.getPageTag();
        }
        return "";
    }

    /**
     * Passes the loading flag to the current page's playing state.
     */
    @Override
    public void setLoading(boolean loading) {
        currentPage().setPlayingState(loading);
    }

    @Override
    public void pauseAllPages() {
        // myPage and lyricPage are dereferenced without checks, so this must only run after the
        // pages have been built in initView.
        myPage.resetLoading();
        lyricPage.resetLoading();
        if(recommendPage != null){
            recommendPage.resetLoading();
        }
    }

    @Override
    public void onItemChanged(GlobalSongItem itemModel) {
        applyCurrentSong(itemModel);
        // Builds a stack trace from a throwaway exception to log where the item change came from;
        // nothing is thrown.
        String stack = Log.getStackTraceString(new Exception("notifyItemChange"));
        logger.info("nofityItemChange:" + stack);
    }

    public boolean isRecommendSelected() {
        return viewPager.getCurrentItem() == PagerType.RECOMMEND.getType();
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        updateTabAnimation(viewPager.getCurrentItem());
        refreshPageList();
    }

    /**
     * Passes the new song to whichever page is selected along with the presenter's position. Index
     * 0 goes to the lyric page first, so the recommend branch is reached only for an index that
     * matches neither LYRIC nor MY.
     */
    @Override
    public void onPlaySongChanged(GlobalSongItem itemModel) {
        if (PagerType.LYRIC.getType() == viewPager.getCurrentItem()) {
            lyricPage.updatePlayingSong(Observable.just(itemModel), presenter.getCurrentPosition(), true);
        } else if (PagerType.MY.getType() == viewPager.getCurrentItem()) {
            logger.info("my selected when play change");
        } else if (PagerType.RECOMMEND.getType() == viewPager.getCurrentItem()) {
            if (recommendPage != null) {
                recommendPage.updatePlayingSong(Observable.just(itemModel), presenter.getCurrentPosition(), true);
            }
        }
    }

    @Override
    public PagerType getPagerType() {
        return currentPagerType;
    }

    @Override
    public void onEmptyIntPair(int position, int length) {
        logger.info("do nothing");
    }

    @Override
    public void onEmptyListUpdate(boolean hasChanges, boolean isLoading, List<GlobalSongItem> songItemModels, int selectedIdx) {
        logger.info("do nothing");
    }

    @Override
    public void onEmptyIndex(int idx) {
        logger.info("do nothing");
    }

    /**
     * A requested tab of 5 maps to currentTabIndex (0). Any in-range index is used as is.
     * Otherwise the tab falls back to LYRIC when a current song exists and to RECOMMEND when it
     * doesn't; both are index 0, so -1 ends on tab 0 either way.
     */
    private void restoreSelectedTab() {
        int tabIndex = getSelectTabArg();
        if (tabIndex == 5) {
            tabIndex = currentTabIndex;
        }
        if (tabIndex >= 0 && tabIndex < fragments.size()) {
            viewPager.setCurrentItem(tabIndex);
        } else if (!hasNoCurrentSong()) {
            viewPager.setCurrentItem(PagerType.LYRIC.getType());
        } else {
            viewPager.setCurrentItem(PagerType.RECOMMEND.getType());
        }
        updateTabVisibility(tabIndex == PagerType.MY.getType() ? false : true);
    }

    /**
     * An empty song list clears the loading state, shows the empty lyric placeholder and stops the
     * presenter. A non-empty one sets loading. In both cases the presenter is then marked
     * data-ready.
     */
    private void initData() {
        presenter.getSongs().subscribe(new FastSubscriber<List<GlobalSongItem>>() {
            @Override
            public void call(List<GlobalSongItem> globalSongModels) {
                if (globalSongModels.size() <= 0) {
                    onListEmpty();
                    presenter.stop();
                } else {
                    onListNotEmpty();
                }
                presenter.setDataReady(true);
            }
        });
    }

    /**
     * Order matters: titles and currentTabIndex first, then the lyric page (index 0) and the
     * "Mine" page (index 1), then the buttons, and the pager last because it reads both lists.
     */
    private void initView(View contentView) {
        titles.add(getString(R.string.i18n_Current));
        currentTabIndex = titles.size() - 1;
        titles.add(getString(R.string.i18n_Mine));
        initLyricPage();
        initRecommendPage();
        bindClickListeners(contentView);
        initTabs(contentView);
    }

    /**
     * With a shadow, each title gets radius 3 and a 1-pixel downward offset; without one, radius 0
     * removes the shadow. Titles with no view are skipped.
     */
    private void setTitleShadow(boolean hasShadow) {
        for (int i = 0; i < titles.size(); i++) {
            TextView tv = tabLayout.getTitleViewByPosition(i);
            if (tv != null) {
                if (hasShadow) {
                    tv.setShadowLayer(3, 0, 1, ResourceUtil.getColor(R.color.color_4D000000));
                } else {
                    tv.setShadowLayer(0, 0, 0, ResourceUtil.getColor(R.color.color_90000000));
                }
            }
        }
    }

    /**
     * Subscribes to the songs again only to set loading once they emit; the list itself is not
     * used.
     */
    private void onListNotEmpty() {
        presenter.getSongs().subscribe(new FastSubscriber<List<GlobalSongItem>>() {
            @Override
            public void call(List<GlobalSongItem> globalSongModels) {
                setLoading(true);
            }
        });
    }

    private void onListEmpty() {
        setLoading(false);
        addEmptyLyricItem();
    }

    private void playOrPauseAnimation(ImageContentView imageView) {
        if (imageView != null) {
            if (presenter.isPlaying()) {
                imageView.startAnimation();
            } else {
                imageView.stopAnimation();
            }
        }
    }

    private void setup() {
        setPlaybackMode(presenter.getPlaybackMode());
    }


    /**
     * The recommend page is optional, but the lyric page must already exist when this runs.
     */
    @Override
    public void setPlaybackMode(int playbackMode) {
        if (recommendPage != null) {
            recommendPage.setControlVisible(playbackMode);
        }
        lyricPage.setControlVisible(playbackMode);
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public BaseFragmentActivity getBaseFragmentActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    /**
     * Returns a fresh empty list on each call, so callers can't change a shared list through it.
     */
    @Override
    public List<GlobalSongItem> getData() {
        return new ArrayList<>();
    }

    @Override
    public View getRootView() {
        return this.getView();
    }

    @Override
    public void setPresenter(GlobalSongListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Takes only the current song list's first emission and handles it on the main thread. It
     * removes the matching song from that list, tells all pages to drop the item, then removes the
     * item from the manager. A null item is ignored before anything is subscribed.
     */
    @Override
    public void onItemDelete(final GlobalSongItem itemData, final int position) {

        logger.info("delete item " + itemData);

        if (itemData == null) {
            return;
        }


        GlobalSongListManager.getInstance().getSongListObservable()
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<SongList>() {
                    @Override
                    public void call(SongList songList) {
                        if (songList != null && songList.getSongs() != null) {
                            Song song = findMatchingSong(songList, itemData);
                            if (song != null) {
                                songList.getSongs().remove(song);
                            }
                        }

                        lyricPage.onSongRemoved(itemData);
                        if (recommendPage != null) {
                            recommendPage.onSongRemoved(itemData);
                        }

                        myPage.onSongRemoved(itemData);

                        GlobalSongListManager.getInstance().removeGlobalSong(itemData);

                        logger.info("notifyItemRemove currentPage = " + viewPager.getCurrentItem());
                    }
                });
    }

    /**
     * For source 8, it looks up the list entry that isSame matches and returns null when there is
     * none. For any other source, it returns the item's own song, which the caller then removes
     * from the list.
     */
    @Nullable
    private Song findMatchingSong(SongList songList, final GlobalSongItem itemData) {
        if (itemData.getSong().getSource() == 8) {
            for (Song s : songList.getSongs()) {
                if (s.isSame(itemData.getSong())) {
                    return s;
                }
            }
            return null;
        }
        return itemData.getSong();
    }

    @Override
    public void setPendingSong(GlobalSongItem song) {
        this.pendingSong = song;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            presenter.start();
            initData();
            presenter.setRefreshOnResume(true);
            presenter.setAutoShow(true);
        }
    }

    /**
     * Only the login started by ensureLoggedIn is handled: a successful result turns auto-show
     * back on, and any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_REQ_CODE) {
            if (Activity.RESULT_OK == resultCode) {
                presenter.setAutoShow(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy and lets onEventMainThread
        // receive play-state events for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When restoring from saved state, none of the views, pages or services are built and the
        // base class supplies the view.
        if (savedInstanceState != null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // Services are fetched before initView because the tab and login logic read loginManager.
        // setup runs last, since it needs the lyric page to exist.
        View contentView = inflater.inflate(R.layout.fragment_global, container, false);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        initView(contentView);
        setup();

        return contentView;
    }

    /**
     * Clears in reverse of setup: the idle handler, both subscriptions, the presenter, then the
     * EventBus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        Const.nativeDebugFlag = false;
        super.onDestroy();
        Looper.myQueue().removeIdleHandler(idleHandler);
        if (songListSubscription != null) {
            songListSubscription.unsubscribe();
        }
        if (currentSongSubscription != null) {
            currentSongSubscription.unsubscribe();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events reporting active playback refresh the presenter's data; stop events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayStateEvent event) {
        if (event.isPlaying()) {
            if (presenter != null) {
                presenter.refreshData();
            }
        }
    }

    /**
     * Queues the one-shot idle refresh; onDestroy removes it if it has not run yet.
     */
    @Override
    public void onResume() {
        Const.nativeDebugFlag = false;
        super.onResume();
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    @Override
    public void onStop() {
        super.onStop();
        cachedSong = null;
    }

    @Override
    public void onReloadRequested() {
        initData();
    }

    /**
     * Shows a single item with no song on the "Mine" page at position 0.
     */
    @Override
    public void onAddPlaceholder() {
        myPage.showSongsAt(Observable.just(new GlobalSongItem(null, GlobalSongListManager.getInstance())), 0);
    }

    /**
     * Forwards only the loading flag; the list, change flag and index are not used.
     */
    @Override
    public void onListUpdated(boolean hasChanges, boolean isLoading, List<GlobalSongItem> songItemModels, int selectedIdx) {
        onSilentUpdate(isLoading);
    }
}
