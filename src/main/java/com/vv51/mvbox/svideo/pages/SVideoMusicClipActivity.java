/*
 * Lets the user pick a segment of a song to use as background music for a short video. initData
 * builds the recommend presenter and a MusicPlayer, reads the intent, decides once whether the
 * session has video, and asks for song info. onSongInfoLoaded then fills the views and starts
 * loading the audio and KSC lyrics. The player's onPrepared restores any saved trim. Seek bar
 * drags, lyric scrolling, the "all" and "recommend" buttons and the lyric selection page all write
 * the trim start and length into musicInfo, the seek bar and the lyric view. The use button checks
 * the clip against the recorded video length and returns the chosen music as a result.
 */
package com.vv51.mvbox.svideo.pages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KSCDownloader;
import com.vv51.mvbox.player.ksc.KscParser;
import com.vv51.mvbox.player.ksc.texture.LyricsTextureView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.Constants;
import com.vv51.mvbox.svideo.core.SVideoCore;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo.MusicClipType;
import com.vv51.mvbox.svideo.pages.music.SVideoLyricSelectionsActivity;
import com.vv51.mvbox.svideo.pages.music.fragments.SvideoMusicPageNum;
import com.vv51.mvbox.svideo.utils.MusicUtils;
import com.vv51.mvbox.svideo.utils.VideoRatioUtils;
import com.vv51.mvbox.svideo.views.MusicClipSeekBarView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.SHandler;

import playback.PlayerCallbackDefaults;

import project.EditProject;
import project.BaseProject;

import logging.Logger;

import statistics.EventTracker;

import musicplayer.MusicPlayer;

import recommend.SongRecommendPresenterImpl;
import recommend.SongRecommendView;

import java.io.File;

@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = "ll_svideo_music_clip")
public class SVideoMusicClipActivity extends BaseSVideoActivity implements SongRecommendView {
    /**
     * Song data comes in through the SongRecommendView callback onSongInfoLoaded; the presenter
     * reaches this view through setPresenter.
     */
    private Logger logger = Logger.create(getClass());
    private SongRecommendPresenterImpl presenter;
    private EditProject editContext;
    private MusicPlayer player;
    /**
     * Working copy of the song. Every selection path changes its trim-in and duration in
     * milliseconds, and the result intent carries it back.
     */
    private MusicInfo musicInfo;
    /**
     * Full track length in milliseconds, set in onPrepared and zero until then. The "all" button
     * and lyric scrolling use it as the upper bound of the clip.
     */
    private long musicDuration;

    /**
     * 歌曲信息
     */
    private TextView songNameView;
    private TextView singerNameView;
    private BaseSimpleDrawee userIconView;
    private BaseSimpleDrawee coverImageView;
    /**
     * 歌词
     */
    private LyricsTextureView lyricsView;
    private TextView currentTimeView;
    private TextView durationView;
    private MusicClipSeekBarView clipSeekBar;
    private LinearLayout noLyricLayout;
    private RelativeLayout lyricsContainer;
    private LinearLayout videoLayout;
    /**
     * 裁剪
     */
    private ImageView editLyricsButton;
    private ImageView selectAllButton;
    private ImageView selectRecommendButton;
    /**
     * 相关数据
     */
    private boolean hasClipChanged;
    private String projectId;
    /**
     * initData replaces the intent value with 2 in video mode and 1 otherwise.
     * getCurrentBgMusicInfo reads the project (1) or the edit cache (2) based on it, and
     * confirmClip checks record length only for 1.
     */
    private int sourceType;
    private SvideoMusicPageNum fromTab;
    /**
     * Chosen lyric range in milliseconds. It is loaded from the saved BgMusicInfo only when that
     * clip type is LYRIC, otherwise 0. It is sent to the lyric selection page and written into the
     * result.
     */
    private long selectedStartTime;
    private long selectedEndTime;
    /**
     * -1 when the record length should stay as it is, otherwise the durationLabels index the user
     * accepted in showBackDialog. It is returned to the caller.
     */
    private int changedRecordTimeIndex;
    /**
     * These two fields cache isVideoMode, so the work area and network check runs only on the
     * first call.
     */
    private boolean workAreaChecked = false;
    private boolean hasVideoTrack = false;
    private NvsLiveWindow previewWindow;
    private WorkAreaContext workArea;
    private SVideoCore streamingContext;
    private NvsTimeline timeline;
    /**
     * Timeline position in microseconds from the playback callback, and the start point for
     * playVideoTimeline. seekTo and end of stream reset it to 0.
     */
    private long playbackPosition;
    /**
     * True between onStop removing the lyric view and onResume adding it back.
     */
    private boolean lyricsDetached;
    /**
     * Cleared while the seek bar is dragged so that player progress ticks do not move the bar or
     * the lyrics under the finger. It is set again when the drag ends.
     */
    private boolean seekbarRefreshEnabled = true;
    private FrameLayout videoContainer;
    /**
     * Runs 3 seconds after scheduleHidePreview and gives automatic scrolling back to the lyric
     * view. Returning false lets the message fall through to any default handling.
     */
    private SHandler hideHandler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (lyricsView != null) {
                lyricsView.setAutoScroll(true);
                lyricsView.invalidateWindow();
            }
            return false;
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_svideo_music_clip;
    }

    @Override
    public String pageName() {
        return "cutmusic";
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void setPresenter(SongRecommendPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSongInfoLoaded(MusicInfo musicInfo) {
        // The order matters. loadSelectedRange compares the saved music with this song,
        // refreshPreviewMode may need its picture URL, and bindMusicInfoView starts the player,
        // whose onPrepared reads musicInfo.
        this.musicInfo = new MusicInfo(musicInfo);
        loadSelectedRange();

        refreshPreviewMode();

        updateClipButtons();
        bindMusicInfoView();
    }

    /**
     * 绑定歌曲信息到视图上
     */
    @SuppressLint("SetTextI18n")
    public void bindMusicInfoView() {
        songNameView.setText(musicInfo.getName());
        singerNameView.setText(musicInfo.getSingerName());
        userIconView.setImageURI(PictureSizeFormatUtil.formatPictureUrl(musicInfo.getPicUrl(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG));
        // Starts loading the audio; onPrepared fires when it is ready. The KSC lyrics then load
        // against the current trim values.
        player.loadMusic(musicInfo, true);
        loadKscFromUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated activity finishes at once and reads no saved state.
        if (savedInstanceState != null) {
            logger.logWarn("onCreate is a restore activity");
            finish();
            return;
        }

        Intent intent = getIntent();
        // A missing intent is only logged and onCreate goes on.
        if (intent == null) {
            logger.logError("onCreate can not get intent");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds the lyric view back if onStop took it out, resumes the player and keeps the screen
        // on. resumeVideo then rebuilds the timeline that onPause released.
        attachLyricsView();
        if (player != null) {
            player.onActivityResume();
        }
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        resumeVideo();
    }
    
    @Override
    protected void onPause() {
        if (player != null) {
            player.onActivityStop();
        }
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Stops and releases the video timeline before super.onPause, so each resume builds a new
        // one.
        releaseVideoPlayback();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Takes the lyric view out of its container while the page is hidden; attachLyricsView
        // puts it back.
        detachLyricsView();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.destroy();
        }
        if (lyricsView != null) {
            lyricsView.setOnScrollStatusListener(null);
        }
        releaseTimeline();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the request code used by openLyricSelection. Cancelled or failed results are
        // ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            onLyricSelectionResult(data);
        }
    }

    @Override
    public void initData() {
        // the presenter hands itself back through setPresenter
        new SongRecommendPresenterImpl(this, this);
        player = new MusicPlayer();
        player.setPlayerListener(new MusicPlayer.PlayerListener() {
            @Override
            public void onPrepared(int duration) {
                logger.logInfo("onPrepared=" + duration);
                // duration is in milliseconds, and integer division drops the fraction: 185400
                // becomes 185 seconds for the seek bar.
                int totalSeconds = duration / 1000;
                musicDuration = duration;
                clipSeekBar.setMaxValue(totalSeconds);

                // Without song data only the total time is shown, and no trim is restored.
                if (musicInfo == null) {
                    durationView.setText(StringUtils.formatDuration(totalSeconds));
                    return;
                }

                clipSeekBar.setChangeMaxDuration(musicDuration);
                // Shows the recommended section in seconds, for example tag 30000–60000 ms gives
                // start 30 and length 30.
                clipSeekBar.setOriginalTrimInfo(musicInfo.getTagBeginTimeMs() / 1000L, (musicInfo.getTagEndTimeMs() - musicInfo.getTagBeginTimeMs()) / 1000L);

                BgMusicInfo bgMusicInfo = getCurrentBgMusicInfo();
                // A saved selection for this same song wins. Its trim values are divided by 1000
                // before they become musicInfo trim values, which elsewhere hold milliseconds.
                if (bgMusicInfo != null) {
                    setMusicTrim(bgMusicInfo.getTrimIn() / 1000L, bgMusicInfo.getDuration() / 1000L);
                }

                // Rounds to whole seconds for the seek bar, so 15600 ms becomes 16.
                long roundedDuration = Math.round(musicInfo.getDurationMillSec() / 1000.0);
                clipSeekBar.setTrimInPoint(musicInfo.getTrimInMillSec() / 1000L);
                clipSeekBar.setTrimDuration(roundedDuration);

                // With no clip length yet, the clip becomes the whole track.
                if (roundedDuration == 0) {
                    musicInfo.setDurationMillSec(musicDuration);
                }

                // Icon state follows the saved clip type. Without one, recommend is highlighted
                // when the song has a recommended clip, otherwise "all".
                if (bgMusicInfo != null && bgMusicInfo.getClipType2() != null) {
                    BgMusicInfo.MusicClipType clipType = bgMusicInfo.getClipType2();
                    updateSelectionIcons(clipType == MusicClipType.RECOMMEND, clipType == MusicClipType.ALL);
                } else {
                    boolean hasRecommended = musicInfo.hasRecommendClip();
                    updateSelectionIcons(hasRecommended, !hasRecommended);
                }

                applyFullDuration();
                updatePitchOnLyric();
                lyricsView.setTrimInMillSec(musicInfo.getTrimInMillSec());
                lyricsView.setTrimDuration(musicInfo.getDurationMillSec());
                lyricsView.invalidateWindow();

                durationView.setText(StringUtils.formatDuration(totalSeconds));
            }

            @Override
            public void onRefresh(int second, int msecond) {
                logger.logInfo("second=" + second + "--msecond=" + msecond);
                // second drives the seek bar and msecond drives the lyric position. Both pause
                // while a seek bar drag is in progress.
                if (seekbarRefreshEnabled) {
                    clipSeekBar.setProgress(second);
                    lyricsView.seekTo(msecond);
                }
            }

            @Override
            public void onBuffering(int currentPosition) {

            }

            @Override
            public void decoderInitializationException() {
                PlayerCallbackDefaults.decoderInitializationException(this);
            }

            @Override
            public boolean needRefresh() {
                return true;
            }

            @Override
            public void onCache(int percent) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                PlayerCallbackDefaults.onPlayWhenReadyChanged(this, playWhenReady, reason);
            }

            @Override
            public void onPlayerStateChanged(int state, boolean playWhenReady) {
                PlayerCallbackDefaults.onPlayerStateChanged(this, state, playWhenReady);
            }

            @Override
            public void onRenderedFirstFrame() {
                PlayerCallbackDefaults.onRenderedFirstFrame(this);
            }

            @Override
            public void onSeekComplete() {
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                PlayerCallbackDefaults.onVideoSizeChanged(this, width, height);
            }
        });
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        Bundle bundle = intent.getBundleExtra("musicInfo");
        MusicInfo bundleMusicInfo = MusicInfo.fromBundle(bundle);
        fromTab = (SvideoMusicPageNum) intent.getSerializableExtra("fromTab");
        sourceType = intent.getIntExtra("fromType", -1);
        // The session's work area holds the record project and the edit cache used by video mode
        // and getCurrentBgMusicInfo.
        workArea = SmallVideoMaster.getWorkAreaBySession(getSessionId());
        // isVideoMode is worked out here once and cached for the whole activity.
        if (isVideoMode()) {
            sourceType = 2;
            initTimeline();
        } else {
            sourceType = 1;
        }

        // Asks for the full song by the source type and id from the bundle. The views are filled
        // when onSongInfoLoaded arrives.
        presenter.requestMusicInfo(bundleMusicInfo.getSourceType(), bundleMusicInfo.getSourceID());
    }

    @Override
    public void initView() {
        songNameView = (TextView) findViewById(R.id.tv_svideo_music_clip_song_name);
        singerNameView = (TextView) findViewById(R.id.tv_svideo_music_clip_singer_name);
        LargeTouchImageView backView = (LargeTouchImageView) findViewById(R.id.iv_svideo_music_clip_back);
        LargeTouchImageView useView = (LargeTouchImageView) findViewById(R.id.iv_svideo_music_clip_use);
        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        durationView = (TextView) findViewById(R.id.tv_duration_time);
        clipSeekBar = (MusicClipSeekBarView) findViewById(R.id.mcsb_svideo_music_clip);
        userIconView = (BaseSimpleDrawee) findViewById(R.id.sv_svideo_music_clip_user_icon);
        coverImageView = (BaseSimpleDrawee) findViewById(R.id.sv_svideo_music_clip_bg);
        lyricsView = (LyricsTextureView) findViewById(R.id.ltv_svideo_music_clip);
        noLyricLayout = (LinearLayout) findViewById(R.id.ll_svideo_music_clip_nolyric);
        lyricsContainer = (RelativeLayout) findViewById(R.id.ll_svideo_music_clip);
        previewWindow = findViewById(R.id.nvslw_music_clip_preview);
        videoContainer = (FrameLayout) findViewById(R.id.fl_svideo_music_clip_video);
        // Stays hidden until loadKsc finds a lyric file.
        lyricsView.setVisibility(View.GONE);
        videoLayout = (LinearLayout) findViewById(R.id.ll_svideo_music_clip_video);
        editLyricsButton = (ImageView) findViewById(R.id.iv_edit_lyrics);
        editLyricsButton.setOnClickListener(this::onEditLyricsClick);
        selectAllButton = (ImageView) findViewById(R.id.iv_select_all_lyrics);
        selectAllButton.setOnClickListener(this::onSelectAllClick);
        selectRecommendButton = (ImageView) findViewById(R.id.iv_select_recommend_lyrics);
        selectRecommendButton.setOnClickListener(this::onRecommendClick);
        userIconView.setInVisibleClear(false);

        useView.setOnClickListener(this::onUseClick);
        backView.setOnClickListener(this::onBackClick);

        clipSeekBar.setOnChangeTrimPointListener(new MusicClipSeekBarView.OnTrimPointChangeListener() {
            @Override
            public void onTrimPointChanging(long trimInPoint, long trimDuration, boolean isIn) {
                setClipType(MusicClipType.DRAG_SEEK_BAR);

                logger.logInfo("onTrimPoint isIn=" + isIn);
                updateSelectionIcons(false, false);

                // Moving the in handle passes baseOffset 0, which writes the new trim into
                // musicInfo at once. Moving the out handle passes the end point, which only
                // updates the lyric view until the drag ends.
                if (isIn) {
                    applyTrimPosition(trimInPoint, false, 0L, trimDuration);
                } else {
                    applyTrimPosition(trimInPoint, false, trimInPoint + trimDuration, trimDuration);
                }
            }

            @Override
            public void onTrimPointChangeEnd(long trimInPoint, long trimDuration) {
                logger.logInfo("onSeekbarUp...");
                // Commits the final selection in milliseconds, for example 20 s and 15 s become
                // 20000 and 15000.
                setMusicTrim(trimInPoint * 1000L, trimDuration * 1000L);
                scheduleHidePreview();

                if (musicInfo != null) {
                    // Plays from the new start and restarts the video preview from its beginning.
                    seekTo((int) musicInfo.getTrimInMillSec());
                }
                seekbarRefreshEnabled = true;
            }
        });

        lyricsView.setOnScrollStatusListener(this::onLyricScroll);
    }

    /**
     * 清理视频相关资源
     */
    private void releaseVideoPlayback() {
        // Only a built video timeline with a streaming context is released.
        if (!isVideoMode() || timeline == null || streamingContext == null) {
            return;
        }

        clearKeepScreenOn();

        streamingContext.removeTimeline(timeline);
        streamingContext.setPlaybackCallback2(null);
        streamingContext.setPlaybackCallback(null);
        streamingContext.releasePlayer();

        // Clearing the timeline makes the next initTimeline call create a new one.
        timeline = null;
    }

    /**
     * 恢复视频播放
     */
    private void resumeVideo() {
        if (!isVideoMode() || streamingContext == null) {
            return;
        }

        setKeepScreenOn();
        previewWindow.setVisibility(View.VISIBLE);
        // After onPause the timeline is null, so initTimeline builds a fresh one here before it is
        // bound to the preview window.
        initTimeline();
        streamingContext.bindWindow(timeline, previewWindow);
        // The aspect mode comes from the edit cache set up by initTimeline.
        postAdjustPreview(editContext.getAspectMode());
        applyVideoParams();
        playVideoTimeline();
    }

    /**
     * 清理预览窗口及工作区引用
     */
    private void releaseTimeline() {
        if (!isVideoMode()) {
            return;
        }

        // Drops the references when the activity is destroyed.
        previewWindow = null;
        workArea = null;
        streamingContext = null;
    }

    /**
     * 挂载歌词视图
     */
    private void attachLyricsView() {
        if (lyricsDetached) {
            // addView with no index puts the lyric view back as the last child of the container.
            lyricsContainer.addView(lyricsView);
            lyricsDetached = false;
        }

        lyricsView.scheduleResumeScroll();
    }

    /**
     * 移除歌词视图
     */
    private void detachLyricsView() {
        if (lyricsView != null && lyricsContainer != null) {
            lyricsContainer.removeView(lyricsView);
            lyricsDetached = true;
        }
    }

    /**
     * 设置歌曲裁剪信息
     */
    private void setMusicTrim(long trimStart, long duration) {
        if (musicInfo != null) {
            musicInfo.setTrimInMillSec(trimStart);
            musicInfo.setDurationMillSec(duration);
        }
    }

    /**
     * 同步更新歌词点唱框
     */
    private void updatePitchOnLyric() {
        // The highlighted lyric span runs from trim-in to trim-in plus length, for example 20000 +
        // 15000 gives 35000.
        long clipEndTime = musicInfo.getTrimInMillSec() + musicInfo.getDurationMillSec();

        lyricsView.setPitchOnLyricStartTime(musicInfo.getTrimInMillSec());
        lyricsView.setPitchOnLyricEndTime(clipEndTime);
    }

    private void refreshPreviewMode() {
        // Video mode shows the live preview; audio-only mode shows the large cover picture.
        videoLayout.setVisibility(isVideoMode() ? View.VISIBLE : View.GONE);
        coverImageView.setVisibility(isVideoMode() ? View.GONE : View.VISIBLE);

        if (isVideoMode()) {
            initTimeline();
        } else {
            showCoverImage();
        }
    }

    private void updateClipButtons() {
        selectAllButton.setVisibility(View.VISIBLE);
        boolean hasRecommended = musicInfo != null && musicInfo.hasRecommendClip();
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        selectRecommendButton.setVisibility(hasRecommended ? View.VISIBLE : View.INVISIBLE);
    }

    private void initTimeline() {
        // A new streaming helper is made on every call. The timeline is built only when none
        // exists, from the edit cache.
        if (workArea != null) {
            streamingContext = workArea.createLegacyHelper();
        }

        editContext = workArea.getAudioCache();
        if (timeline == null) {
            timeline = streamingContext.createTimeline(editContext);
        }

        // Records the playback position so that a paused preview can resume from where it stopped.
        streamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long timelinePosition) {
                playbackPosition = timelinePosition;
            }
        });
        streamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackEOF(NvsTimeline timeline) {
                // At end of stream the preview loops from 0, but only while the container is still
                // attached. The restart is posted to the UI thread.
                if (videoContainer.getParent() != null) {
                    videoContainer.post(() -> restartPlayback());
                }
            }

            @Override
            public void onPlaybackStopped(NvsTimeline timeline) {
            }

            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
            }

            private void restartPlayback() {
                playbackPosition = 0;
                playVideoTimeline();
            }
        });
    }

    private void showCoverImage() {
        coverImageView.setInVisibleClear(false);
        String formatedImageUrl = PictureSizeFormatUtil.formatPictureUrl(musicInfo.getPicUrl(), PictureSizeFormatUtil.PictureResolution.BIG_IMG);
        coverImageView.setImageURI(formatedImageUrl);
    }

    private void onEditLyricsClick(View view) {
        // Clicks within 1000 ms of the previous one are ignored.
        if (DensityUtil.isRepeatClick(1000L)) {
            return;
        }
        openLyricSelection();
    }

    private void onSelectAllClick(View view) {
        // Does nothing when "all" is already chosen or the lyrics are still scrolling.
        if (isClipType(MusicClipType.ALL)) {
            return;
        }
        if (lyricsView.isScrollingActive()) {
            return;
        }

        setClipType(MusicClipType.ALL);
        updateSelectionIcons(false, true);
        // Selects the whole track in seconds, for example 185400 ms gives 0 to 185.
        applyTrimRange(0, musicDuration / 1000);
        scheduleHidePreview();
    }

    private void onLyricScroll(int scrollOffset) {
        if (musicInfo == null) {
            return;
        }

        setClipType(MusicClipType.DRAG_LYRIC);
        // scrollOffset is in milliseconds and is cut to whole seconds. The start is then kept at
        // least 3 seconds before the end of the track.
        int offsetSeconds = scrollOffset / 1000;
        int clampedOffset = clampTrimStart(offsetSeconds);
        long offsetMillis = clampedOffset * 1000L;

        musicInfo.setTrimInMillSec(offsetMillis);
        lyricsView.setTrimInMillSec(offsetMillis);
        lyricsView.setTrimDuration(musicInfo.getDurationMillSec());
        clipSeekBar.setTrimInPoint(clampedOffset);
        lyricsView.setPitchOnLyricStartTime(offsetMillis);
        lyricsView.setPitchOnLyricEndTime(offsetMillis + musicInfo.getDurationMillSec());

        // When the old length no longer fits, or is zero, the clip shrinks to what remains. With
        // musicDuration 185400 and a start of 182000, the length becomes 3400 ms and the seek bar
        // shows 3.
        long remainingDuration = musicDuration - offsetMillis;
        if (musicInfo.getDurationMillSec() > remainingDuration || musicInfo.getDurationMillSec() == 0) {
            musicInfo.setDurationMillSec(remainingDuration);
            clipSeekBar.setTrimDuration(remainingDuration / 1000);
            lyricsView.setTrimDuration(remainingDuration);
            lyricsView.setPitchOnLyricEndTime(offsetMillis + remainingDuration);
        }

        updateSelectionIcons(false, false);
        applyFullDuration();
        seekTo(clampedOffset * 1000);
    }

    private int clampTrimStart(int offsetSeconds) {
        // With a seek bar maximum of 185, any offset above 182 is clamped to 182.
        if (clipSeekBar.getMaxValue() - 3 < offsetSeconds) {
            return (int) (clipSeekBar.getMaxValue() - 3);
        }
        return offsetSeconds;
    }

    private void onRecommendClick(View view) {
        if (isClipType(MusicClipType.RECOMMEND)) {
            return;
        }
        if (lyricsView.isScrollingActive()) {
            return;
        }

        setClipType(MusicClipType.RECOMMEND);
        updateSelectionIcons(true, false);
        // Uses the recommended tag in seconds, with the length rounded: 31500 ms gives 32.
        applyTrimRange(musicInfo.getTagBeginTimeMs() / 1000L, Math.round(musicInfo.getTagDuration() / 1000.0f));
        lyricsView.scheduleResumeScroll();
        scheduleHidePreview();
    }

    private void onUseClick(View view) {
        confirmClip();
        reportClip();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void confirmClip() {
        // Only when the music is for a record project is the clip length compared with the
        // recorded video.
        if (sourceType == 1) {
            int videoDurationSec = getVideoDurationSec();

            // -1 means no record project. A record at the first duration option skips the check.
            if (videoDurationSec != -1 && videoDurationSec != Constants.durationOptions[0]) {
                int clipDuration = Math.round(musicInfo.getDurationMillSec() / 1000.0f);

                if (clipDuration > videoDurationSec) {
                    // A clip longer than option 1 gets index 0, otherwise 1. The dialog offers
                    // that record length before the music is used.
                    int selectedIndex = clipDuration > Constants.durationOptions[1] ? 0 : 1;
                    showBackDialog(selectedIndex);
                    return;
                }
            }
        }

        // No record length change is requested.
        changedRecordTimeIndex = -1;
        useMusicOrDownload();
    }

    private void applyTrimRange(long startSeconds, long durationSeconds) {
        applyTrimPosition(startSeconds, true, 0L, durationSeconds);
    }

    /**
     * position and trimLength are in seconds. A nonzero baseOffset is the out-handle end point, in
     * seconds.
     */
    private void applyTrimPosition(long position, boolean syncTimeline, long baseOffset, long trimLength) {
        if (musicInfo != null) {
            // Keeps at least 3 seconds before the track end: with a maximum of 185 and a position
            // of 184, position becomes 182.
            if (isNearMaxDuration(position)) {
                position = clipSeekBar.getMaxValue() - 3;
            }

            // Out-handle drag: the lyric view gets the end point as its trim-in, and its highlight
            // runs from position to that end. With in 20 and end 35 it is 20000 to 35000.
            // musicInfo is left alone until the drag ends.
            if (baseOffset != 0) {
                long startOffset = baseOffset * 1000;
                lyricsView.setTrimInMillSec(startOffset);
                lyricsView.setTrimDuration(trimLength * 1000);
                lyricsView.setTrimChangeDuration(false, position * 1000);
                lyricsView.setPitchOnLyricStartTime(position * 1000);
                lyricsView.setPitchOnLyricEndTime(startOffset);
            } else {
                long offsetMillis = position * 1000;
                long durationMillis = trimLength * 1000;
                setMusicTrim(offsetMillis, durationMillis);
                lyricsView.setTrimInMillSec(offsetMillis);
                lyricsView.setTrimDuration(musicInfo.getDurationMillSec());
                lyricsView.setTrimChangeDuration(true, offsetMillis);
                lyricsView.setPitchOnLyricStartTime(offsetMillis);
                lyricsView.setPitchOnLyricEndTime(offsetMillis + musicInfo.getDurationMillSec());
            }

            lyricsView.setAutoScroll(false);
            clipSeekBar.setTrimInPoint(position);
            clipSeekBar.setTrimDuration(trimLength);

            // Button-driven changes update the time label and seek the player. During a drag only
            // the lyrics move, and player refresh of the seek bar stays off until
            // onTrimPointChangeEnd.
            if (syncTimeline) {
                applyFullDuration();
                seekTo((int) (position * 1000));
            } else {
                updateTimeText(trimLength * 1000);
                seekbarRefreshEnabled = false;
                lyricsView.seekTo((int) (position * 1000));
            }
        }

        // Set even when there is no song data.
        hasClipChanged = true;
    }

    private void applyLyricSelection(long startMillis, long durationMillis) {
        if (musicInfo != null) {
            long startSeconds = startMillis / 1000;
            // Both values are in milliseconds. A start inside the last 3 seconds is moved back:
            // with a maximum of 185, 184000 becomes 182000. The length is kept as given.
            if (isNearMaxDuration(startSeconds)) {
                startMillis = (clipSeekBar.getMaxValue() - 3) * 1000;
                clipSeekBar.setTrimInPoint(startMillis / 1000);
            } else {
                clipSeekBar.setTrimInPoint(startSeconds);
            }

            clipSeekBar.setTrimDuration(durationMillis / 1000);
            setMusicTrim(startMillis, durationMillis);
            lyricsView.setTrimInMillSec(startMillis);
            lyricsView.setTrimDuration(musicInfo.getDurationMillSec());
            lyricsView.setTrimChangeDuration(true, startMillis);
            lyricsView.setPitchOnLyricStartTime(startMillis);
            lyricsView.setPitchOnLyricEndTime(startMillis + musicInfo.getDurationMillSec());
            lyricsView.setAutoScroll(false);
            applyFullDuration();

            seekTo((int) startMillis);
        }

        hasClipChanged = true;
    }

    private boolean isNearMaxDuration(long startSeconds) {
        // True when fewer than 3 seconds remain, for example a maximum of 185 and a start of 183.
        return clipSeekBar.getMaxValue() - startSeconds < 3;
    }

    private void updateSelectionIcons(boolean recommendSelected, boolean allSelected) {
        // Passing false for both, as drags and lyric picks do, shows neither preset as chosen.
        selectRecommendButton.setImageResource(recommendSelected ? R.drawable.ui_videomusiclibrary_icon_pitchonrecommend_nor : R.drawable.ui_videomusiclibrary_icon_unselectedrecommend_nor);
        selectRecommendButton.setSelected(recommendSelected);
        selectAllButton.setImageResource(allSelected ? R.drawable.ui_videomusiclibrary_icon_pitchonall_nor : R.drawable.ui_videomusiclibrary_icon_unselectedui_videomusiclibrary_icon_unselectedrecommendall_nor);
        selectAllButton.setSelected(allSelected);
    }

    private void setClipType(MusicClipType clipType) {
        if (musicInfo != null) {
            musicInfo.setMusicClipType(clipType);
        }
    }

    private boolean isClipType(MusicClipType clipType) {
        return musicInfo != null && musicInfo.getMusicClipType() == clipType;
    }

    private void openLyricSelection() {
        // Sends the KSC URL, the lyric view's size limit and the previous range so that the
        // selection page can show them.
        logger.logFormat("jumpToLyricSelection: mLastSelectedStartTime = %s, mLastSelectedendTime = %s", selectedStartTime, selectedEndTime);
        Bundle bundle = new Bundle();
        bundle.putString("ksc_url", musicInfo.getKscUrl());
        bundle.putInt("ksc_max_size", lyricsView.getMaxKscSize());
        bundle.putLong("selected_start_time", selectedStartTime);
        bundle.putLong("selected_end_time", selectedEndTime);
        Intent intent = new Intent(this, SVideoLyricSelectionsActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("SessionId", getSessionId());
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.activity_downtoup_open_anim, R.anim.activity_stay);
    }

    private void onLyricSelectionResult(Intent data) {
        // A missing extra reads as 0, so a result without times gives a zero-length clip starting
        // at 0.
        if (data == null) {
            return;
        }

        setClipType(MusicClipType.LYRIC);
        selectedStartTime = data.getLongExtra("selected_start_time", 0);
        selectedEndTime = data.getLongExtra("selected_end_time", 0);
        updateSelectionIcons(false, false);
        applyLyricSelection(selectedStartTime, selectedEndTime - selectedStartTime);
        lyricsView.scheduleResumeScroll();
    }

    private void scheduleHidePreview() {
        // Removing the pending message first means only the newest call's 3 second timer gives
        // back autoscroll.
        hideHandler.removeMessages(0);
        hideHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    private void applyFullDuration() {
        updateTimeText(musicInfo.getDurationMillSec());
    }

    private void updateTimeText(long durationMillis) {
        if (musicInfo == null || currentTimeView == null) {
            return;
        }

        // Shows minutes and seconds of the selection: 95000 ms gives 1 minute 35 seconds, and
        // 45000 ms gives 45 seconds only. Whole hours are dropped by the % 3600.
        int totalSeconds = (int) (durationMillis / 1000);
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        if (minutes > 0) {
            currentTimeView.setText(StringFormatUtil.format("选中%s分%s秒", minutes, seconds));
        } else {
            currentTimeView.setText(StringFormatUtil.format("选中%s秒", seconds));
        }
    }

    private BgMusicInfo getCurrentBgMusicInfo() {
        BgMusicInfo bgMusicInfo = null;

        // Reads the saved music from the record project or the edit cache, depending on
        // sourceType.
        if (sourceType == 1) {
            BaseProject recordStore = workArea.getRecordStore();
            bgMusicInfo = recordStore.getBgMusicInfo();
        } else if (sourceType == 2) {
            EditProject editCache = workArea.getAudioCache();
            bgMusicInfo = editCache.getBgMusicInfo();
        }

        // The saved music counts only when its source id and type match this song, so another
        // song's trim is never applied.
        if (bgMusicInfo != null && bgMusicInfo.getSourceId() == musicInfo.getSourceID() && bgMusicInfo.getSourceType() == musicInfo.getSourceType()) {
            return bgMusicInfo;
        }

        return null;
    }

    private Pair2<Long, Long> getSelectedRange() {
        Pair2<Long, Long> range = new Pair2<>(0L, 0L);
        BgMusicInfo bgMusicInfo = getCurrentBgMusicInfo();
        // The range stays (0, 0) unless the saved selection was made on the lyric page.
        if (bgMusicInfo != null && bgMusicInfo.getClipType2() == BgMusicInfo.MusicClipType.LYRIC) {
            range.set(bgMusicInfo.getChooseLyricStartTime(), bgMusicInfo.getChooseLyricEndTime());
        }
        return range;
    }

    private void loadKscFromUrl() {
        if (musicInfo == null) {
            return;
        }

        if (!StringUtils.isEmpty(musicInfo.getKscUrl())) {
            KSCDownloader downloader = new KSCDownloader(this);
            // The path returned now is loaded at once, and onKscDownloaded loads again when the
            // downloader calls back.
            String kscPath = downloader.getKscByUrl(musicInfo.getKscUrl(), this::onKscDownloaded, KSC.Type.Normal);
            loadKsc(kscPath);
            lyricsView.suspendScroll();
        } else {
            showNoLyricView();
        }
    }

    private void loadSelectedRange() {
        Pair2<Long, Long> range = getSelectedRange();
        selectedStartTime = range.first();
        selectedEndTime = range.second();
    }

    private void loadKsc(String kscPath) {
        // An empty path or no lyric view shows the no-lyric layout.
        if (StringUtils.isEmpty(kscPath)) {
            logger.logError("ksc path is null");
            showNoLyricView();
            return;
        }

        if (lyricsView == null) {
            showNoLyricView();
            return;
        }

        File kscFile = new File(kscPath);
        // The lyrics are shown only when the file exists. The highlighted span is still updated
        // either way.
        if (kscFile.exists() && kscFile.isFile()) {
            String normalizedPath = KscParser.normalizePath(kscPath);
            lyricsView.loadKscRange(normalizedPath, KSC.Type.Normal, musicInfo.getTrimInMillSec(),
                musicInfo.getDurationMillSec());
            showLyricsView();
        }
        updatePitchOnLyric();
    }

    private void showLyricsView() {
        noLyricLayout.setVisibility(View.GONE);
        lyricsView.setVisibility(View.VISIBLE);
        editLyricsButton.setVisibility(View.VISIBLE);
    }

    private void showNoLyricView() {
        noLyricLayout.setVisibility(View.VISIBLE);
        lyricsView.setVisibility(View.GONE);
        editLyricsButton.setVisibility(View.INVISIBLE);
    }

    private void onKscDownloaded(String path, KSC.Type type) {
        loadKsc(path);
    }

    private void useMusicOrDownload() {
        // A null song gives an empty path and falls to downloadAndUse, which logs and stops.
        String filePath = musicInfo != null ? musicInfo.getFilePath() : "";

        // An existing local file is returned right away; otherwise the music is prepared into the
        // work area's audio folder first.
        if (!StringUtils.isEmpty(filePath) && new File(filePath).exists()) {
            finishWithResult(musicInfo);
        } else {
            downloadAndUse();
        }
    }

    private void downloadAndUse() {
        WorkAreaContext workAreaContext = SmallVideoMaster.getWorkAreaBySession(getSessionId());
        if (workAreaContext == null) {
            logger.logError("useMusic can not get WorkAreaContext");
            return;
        }

        if (musicInfo == null) {
            logger.logError("mMusicInfo is null");
            return;
        }

        File cacheDir = workAreaContext.getAudiosDir();
        MusicUtils.prepareMusic(musicInfo, cacheDir, getSupportFragmentManager(), new MusicUtils.MusicUseCallback() {
            @Override
            public void onSuccess(MusicInfo ready) {
                // Results that arrive after isCancelled reports true are dropped.
                if (isCancelled()) {
                    return;
                }
                finishWithResult(ready);
            }

            @Override
            public void onFailure(String reason) {
                if (isCancelled()) {
                    return;
                }
                ToastUtil2.show(R.string.download_failed);
            }

            @Override
            public void onProgress(long downloaded, long total, float percent) {

            }

            @Override
            public boolean onConfirm(boolean offline) {
                return true;
            }
        }, true, true);
    }

    private void finishWithResult(MusicInfo info) {
        // The result carries the player's track length, the prefer label, the lyric range, the
        // project id and the record length index.
        info.setDuration(player.getDuration());
        applyMusicPrefer(info);
        info.setChooseLyricStartTime(selectedStartTime);
        info.setChooseLyricEndTime(selectedEndTime);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("projectId", projectId);
        resultIntent.putExtra("musicInfo", info.toBundle());
        resultIntent.putExtra("mChangedRecordTimeIndex", changedRecordTimeIndex);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void applyMusicPrefer(MusicInfo info) {
        logger.logDebug("updateProphotMusicRefer: " + hasClipChanged);
        // "-1" marks a song used without any clip change.
        if (hasClipChanged) {
            info.setSetMusicPrefer(Constants.SourceLabelHelper.toSourceLabel(sourceType));
        } else {
            info.setSetMusicPrefer("-1");
        }
    }

    private void adjustPreviewLayout(int aspectMode) {
        // Decor view size is only valid after layout, which is why postAdjustPreview posts this
        // call.
        int screenWidth = getWindow().getDecorView().getWidth();
        int screenHeight = getWindow().getDecorView().getHeight();

        VideoRatioUtils.applyVideoRatio(screenHeight, screenWidth, aspectMode, videoContainer);

        applyTopMargin(aspectMode, screenHeight);

        if (previewWindow == null) {
            return;
        }

        previewWindow.setFillMode(0);
    }

    private boolean isVideoMode() {
        // The first answer is kept. Being offline at that moment means audio-only mode for the
        // whole page.
        if (workAreaChecked) {
            return hasVideoTrack;
        }

        workAreaChecked = true;

        if (NetworkUtils.isOffline()) {
            hasVideoTrack = false;
            return hasVideoTrack;
        }

        WorkAreaContext areaContext = SmallVideoMaster.getWorkAreaBySession(getSessionId());
        if (areaContext != null) {
            // Any media mode other than 0 counts as having video.
            hasVideoTrack = areaContext.getAudioCache().getMediaMode() != 0;
        } else {
            hasVideoTrack = false;
        }

        return hasVideoTrack;
    }

    private int getVideoDurationSec() {
        if (workArea != null) {
            BaseProject recordStore = workArea.getRecordStore();
            if (recordStore != null) {
                // Converts microseconds to whole seconds: 15500000 gives 15.
                return (int) (recordStore.getDurationMicros() / 1000000L);
            }
        }

        return -1;
    }

    private void showBackDialog(int mode) {
        NormalDialogFragment existingDialog = (NormalDialogFragment) getSupportFragmentManager().findFragmentByTag("BackContinueRecord");
        // Dismisses any earlier copy shown under the same tag, so the dialogs do not stack.
        if (existingDialog != null) {
            existingDialog.dismiss();
        }

        String message = StringFormatUtil.format(ResourceUtil.getString(R.string.svideo_music_clip_back_dialog_content), Math.round(musicInfo.getDurationMillSec() / 1000.0f), Constants.durationLabels[mode]);
        NormalDialogFragment dialog = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.hint), message, 3, 1);
        dialog.setConfirmButtonText(ResourceUtil.getString(R.string.yes)).setCancelButtonText(ResourceUtil.getString(R.string.no)).setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirm(NormalDialogFragment dialogFragment) {
                // Yes keeps the offered record length index and no sends -1. The music is used in
                // both cases.
                dialogFragment.dismiss();
                changedRecordTimeIndex = mode;
                useMusicOrDownload();
            }

            @Override
            public void onCancel(NormalDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                changedRecordTimeIndex = -1;
                useMusicOrDownload();
            }

            @Override
            public void onHint(NormalDialogFragment dialogFragment) {
                NormalDialogFragment.OnButtonClickListener.super.onHint(dialogFragment);
            }
        });
        dialog.show(getSupportFragmentManager(), "BackContinueRecord");
    }

    private void applyVideoParams() {
        // Sets the timeline's video and music volume to zero.
        streamingContext.setVideoVolume(timeline, null, 0.0f);
        streamingContext.setMusicVolume(timeline, null, 0.0f);
    }

    private void playVideoTimeline() {
        if (!isVideoMode()) {
            return;
        }

        if (previewWindow == null || streamingContext == null) {
            return;
        }

        if (timeline == null) {
            return;
        }

        logger.logInfo("mVideoEndTime=" + timeline.getDuration());
        // Plays from the saved position to the end of the timeline.
        streamingContext.playTimeline(timeline, playbackPosition, timeline.getDuration(), 1, true, 16);
    }

    private void seekTo(int progressMillis) {
        if (player != null) {
            player.seekTo(progressMillis);
        }
        // Every seek restarts the video preview from its beginning.
        playbackPosition = 0;
        playVideoTimeline();
    }

    private void postAdjustPreview(int aspectMode) {
        // Posted so that the layout runs after the window has been measured.
        previewWindow.post(() -> adjustPreviewLayout(aspectMode));
    }

    private void applyTopMargin(int aspectMode, int screenHeight) {
        if (aspectMode == 32) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            // Only for aspect mode 32, the container is centred vertically: a screen height of
            // 2000 and a container height of 1200 give a top margin of 400.
            int paddingTop = (screenHeight - layoutParams.height) / 2;
            layoutParams.topMargin = paddingTop;
        }
    }

    private void reportClip() {
        // Reports only when a selection change set hasClipChanged. The clip end is trim-in plus
        // length, in milliseconds.
        if (!hasClipChanged) {
            return;
        }
        EventTracker.getInstance().setSessionId(workArea.getRecordStore().getProjectSessionId())
                .setSongId(musicInfo.getSongId())
                .setFromTab(fromTab)
                .setClipStart(musicInfo.getTrimInMillSec())
                .setClipEnd(musicInfo.getTrimInMillSec() + musicInfo.getDurationMillSec())
                .setClipDuration(musicInfo.getDurationMillSec())
                .setSourceType(sourceType)
                .setSourceInfo(sourceType, workArea.getWorkFolderName())
                .setClipType(sourceType).report();
    }
}
