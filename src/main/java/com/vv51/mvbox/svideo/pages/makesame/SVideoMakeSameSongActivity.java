/*
 * Shows one song's header (cover, name, singer, video count) above a list of small videos that use
 * the song. From the header the user can preview the song, collect it, open the singer's space,
 * switch the song list, or start recording a same-style video. The page starts either from a song
 * id (the "songId" and "type" extras) or from a parcelable video info. hasSongId and sourceId must
 * be set before createPresenter reads them, which is why readIntentExtras runs first in initData.
 * The presenter pushes song data back through updateSongInfo. The preview player is built on the
 * first play tap and destroyed in onDestroy.
 */
package com.vv51.mvbox.svideo.pages.makesame;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.resing_new.ResingerActivity;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatUtil;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.utils.SvideoStats;
import com.vv51.mvbox.svideo.views.SVideoWaitProgressDialog;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.FastClickUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

import makesamemvp.SVideoMakeSamePresenter;
import makesamemvp.SVideoMakeSameView;
import makesamemvp.SVideoMakeSamePresenterImpl;

import svplayer.MusicPlayer;
import svprogress.ProgressManager;
import statistics.EventTracker;

/**
 * The view ids are resource names: ll_svideo_mts_head_layout is the same header that initView
 * binds to headLayout, and tb_works_player is the view whose height follows the status bar.
 */
@StatusBarStyle(type = StatusBarType.PIC, changHeightViewId = "tb_works_player", needOffsetId = {"ll_svideo_mts_head_layout", "pstv_toolbar"}, isDark = true)
public class SVideoMakeSameSongActivity extends BaseSVideoMakeSameActivity implements SVideoMakeSameView {
    // Source type handed to the presenter: the "type" extra on a song-id launch, otherwise the
    // type of the video's own song.
    private int sourceType2;
    private RelativeLayout headLayout;
    private TextView titleView2;
    private TextView subtitleView;
    private TextView countView;
    private BaseSimpleDrawee coverDrawee;
    private ImageView playView;
    protected ProgressBar loadingView;
    private ImageView collectView;
    private RelativeLayout musicRankLayout;
    private SVideoWaitProgressDialog waitDialog;
    // True when "songId" held a value other than the -1 sentinel. It picks where sourceId comes
    // from, and whether videoInfo is used at launch and when shooting.
    private boolean hasSongId;
    private SVideoMakeSameSongListAdapter songListAdapter;
    private SongCopyrightConfig copyrightConfig;
    private MusicPlayer player;
    private Status statusService;
    private Stat statService;
    // Replaced in createPresenter by the "refer" extra, so it is null if that extra is absent. It
    // is only forwarded by statShoot.
    private String refer = "";
    // Song last passed to player.play. togglePlay compares it by reference to choose between
    // resume and restart, and onPause clears it.
    private SmartVideoSong playedSong;

    // The subtitle is styled as a link, with a blue colour and an arrow, only when the song has a
    // nonzero uploader id, the same test openPersonalSpace applies. setBounds is required because
    // setCompoundDrawables draws nothing for a drawable without bounds.
    private void updateSubtitleStyle() {
        if (hasValidSong() && song.getAvUserId() != 0L) {
            Drawable drawable = DrawableUtils.getDrawable(this, R.drawable.ui_videoidentical_samestyle_icon_arrows_smallblue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subtitleView.setCompoundDrawables(null, null, drawable, null);
            subtitleView.setTextColor(ContextCompat.getColor(this, R.color.color_4a90e2));
        } else {
            subtitleView.setCompoundDrawables(null, null, null, null);
            subtitleView.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        }
    }

    @Override
    public void setCollected(boolean isCollected) {
        collectView.setImageResource(isCollected ? R.drawable.ui_videoidentical_icon_yetalreadycollect_nor
                : R.drawable.ui_videoidentical_icon_collect_nor);
    }

    // Exactly one of the play icon and the spinner is visible: true shows the spinner, false shows
    // the icon.
    void setPlayingState(boolean isLoading) {
        playView.setVisibility(!isLoading ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(!isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getScrollThreshold() {
        // The title bar finishes changing once the header scrolls under it; for example, a 600 px
        // header with a 150 px title bar gives 450 px.
        return headLayout.getHeight() - getTitleHeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_svideo_makethesame;
    }

    @Override
    protected void onScrollIdle() {
        // Reports an exposure for each visible video that has a nonzero smart video id and that
        // the presenter's isShown does not yet mark as shown. The guard skips the no-position
        // result (-1) and any visible range past the end of the list. The reported index is
        // 1-based, so position 0 is sent as 1.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        List<SmallVideoInfo> videoList = getAdapter().getItems();
        if (videoList != null && videoList.size() > lastVisibleItem && firstVisibleItem >= 0) {
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                SmallVideoInfo video = videoList.get(i);
                if (video.getSmartVideoId() != 0
                    && !presenter.isShown(video)) {
                    EventTracker.rankBuilder()
                        .setIndex(i + 1)
                        .setPage("samemusicaggregate")
                        .setUserId(String.valueOf(video.getUserId()))
                        .setSmartVideoId(String.valueOf(video.getSmartVideoId()))
                        .report();
                }
            }
        }
    }

    @Override
    public void initData() {
        // Reads the extras before super.initData so the launch mode is known from the start.
        readIntentExtras();
        showWaitDialog();
        super.initData();
        statService = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Stat.class);
        statusService = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        copyrightConfig = (SongCopyrightConfig) VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ConfigEngine.class)
            .getConfig(3);
        // Without a song id, the header is filled at once from the song inside the opening video.
        // refresh=true stops updateSongInfo from returning early, and isFavorite=false skips
        // registerSong.
        if (!hasSongId) {
            updateSongInfo(true, videoInfo.getSmartVideoSong(),false);
        }
    }

    @Override
    public void initView() {
        super.initView();
        headLayout = findViewById(R.id.ll_svideo_mts_head_layout);
        titleView2 = findViewById(R.id.tv_svideo_mts_head_title);
        subtitleView = findViewById(R.id.tv_svideo_mts_head_subtitle);
        // All header click targets share this activity's onClick.
        subtitleView.setOnClickListener(this);
        countView = findViewById(R.id.tv_svideo_mts_head_count);
        coverDrawee = findViewById(R.id.sv_han_card);
        playView = findViewById(R.id.iv_svido_makesame_head_play);
        loadingView = findViewById(R.id.pb_svideo_music_play_loading);
        playView.setOnClickListener(this);
        collectView = findViewById(R.id.iv_svideo_mts_prop_collect);
        musicRankLayout = findViewById(R.id.rl_svideo_music_rank);
        collectView.setOnClickListener(this);
        musicRankLayout.setOnClickListener(this);
    }

    // The rank entry appears only for source type 1, the same type for which the adapter inserts
    // its type-5 header row. A null song clears both titles and sets the adapter's type to 0.
    private void showSongInfo(SmartVideoSong song) {
        titleView.setTitle(song == null ? "" : song.getVideoSongName());
        titleView2.setText(song != null ? song.getVideoSongName() : "");
        if (songListAdapter != null) {
            songListAdapter.setSourceType(song == null ? 0 : song.getSourceType());
        }
        if (song != null && song.getSourceType() == 1) {
            musicRankLayout.setVisibility(View.VISIBLE);
        } else {
            musicRankLayout.setVisibility(View.GONE);
        }
    }

    private void openPersonalSpace() {
        if (!hasValidSong() || song.getAvUserId() == 0L) {
            return;
        }
        PersonalSpaceActivity.startDynamic(VVApplication.getApplicationLike().getCurrentActivity(),
            String.valueOf(song.getAvUserId()),
            EventTracker.builder()
                .page("samemusicaggregate")
                .key("nickname")
                .value(String.valueOf(song.getAvUserId()))
                .sourceType(song.getSourceType()));
    }

    // Each player state change repaints the play button, and the end of playback is reported as
    // state 2.
    private void initPlayer() {
        player = new MusicPlayer();
        player.setStateListener(new MusicPlayer.PlayStateListener() {
            @Override
            public void onStateChanged(int state) {
                logger.i("onChangePlayerState: state = " + state);
                updatePlayButton();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                reportPlayState(2);
            }

            @Override
            public void onError(int what) {
                super.onError(what);
            }
        });
    }

    private void readIntentExtras() {
        // -1 is the "no song id" sentinel, so a page opened with the "bean" extra leaves hasSongId
        // false.
        sourceId = getIntent().getLongExtra("songId", -1L);
        hasSongId = sourceId != -1L;
        if (hasSongId) {
            sourceType2 = getIntent().getIntExtra("type", 0);
        }
    }

    // Takes the id and type from the opening video's song. It is used only when no song id was
    // passed.
    private void readSmallVideoInfo() {
        if (videoInfo != null) {
            sourceId = videoInfo.getSmartVideoSong().getSourceID();
            sourceType2 = videoInfo.getSmartVideoSong().getSourceType();
        }
    }

    @Override
    public String getEmptyTitle() {
        return ResourceUtil.getString(R.string.svideo_mts_empty_title);
    }

    @Override
    protected SVideoMakeSamePresenter createPresenter() {
        // Set here rather than in initData because it must be read from the intent before the
        // presenter is built.
        refer = getIntent().getStringExtra("refer");
        if (!hasSongId) {
            readSmallVideoInfo();
        }
        return new SVideoMakeSamePresenterImpl(this, this, sourceId, sourceType2);
    }

    @Override
    public SVideoMakeSameListAdapter createAdapter() {
        // The adapter's refresh listener calls back into refreshSongList, which reloads songs with
        // the same source id.
        songListAdapter = new SVideoMakeSameSongListAdapter(this);
        songListAdapter.setRefreshListener(this::refreshSongList);
        return songListAdapter;
    }

    // Checks the network before showing the wait dialog, so an offline tap shows only a toast. The
    // request passes true here, while the rank entry in onClick passes false for the same id.
    private void refreshSongList() {
        if (!statusService.isNetAvailable()) {
            ToastUtil2.showToast(R.string.http_network_failure);
            return;
        }

        showWaitDialog();
        if (presenter != null && song != null) {
            presenter.requestSongs("" + song.getSourceID(), true);
        }
    }

    // The extra keys must match those read in readIntentExtras and createPresenter.
    public static void startWithSongId(Context context, long songId, int type, String refer) {
        Intent intent = new Intent(context, SVideoMakeSameSongActivity.class);
        intent.putExtra("songId", songId);
        intent.putExtra("type", type);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    // Sends no "songId" extra, so the page treats this as a video launch.
    public static void startWithVideoInfo(Context context, SmallVideoInfo videoInfo, String refer) {
        Intent intent = new Intent(context, SVideoMakeSameSongActivity.class);
        intent.putExtra("bean", (Parcelable) videoInfo);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    @Override
    public void onDialogDismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onResingSelected(Song song, boolean isChorusMV) {
        dismissAllowingStateLoss();
        if (isChorusMV) {
            openResing(song, false, false);
        } else {
            Intent intent2 = new Intent();
            intent2.setClass(this, ResingerActivity.class);
            intent2.putExtra("is_load_song", false);
            intent2.putExtra("msg", song.toBundle());
            intent2.putExtra("source", "other");
            startActivity(intent2);
        }
    }

    private void dismissAllowingStateLoss() {
        if (waitDialog != null) {
            waitDialog.dismissAllowingStateLoss();
        }
    }

    // Routes clicks by view id. The make-same action ignores a second tap within 2000 ms, and the
    // rank entry checks the network before asking for songs.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_svido_makesame_head_play) {
            togglePlay();
        } else if (id == R.id.tv_svideo_mts_head_subtitle) {
            openPersonalSpace();
        } else if (id == R.id.iv_svido_makesame_action) {
            logger.d("onClick song click");
            if (FastClickUtil.isFastDoubleClick(v, 2000L)) {
                logger.d("onClick song isFastDoubleClick");
                return;
            }
            startMakeSame();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_svideo_mts_prop_collect) {
            ((SVideoMakeSamePresenterImpl) presenter).collect(song);
        } else if (id == R.id.rl_svideo_music_rank) {
            if (!statusService.isNetAvailable()) {
                ToastUtil2.showToast(R.string.http_network_failure);
                return;
            }
            // The wait dialog shown here is closed by updateSongInfo when the refreshed song info
            // arrives.
            if (song != null) {
                showWaitDialog();
                presenter.requestSongs("" + song.getSourceID(), false);
            }
        }
    }

    // Stops when the network layer reports busy or no valid song is loaded. On a song-id launch,
    // the props and video info are passed as null; otherwise they come from the video that opened
    // the page. Running progress is stopped before the recorder is launched, and the shoot stat is
    // sent after the launch.
    private void startMakeSame() {
        logger.d("onClick song onMakeSameAction start");
        if (NetworkUtils.isBusy(this)) {
            logger.d("onClick song donCanOperateNoClick");
            return;
        }
        if (!hasValidSong()){
            logger.d("onClick song checkSmartVideoSongUse");
            ToastUtil2.showError(ResourceUtil.getString(R.string.net_data_error));
            return;
        }
        ProgressManager.getInstance().stopProgressSafely();
        SVRecordResPreparer.builder()
                .setFromMakeSame(true)
                .setSong(song)
                .setPropListInfo(hasSongId ? null : videoInfo.getSmartVideoStProp())
                .setVideoInfo(hasSongId ? null : videoInfo)
                .setStartupType(SVRecordResPreparer.StartupType.SONG)
                .build()
                .launch(this, pageName());
        statShoot();
        logger.d("onClick song onMakeSameAction end");
    }

    // Pausing reports state 0, and playing or resuming reports state 1. For example, the first tap
    // builds the player and plays from the start; a second tap pauses; a third tap resumes,
    // because playedSong still equals song and the player is paused.
    private void togglePlay() {
        if (!hasValidSong()) {
            return;
        }
        if (NetworkUtils.isFastClick()) {
            return;
        }
        if (player == null) {
            initPlayer();
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                reportPlayState(0);
            } else {
                MusicInfo newInfo = MusicInfo.fromSVideoSong(this.song);
                MusicInfo pinfo = player.getCurrentInfo();
                // Resumes only when the player is paused on this same song.
                // Otherwise newInfo starts playing.
                if (pinfo != null && playedSong == this.song && player.isPaused()) {
                    player.pauseResume();
                } else {
                    playedSong = this.song;
                    player.play(newInfo, true);
                }
                reportPlayState(1);
            }
        }
    }

    // The player object is kept after destroy, but nothing uses it again because this runs only
    // from onDestroy.
    private void releasePlayer() {
        if (player != null) {
            player.destroy();
        }
        unregisterSong();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    // Reports -1 only if music was still playing when the page left the screen. Clearing
    // playedSong makes the next play tap restart the song through play rather than pauseResume.
    @Override
    protected void onPause() {
        if (player != null) {
            if (player.isPlaying()) {
                reportPlayState(-1);
            }
            player.onActivityStop();
            playedSong = null;
        }
        super.onPause();
    }

    // States sent here are 1 for play or resume, 0 for pause, 2 for completion and -1 for leaving
    // while playing. Each report carries the current position and duration.
    private void reportPlayState(int state) {
        if (player == null) {
            return;
        }

        EventTracker.playBuilder()
                .setPosition(player.getCurPos())
                .setDuration(player.getDuration())
                .setState(state)
                .report();
    }

    @Override
    public String pageName() {
        return "samemusicaggregate";
    }

    private void statShoot() {
        SvideoStats.report("samemusicaggregate", "shootsamemusic", refer);
    }

    // getOrCreate may return an existing dialog. The field keeps a reference so
    // dismissAllowingStateLoss can close it later.
    private void showWaitDialog() {
        waitDialog = SVideoWaitProgressDialog.getOrCreate(getSupportFragmentManager(),
                true, ResourceUtil.getString(R.string.in_lodding))
                .setStyle(SVideoWaitProgressDialog.Style.TWO);
        waitDialog.setCancelable(true);
        waitDialog.show(getSupportFragmentManager(), "WaitProgressBlackDialog");
    }

    private void openResing(Song song, boolean isMV, boolean isChorus) {
        if (statusService != null && !statusService.isNetAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        if (getIntent().getBooleanExtra("isfromDiscoverPlay", false)) {
            statService.incStat(StatUtil.getModuleName(), StatUtil.StatEventId.ENTER_TYPE, StatUtil.StatEventId.ENTER_SOURCE, "0");
        } else {
            statService.incStat(StatUtil.getModuleName(), StatUtil.StatEventId.ENTER_TYPE, StatUtil.StatEventId.ENTER_SOURCE, "1");
        }
        if (song != null) {
            if (song.isNet() && song.toNet().isRemoveShelf()) {
                ToastUtil2.showToast(R.string.down_accompany_song_error);
            } else if (copyrightConfig.getSongCopyrightStatus(
                SongCopyrightConfig.SceneKeys.coverlistSing, song.getCopyRight())) {
                    EventTracker builder = EventTracker.resingBuilder()
                        .page("resinger")
                        .songId(song.toNet().getKscSongID())
                        .from("musicbox");
                    // Each of the four isMV/isChorus combinations maps to its own entry and tag;
                    // only the chorus cases set the recordplay action.
                    if (isMV && isChorus) {
                        builder.setEntry("i_mvchorus")
                            .setAction("recordplay")
                            .setTag("chorusmv");
                    } else if (isMV && !isChorus) {
                        builder.setEntry("i_mv")
                            .setTag("mv");
                    } else if (!isMV && isChorus) {
                        builder.setEntry("i_chorus")
                            .setAction("recordplay")
                            .setTag("chorus");
                    } else {
                        builder.setEntry("i_sing")
                            .setReading(Song.isReadingValue(song))
                            .setTag("song");
                    }
                    builder.report();
                    MediaPlayerUtil.startPlay(this, song, isMV, isChorus);
            } else {
                ToastUtil2.showToast(this, getString(R.string.song_not_support_resing), 0);
            }
        } else {
            logger.e("m_srcSong == null");
        }
    }

    @Override
    public void updateSongInfo(boolean refreshListAdapter, SmartVideoSong songInfo, boolean isFavorite) {
        // With false, nothing changes, including the wait dialog.
        if (!refreshListAdapter) {
            return;
        }
        dismissAllowingStateLoss();

        // A null song gives empty texts, the empty-count string, a count of 0 in the adapter, an
        // empty cover URL and the uncollected icon.
        song = songInfo;
        showSongInfo(song);
        updateSubtitleStyle();

        subtitleView.setText(song == null ? "" : song.getSingerName());
        countView.setText(song == null ? ResourceUtil.getString(R.string.svideo_mts_empty_count) :
            StringFormatUtil.format(ResourceUtil.getString(R.string.svideo_mts_count), song.getSmartVideoCount()));

        if (songListAdapter != null) {
            songListAdapter.setSmartVideoCount(song == null ? 0 : song.getSmartVideoCount());
        }

        FrescoImageLoader.load(coverDrawee, song != null ? song.getVideoSongCover() : "",
            PictureSizeFormatUtil.PictureResolution.MEDIUM_IMG);

        // registerSong runs only when the caller passes isFavorite. The collect icon instead
        // follows the song's own favourite flag.
        if (isFavorite) {
            registerSong();
        }
        setCollected(song != null && song.isFavorite());
    }

    // Neither playing nor paused, for example while buffering, is shown as loading. This is called
    // only from the player's listener, so player is set.
    void updatePlayButton() {
        if (player.isPlaying()) {
            setPlayingState(false);
            playView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_videoidentical_icon_suspend_nor));
        } else if (player.isPaused()) {
            setPlayingState(false);
            playView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_videoidentical_icon_play_nor));
        } else {
            setPlayingState(true);
        }
    }
}
