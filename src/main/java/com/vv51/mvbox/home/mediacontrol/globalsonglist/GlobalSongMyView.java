/*
 * Builds the "my songs" screen of the global player. It is a six-page ViewPager with a sliding tab
 * strip, a search bar and a play-control panel, and it paints a background from the current song.
 * Tapping a row builds a SongList from that page's rows and registers it with ListFactory under a
 * list type chosen by the page index. It then starts playback and scrolls the host to the lyric
 * page. Player events from EventCenter refresh the play control and, for a new song, load its
 * background. Songs that lack cover info are first requested through ServerTime, which holds this
 * view as its SongReceiver. The selected page is stored in an MMKV store and restored at startup.
 * release removes the event listener.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.search.GlobalPlaySearchActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ParseUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.SharedPrefs;


import musictab.FavoritesFragment;
import musictab.MusicTabFragment;
import musictab.SongListFragment;

import java.util.ArrayList;
import java.util.List;

import songcover.BeautyShapeItem;
import songcover.HandlerCallback;

import logging.Logger;

import statistics.EventTracker;

import events.EventArgs;
import events.EventListener;

public class GlobalSongMyView implements SongReceiver {

    private final Logger logger = Logger.create(getClass());
    private final Context context;
    private final List<Fragment> fragments;
    private final List<String> titles;
    private View rootView;
    private SharedPrefs prefs;

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private EventListener playerEventListener;
    private EventCenter eventCenter;
    private SongCallback songCallback;
    /**
     * Set only in onItemPlay, so it is the page of the last tapped row, not the page on screen.
     */
    private int lastPageIndex;
    private View maskView;
    private GlobalSongPageFragment cacheFragment;
    private HostFragment hostFragment;

    private HandlerCallback songCache;
    private ServerTime songDownloader;

    private GlobalMyPlayControlManager playControlManager;
    private PageScrollListener scrollListener;

    /**
     * initViews must run before registerEvents, because event handling uses playControlManager,
     * which initViews creates. The click and page listeners are field initializers, so they
     * already exist when setupPager runs.
     */
    GlobalSongMyView(Context ctx, @NonNull LayoutInflater inflater,
                     @Nullable ViewGroup container) {
        this.context = ctx;
        rootView = inflater.inflate(R.layout.fragment_global_my_songs, container, false);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        prefs = VVSharedPreferencesManager.getMmkv("global_my");
        songCache = new HandlerCallback();
        songDownloader = new ServerTime(this);
        initViews();
        registerEvents();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Reports the tag of the page the last played row came from, which may differ from the page
     * now shown.
     */
    public String getCurrentPageTag() {
        if (viewPager == null) return "";
        return getPageTag(lastPageIndex);
    }

    public void refreshPlayControl() {
        refreshCurrentPage();
        playControlManager.refreshSongList();
    }

    public void pausePlayControl() {
        GlobalSongListManager.getInstance().pause();
    }

    public void updatePlayingSong(GlobalSongItem item) {
        refreshCurrentPage();
        playControlManager.refreshSongItem(item);
    }

    public void showSongOf(GlobalSongItem item) {
        addSong(item.getSong());
    }

    @Override
    public void receiveSong(Song song) {
        if (song == null) {
            addSong(new NetSong());
        } else {
            addSong(song);
        }
    }

    public void release() {
        unregisterEvents();
        songDownloader.release();
    }

    public void unregisterEvents() {
        if (eventCenter == null) return;
        eventCenter.removeListener(playerEventListener);
    }

    public void setHostFragment(HostFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    public void setSongCallback(SongCallback songCallback) {
        this.songCallback = songCallback;
    }

    public void setScrollListener(PageScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) refreshPlayControl();
    }

    public void loadDefaultBackground() {
        // A failed load is ignored and leaves the current background as it is.
        ImageLoader2.ImageCallback<Bitmap> callback = new ImageLoader2.ImageCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap bitmap) {
                postBackground(bitmap, null, 0);
            }

            @Override
            public void onFailure(int id, Throwable e) {
            }
        };
        ImageLoader2.loadBitmap(rootView.getContext(), R.drawable._ui_home_largescreen_works_bg_default_nor_blue, callback);
    }

    private void postBackground(final Bitmap bitmap, final Drawable drawable, final int color) {
        Bitmap copy = bitmap == null ? null : Bitmap.createBitmap(bitmap);
        // Views may only be changed on the main thread, so applying the background is posted
        // there.
        VVApplication.getApplicationLike().runOnMainThread(() -> applyBackground(copy, drawable, color));
    }

    /**
     * Local songs, non-net songs and net songs that already have cover info load directly. Other
     * net songs are requested first by downloadSong.
     */
    private void playSong(Song song) {
        if (GlobalSongListManager.isLocalSong(song)) {
            addSong(song);
        } else {
            if (song.isNet()) {
                if (BeautyShapeItem.hasCoverInfo(song)) {
                    addSong(song);
                } else {
                    downloadSong(song);
                }
            } else {
                addSong(song);
            }
        }
    }

    private <T extends View> T findView(int res) {
        return rootView.findViewById(res);
    }

    private List<GlobalSongItem> getCurrentSongs() {
        // Assumes every page fragment is a MusicTabFragment. A page that is not throws
        // ClassCastException.
        MusicTabFragment f = (MusicTabFragment) fragments.get(viewPager.getCurrentItem());
        return f.getDataList();
    }

    private void restorePage() {
        // Setting the page fires onPageSelected, which saves the index again and refreshes that
        // page's adapter.
        prefs.getInt("share_key_global_my_page", 0).subscribe(new FastSubscriber<Integer>() {
            @Override
            public void call(Integer page) {
                viewPager.setCurrentItem(page);
            }
        });
    }

    private void setupTabs() {
        tabLayout.setCustomTabView(R.layout.global_my_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setSelectedTabInBetween(true);
        tabLayout.setTabTextSizeUnit(1);
        tabLayout.setTitleTextSize(16);
        tabLayout.isDrawBottomBorder(false);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnItemClickListener(new TabClickListener(this));
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Recolors the tab titles so the newly selected tab uses the selected color and
                // the rest the unselected one.
                tabLayout.setTabViewTextColor(arg0, ResourceUtil.getColor(R.color.color_ffffff),
                        ResourceUtil.getColor(R.color.color_80FFFFFF));
            }
        });
        viewPager.setCurrentItem(0, false);
        updateTabColors();
    }

    private void initViews() {
        tabLayout = findView(R.id.sliding_tabs_global_my);
        viewPager = findView(R.id.vp_global_my);
        setupPager();
        setupTabs();
        // The method reference binds cacheFragment when it is evaluated, so setupPager must have
        // created it first or this line throws a NullPointerException.
        playControlManager = new GlobalMyPlayControlManager(rootView, cacheFragment::getFragmentManager);
        playControlManager.setPlayMode(1);
        LinearLayout layout = findView(R.id.recommend_music_search_bar_layout);
        layout.setOnClickListener(v -> openSearch(v));
        maskView = findView(R.id.mask_view);
    }

    private void setupPager() {
        titles.add(ResourceUtil.getString(R.string.i18n_Favorites));
        titles.add(ResourceUtil.getString(R.string.i18n_History));
        titles.add(ResourceUtil.getString(R.string.i18n_Playlists));
        titles.add(ResourceUtil.getString(R.string.i18n_work));
        titles.add(ResourceUtil.getString(R.string.i18n_Cache));
        titles.add(ResourceUtil.getString(R.string.i18n_Local));

        // Titles and fragments are parallel lists by index. The page numbers 0 to 5 used in
        // playSongs, onSongSelected and getPageTag depend on this order.
        fragments.add(FavoritesFragment.newInstance(itemClickListener, 0, SongFromType.GLOBAL_PLAY));
        fragments.add(GlobalSongPageFragment.newInstance(itemClickListener, 1, false, SongFromType.GLOBAL_PLAY));
        fragments.add(SongListFragment.newInstance(SongFromType.GLOBAL_PLAY));

        cacheFragment = GlobalSongPageFragment.newInstance(itemClickListener, 4, false, SongFromType.GLOBAL_PLAY);

        fragments.add(FavoritesFragment.newInstance(itemClickListener, 3, SongFromType.GLOBAL_PLAY));
        fragments.add(cacheFragment);
        fragments.add(GlobalSongPageFragment.newInstance(itemClickListener, 5, false, SongFromType.GLOBAL_PLAY));

        // Keeps all six pages alive, so refreshAdapter and getCurrentSongs always find created
        // fragments.
        viewPager.setOffscreenPageLimit(fragments.size());

        BaseFragmentActivity act = (BaseFragmentActivity) context;
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(act.getSupportFragmentManager()) {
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
                return titles.get(position);
            }

            // An exception while committing page fragments is reported and logged instead of
            // crashing the screen.
            @Override
            public void finishUpdate(@androidx.annotation.NonNull ViewGroup container) {
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    StatReporter3.create("p").report(Logger.stackTraceOf(e));
                    logger.error(Logger.stackTraceOf(e));
                }
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        restorePage();
    }

    private boolean isHostAdded() {
        return hostFragment != null && hostFragment.isFragmentAdded();
    }

    private void applyBackground(Bitmap bitmap, Drawable drawable, int argb) {
        // Skipped when no host is set or it is not added, so a late load does not touch a detached
        // view.
        if (!isHostAdded()) return;
        ImageView iv_global_switch_bg = findView(R.id.iv_sing_bg);
        // A bitmap shows the mask over the image. A drawable or a plain color hides it. With
        // neither, argb fills the background, which is 0 from loadDefaultBackground.
        if (bitmap != null) {
            maskView.setVisibility(View.VISIBLE);
            iv_global_switch_bg.setImageBitmap(bitmap);
        } else if (drawable != null) {
            maskView.setVisibility(View.INVISIBLE);
            iv_global_switch_bg.setImageDrawable(drawable);
        } else {
            maskView.setVisibility(View.INVISIBLE);
            iv_global_switch_bg.setBackgroundColor(argb);
        }
    }

    private void selectPage(int page) {
        viewPager.setCurrentItem(page, true);
    }

    private static void openSearch(View v) {
        GlobalPlaySearchActivity.start(v.getContext());
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
            logger.info("StateChanged " + arg0);
        }

        @Override
        public void onPageScrolled(int index, float position, int arg2) {
            logger.info("onScrolled " + index);
        }

        @Override
        public void onPageSelected(int index) {
            logger.info("onSelected " + index);
            savePage(index);
            refreshAdapter(index);
            trackPageTag(index);
        }

        private void trackPageTag(int index) {
            String tag = getPageTag(index);
            if (TextUtils.isEmpty(tag)) return;
            EventTracker.create().setPage(tag).send();
        }
    };

    /**
     * Only pages 0, 3 and 4 have a tag. All others return an empty string and are not tracked.
     */
    private static String getPageTag(int index) {
        switch (index) {
            case 0:
                return "mycollect";
            case 3:
                return "mywork";
            case 4:
                return "mysong";
            default:
                return "";
        }
    }

    /**
     * isSameSong false means the song changed. The play control then resets, and playSong loads
     * the new background.
     */
    private void onPlayerEvent(EventId eventId, EventArgs args) {
        if (!(args instanceof PlayerCtrlEvent)) return;
        PlayerCtrlEvent playerCtrlEvent = (PlayerCtrlEvent) args;
        Song song = playerCtrlEvent.getSong();
        boolean defaultBg = !playerCtrlEvent.isSameSong();
        playControlManager.updateCurrentSong(song, defaultBg);
        if (defaultBg) playSong(song);
        refreshPlayControl();
    }

    private void downloadSong(Song song) {
        // AV songs are requested by their AVID string. Others are requested by their Ksc song ID
        // parsed to a long.
        if (song.isAvSong()) {
            String id = song.toNet().getAVID();
            songDownloader.requestByAvid(id);
        } else {
            String id = song.toNet().getKscSongID();
            long sid = ParseUtil.parseLong(id);
            songDownloader.requestBySongId(sid);
        }
    }

    private void addSong(Song song) {
        GlobalSongItem item = new GlobalSongItem(song);
        // The loaded image comes back through postBackground, so its three parameters must match
        // the callback's shape.
        songCache.loadBackground((BaseFragmentActivity) context, item, this::postBackground);
    }

    private final GlobalSongListAdapter.IOnClickItemListener itemClickListener = new GlobalSongListAdapter.IOnClickItemListener() {

        private boolean isInvalidPosition(int pos) {
            // Example: with three rows on the current page, positions 0 to 2 pass and 3 or -1 are
            // rejected.
            return pos < 0 || pos >= getCurrentSongs().size();
        }

        @Override
        public void onItemClick(View v, int pos, int from) {
            // The guards run in order: no network, bad position, unplayable row. Each one returns
            // before any play list is built.
            if (NetworkUtils.isNetworkUnavailable()) return;
            if (isInvalidPosition(pos)) return;
            if (cannotPlay(pos)) return;
            // pos becomes the play index of the new list; from is passed to isPlayingFrom.
            playSongs(getCurrentSongs(), pos);
            GlobalSongItem item = getCurrentSongs().get(pos);
            onItemPlay(item, from);
            onSongSelected(item);
        }

        @Override
        public void onItemAction(int pos, int type) {
        }

        @Override
        public int describeContents() {
            // Parceling is delegated to ParcelHelper, since this anonymous listener has no fields
            // of its own to write.
            return ParcelHelper.describeContents(this);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            ParcelHelper.writeToParcel(this, parcel, flags);
        }
    };

    private void onItemPlay(GlobalSongItem item, int from) {
        lastPageIndex = viewPager.getCurrentItem();
        startPlayback(item, from);
    }

    private void registerEvents() {
        eventCenter = VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(EventCenter.class);
        // One listener serves both events. onPlayerEvent ignores any args that are not a
        // PlayerCtrlEvent.
        playerEventListener = (eid, args) -> onPlayerEvent(eid, args);
        eventCenter.addListener(EventId.ePlayerBackgroud, playerEventListener);
        eventCenter.addListener(EventId.eSongStatusChange, playerEventListener);
    }

    private void savePage(int index) {
        // apply writes in the background, so a read right after may still see the old page.
        prefs.edit().putInt("share_key_global_my_page", index).apply();
    }

    private void notifyLyricScroll() {
        if (scrollListener != null) scrollListener
                .onScroll(GlobalSongListFragment.PagerType.LYRIC.getType());
    }

    private void onSongSelected(GlobalSongItem item) {
        // On page 5 the song is stored as pending, and the lyric scroll waits for the next
        // current-song emission. Other pages scroll at once.
        if (5 == viewPager.getCurrentItem()) {
            songCallback.setPendingSong(item);
            GlobalSongListManager.getInstance()
                    .observeCurrentSong().subscribe(new FastSubscriber<GlobalSongItem>() {
                @Override
                public void call(GlobalSongItem item) {
                    notifyLyricScroll();
                }
            });
        } else {
            notifyLyricScroll();
        }
    }

    /**
     * Example: tapping the third row on page 1 sets play list type 1 on every song, play index 2,
     * and list type 8. Page 4 marks each song with source 1 and uses list type 1. Page 5 uses list
     * type 1 without marking. Pages 2 and 3 use list type 3. The marks change the song objects
     * that the page's own rows hold.
     */
    private void playSongs(List<GlobalSongItem> items, int from) {
        ListFactory lf = VVApplication.getApplicationLike()
                .getServiceFactory().getServiceProvider(ListFactory.class);

        List<Song> songs = new ArrayList<>();
        for (GlobalSongItem item : items) {
            if (4 == viewPager.getCurrentItem()) {
                item.getSong().setSource(1);
            } else if (1 == viewPager.getCurrentItem()
                    || viewPager.getCurrentItem() == 0) {
                item.getSong().setPlayListType(1);
            }
            songs.add(item.getSong());
        }

        SongList songList = new SongList();
        songList.setSongs(new ArrayList<>(songs));
        songList.setPlayIndex(from);

        // list type depends on the page: cache/local, favorites/history, or the rest
        if (4 == viewPager.getCurrentItem() || 5 == viewPager.getCurrentItem()) {
            lf.setSongs(1, songList);
        } else if (1 == viewPager.getCurrentItem()
                || viewPager.getCurrentItem() == 0) {
            lf.setSongs(8, songList);
        } else {
            lf.setSongs(3, songList);
        }

        GlobalSongListManager.getInstance().refreshPlayList();
    }

    private boolean cannotPlay(int pos) {
        GlobalSongItem item = getCurrentSongs().get(pos);
        // A playable state of 0 shows a toast and blocks the tap before the play list is replaced.
        if (item.getPlayableState() == 0) {
            ToastUtil.showToast(R.string.can_not_play);
            return true;
        }
        return false;
    }

    private void refreshAdapter(int index) {
        MusicTabFragment f = (MusicTabFragment) fragments.get(index);
        RecyclerView.Adapter adapter = f.getAdapter();
        // The adapter can be null before the page fragment has built its list, and such a page is
        // skipped.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void updateTabColors() {
        // Sets the initial tab colors for the starting page. Later changes are handled by the tab
        // strip's page listener.
        int selected = ContextCompat.getColor(context, R.color.color_ffffff);
        int unselected = ContextCompat.getColor(context, R.color.color_80FFFFFF);
        tabLayout.setTabViewTextColor(viewPager.getCurrentItem(), selected, unselected);
    }

    private void startPlayback(GlobalSongItem item, int from) {
        if (item.getSong() == null) return;
        // Tapping the row that is already playing from the same list type does nothing further,
        // not even the stat report.
        if (GlobalSongListManager.isCurrentListType(from) && item.isPlaying()) return;
        StatReporter4.reportPlayClick();

        // The play state is updated only when MediaPlayerUtil allows the song with argument -1.
        if (MediaPlayerUtil.canPlay(item.getSong(), -1)) {
            GlobalSongListManager.getInstance().updatePlayState(false);
        }
    }

    private void refreshCurrentPage() {
        refreshAdapter(viewPager.getCurrentItem());
    }

    public static void jumpToPage(GlobalSongMyView view, int index) {
        // Static entry that moves the pager to index with a scroll animation.
        view.selectPage(index);
    }

    /**
     * Receives a page type of the host pager. This view only ever sends the LYRIC type.
     */
    public interface PageScrollListener {
        void onScroll(int pageType);
    }

}
