/*
 * Drives a compact now-playing bar inside a given root view. It looks up the bar's views once when
 * constructed, fills them from the current song and the global song list, and opens a bottom sheet
 * listing the queue when the more icon is tapped. Most updates take a single snapshot from
 * GlobalSongListManager's song-list stream and act on it on the main thread. The externally set
 * play mode chooses the icon pair and how the song name is formatted. A background loader fetches
 * a backdrop keyed by a tag string, and the result is applied only if the bar still carries that
 * tag.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.mediacontrol.bottomsonglist.BottomSongListFragment;
import com.vv51.mvbox.home.mediacontrol.bottomsonglist.SongListAdapter;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.BackgroundLoader;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import kn.SongTagHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;

import callback.SongListCallbackDefaults;

public class GlobalMyPlayControlManager {
    private View rootView;
    private ImageContentView headImage;
    private TextView songNameView;
    private TextView singerNameView;
    private ImageView playPauseIcon;
    private ImageView moreIcon;
    private LinearLayout controlLayout;
    private BackgroundLoader backgroundLoader;
    private Func0<FragmentManager> fragmentManagerProvider;

    /**
     * A value of 1 means song mode, as tested by isSongMode. Any other value, including the
     * default 0, gets the suffixed name and the black suspend/play icon pair.
     */
    private int playMode = 0;
    /**
     * Set by showSongList and cleared by the sheet's dismiss listener. While it is null,
     * refreshSongItem and refreshSongList do nothing.
     */
    private BottomSongListFragment songListFragment;

    /**
     * Views must be found before listeners are attached to the icons, or setOnClickListener would
     * be called on null. rootView must contain all six ids used by findViews.
     */
    public GlobalMyPlayControlManager(View rootView, Func0<FragmentManager> fragmentManagerProvider) {
        this.rootView = rootView;
        this.fragmentManagerProvider = fragmentManagerProvider;
        findViews();
        setClickListeners();
        initBackgroundLoader();
    }

    /**
     * The bar is shown only when bit 1024 is set in the list's flags, and hidden otherwise.
     * currentSong must be non-null, which updateCurrentSong ensures before calling.
     */
    private void bindSong(SongList songList, boolean isPlaying, Song currentSong) {
        if (SongList.SongListFlags.hasFlag(1024, songList.getFlags())) {
            controlLayout.setVisibility(View.VISIBLE);
            // Only song mode sets the tag and requests a background. In other modes controlLayout
            // keeps whatever tag and background it already had.
            if (isSongMode()) {
                bindTag(currentSong);
            }
            String songName = !StringUtils.isEmpty(currentSong.getFileTitle()) ? currentSong.getFileTitle() : "";
            if (playMode == 1) {
                setSongName(songName);
            } else {
                setSongNameWithSuffix(songName);
            }
            singerNameView.setText(currentSong.getSinger());
            loadCover(currentSong);
            if (isSongMode()) {
                // Each mode has its own icon pair, and isPlaying picks one icon from the pair.
                playPauseIcon.setImageResource(isPlaying ? R.drawable.ui_music_play_icon_nor : R.drawable.ui_music_pause_icon_nor);
            } else {
                playPauseIcon.setImageResource(isPlaying ? R.drawable.ui_player_icon_suspend_black_nor : R.drawable.ui_player_icon_play_black_nor);
            }
        } else {
            controlLayout.setVisibility(View.GONE);
        }
    }

    private void bindTag(Song currentSong) {
        // The tag doubles as the request key: it is stored on the layout and later compared by
        // applyBackground, so a late result for an earlier song is dropped. The cast requires the
        // layout's context to be a BaseFragmentActivity.
        String tag = SongTagHelper.buildTag((BaseFragmentActivity) controlLayout.getContext(), currentSong, true);
        controlLayout.setTag(tag);
        backgroundLoader.load(tag);
    }


    private void setClickListeners() {
        // Both icons share one listener, and onIconClick tells them apart by view id.
        View.OnClickListener listener = view -> this.onIconClick(view);
        playPauseIcon.setOnClickListener(listener);
        moreIcon.setOnClickListener(listener);
    }

    /**
     * Tapping an entry that is already playing, or one with no song, does nothing. Otherwise the
     * click is reported and playback is attempted, and updatePlayState(false) runs only if
     * playSong returns true.
     */
    private void handleSongItem(GlobalSongItem songItem) {
        if (songItem.getSong() == null) {
            return;
        }
        if (songItem.isPlaying()) {
            return;
        } else {
            StatReporter4.reportSongListItemClick();
            if (MediaPlayerUtil.playSong(songItem.getSong(), -1)) {
                GlobalSongListManager.getInstance().updatePlayState(false);
            }
        }
    }

    private void showSongList(List<Song> songList) {
        // A new sheet is built on every call and replaces the field. getSongs wraps the snapshot
        // list passed in, or returns an empty list when that list is null.
        songListFragment = BottomSongListFragment.newInstance(new SongListAdapter.ISongListCallback() {
            @Override
            public List<GlobalSongItem> getSongs() {
                return songList == null ? new ArrayList<>() : toPlayItems(songList);
            }

            @Override
            public void onItemAction(View v, int pos) {
                // Items are read back from the fragment rather than the captured list. pos is
                // checked against their count, so an out-of-range position is ignored.
                List<GlobalSongItem> songs = songListFragment.getItems();
                if (pos >= 0 && pos < songs.size()) {
                    handleSongItem(songs.get(pos));
                }
            }

            @Override
            public int describeContents() {
                // This Parcelable method and the paging methods below all delegate to
                // SongListCallbackDefaults.
                return SongListCallbackDefaults.describeContents(this);
            }

            @Override
            public void onLoadMore() {
                SongListCallbackDefaults.onLoadMore(this);
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                SongListCallbackDefaults.writeToParcel(this, parcel, flags);
            }

            @Override
            public boolean hasMoreData() {
                return SongListCallbackDefaults.hasMoreData(this);
            }

            @Override
            public int getListType() {
                return SongListCallbackDefaults.getListType(this);
            }
        });
        // Clearing the field on dismiss keeps later refresh callbacks from reaching a closed
        // sheet.
        songListFragment.setOnDismissListener(() -> releaseSongListFragment());
        if (!songListFragment.isAdded()) {
            // The manager is fetched from the provider at show time, so it reflects the host's
            // current FragmentManager.
            songListFragment.show(fragmentManagerProvider.call(), "BottomSongListFragment");
        }
    }

    /**
     * A song counts as local music when it has an article music id, its source is 1 and its local
     * tag is 1. Such songs get the placeholder cover in loadCover.
     */
    private boolean isLocalMusic(Song song) {
        return !TextUtils.isEmpty(song.getArticleMusicId()) &&
                song.getSource() == 1 && song.getLocalTag() == 1;
    }

    private boolean isSongMode() {
        return playMode == 1;
    }

    private void releaseSongListFragment() {
        songListFragment = null;
    }

    /**
     * Produces one item per song in the same order, each bound to the shared GlobalSongListManager
     * instance.
     */
    private List<GlobalSongItem> toPlayItems(List<Song> songList) {
        GlobalSongListManager songListManager = GlobalSongListManager.getInstance();
        List<GlobalSongItem> items = new ArrayList<>();
        for (Song song : songList) {
            items.add(new GlobalSongItem(song, songListManager));
        }
        return items;
    }

    private void applyBackground(Drawable background, String tag, int valueFlag) {
        // The background is applied only if the layout exists and its tag is a non-empty string
        // equal to the tag the loader reports.
        if (controlLayout != null && controlLayout.getTag() instanceof String && StringUtils.isNotEmpty((String) controlLayout.getTag())
                && ((String) controlLayout.getTag()).equals(tag)) {
            controlLayout.setBackground(background);
        }
    }

    private void initBackgroundLoader() {
        backgroundLoader = new BackgroundLoader();
        backgroundLoader.setOnLoadedListener((background, tag, valueFlag) -> this.applyBackground(background, tag, valueFlag));
    }

    private void setSongName(String songName) {
        songNameView.setText(songName);
    }

    /**
     * Example: "Hello" has length 5, which gives "Hello -", and the span covers index 6 to 7,
     * which is the dash, in color_999999. An empty name gives " -" with span 1 to 2, which is
     * still the dash. SPAN_EXCLUSIVE_INCLUSIVE would also colour text appended after it.
     */
    private void setSongNameWithSuffix(String songName) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(songName);
        sb.append(" -");
        int i = StringUtils.isEmpty(songName) ? 0 : songName.length();
        sb.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_999999)),
                i + 1, i + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        songNameView.setText(sb);
    }

    private void onIconClick(View view) {
        // Rapid repeat taps are dropped before dispatch.
        if (DensityUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_my_song_pause_or_play_icon) {
            if (GlobalSongListManager.getInstance() != null) {
                GlobalSongListManager.getInstance().togglePlay();
            }
        } else if (id == R.id.iv_my_more_song_icon) {
            // One list snapshot is taken and handled on the main thread. A null list opens
            // nothing, while a list whose songs are null still opens a sheet with no items.
            GlobalSongListManager.getInstance().observeSongList().take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<SongList>() {
                @Override
                public void call(SongList songList) {
                    if (songList != null) {
                        showSongList(songList.getSongs());
                    }
                }
            });
        }
    }

    private void loadCover(Song currentSong) {
        // Songs that are local by either test get a fixed resource icon. All others load a
        // tiny-resolution image from getCoverUrl, which returns an empty string for songs that are
        // not net songs.
        if (currentSong.isLocal() || isLocalMusic(currentSong)) {
            ImageLoader2.loadResource(headImage, R.drawable.ui_player_icon_frequency_nor);
        } else {
            String url = getCoverUrl(currentSong);
            ImageLoader2.loadImage(headImage,
                    url, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        }
    }

    // First non-empty image of a net song: small photo, cover, background, big photo
    private String getCoverUrl(Song song) {
        if (song.isNet()) {
            if (!StringUtils.isEmpty(song.toNet().getPhotoSmall())) {
                return song.toNet().getPhotoSmall();
            }
            if (!StringUtils.isEmpty(song.toNet().getCoverUrl())) {
                return song.toNet().getCoverUrl();
            }
            if (!StringUtils.isEmpty(song.toNet().getBackImgSrc())) {
                return song.toNet().getBackImgSrc();
            }
            if (!StringUtils.isEmpty(song.toNet().getPhotoBig())) {
                return song.toNet().getPhotoBig();
            }
        }
        return "";
    }

    private void findViews() {
        controlLayout = findView(R.id.ll_global_my_play_control);
        headImage = findView(R.id.bsd_my_current_song_head);
        songNameView = findView(R.id.tv_my_current_song_name);
        singerNameView = findView(R.id.tv_my_current_singer_name);
        playPauseIcon = findView(R.id.iv_my_song_pause_or_play_icon);
        moreIcon = findView(R.id.iv_my_more_song_icon);
    }

    /**
     * Generic so callers receive a typed view without an explicit cast. A mismatch between an id
     * and its field type surfaces as a ClassCastException at the assignment.
     */
    private <T extends View> T findView(int resId) {
        return rootView.findViewById(resId);
    }

    /************************************** callback *****************************************************/
    public void refreshSongItem(GlobalSongItem songItem) {
        // Forwards a single item update to the open sheet. It is ignored when no sheet is open or
        // the item is null.
        if (songListFragment != null && songItem != null) {
            songListFragment.refreshItem(songItem);
        }
    }

    public void updateCurrentSong(Song song, boolean isPlaying) {
        // A null song hides the bar immediately. Otherwise binding waits for one list snapshot, so
        // visibility also depends on that list's 1024 flag.
        if (song == null) {
            controlLayout.setVisibility(View.GONE);
        } else {
            GlobalSongListManager.getInstance().observeSongList()
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<SongList>() {
                        @Override
                        public void call(SongList songList) {
                            bindSong(songList, isPlaying, song);
                        }
                    });
        }
    }

    public void setPlayMode(int mediaTypeValue) {
        // Only stores the value. The new mode shows on screen at the next bindSong, not
        // immediately.
        this.playMode = mediaTypeValue;
    }

    /**
     * This method can hide the bar but never shows it. A null list, null songs or zero songs all
     * hide it.
     */
    public void hideIfEmpty() {
        GlobalSongListManager.getInstance().observeSongList()
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<SongList>() {
                    @Override
                    public void call(SongList songList) {
                        if (songList == null || songList.getSongs() == null ||
                                songList.getSongs().size() == 0) {
                            controlLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void refreshSongList() {
        // Refreshes the whole list in the open sheet, and does nothing when no sheet is open.
        if (songListFragment != null) {
            songListFragment.refreshList();
        }
    }
}
