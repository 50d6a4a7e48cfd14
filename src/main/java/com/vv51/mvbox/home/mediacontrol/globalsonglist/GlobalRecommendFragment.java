/*
 * Shows a vertically swiped pager of songs and keeps it in step with the global player held by
 * GlobalSongListManager. onCreateView builds the views, then onActivityCreated creates the
 * adapter, subscribes to the manager's song list (falling back to a recommendation request when
 * that list is unusable) and attaches the page listener. A swipe to a new page asks the player to
 * play that song after a 600 ms delay, while updatePlayingSong, driven by the player, moves the
 * pager to the song actually playing. The fields playingSong and pendingPlaySong pass work between
 * these two paths, so a swipe made while a play is still unconfirmed is replayed later.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.content.Context;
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
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.feedpage.verticalpage.VerticalViewPager;
import com.vv51.mvbox.home.mediacontrol.bottomsonglist.BottomSongListFragment;
import com.vv51.mvbox.home.mediacontrol.bottomsonglist.SongListAdapter;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.repository.entities.http.RecommendSongListRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.SHandler;

import playlist.CareGroupTable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

import events.EventBusManager;
import events.ShowEvent;

import pager.PageAdapterListener;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import callback.SongListCallbackDefaults;

@StatusBarStyle(isDark = true,type = StatusBarType.PIC)
public class GlobalRecommendFragment extends BaseFragment implements PlayerPageListener, ResponseChecker, PageLifecycle {

    private final Logger log = Logger.forClass(this.getClass());

    private VerticalViewPager viewPager;
    private SongPagerAdapter adapter;
    private KeyboardUtils playControl;
    private BottomSongListFragment songListDialog;
    private EmptyLayout emptyLayout;
    /**
     * Pager index last handled by onPageSelected, removeSong or selectSongPosition; new positions
     * are compared with it to tell whether the page changed and in which direction.
     */
    private int currentPosition;
    private GlobalSongItem currentSong;
    /**
     * Set when this fragment starts a song and cleared when updatePlayingSong receives the
     * player's item; while it is set, swipes are parked in pendingPlaySong instead of playing.
     */
    private Song playingSong;
    private Song pendingPlaySong;
    private SHandler handler;
    /**
     * False while updatePlayingSong is resolving and true once the playing song is found in the
     * adapter; progress and control updates wait on it.
     */
    private boolean pageReady;
    /**
     * Set after the recommendation request ends, on success or error, so isEmpty does not report
     * an empty list before any data could arrive.
     */
    private boolean recommendLoaded;
    /**
     * Raised only around the adapter refresh in removeSong, so a page selection fired by that
     * refresh does not start a song.
     */
    private boolean ignorePageSelect;
    private int selectedPageIndex;
    /**
     * Changes in setProgress only once it is already positive; scrollToSelected seeds it from the
     * manager's saved position.
     */
    private int selectedPosition;
    private ToastUtil pageListener;
    private Subscription songListSubscription;

    /**
     * Replaces the player's list with a copy of songs, tagged with the same type value that
     * hasValidSongList accepts, then asks the manager to reload the play list.
     */
    private void playSongList(final List<Song> songs) {
        final ListFactory listFactory = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ListFactory.class);
        final SongList songList = new SongList();
        songList.setList(new ArrayList<>(songs));
        songList.setType(768);
        listFactory.setSongs(1, songList);
        GlobalSongListManager.getInstance().refreshPlayList();
    }

    /**
     * Leaves an already sounding song alone and only resumes the visible page when the manager
     * reports nothing playing.
     */
    private void resumeCurrentPage() {
        if (adapter == null || GlobalSongListManager.getInstance().isPlaying()) {
            return;
        }
        final Fragment fragment = adapter.getPageAt(viewPager.getCurrentItem());
        if (fragment != null) {
            ((PlayablePage) fragment).resumePlayback();
        }
    }

    private boolean isControlReady() {
        return playControl != null && pageReady;
    }

    private Observable<Boolean> checkCurrentSongPlayable() {
        return checkSongPlayable(currentSong);
    }

    /**
     * Emits, for each current-song emission from the manager, whether it matches songItem; a null
     * on either side counts as a different song.
     */
    private Observable<Boolean> checkSongPlayable(GlobalSongItem songItem) {
        return GlobalSongListManager.getInstance()
                .observeCurrentSong()
                .map(current -> isSameSong(songItem, current));
    }

    /**
     * Plays the swiped-to song unless the player already has it, deferring the request when a play
     * started here is still unconfirmed.
     */
    private void playSongAt(final int position, final List<Song> songs, final boolean isNext) {
        final GlobalSongItem item = new GlobalSongItem(songs.get(position), GlobalSongListManager.getInstance());
        checkSongPlayable(item).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean isSame) {
                // A song started here has not yet come back through updatePlayingSong, so this one
                // is stored and showPendingPlay starts it later.
                if (playingSong != null) {
                    pendingPlaySong = item.getSong();
                    log.info("set need play when show " + pendingPlaySong.getFileTitle());
                    return;
                }
                // Dropping queued callbacks means that of several quick swipes only the last one
                // gets played.
                handler.removeCallbacksAndMessages(null);
                // Null or true means the player already has this song, so nothing is started.
                if (!Boolean.FALSE.equals(isSame)) {
                    return;
                }
                // A newer swipe within the 600 ms window cancels this play through the removal
                // above.
                handler.postDelayed(() -> tryPlay(songs, item, isNext), 600L);
            }

            private void tryPlay(List<Song> songs, GlobalSongItem item, boolean isNext) {
                if (playSongFromList(songs, item.getSong())) {
                    // The repeat mode changes only after a successful start, and is chosen by
                    // swipe direction.
                    setPlayMode(isNext);
                }
            }
        });
    }

    /**
     * Built fresh on every call from the adapter's current songs, so the bottom list dialog
     * reflects removals.
     */
    private List<GlobalSongItem> buildSongItems() {
        final List<GlobalSongItem> globalSongItems = new ArrayList<>();
        for (final Song song : adapter.getSongs()) {
            final GlobalSongListManager manager = GlobalSongListManager.getInstance();
            globalSongItems.add(new GlobalSongItem(song, manager));
        }
        return globalSongItems;
    }

    /**
     * Does nothing when the adapter or pager is missing or when the visible page is not a
     * DimenUtil.
     */
    private void forCurrentPage(ItemClickListener<DimenUtil> consumer) {
        if (adapter == null || viewPager == null) {
            return;
        }
        final Fragment fragment = adapter.getPageAt(viewPager.getCurrentItem());
        if (fragment instanceof DimenUtil) {
            consumer.onItemClick((DimenUtil) fragment);
        }
    }

    /**
     * A list is usable only when it is non-null, has the type set by playSongList and holds at
     * least one song; anything else triggers loadRecommendSongs.
     */
    private boolean hasValidSongList(SongList songList) {
        return songList != null && songList.getType() == 768 &&
                songList.getList() != null && !songList.getList().isEmpty();
    }

    private static Boolean isSameSong(GlobalSongItem songItem, GlobalSongItem current) {
        if (songItem == null || current == null) {
            return false;
        }
        return songItem.getSong().isSame(current.getSong());
    }

    private static void deselectPage(DimenUtil target) {
        target.onPageDeselected();
    }

    private void playSongNow(Song song) {
        playSongFromList(adapter.getSongs(), song);
    }

    private static void setPagePlaying(boolean isPlaying, DimenUtil target) {
        target.setPlaying(isPlaying);
    }

    private static void reportProgress(int progress, int secondProgress, DimenUtil target) {
        target.onPageProgress(progress, secondProgress);
    }

    private void clearSongListDialog() {
        songListDialog = null;
    }

    /**
     * Songs not found in the adapter are ignored; otherwise the pager is refreshed, the current
     * song is re-derived and the empty view is shown when the last song is gone.
     */
    private void removeSong(GlobalSongItem item) {
        final List<Song> songs = adapter.getSongs();
        final int index = songs.indexOf(item.getSong());
        if (index >= 0) {
            ignorePageSelect = true;
            songs.remove(index);
            adapter.notifyDataSetChanged();
            // Removing an item can shift the visible page, so the index is read back from the
            // pager rather than kept.
            currentPosition = viewPager.getCurrentItem();
            ignorePageSelect = false;
            // Runs after currentPosition is refreshed, so currentSong matches the page now shown.
            updateCurrentSong(songs);
            if (songs.size() <= 0) {
                showEmptyView();
            }
        }
    }

    /**
     * A null or empty response shows the empty view; otherwise each entry is converted to a Song
     * and loaded into the pager.
     */
    private void onRecommendSongsLoaded(List<RecommendSongListRsp.RecommendSong> recommendSongs) {
        if (recommendSongs == null || recommendSongs.isEmpty()) {
            showEmptyView();
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        final List<Song> songs = new ArrayList<>();
        for (final RecommendSongListRsp.RecommendSong recommendSong : recommendSongs) {
            songs.add(RecommendSongListRsp.RecommendSong.toSong(recommendSong));
        }
        adapter.setSongs(songs);
        // Starts the first song only when the manager has no current song, so an ongoing playback
        // is not replaced.
        playFirstIfNoCurrent(songs);
    }

    /**
     * Replays the song remembered as current, or the list's first song when none is remembered.
     */
    private void playCurrentOrFirst() {
        if (currentSong != null) {
            playSongFromList(adapter.getSongs(), currentSong.getSong());
        } else {
            playFirstSong(adapter.getSongs());
        }
    }

    /**
     * Needs viewPager from initView, so it must run after onCreateView; the subscription it stores
     * is cancelled in onDestroyView.
     */
    private void initData() {
        log.info("initData " + isResumed());
        adapter = new SongPagerAdapter(getChildFragmentManager());
        adapter.setPageListener(pageListener);
        viewPager.setScrollDuration(500);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageAdapterListener(adapter));
        // Updates arrive on the main thread because they touch the adapter and may show the empty
        // view.
        songListSubscription = GlobalSongListManager.getInstance().observeSongList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<SongList>() {
                    @Override
                    public void call(SongList songList) {
                        if (hasValidSongList(songList)) {
                            adapter.setSongs(songList.getList());
                        } else {
                            loadRecommendSongs();
                        }
                    }
                });
    }

    /**
     * The handler and play control created here are torn down in onDestroy and onDestroyView.
     */
    private void initView(View view) {
        handler = new SHandler(Looper.getMainLooper());
        viewPager = view.findViewById(R.id.rv_global_lyric_container);
        viewPager.setOffscreenPageLimit(1);
        emptyLayout = view.findViewById(R.id.el_data_empty_view);
        emptyLayout.setEmptyViewStyle(1);
        emptyLayout.setOnClickListener(this::onEmptyViewClick);
        final View includeControl = view.findViewById(R.id.in_global_play_control);
        playControl = new KeyboardUtils(this, includeControl);
    }

    private void playFirstSong(List<Song> songs) {
        if (songs != null && !songs.isEmpty()) {
            playSongFromList(songs, songs.get(0));
        }
    }

    private void playFirstIfNoCurrent(List<Song> songs) {
        final GlobalSongItem item = GlobalSongListManager.getInstance().getCurrentSong();
        if (item == null || item.getSong() == null) {
            playFirstSong(songs);
        }
    }

    /**
     * Publishes the whole list before playing so the player can move within it; song must be
     * non-null because its title is logged, and an empty list returns false without touching the
     * player.
     */
    private boolean playSongFromList(List<Song> songs, Song song) {
        if (songs == null || songs.isEmpty()) {
            return false;
        }
        log.info("play song " + song.getFileTitle());
        playSongList(songs);
        // On success playingSong is recorded, which makes playSongAt defer later swipes until
        // updatePlayingSong clears it.
        if (MediaPlayerUtil.play(song, -1)) {
            playingSong = song;
            return true;
        }
        // A failed start also drops any parked song, so it is not replayed later.
        pendingPlaySong = null;
        return false;
    }

    private void onEmptyViewClick(View view) {
        log.info("click none view");
    }

    /**
     * Requires pendingPlaySong to be non-null; it is copied to a local because the field is
     * cleared before the delayed call runs.
     */
    private void showPendingPlay() {
        log.info("show play " + pendingPlaySong.getFileTitle());
        final Song playSong = pendingPlaySong;
        handler.postDelayed(() -> playSongNow(playSong), 600L);
        pendingPlaySong = null;
    }

    /**
     * Picks one of two manager repeat-mode values from the swipe direction.
     */
    private void setPlayMode(boolean isNext) {
        GlobalSongListManager.getInstance().setRepeatMode(isNext ? 5 : 6);
    }

    /**
     * Both the result and error paths set recommendLoaded before showing data or the empty view,
     * so isEmpty can answer afterwards.
     */
    private void loadRecommendSongs() {
        final GlobalSongListManager manager = GlobalSongListManager.getInstance();
        manager.requestRecommendSongs()
                .subscribe(new FastSubscriber<RecommendSongListRsp>() {
                    @Override
                    public void call(RecommendSongListRsp rsp) {
                        recommendLoaded = true;
                        if (rsp != null) {
                            onRecommendSongsLoaded(rsp.getRecommendSongResult());
                        } else {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recommendLoaded = true;
                        showEmptyView();
                    }
                });
    }

    /**
     * An index outside the list leaves currentSong unchanged; with 3 songs and currentPosition 3
     * nothing is updated.
     */
    private void updateCurrentSong(List<Song> songs) {
        if (currentPosition >= 0 && currentPosition < songs.size()) {
            final GlobalSongListManager manager = GlobalSongListManager.getInstance();
            currentSong = new GlobalSongItem(songs.get(currentPosition), manager);
        }
    }

    private void setControlPlaying(boolean playing) {
        if (playControl != null) {
            playControl.setPlaying(playing);
        }
    }

    /**
     * Skipped until the adapter, pager and pageReady are all set, so progress never reaches a page
     * for an unresolved song.
     */
    private void reportPageProgressIfReady(int position, int secondProgress) {
        if (isPageNotReady()) {
            return;
        }
        forCurrentPage(page -> reportProgress(position, secondProgress, page));
    }

    /**
     * Returns -1 when the item has no song or the adapter lacks it; otherwise moves the pager
     * without animation if needed and returns the index.
     */
    private int selectSongPosition(GlobalSongItem songItem) {
        if (songItem.getSong() == null) {
            return -1;
        }
        final int position = adapter.indexOf(songItem.getSong());
        log.info("set selected position " + currentPosition + "," + position);
        if (position >= 0 && currentPosition != position) {
            // currentPosition is set before the pager moves, so the onPageSelected that follows
            // sees no change and neither pauses a page nor starts a song.
            currentPosition = position;
            viewPager.setCurrentItem(position, false);
        }
        return position;
    }

    /**
     * Added after initData's listener, so it runs with the adapter already set on the pager.
     */
    private void setUp() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                log.info("on scroll state changed " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                log.info("on scrolled " + position);
            }

            @Override
            public void onPageSelected(int position) {
                log.info("on selected " + position + "," + currentPosition);
                GlobalSongListManager.getInstance().setPageSwipeEnabled(true);
                // Computed before currentPosition is overwritten below; going from page 2 to 3
                // gives true, from 3 to 2 false.
                final boolean isNext = position > currentPosition;
                if (currentPosition != position) {
                    // Pauses the page being left, looked up by the old index.
                    final Fragment fragment = adapter.getPageAt(currentPosition);
                    if (fragment != null) {
                        ((PlayablePage) fragment).pausePlayback();
                    }
                }
                if (!ignorePageSelect) {
                    final List<Song> songs = adapter.getSongs();
                    // The size check guards against a selection index past the end of a list that
                    // has just shrunk.
                    if (position != currentPosition && position < songs.size()) {
                        playSongAt(position, songs, isNext);
                    }
                }
                currentPosition = position;
                // Stores the new position with the current list after every selection, including
                // ones caused by removeSong.
                CareGroupTable.saveSongListPosition(adapter.getSongs(), position);
            }
        });
    }

    private void showEmptyView() {
        log.info("show empty view");
        emptyLayout.setVisibility(View.VISIBLE);
        // Hides the list only when the recommendation pager type is active.
        if (GlobalSongListManager.getInstance().getPagerType() == GlobalSongListFragment.PagerType.RECOMMEND) {
            GlobalSongListManager.getInstance().setListVisible(false);
        }
    }

    private boolean isPageNotReady() {
        return adapter == null || viewPager == null || !pageReady;
    }

    @Override
    public void setControlProgress(int progress) {
        if (playControl != null) {
            playControl.setProgress(progress);
        }
    }

    /**
     * secondProgress is always kept in selectedPageIndex, while progress replaces selectedPosition
     * only when that is already positive; both are then forwarded to the visible page.
     */
    @Override
    public void setProgress(int progress, int secondProgress) {
        if (selectedPosition > 0) {
            selectedPosition = progress;
        }
        selectedPageIndex = secondProgress;
        reportPageProgressIfReady(progress, secondProgress);
    }

    /**
     * Keeps the open bottom list dialog in step before removing the song from the pager.
     */
    @Override
    public void onSongRemoved(GlobalSongItem item) {
        if (songListDialog != null) {
            songListDialog.removeSongFromList(item);
        }
        removeSong(item);
    }

    @Override
    public void pauseAll() {
        forCurrentPage(page -> deselectPage(page));
    }

    /**
     * Shows the item on the control and marks the visible page only if the player's current song
     * is this item.
     */
    @Override
    public void onSongChecked(GlobalSongItem item) {
        if (isControlReady()) {
            checkSongPlayable(item).subscribe(new FastSubscriber<Boolean>() {
                @Override
                public void call(Boolean isSame) {
                    if (Boolean.TRUE.equals(isSame)) {
                        playControl.showSong(item);
                        forCurrentPage(page -> showChecked(page));
                    }
                }

                private static void showChecked(DimenUtil page) {
                    page.onSongChecked();
                }
            });
        }
    }

    @Override
    public void showSongsAt(Observable<GlobalSongItem> songItem, int progress) {
        updatePlayingSong(songItem, progress, false);
    }

    /**
     * Returns -1 for an item without a song or one the adapter does not hold.
     */
    public int indexOfSong(GlobalSongItem songItem) {
        if (songItem.getSong() == null) {
            return -1;
        }
        return adapter.indexOf(songItem.getSong());
    }

    @Override
    public void setControlVisible(int visible) {
        if (playControl != null) {
            playControl.setVisible(visible);
        }
    }

    /**
     * False until the recommendation request has ended, even if the adapter holds no songs.
     */
    @Override
    public boolean isEmpty() {
        return recommendLoaded && adapter.getSongs().isEmpty();
    }

    /**
     * The control is updated only when ready, while the visible page gets the state regardless.
     */
    @Override
    public void setPlayingState(boolean playing) {
        if (isControlReady()) {
            playControl.setPlayingState(playing);
        }
        forCurrentPage(page -> setPagePlaying(playing, page));
    }

    /**
     * initData must come before setUp, which registers a listener that reads the adapter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setUp();
    }

    /**
     * Registration here is matched by unregistering in onDestroy.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        EventBusManager.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_global_lyric_page, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        handler.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (songListSubscription != null) {
            songListSubscription.unsubscribe();
            songListSubscription = null;
        }
        playControl.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowEvent event) {
        if (event.eventType == 201) {
            // For this event type only, the visible page is told it has no current song.
            forCurrentPage(DimenUtil::hasNoCurrentSong);
        }
    }

    /**
     * If the player is on the remembered song it steps back; otherwise the remembered or first
     * song is started, and in both cases an idle visible page is resumed.
     */
    @Override
    public void playPrevious() {
        checkCurrentSongPlayable().subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean isSame) {
                if (Boolean.TRUE.equals(isSame)) {
                    GlobalSongListManager.getInstance().playPrevSong();
                } else {
                    playCurrentOrFirst();
                }
                resumeCurrentPage();
            }
        });
    }

    /**
     * If the player is on the remembered song the manager advances; otherwise the next pager song
     * is started directly, wrapping at the end.
     */
    @Override
    public void playNext() {
        log.info("next " + currentPosition);
        if (adapter == null || viewPager == null) {
            return;
        }
        checkCurrentSongPlayable().subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean isSame) {
                if (Boolean.TRUE.equals(isSame)) {
                    GlobalSongListManager.getInstance().playNextSong();
                } else {
                    final List<Song> songs = adapter.getSongs();
                    if (!songs.isEmpty()) {
                        // With 5 songs, currentPosition 4 gives index 0 and currentPosition 2
                        // gives index 3.
                        int nextPosition = currentPosition == songs.size() - 1 ? 0 : currentPosition + 1;
                        playSongFromList(songs, songs.get(nextPosition));
                    }
                }
            }
        });
    }

    /**
     * Like playNext but backwards, wrapping from the first song to the last.
     */
    @Override
    public void playLast() {
        log.info("last " + currentPosition);
        if (adapter == null || viewPager == null) {
            return;
        }
        checkCurrentSongPlayable().subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean isSame) {
                if (Boolean.TRUE.equals(isSame)) {
                    GlobalSongListManager.getInstance().playLastTrack();
                } else {
                    final List<Song> songs = adapter.getSongs();
                    if (!songs.isEmpty()) {
                        // With 5 songs and currentPosition 0, lastPosition is 5 so index 4 plays;
                        // from currentPosition 3 index 2 plays.
                        int lastPosition = currentPosition > 0 ? currentPosition : songs.size();
                        playSongFromList(songs, songs.get(lastPosition - 1));
                    }
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return "rcd";
    }

    @Override
    public void onFirstShow() {
        StringUtils.onFirstShow(this);
    }

    @Override
    public void onPageHidden() {
        StringUtils.onPageHidden(this);
    }

    /**
     * Resumes the visible page only when the fragment is resumed, so hint changes before onResume
     * are ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        forCurrentPage(new ItemClickListener<DimenUtil>() {
            @Override
            public void onItemClick(DimenUtil target) {
                target.resumeCurrentPage();
            }
        });
    }

    /**
     * Any dialog already shown under the same tag is dismissed first, so only one list dialog is
     * open at a time.
     */
    @Override
    public void showSongListDialog() {
        songListDialog = (BottomSongListFragment) getChildFragmentManager().findFragmentByTag("BottomSongListFragment");
        if (songListDialog != null) {
            songListDialog.dismiss();
        }
        songListDialog = BottomSongListFragment.create(new SongListAdapter.ISongListCallback() {
            @Override
            public int getListType() {
                return SongListCallbackDefaults.getListType(this);
            }

            @Override
            public boolean hasMoreData() {
                return SongListCallbackDefaults.hasMoreData(this);
            }

            @Override
            public void onLoadMore() {
                SongListCallbackDefaults.onLoadMore(this);
            }

            // Positions past the end of the list are ignored, since the dialog may lag behind
            // removals.
            @Override
            public void onItemAction(View view, int position) {
                log.info("click item " + position);
                final List<Song> songs = adapter.getSongs();
                if (position < songs.size()) {
                    playSongFromList(songs, songs.get(position));
                }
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
            public void writeToParcel(Parcel dest, int flags) {
                SongListCallbackDefaults.writeToParcel(this, dest, flags);
            }
        });
        // Clearing the field on dismiss keeps onSongRemoved from calling into a closed dialog.
        songListDialog.setOnDismissListener(() -> clearSongListDialog());
        songListDialog.show(getChildFragmentManager(), "BottomSongListFragment");
    }

    /**
     * Runs each time the player reports a song; it moves the pager to that song, forwards progress
     * to the page and syncs the control.
     */
    @Override
    public void updatePlayingSong(Observable<GlobalSongItem> songItem, int progress, boolean autoPlay) {
        if (adapter == null || songItem == null) {
            return;
        }
        // Held false until the item is resolved, so progress updates arriving meanwhile are
        // dropped.
        pageReady = false;
        songItem.subscribe(new FastSubscriber<GlobalSongItem>() {
            @Override
            public void call(GlobalSongItem item) {
                // A swipe parked while a play was unconfirmed is started instead, and pageReady
                // stays false until the next report.
                if (pendingPlaySong != null) {
                    showPendingPlay();
                    return;
                }
                // The player has answered, so later swipes play directly again.
                playingSong = null;
                if (selectSongPosition(item) >= 0) {
                    pageReady = true;
                    currentSong = item;
                    forCurrentPage(page -> reportSong(songItem, progress, page));
                    selectedPageIndex = progress;
                    scrollToSelected();
                    // On a non-automatic change the control mirrors the manager's real playing
                    // state.
                    if (!autoPlay) {
                        final GlobalSongListManager manager = GlobalSongListManager.getInstance();
                        setControlPlaying(manager.isPlaying());
                    }
                    setPlayingState(true);
                } else {
                    // A song not in the pager stops the control's playing look and resends the
                    // stored position.
                    setControlPlaying(false);
                    reportPageProgressIfReady(selectedPosition, 0);
                }
            }

            private static void reportSong(Observable<GlobalSongItem> songItem, int progress, DimenUtil target) {
                target.playSongCallback(songItem, progress);
            }

            // Falls back to the manager's saved position when none is held, and reports only a
            // positive one.
            private void scrollToSelected() {
                if (selectedPosition <= 0) {
                    final GlobalSongListManager manager = GlobalSongListManager.getInstance();
                    selectedPosition = manager.getSavedPosition();
                }
                if (selectedPosition > 0) {
                    reportPageProgressIfReady(selectedPosition, selectedPageIndex);
                }
            }
        });
    }
}
