/*
 * Shows the global song list as a vertical pager of lyric pages, one per Song, and keeps the
 * pager, the play control and the list manager in step. A song item arrives through
 * updatePlayingSong, which records it as currentItem and either shows it at once or first loads
 * the list through initPlayList and then shows it if it is still current. Swiping to a page
 * schedules playback 600 ms later on the handler. If a song is already playing, the swipe instead
 * stores pendingSong, which the next updatePlayingSong emission plays. onCreateView must run
 * before onActivityCreated, because initData and setUp use the views that initView finds.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.feedpage.verticalpage.VerticalViewPager;
import com.vv51.mvbox.home.mediacontrol.bottomsonglist.BottomSongListFragment;
import com.vv51.mvbox.home.mediacontrol.bottomsonglist.SongListAdapter;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.SHandler;

import collect.CollectExtension;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import pager.AdapterPageListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;

import events.EventArgs;
import events.EventListener;

import callback.SongListCallbackDefaults;

/**
 * Progress, playing state and song changes are pushed only to the page at the pager's current
 * item, through forEachPage.
 */
@StatusBarStyle(isDark = true, type = StatusBarType.PIC)
public class GlobalLyricFragment
        extends BaseFragment
        implements PlayControlListener, ResponseChecker, EventListener, GlobalPlayListener {

    private VerticalViewPager viewPager;
    private LyricPagerAdapter pagerAdapter;
    /**
     * Index of the last selected page, compared with each newly selected index to decide whether
     * to pause the old page and whether to auto-play.
     */
    private int selectedPosition;
    /**
     * Set when playSong succeeds and cleared by each updatePlayingSong emission; while it is
     * non-null, a swipe stores pendingSong instead of scheduling playback.
     */
    private Song playingSong, pendingSong;
    /**
     * Runs the 600 ms delayed play and show tasks on the main looper; it is emptied on
     * ePlayNextGlobalSong and destroyed in onDestroy.
     */
    private SHandler handler;
    private PlayControlView playControl;
    private EmptyLayout emptyLayout;
    /**
     * loading is true from initPlayList until resetToEmpty or resetLoading; updatingList is true
     * only while the adapter list is changed here, so that page selections this causes schedule no
     * playback.
     */
    private boolean loading, updatingList;
    /**
     * Cached track total. syncProgress fetches it from the manager while it is zero or less, and
     * setProgress overwrites it only once it is positive.
     */
    private int duration;
    private int position;
    private BottomSongListFragment bottomSongList;
    private EmptyStateListener emptyListener;
    /**
     * Most recent item from updatePlayingSong; a deferred show goes ahead only if its item is
     * still this song.
     */
    private GlobalSongItem currentItem;
    private PlayerCallback callback;
    private Subscription songListSubscription;
    private Subscription sameSongSubscription;
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    private final Logger logger = Logger.forClass(getClass());

    /**
     * Other pager types keep their own auto-play setting.
     */
    private void setAutoPlay(boolean enableAutoPlay) {
        if (GlobalSongListManager.getInstance().getPagerType() == GlobalSongListFragment.PagerType.LYRIC) {
            GlobalSongListManager.getInstance().setAutoPlayEnabled(enableAutoPlay);
        }
    }

    /**
     * Emits, for each item the manager reports, whether it is the same song as the given item.
     */
    private Observable<Boolean> watchSameSong(GlobalSongItem item) {
        return GlobalSongListManager.getInstance()
                .observeSameSong()
                .map(it -> isSameSongItem(item, it));
    }

    /**
     * Clears the adapter's list in place. updatingList blocks the selection callback from starting
     * playback, and selectedPosition goes back to 0 to match the empty pager. An already empty
     * list is left alone.
     */
    private void clearSongList() {
        List<Song> songs = pagerAdapter.getSongs();
        if (!songs.isEmpty()) {
            updatingList = true;
            songs.clear();
            pagerAdapter.notifyDataSetChanged();
            selectedPosition = 0;
            updatingList = false;
        }
    }

    /**
     * Builds a fresh list of wrappers on each call, so the bottom sheet sees the adapter's songs
     * as they are at that moment.
     */
    private List<GlobalSongItem> buildSongItems() {
        GlobalSongListManager manager = GlobalSongListManager.getInstance();
        List<GlobalSongItem> list = new ArrayList<>();
        for (Song song : pagerAdapter.getSongs()) {
            list.add(new GlobalSongItem(song, manager));
        }
        return list;
    }

    /**
     * Applies the handler only to the fragment at the pager's current item, and only if it is a
     * LyricPage; it does nothing before initView and initData have set the pager and the adapter.
     */
    private void forEachPage(ItemClickListener<LyricPage> handler) {
        if (pagerAdapter != null && viewPager != null) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof LyricPage) {
                handler.onItemClick((LyricPage) fragment);
            }
        }
    }

    private void initPlayList(Runnable callback) {
        loading = true;
        logger.info("init play list " + callback);
        // Drops any earlier wait for the list so that only the latest callback runs once it
        // arrives.
        unsubscribe(songListSubscription);
        songListSubscription = null;
        SongList songList = GlobalSongListManager.getInstance().getCurrentSongList();
        // A list the manager already holds is handled at once; otherwise the code waits for
        // observeSongList and handles the list on the main thread.
        if (songList != null) {
            onPlayListLoaded(songList, callback);
        } else {
            FastSubscriber<SongList> subscriber = new FastSubscriber<SongList>() {
                @Override
                public void call(SongList songList) {
                    onPlayListLoaded(songList, callback);
                }
            };
            songListSubscription = GlobalSongListManager.getInstance()
                    .observeSongList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    private static void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns false when either item is null; otherwise it compares the songs with Song.isSame.
     */
    @NonNull
    private static Boolean isSameSong(GlobalSongItem item, GlobalSongItem it) {
        if (item != null && it != null) {
            return item.getSong().isSame(it.getSong());
        }
        return false;
    }

    private static Boolean isSameSongItem(GlobalSongItem item, GlobalSongItem it) {
        return isSameSong(item, it);
    }

    private static void pausePageFragment(LyricPage fragment) {
        fragment.pauseAll();
    }

    private void showSongItem(GlobalSongItem item) {
        playSong(item);
    }

    private static void showSongAt(GlobalSongItem item, int position, LyricPage fragment) {
        fragment.showSongsAt(Observable.just(item), position);
    }

    private static void applyPlayingState(boolean playing, LyricPage fragment) {
        fragment.setPlayingState(playing);
    }

    private static void applyPosition(int total, int position, LyricPage fragment) {
        fragment.setProgress(total, position);
    }

    private void clearBottomList() {
        bottomSongList = null;
    }

    public static GlobalLyricFragment newInstance() {
        return new GlobalLyricFragment();
    }

    /**
     * Finds the song by List.indexOf. For example, with [A, B, C] and B removed, index 1 goes and
     * the list becomes [A, C]. selectedPosition is then re-read from the pager, and a list left
     * empty switches to the empty view.
     */
    private void removeSong(GlobalSongItem item) {
        List<Song> songs = pagerAdapter.getSongs();
        int position = songs.indexOf(item.getSong());
        if (position >= 0) {
            updatingList = true;
            songs.remove(position);
            pagerAdapter.notifyDataSetChanged();
            selectedPosition = viewPager.getCurrentItem();
            updatingList = false;
            if (songs.size() <= 0) {
                resetToEmpty();
            }
        }
    }

    /**
     * A null list shows the empty state and the callback does not run.
     */
    private void onPlayListLoaded(SongList list, Runnable callback) {
        if (list != null) {
            showSongList(list.getSongs());
            if (callback != null) {
                callback.run();
            }
        } else {
            resetToEmpty();
        }
    }

    /**
     * A null or empty song list is treated the same as no list.
     */
    private void showSongList(List<Song> songs) {
        if (songs != null && !songs.isEmpty()) {
            setAutoPlay(true);
            logger.info("get song list");
            emptyLayout.setVisibility(View.GONE);
            pagerAdapter.setSongs(songs);
        } else {
            resetToEmpty();
        }
    }

    /**
     * Positions at or past the end are ignored, and the play mode is requested only when the
     * manager accepted the song.
     */
    private void playSongAt(int position, boolean autoPlay) {
        logger.info("play song " + position);
        List<Song> songs = pagerAdapter.getSongs();
        if (position < songs.size()) {
            if (playSong(new GlobalSongItem(songs.get(position), GlobalSongListManager.getInstance()))) {
                requestPlayMode(autoPlay);
            }
        }
    }

    /**
     * When the manager refuses the item, any queued pendingSong is dropped and false is returned.
     */
    private boolean playSong(GlobalSongItem song) {
        if (GlobalSongListManager.getInstance().playItem(song)) {
            playingSong = song.getSong();
        } else {
            pendingSong = null;
            return false;
        }
        return true;
    }

    /**
     * The caller must check that pendingSong is non-null. It is cleared at once so that it plays
     * only once, and the item plays 600 ms later.
     */
    private void showPendingSong() {
        logger.info("show play " + pendingSong.getFileTitle());
        GlobalSongItem item = new GlobalSongItem(pendingSong, GlobalSongListManager.getInstance());
        handler.postDelayed(() -> showSongItem(item), 600);
        pendingSong = null;
    }

    /**
     * A song that is not in the adapter (index -1) changes nothing. Otherwise the page shows it,
     * the progress is synced and the state is marked as playing. The play control is shown only
     * for shows that are not auto-play.
     */
    private void showSong(GlobalSongItem item, int position, boolean autoPlay) {
        logger.info("real show position " + position + " fileTitle = " + item.getSong().getFileTitle()
                + " duration = " + GlobalSongListManager.getInstance().getDuration() + " fromSongChange = " + autoPlay);
        int index = selectPosition(item);
        if (index >= 0) {
            forEachPage(it -> showSongAt(item, position, it));
            this.position = position;
            syncProgress();
            if (!autoPlay && playControl != null) {
                playControl.show();
            }
            setPlayingState(true);
        }
    }

    /**
     * Sends mode 5 when autoPlay is true and mode 6 otherwise.
     */
    private void requestPlayMode(boolean autoPlay) {
        GlobalSongListManager.getInstance().setPlayMode(autoPlay ? 5 : 6);
    }

    /**
     * For example, if duration is 0 and the manager returns 180000, the cached value becomes
     * 180000 and applyProgress(180000, position) runs. If both are zero or less, no progress is
     * pushed.
     */
    private void syncProgress() {
        if (duration <= 0) {
            duration = GlobalSongListManager.getInstance().getDuration();
        }
        if (duration > 0) {
            applyProgress(duration, position);
        }
    }

    private void applyProgress(int total, int position) {
        forEachPage(it -> applyPosition(total, position, it));
    }

    /**
     * Returns the song's index or -1. selectedPosition is updated before the jump, so an
     * onPageSelected call that the jump causes sees no change of position and neither pauses a
     * page nor flags auto-play.
     */
    private int selectPosition(GlobalSongItem item) {
        int position = pagerAdapter.indexOfSong(item.getSong());
        logger.info("set selected position " + selectedPosition + "," + position);
        if (position >= 0 && selectedPosition != position) {
            selectedPosition = position;
            viewPager.setCurrentItem(position, false);
        }
        return position;
    }

    /**
     * Needs the pager from initView. AdapterPageListener passes page changes to the adapter, and
     * load asks the manager for the list that updatePlayingSong and initPlayList later use.
     */
    private void initData() {
        logger.info("initData " + isResumed());
        pagerAdapter = new LyricPagerAdapter(getChildFragmentManager());
        pagerAdapter.setCallback(callback);
        viewPager.setScrollDuration(500);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new AdapterPageListener(pagerAdapter));
        GlobalSongListManager.getInstance().load();
    }

    private void initView(View root) {
        handler = new SHandler(Looper.getMainLooper());
        viewPager = root.findViewById(R.id.rv_global_lyric_container);
        // Keeps one page on each side of the current page alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        emptyLayout = root.findViewById(R.id.el_data_empty_view);
        emptyLayout.setEmptyViewStyle(1);
        emptyLayout.setOnClickListener(view -> logger.info("click none view"));
        playControl = new PlayControlView(this, root.findViewById(R.id.in_global_play_control));
    }

    /**
     * Also turns manager sync back on, so later list changes can reach this fragment again.
     */
    private void resetToEmpty() {
        loading = false;
        logger.info("show empty view");
        showEmptyLayout();
        setAutoPlay(false);
        GlobalSongListManager.getInstance().setSyncEnabled(true);
    }

    private void setUp() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Reads selectedPosition when the task runs, not when it was scheduled.
            private void play(boolean autoPlay) {
                playSongAt(selectedPosition, autoPlay);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                logger.info("on scroll state changed " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                logger.info("on scrolled " + position);
            }

            @Override
            public void onPageSelected(int position) {
                logger.info("on selected " + position + "," + selectedPosition);
                // Each page selection turns manager sync back on.
                GlobalSongListManager.getInstance().setSyncEnabled(true);
                boolean autoPlay = false;
                // Pauses the page that was selected before, using the stored index.
                if (selectedPosition != position) {
                    PausablePage fragment = (PausablePage) pagerAdapter.getItem(selectedPosition);
                    if (fragment != null) {
                        fragment.pauseAll();
                    }
                }
                // Only forward swipes auto-play: going from 2 to 3 sets autoPlay to true, while
                // going from 3 to 2 leaves it false.
                if (position > selectedPosition) {
                    autoPlay = true;
                }
                selectedPosition = position;
                // Selections caused by list changes here start no playback.
                if (!updatingList) {
                    // While a song plays, the page's song is queued for the next
                    // updatePlayingSong, and the method returns early.
                    if (playingSong != null) {
                        pendingSong = pagerAdapter.getSongs().get(position);
                        logger.info("set need play when show " + pendingSong.getFileTitle());
                        return;
                    } else {
                        // Removes earlier delayed tasks so that only the latest swipe plays. The
                        // copy into finalAutoPlay is needed because the lambda can only capture
                        // effectively final locals.
                        handler.removeCallbacksAndMessages(null);
                        boolean finalAutoPlay = autoPlay;
                        handler.postDelayed(() -> play(finalAutoPlay), 600);
                    }
                }
                CollectExtension.getOrNull(pagerAdapter.getSongs(), position);
            }
        });
    }

    @Override
    public void setVolumeLevel(int level) {
        if (playControl != null) {
            playControl.setVolume(level);
        }
    }

    @Override
    public void setProgress(int total, int position) {
        // A total is stored only once duration is known to be positive. The position is always
        // stored and pushed to the current page.
        if (duration > 0) {
            duration = total;
        }
        this.position = position;
        applyProgress(total, position);
    }

    @Override
    public void onSongRemoved(GlobalSongItem item) {
        // Forwards the removal to the bottom sheet while one is open. In the LYRIC pager type the
        // song is also removed from the pager.
        if (bottomSongList != null) {
            bottomSongList.onSongRemoved(item);
        }
        if (GlobalSongListManager.getInstance().getPagerType() == GlobalSongListFragment.PagerType.LYRIC) {
            removeSong(item);
        }
    }

    @Override
    public void pauseAll() {
        forEachPage(it -> pausePageFragment(it));
    }

    /**
     * Replaces any earlier same-song subscription. When the manager reports this item, the play
     * control is bound to it and the current page applies the current song. Without a play control
     * nothing is subscribed.
     */
    @Override
    public void onSongChecked(GlobalSongItem item) {
        if (playControl != null) {
            FastSubscriber<Boolean> subscriber = new FastSubscriber<Boolean>() {
                private static void applyCurrentSong(LyricPage it) {
                    it.applyCurrentSong();
                }

                @Override
                public void call(Boolean yes) {
                    if (Boolean.TRUE.equals(yes)) {
                        playControl.bindItem(item);
                        forEachPage(it -> applyCurrentSong(it));
                    }
                }
            };
            unsubscribe(sameSongSubscription);
            sameSongSubscription = watchSameSong(item)
                    .subscribe(subscriber);
        }
    }

    @Override
    public void showSongsAt(Observable<GlobalSongItem> songItems, int position) {
        updatePlayingSong(songItems, position, false);
    }

    @Override
    public void setSecondaryProgress(int secondProgress) {
        if (playControl != null) {
            playControl.setSecondary(secondProgress);
        }
    }

    @Override
    public String getPageTag() {
        return "now";
    }

    public void setEmptyListener(EmptyStateListener listener) {
        emptyListener = listener;
    }

    /**
     * True only while a load is in progress and the adapter has no songs.
     */
    @Override
    public boolean isEmpty() {
        return loading && pagerAdapter.getSongs().isEmpty();
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void resetLoading() {
        loading = false;
    }

    @Override
    public void setPlayingState(boolean isPlaying) {
        if (playControl != null) {
            playControl.setPlaying(isPlaying);
        }
        forEachPage(it -> applyPlayingState(isPlaying, it));
    }

    /**
     * Runs after onCreateView, so the pager and empty layout that initData and setUp use are
     * already set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setUp();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_lyric_page, container, false);
        initView(view);
        // Registered here and removed in onDestroyView.
        eventCenter.addListener(EventId.ePlayNextGlobalSong, this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is destroyed here and not in onDestroyView, so it lasts for the fragment's
        // whole life.
        handler.destroy();
    }

    @Override
    public void onDestroyView() {
        // Both subscriptions are set to null after they are ended, so later unsubscribe calls skip
        // them.
        super.onDestroyView();
        playControl.release();
        eventCenter.removeListener(this);
        unsubscribe(songListSubscription);
        songListSubscription = null;
        unsubscribe(sameSongSubscription);
        sameSongSubscription = null;
    }

    /**
     * Cancels queued delayed plays and shows when the next global song is requested, so that an
     * earlier swipe cannot take effect afterwards.
     */
    @Override
    public void onEvent(EventId eventId, EventArgs args) {
        if (eventId == EventId.ePlayNextGlobalSong) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void pausePlayback() {
        GlobalSongListManager.getInstance().pause();
    }

    /**
     * The manager chooses the next song; the pager follows later through updatePlayingSong.
     * Nothing happens before the views and the adapter exist.
     */
    @Override
    public void playNext() {
        logger.info("next " + selectedPosition);
        if (pagerAdapter != null && viewPager != null) {
            GlobalSongListManager.getInstance().playNextSong();
        }
    }

    @Override
    public void playPrevious() {
        logger.info("last " + selectedPosition);
        if (pagerAdapter != null && viewPager != null) {
            GlobalSongListManager.getInstance().playPrevSong();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed, only the hint is recorded and no page is refreshed.
        if (!isResumed()) return;
        forEachPage(new ItemClickListener<LyricPage>() {
            @Override
            public void onItemClick(LyricPage fragment) {
                fragment.refresh();
            }
        });
    }

    @Override
    public void showBottomSongList() {
        // Any sheet already showing under this tag is dismissed before a new one is created.
        bottomSongList = (BottomSongListFragment) getChildFragmentManager().findFragmentByTag("BottomSongListFragment");
        if (bottomSongList != null) {
            bottomSongList.dismiss();
        }

        SongListAdapter.ISongListCallback mCallback = new SongListAdapter.ISongListCallback() {
            @Override
            public void onItemAction(View view, int i) {
                logger.info("click item " + i);
                // Indexes at or past the adapter count are ignored. A valid jump goes through
                // onPageSelected like a swipe.
                if (i < pagerAdapter.getCount()) {
                    viewPager.setCurrentItem(i, false);
                }
            }

            @Override
            public boolean hasMoreData() {
                return true;
            }

            // Stops playback, empties the pager and shows the empty state.
            @Override
            public void onLoadMore() {
                GlobalSongListManager.getInstance().stop();
                clearSongList();
                resetToEmpty();
            }

            @Override
            public List<GlobalSongItem> getSongs() {
                return buildSongItems();
            }

            @Override
            public int describeContents() {
                return SongListCallbackDefaults.describeContents(this);
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                SongListCallbackDefaults.writeToParcel(this, parcel, flags);
            }

            @Override
            public int getListType() {
                return SongListCallbackDefaults.getListType(this);
            }
        };
        bottomSongList = BottomSongListFragment.newInstance(mCallback);
        // Clearing the reference on dismiss stops onSongRemoved from forwarding to a closed sheet.
        bottomSongList.setOnDismissListener(() -> clearBottomList());
        bottomSongList.show(getChildFragmentManager(), "BottomSongListFragment");
    }

    @Override
    public void showEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
        if (emptyListener != null)
            emptyListener.onAddPlaceholder();
    }

    @Override
    public void updatePlayingSong(Observable<GlobalSongItem> songItems, int position, boolean autoPlay) {
        // Does nothing before initData has created the adapter, or when there is no observable.
        // Each call adds a new subscription.
        if (pagerAdapter == null || songItems == null) return;

        FastSubscriber<GlobalSongItem> subscriber = new FastSubscriber<GlobalSongItem>() {
            // initPlayList may finish later; if another updatePlayingSong has replaced currentItem
            // by then, the outdated item is not shown.
            private void showSongIfCurrent(GlobalSongItem item, int position, boolean autoPlay) {
                if (isSameSong(currentItem, item)) {
                    showSong(item, position, autoPlay);
                }
            }

            @Override
            public void call(GlobalSongItem item) {
                // An item with no song switches to the empty state.
                if (item.getSong() == null) {
                    resetToEmpty();
                    return;
                }
                // A queued swipe takes priority, and the emitted item is dropped.
                if (pendingSong != null) {
                    showPendingSong();
                    return;
                }
                // With playingSong cleared, later swipes schedule playback directly instead of
                // queueing a pendingSong.
                playingSong = null;
                currentItem = item;
                // An auto-play change while loading is true is shown at once; any other change
                // loads the list first and shows the item only if it is still current.
                if (autoPlay && loading) {
                    showSong(item, position, autoPlay);
                } else {
                    initPlayList(() -> showSongIfCurrent(item, position, autoPlay));
                }
            }
        };
        songItems.subscribe(subscriber);
    }
}
