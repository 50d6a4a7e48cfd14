package com.vv51.mvbox.svideo.pages.lastpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import dt.PlayerAccessor;

import logging.Logger;

import screengift.ScreenGiftManager;

import slidingplay.PageItemView;
import slidingplay.PageOverlay;
import slidingplay.PlayControlCallback;

/**
 * One page of the sliding short video page: the video's cover, its player's view, the author and
 * the title (the info panel), and the state of its play (paused, playing, where it is). Its
 * player (made by the page's player pool) plays into the player view and reports here.
 */
public class HomeDataTable extends RecyclerView.ViewHolder implements PlayerAccessor, MediaPlayerCore.PlayerCallback,
        PageItemView {
    private static final Logger log = Logger.getLogger(HomeDataTable.class);

    /** The place and title under the video. */
    public class InfoPanel {
        public void update() {
            // The video carries no author name in the tree: its place is shown where the name was.
            nickNameView.setText(videoInfo == null || videoInfo.getLocation() == null ? "" : videoInfo.getLocation());
            titleView.setText(videoInfo == null || videoInfo.getTitle() == null ? "" : videoInfo.getTitle());
        }
    }

    private final int adapterId;
    private final ViewGroup playerView;
    private final BaseSimpleDrawee coverView;
    private final TextView nickNameView;
    private final TextView titleView;
    private final InfoPanel infoPanel = new InfoPanel();
    private final PageOverlay pageOverlay;
    private PlayControlCallback sceneManager;
    private SmallVideoInfo videoInfo;
    private MediaPlayerCore mediaPlayer;
    private int position;
    private int moduleId;
    private boolean paused;
    private boolean playing;
    private boolean active = true;
    private boolean autoResumed;
    private long playbackPosition;
    private long playTime;

    public HomeDataTable(View itemView, int adapterId) {
        super(itemView);
        this.adapterId = adapterId;
        playerView = itemView.findViewById(R.id.fl_svideo_sliding_item_player);
        coverView = itemView.findViewById(R.id.iv_svideo_sliding_item_cover);
        nickNameView = itemView.findViewById(R.id.tv_svideo_sliding_item_nickname);
        titleView = itemView.findViewById(R.id.tv_svideo_sliding_item_title);
        pageOverlay = new PageOverlay() {
            private boolean showing;

            @Override
            public void hide() {
                setShowing(false);
            }

            @Override
            public void refresh() {
                infoPanel.update();
            }

            @Override
            public void setShowing(boolean show) {
                showing = show;
                nickNameView.setVisibility(show ? View.GONE : View.VISIBLE);
            }

            @Override
            public void release() {
                showing = false;
            }
        };
    }

    public void bind(SmallVideoInfo info, int position, PlayControlCallback sceneManager) {
        this.videoInfo = info;
        this.position = position;
        this.sceneManager = sceneManager;
        this.playbackPosition = 0;
        this.playTime = 0;
        coverView.setVisibility(View.VISIBLE);
        coverView.setImageURI(info == null ? null : info.getCover());
        infoPanel.update();
        if (sceneManager != null) {
            sceneManager.notifyVideoShown(this, info);
        }
    }

    public int getAdapterId() {
        return adapterId;
    }

    /** The holder's player key: its list and its video. */
    public String getKey() {
        return adapterId + ":" + (videoInfo == null ? 0 : videoInfo.getSmartVideoId()) + ":" + position;
    }

    public int getPlayerTag() {
        return position;
    }

    public SmallVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public MediaPlayerCore getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayerCore mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public InfoPanel getInfoPanel() {
        return infoPanel;
    }

    public PageOverlay getPageOverlay() {
        return pageOverlay;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getModulePosition() {
        return position + 1;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setAutoResumed(boolean autoResumed) {
        this.autoResumed = autoResumed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Where the video is (milliseconds), for the comment list that follows it. */
    public long getPlaybackPosition() {
        return playbackPosition;
    }

    /** How long the video has played on this page (milliseconds). */
    public long getPlayTime() {
        return playTime;
    }

    public void resetPlayState() {
        playbackPosition = 0;
        playTime = 0;
        playing = true;
    }

    /** The tree has no long-press menu on the page. */
    public boolean isLongClickMenuShow() {
        return false;
    }

    /** The page's full-screen gifts play over this video. */
    public void playScreenGift() {
        ScreenGiftManager.getInstance().setCurrentInfo(videoInfo);
    }

    public void playGift() {
        playScreenGift();
    }

    /** The comment list is not in the tree: the comment the page was opened at is logged. */
    public void showComment(long commentId) {
        log.info("showComment " + commentId + " of " + getKey());
    }

    public void onPagePause() {
        paused = true;
    }

    public void onPageRestart() {
        paused = false;
        infoPanel.update();
    }

    public void onDestroy() {
        playing = false;
    }

    public void onDetached() {
        mediaPlayer = null;
    }

    // PageItemView: a video handed to this page's view.
    @Override
    public void setVideoInfo(SmallVideoInfo info) {
        bind(info, position, sceneManager);
    }

    @Override
    public void updateVideo(int width, int height, String url) {
        if (mediaPlayer != null && url != null) {
            mediaPlayer.start(url, 0);
        }
    }

    // PlayerAccessor: the player shows in the player view.
    @Override
    public Context getHost() {
        return itemView.getContext();
    }

    @Override
    public View getView() {
        return playerView;
    }

    // PlayerCallback: what the player reports.
    @Override
    public void onPrepared(int duration) {
        coverView.setVisibility(View.GONE);
        playing = true;
    }

    @Override
    public void onError(int errorCode) {
        log.error("play error " + errorCode + " of " + getKey());
        playing = false;
    }

    @Override
    public void onComplete() {
        playbackPosition = 0;
    }

    @Override
    public void onCache(int percent) {
    }

    @Override
    public void onRefresh(int duration, int position) {
        if (position > playbackPosition) {
            playTime += position - playbackPosition;
        }
        playbackPosition = position;
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public boolean needRefresh() {
        return active && !paused;
    }
}
