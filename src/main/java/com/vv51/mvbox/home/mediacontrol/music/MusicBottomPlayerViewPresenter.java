/*
 * Drives the bottom mini-player bar. It forwards app-wide play events and the music scheduler's
 * callbacks to the MusicPlayerCallback view as start, pause, reset, song and position updates. It
 * also fills that view with a lyric line or title, a cover URL and a background tinted from an
 * image. The song list sheet is built from the scheduler's song list, and its delete and tap
 * actions go back to GlobalSongListManager. The constructor registers the listeners and release
 * unregisters them; after release presenterView is null, and the asynchronous paths that check it
 * return early.
 */
package com.vv51.mvbox.home.mediacontrol.music;

import android.os.Parcel;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.bottomsonglist.SongListAdapter;
import com.vv51.mvbox.home.mediacontrol.bottomsonglist.BottomSongListFragment;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.AccompanyContract;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongLoader;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.BitmapColorUtil;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KscDocument;
import com.vv51.mvbox.player.ksc.KscLine;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import callback.SongListCallbackDefaults;
import lyric.BeautyShapeItem;

import java.util.ArrayList;
import java.util.List;

import settings.SettingsManager;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import events.EventArgs;
import events.EventListener;

public class MusicBottomPlayerViewPresenter {

    private final Logger logger = Logger.getLogger(getClass());
    /**
     * The driven view; set to null by release, and most asynchronous paths check it before use.
     */
    private MusicPlayerCallback presenterView;
    /**
     * Taken from the view once in the constructor and never refreshed.
     */
    private TextView lyricTextView;
    private SongLoader songCoverLoader;
    private View contentBackgroundView;
    private BottomSongListFragment songListFragment;
    /**
     * Fallback background with a solid color and one rounded side, used for an empty URL, a failed
     * load or a null bitmap.
     */
    private GradientDrawable backgroundDrawable;
    private String nullWidgetMessage = "widget is null";
    /**
     * Resolves a song's lyric file and reports name, path and song type to the callback that
     * startLyric sets.
     */
    private final BeautyShapeItem lyricLoader = new BeautyShapeItem();
    /**
     * Current lyric document; null after startLyric until its load callback arrives, and stays
     * null when the song has no lyric path, so updateLyric does nothing.
     */
    private KscDocument kscPlayer;
    private IMusicScheudler musicScheduler;
    private EventCenter eventCenter;

    /**
     * Receives the loaded SongList, or null when loading failed.
     */
    interface SongListCallback {
        void accept(SongList songList);
    }

    /**
     * A single listener registered for three event ids in the constructor and removed as a whole
     * in release.
     */
    private final EventListener eventListener = new EventListener() {

        // Receives the result of queryPlayState: true when a song list loaded or a current song
        // exists, which pauses the view; false resets it.
        private void togglePlayback(Boolean playReady) {
            if (presenterView == null) {
                return;
            }
            if (playReady) {
                presenterView.pause();
            } else {
                presenterView.reset();
            }
        }

        // Acts only on false, that is no song list and no current song; true leaves the view
        // unchanged.
        private void resumeIfNeeded(Boolean playReady) {
            if (!playReady && presenterView != null) {
                presenterView.reset();
            }
        }

        @Override
        public void onEvent(EventId eventId, EventArgs args) {
            if (presenterView == null) {
                logger.info("presenter is destoryed ");
                return;
            }

            logger.info("mEventListener " + eventId + "," + args);
            // When GlobalSongListManager reports playing, the view starts at once; otherwise the
            // asynchronous song list query chooses between pause and reset.
            if (eventId == EventId.eSongStatusChange) {
                if (!isPlayerReady()) {
                    queryPlayState(this::togglePlayback);
                    return;
                }
                presenterView.start();
            } else if (eventId == EventId.ePlayVideo) {
                presenterView.pause();
            } else if (EventId.eSwitchPlayer == eventId) {
                queryPlayState(this::resumeIfNeeded);
            }
        }
    };

    /**
     * Scheduler callbacks that push song changes and position refreshes to the view.
     */
    private final IMusicScheudler.PlayCallback schedulerCallback = new IMusicScheudler.PlayCallback() {
        @Override
        public void onSongChanged(Song song, int position) {
            if (presenterView == null) {
                logger.info("presenter is destoryed ");
                return;
            }
            logger.info("onPrepare songName = " + song.getFileTitle() + "," + position);
            // The position is multiplied by 1000 before it is passed on, so 5 becomes 5000.
            presenterView.setSong(song, position * 1000);
        }

        @Override
        public void onRefresh(int curPos) {
            if (presenterView == null) {
                logger.info("presenter is destoryed ");
                return;
            }
            presenterView.onRefresh(curPos);
        }
    };

    /**
     * Dereferences presenterView without a check, so callers need a live view; a missing,
     * finishing or destroyed activity counts as gone.
     */
    private boolean isActivityGone() {
        Activity activity = presenterView.getActivity();
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    private boolean isLyricViewNull() {
        return lyricTextView == null;
    }

    /**
     * Returns whether GlobalSongListManager reports that it is playing.
     */
    private boolean isPlayerReady() {
        return GlobalSongListManager.getInstance().isPlaying();
    }

    /**
     * An empty or null path shows the title and leaves kscPlayer null. Otherwise the document is
     * built and loaded, then synced at once to the scheduler's current position, so a line shows
     * without waiting for the next refresh.
     */
    private void prepareKscPlayer(Song song, String name, String path, int songType) {
        if (TextUtils.isEmpty(path)) {
            showSongTitle(song);
        } else {
            kscPlayer = new KscDocument(path, Integer.MAX_VALUE);
            kscPlayer.setKscType(getKscType2(song));
            kscPlayer.load(path);
            if (musicScheduler != null && musicScheduler.getPlayer() != null) {
                updateLyric(musicScheduler.getPlayer().getCurPos());
            }
        }
    }

    /**
     * A non-null list always gives true; a null list, which also means a failed load, gives true
     * only when AccompanyContract has a current song.
     */
    private void applyPlayState(ItemClickListener<Boolean> accept, SongList songList) {
        if (songList != null) {
            accept.onItemClick(true);
        } else {
            Song curSong = getCurrentSong();
            accept.onItemClick(curSong != null);
        }
    }

    /**
     * Registered with GlobalSongListManager while the list sheet is open and removed when the
     * sheet is dismissed.
     */
    private PlayControlCallback songListListener = new PlayControlCallback() {

        @Override
        public BaseFragmentActivity getBaseFragmentActivity() {
            if (presenterView != null && presenterView.getActivity() instanceof BaseFragmentActivity) {
                return (BaseFragmentActivity) presenterView.getActivity();
            }
            return null;
        }

        @Override
        public void deleteItem(GlobalSongItem item, int position) {

            logger.info("delete item " + item);
            if (item == null) {
                return;
            }

            GlobalSongListManager.getInstance().getSongListObservable()
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<SongList>() {
                        @Override
                        public void call(SongList songList) {
                            if (songList != null && songList.getSongs() != null) {
                                Song song = findSongInList(songList, item);
                                if (song != null) {
                                    songList.getSongs().remove(song);
                                }
                            }
                            if (songListFragment != null) {
                                songListFragment.removeSongFromList(item);
                            }
                            GlobalSongListManager.getInstance().removeGlobalSong(item);
                        }
                    });

        }
    };

    /**
     * Dismiss handler of the sheet: unregisters the delete listener and drops the sheet reference.
     */
    private void detachSongListListener() {
        GlobalSongListManager.getInstance().removeListener(songListListener);
        songListFragment = null;
    }

    /**
     * Nothing is shown for a null list, a released view or a missing activity.
     */
    private void showSongList(SongList songList) {

        if (songList == null) {
            return;
        }

        if (presenterView == null) {
            logger.info("presenter is destoryed ");
            return;
        }

        FragmentActivity activity = presenterView.getActivity();
        if (activity == null) {
            return;
        }

        showSongListDialog(activity, songList.getSongs());
    }

    /**
     * The title joins the file title and singer with a run of spaces; a null song gives an empty
     * string, which is replaced by the resource text.
     */
    private void showSongTitle(Song song) {
        if (isLyricViewNull()) {
            logger.info(nullWidgetMessage);
            return;
        }

        lyricTextView.setTextColor(ResourceUtil.getColor(R.color.white));
        String title = song != null ? String.format("%s              %s", song.getFileTitle(), song.getSinger()) : "";
        if (TextUtils.isEmpty(title.trim())) {
            title = ResourceUtil.getString(R.string.just_listen_task_ksc_none);
        }
        lyricTextView.setText(title);
    }


    /**
     * Items without a song and restricted items are ignored; auto-play is turned off only when
     * playSong reports success.
     */
    private void playListItem(final GlobalSongItem item) {
        if (item.getSong() == null) return;

        if (item.isRestricted()) {
            return;
        }
        if (MediaPlayerUtil.playSong(item.getSong(), -1)) {
            GlobalSongListManager.getInstance().setAutoPlayEnabled(false);
        }
    }

    /**
     * Builds new wrappers on every call, each bound to the shared manager; the sheet's getSongs
     * calls this each time, so wrappers are not reused.
     */
    private List<GlobalSongItem> wrapSongs(List<Song> songs) {
        final GlobalSongListManager songListManager = GlobalSongListManager.getInstance();

        List<GlobalSongItem> songItems = new ArrayList<>();
        for (Song song : songs) {
            songItems.add(new GlobalSongItem(song, songListManager));
        }

        return songItems;
    }


    /**
     * For source value 8 the list's own instance is found with isSame, so that List.remove, which
     * matches with equals, can find it; any other source returns the item's song object itself.
     */
    private Song findSongInList(SongList songList, GlobalSongItem item) {
        if (item.getSong().getSource() == 8) {
            for (Song s : songList.getSongs()) {
                if (s.isSame(item.getSong())) {
                    return s;
                }
            }
            return null;
        } else {
            return item.getSong();
        }
    }

    /**
     * Results arrive on the main thread; an error is logged and reported as null, so callbacks
     * must treat null as failure. A null callback subscribes to nothing.
     */
    private void loadSongList(SongListCallback callback) {
        if (callback == null) {
            return;
        }
        musicScheduler.getListSongs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<SongList>() {
                    @Override
                    public void call(SongList songList) {
                        callback.accept(songList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.errorWithCause(e, "getSongList error");
                        callback.accept(null);
                    }
                });
    }

    /**
     * Falls back to Normal when the song or its net form is missing.
     */
    private KSC.Type getKscType2(Song song) {
        return song == null || song.toNet() == null ? KSC.Type.Normal : song.toNet().getKscType();
    }

    private Song getCurrentSong() {
        return AccompanyContract.getInstance().getCurrentSong();
    }

    /**
     * Takes the first non-empty value out of cover URL, big photo, small photo and back image. For
     * example, an empty cover URL with big photo "a" gives "a". Null or non-net songs give an
     * empty string.
     */
    private String getCoverUrl4(Song song) {
        if (song == null || !song.isNet()) {
            return "";
        }
        if (!StringUtils.isEmpty(song.toNet().getCoverUrl())) {
            return song.toNet().getCoverUrl();
        }
        if (!StringUtils.isEmpty(song.toNet().getPhotoBig())) {
            return song.toNet().getPhotoBig();
        }
        if (!StringUtils.isEmpty(song.toNet().getPhotoSmall())) {
            return song.toNet().getPhotoSmall();
        }
        if (!StringUtils.isEmpty(song.toNet().getBackImgSrc())) {
            return song.toNet().getBackImgSrc();
        }
        return "";
    }

    /**
     * Adapts loadSongList to a Boolean listener through applyPlayState.
     */
    private void queryPlayState(ItemClickListener<Boolean> accept) {
        loadSongList(songList -> applyPlayState(accept, songList));
    }

    /**
     * Needs a non-null view: its widgets are read first, then the services are looked up and the
     * listeners registered.
     */
    public MusicBottomPlayerViewPresenter(MusicPlayerCallback presenterView) {
        this.presenterView = presenterView;
        lyricTextView = presenterView.getLyricDescribeTv();
        contentBackgroundView = presenterView.getContentBgView();
        musicScheduler = VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(IMusicScheudler.class);
        eventCenter = VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eSongStatusChange, eventListener);
        eventCenter.addListener(EventId.ePlayVideo, eventListener);
        eventCenter.addListener(EventId.eSwitchPlayer, eventListener);
        musicScheduler.addPlayCallback(schedulerCallback);
        songCoverLoader = new SongLoader();
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(ResourceUtil.getColor(R.color.color_6e80a6));
        // The corner radius equals the bar's content height dimension, converted to int.
        int height = ResourceUtil.toInt(ResourceUtil.getDimension(R.dimen.music_bottom_player_view_content_height));
        // Round only the outer side of the bar, mirrored depending on the setting
        if (SettingsManager.getInstance().isNightMode()) {
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so night mode rounds the left corners and day mode the right ones.
            backgroundDrawable.setCornerRadii(new float[]{height, height, 0, 0, 0, 0, height, height});
        } else {
            backgroundDrawable.setCornerRadii(new float[]{0, 0, height, height, height, height, 0, 0});
        }
    }

    /**
     * The requested URL is stored as the view tag before anything else so that late callbacks can
     * detect they are stale. An empty URL sets the default background at once. A gone activity
     * skips loading and leaves the previous background.
     */
    public void setBackgroundImage(final String imageUrl) {

        View bgView = contentBackgroundView;
        if (bgView == null) {
            logger.error("content bg is null");
            return;
        }
        bgView.setTag(imageUrl);

        if (TextUtils.isEmpty(imageUrl)) {
            bgView.setBackground(backgroundDrawable);
            return;
        }

        if (!isActivityGone()) {
            ImageLoader2.loadBitmap(contentBackgroundView.getContext(), imageUrl, 6, 6, new BackgroundImageCallback(imageUrl));
        }
    }

    /**
     * Bound to the URL it was created for, so results can be checked against the view's current
     * tag.
     */
    private class BackgroundImageCallback implements ImageLoader2.ImageCallback<Bitmap> {

        private String imageUrl;

        BackgroundImageCallback(String currentUrl) {
            this.imageUrl = currentUrl;
        }

        /**
         * Builds a diagonal two-color gradient with the same corner layout as the default
         * background.
         */
        private void applyGradient(int colorLeft, int colorRight) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(new int[]{colorLeft, colorRight});
            drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
            int height = ResourceUtil.toInt(ResourceUtil.getDimension(R.dimen.music_bottom_player_view_content_height));
            if (SettingsManager.getInstance().isNightMode()) {
                drawable.setCornerRadii(new float[]{height, height, 0, 0, 0, 0, height, height});
            } else {
                drawable.setCornerRadii(new float[]{0, 0, height, height, height, height, 0, 0});

            }
            contentBackgroundView.setBackground(drawable);
        }

        @Override
        public void onCallback(Bitmap data) {

            if (contentBackgroundView == null) {
                logger.error("content bg is null");
                return;
            }

            // Ignore results for an image that is no longer the current one
            String tagUrl = contentBackgroundView.getTag() instanceof String ? (String) contentBackgroundView.getTag() :
                    "";
            if (!TextUtils.equals(imageUrl, tagUrl)) {
                return;
            }

            try {

                if (data == null) {
                    contentBackgroundView.setBackground(backgroundDrawable);
                    return;
                }
                // Works on a bitmap created from the loaded one.
                Bitmap decodeBitmap = Bitmap.createBitmap(data);
                long time = System.currentTimeMillis();
                // The dominant color comes back as four bytes. The first is kept unchanged, and
                // the other three are scaled by 0.9 for the start color and 0.8 for the end color,
                // so the end of the gradient is scaled further.
                byte[] hsl = BitmapColorUtil.getDominantColorBytes(decodeBitmap);
                byte[] startHsl = BitmapColorUtil.scaleRgb(hsl[1], hsl[2], hsl[3], 0.9f);
                byte[] endHsl = BitmapColorUtil.scaleRgb(hsl[1], hsl[2], hsl[3], 0.8f);
                int colorStart = BitmapColorUtil.bytesToColor(new byte[]{hsl[0], startHsl[0], startHsl[1], startHsl[2]});
                int colorEnd = BitmapColorUtil.bytesToColor(new byte[]{hsl[0], endHsl[0], endHsl[1], endHsl[2]});
                // Only the view change is posted to the main thread, so the logged time covers the
                // color work alone.
                VVApplication.getApplicationLike().runOnMainThread(() -> {
                    applyGradient(colorStart, colorEnd);
                });
                logger.info("take time: " + (System.currentTimeMillis() - time) + "ms");
            } catch (Exception e) {
                // Any exception during color extraction is logged and the background is left as it
                // was.
                logger.logException(e);
            }
        }

        @Override
        public void onFailure(int errorCode, Throwable error) {

            if (contentBackgroundView == null) {
                logger.error("content bg is null");
                return;
            }

            // The same stale check as onCallback: only a failure for the current URL resets the
            // background to the default.
            String tagUrl = contentBackgroundView.getTag() instanceof String ? (String) contentBackgroundView.getTag() : "";
            if (!TextUtils.equals(imageUrl, tagUrl)) {
                return;
            }
            contentBackgroundView.setBackground(backgroundDrawable);

        }
    }

    /**
     * Removes the listener from all three event ids and the scheduler callback, then drops the
     * view.
     */
    public void release() {
        eventCenter.removeListener(eventListener);
        musicScheduler.removePlayCallback(schedulerCallback);
        presenterView = null;
    }

    /** The play button's tap while a song plays: pauses it. */
    public void resumePlayback() {
        GlobalSongListManager.getInstance().pause();
    }

    /**
     * Looks up the line index for the given time and sets the text only when it differs from the
     * shown line, which avoids redundant updates. A null document is a no-op.
     */
    public void updateLyric(int time) {
        KscDocument lrcDoc = kscPlayer;
        if (lrcDoc != null) {
            int index = lrcDoc.findIndex(time);
            KscLine lrcLine = lrcDoc.getItem(index);
            if (null != lrcLine) {
                String str = lrcLine.toString();
                if (!TextUtils.equals(lyricTextView.getText().toString(), str)) {
                    if (isLyricViewNull()) {
                        return;
                    }
                    lyricTextView.setTextColor(ResourceUtil.getColor(R.color.white));
                    lyricTextView.setText(str);
                }
            }
        }
    }

    /**
     * When the manager's song list is loaded it resumes playback; otherwise it starts
     * AccompanyContract's current song through playSong.
     */
    public void resumeSong() {
        boolean playerReady = GlobalSongListManager.getInstance().isSongListLoaded();
        logger.info("resumeSong isReady " + playerReady);
        if (playerReady) {
            GlobalSongListManager.getInstance().resume();
        } else {
            MediaPlayerUtil.playSong(getCurrentSong(), -1);
        }
    }

    /**
     * Any open sheet with the same tag is dismissed first, so only one is shown. The delete
     * listener is registered before the new sheet appears, and the captured songs list is wrapped
     * again on each getSongs call.
     */
    public void showSongListDialog(FragmentActivity activity, final List<Song> songs) {
        songListFragment = (BottomSongListFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSongListFragment");
        if (songListFragment != null) {
            songListFragment.dismiss();
        }
        GlobalSongListManager.getInstance().addListener(songListListener);
        songListFragment = BottomSongListFragment.newInstance(new SongListAdapter.ISongListCallback() {

            @Override
            public List<GlobalSongItem> getSongs() {
                return wrapSongs(songs);
            }

            @Override
            public void onItemAction(View view, int position) {
                logger.info("click item " + position);
                List<GlobalSongItem> items = songListFragment.getItems();
                if (position >= 0 && position < items.size()) {
                    GlobalSongItem item = items.get(position);
                    playListItem(item);
                }
            }

            @Override
            public boolean hasMoreData() {
                return true;
            }

            @Override
            public void onLoadMore() {
                GlobalSongListManager.getInstance().stop();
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
                int width = ScreenUtils.getScreenWidth(VVApplication.getApplicationLike());
                return width / 3 * 2;
            }
        });

        // Dismissing the sheet unregisters the delete listener and clears the sheet reference.
        songListFragment.setOnDismissListener(this::detachSongListListener);
        songListFragment.show(activity.getSupportFragmentManager(), "BottomSongListFragment");
    }


    /**
     * Loads the song list asynchronously and opens the sheet on the main thread when the list is
     * non-null.
     */
    public void showCurrentSongList() {
        loadSongList(this::showSongList);
    }

    /**
     * A song that already has a cover URL uses it directly; otherwise SongLoader runs, and
     * afterwards the URL is read again from the same song object rather than from the loaded item.
     */
    public void setCover(final Song song) {
        if (presenterView == null) {
            logger.info("presenter is destoryed ");
            return;
        }
        String coverUrl = getCoverUrl4(song);
        if (!TextUtils.isEmpty(coverUrl)) {
            presenterView.setCoverUrl(coverUrl);
        } else {
            songCoverLoader.load(song, new SongLoader.LoadCallback() {
                @Override
                public void onSongLoaded(GlobalSongItem item) {
                    if (presenterView == null) {
                        logger.info("presenter is destoryed ");
                        return;
                    }
                    if (song == null) {
                        presenterView.setCoverUrl("");
                    } else {
                        presenterView.setCoverUrl(getCoverUrl4(song));
                    }
                }
            });
        }
    }

    /**
     * Clearing the document first stops updateLyric from showing the previous song's lines until
     * the new load reports back.
     */
    public void startLyric(Song song, int percent) {
        kscPlayer = null;
        lyricLoader.setCallback((name, path, songType) -> {
            prepareKscPlayer(song, name, path, songType);
        });
        lyricLoader.load(song);
    }

    /**
     * The playing flag is captured before the asynchronous song lookup, so the view gets that
     * snapshot. A null song is replaced by the current song, and an error passes null.
     */
    public void addToGlobalPlayer() {
        final boolean playerReady = isPlayerReady();
        musicScheduler.getSong()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Song>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Song globalSong) {
                        if (presenterView == null) {
                            logger.info("presenter is destoryed ");
                            return;
                        }
                        if (globalSong == null) {
                            globalSong = getCurrentSong();
                        }
                        presenterView.updatePlayState(globalSong, playerReady);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("addToGlobalPlayer onError:" + e.getMessage());
                        if (presenterView == null) {
                            logger.info("presenter is destoryed ");
                            return;
                        }
                        presenterView.updatePlayState(null, playerReady);
                    }
                });
    }
}
