/*
 * Hosts the semi-works player UI and passes lifecycle and playback calls on to a
 * SemiWorksPlayerViewPresenter, which is built from the seek view and the lyric view found in the
 * inflated layout. The view handles the visible state itself: the play or pause icon, a background
 * loaded from the user photo, and the player holder, which is expanded only for net songs of type
 * 4. It also toggles the seek controller when the view is tapped and reports play events. The
 * m_isInPlay and m_bIsNetOk fields are shared between the presenter callbacks and the click
 * handler, and together they block starting playback while the network is down.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vv51.mvbox.R;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.player.ksc.KscDisplay;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.player.IPlayerSeekView;
import com.vv51.mvbox.selfview.player.IPlayerView;
import com.vv51.mvbox.selfview.player.IPlayerViewOperator;
import com.vv51.mvbox.selfview.player.IPlayerViewPresenter;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import logging.Logger;

import statistics.EventTracker;

public class SemiWorksPlayerView extends FrameLayout implements IPlayerViewOperator, IPlayerView {
    private Logger vvLog = Logger.forClass(getClass());
    private BaseSimpleDrawee m_ivPlayerBackground;
    private ImageView m_ivPlay;
    private RelativeLayout m_rlPlayerHolder;
    private IPlayerSeekView m_vPlayerSeekView;
    private KscDisplay m_vKscView;
    private IPlayerViewPresenter m_PlayerPresenter;
    private int viewId;
    private NetSong mNetSong;
    /**
     * Set only through notifyNetChange; the click handler reads it to block starting playback when
     * offline.
     */
    private boolean m_bIsNetOk = true;//网络状况

    public SemiWorksPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SemiWorksPlayerView(Context context) {
        super(context);
        init();
    }

    public SemiWorksPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Captures the id at construction time, so an id assigned later is not reflected here.
        viewId = this.getId();
        initView();
        // The listener field is already initialized at this point, because field initializers run
        // before the rest of the constructor body.
        m_ivPlay.setOnClickListener(mOnClickListener);
        // A tap on the whole view reaches the listener's controller-toggle branch only when this
        // view's id is R.id.v_semiworks_player.
        setOnClickListener(mOnClickListener);
        // Must come after initView, because the presenter is given the seek and lyric views that
        // initView looks up.
        m_PlayerPresenter = new SemiWorksPlayerViewPresenter(this, m_vPlayerSeekView, m_vKscView);
    }

    protected void initView() {
        inflate(getContext(), R.layout.item_semiworks_playerview, this);
        // Loads the local background resource first; setBackImg later replaces it when a user
        // photo URL is available.
        DrawableUtils.loadImageRes(getContext(), (ImageView) findViewById(R.id.iv_semiworks_player_background), R.drawable.semiworks_player_background);
        m_ivPlayerBackground = (BaseSimpleDrawee) findViewById(R.id.iv_semiworks_player_background);
        m_ivPlay = (ImageView) findViewById(R.id.iv_player_play);
        m_rlPlayerHolder = (RelativeLayout) findViewById(R.id.player_holder);
        m_vPlayerSeekView = (IPlayerSeekView) findViewById(R.id.v_player_seekview);
        m_vKscView = (KscDisplay) findViewById(R.id.v_player_kscview);
        m_ivPlay.setImageResource(R.drawable.semiwork_chorus_play);
    }

    /**
     * Collapses the holder to zero size instead of changing its visibility, so it stays in the
     * hierarchy.
     */
    private void hidePlayerHolder() {
        ViewGroup.LayoutParams lps = m_rlPlayerHolder.getLayoutParams();
        lps.width = 0;
        lps.height = 0;
        m_rlPlayerHolder.setLayoutParams(lps);
    }

    private void showPlayerHolder() {
        ViewGroup.LayoutParams lps = m_rlPlayerHolder.getLayoutParams();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.MATCH_PARENT;
        m_rlPlayerHolder.setLayoutParams(lps);
    }

    @Override
    public void onCreate() {
        m_PlayerPresenter.onCreate();
        // The holder stays collapsed until startPlaySong receives a net song of type 4.
        hidePlayerHolder();
    }

    @Override
    public void playSong(Song song) {
        m_PlayerPresenter.playSong(song);
    }

    @Override
    public void startPlaySong(Song song) {
        // A null or non-net song leaves mNetSong and the holder unchanged, but the button still
        // switches to its playing icon.
        if (null != song && song.isNet()) {
            mNetSong = song.toNet();

            // For example, a net song of type 4 fills the holder, while any other type collapses
            // it.
            if (song.toNet().getNetSongType() == 4) {
                showPlayerHolder();
            } else {
                hidePlayerHolder();
            }
        }
        refreshPlayButton(true);
    }

    @Override
    public void onDestroy() {
        m_PlayerPresenter.onDestroy();
    }

    @Override
    public void onRefreshSong(Song song) {
        m_PlayerPresenter.onRefreshSong(song);
    }

    @Override
    public void pause() {
        m_PlayerPresenter.pause();
    }

    @Override
    public void notifyNetChange(boolean bIsOk) {
        m_bIsNetOk = bIsOk;
        m_vPlayerSeekView.notifyNetChange(bIsOk);
    }

    @Override
    public void onResume() {
        m_PlayerPresenter.onResume();
    }

    @Override
    public void setOnPlayerListener(IPlayerView.OnPlayerListener listener) {
        m_PlayerPresenter.setOnPlayerListener(listener);
    }

    @Override
    public IMusicScheudler getScheudler() {
        // Returns null if the presenter is absent, so callers such as reportPlayState must check
        // the result.
        if (null != m_PlayerPresenter) {
            return m_PlayerPresenter.getScheudler();
        }
        return null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        vvLog.logFormat("onScrollChanged l = %d oldl = %d t = %d oldt = %d ", l, oldl, t, oldt);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        vvLog.logFormat("onWindowFocusChanged hasWindowFocus = %b ", hasWindowFocus);
        // Lyric display is paused whenever the window loses focus and resumed when focus returns.
        if (hasWindowFocus) {
            m_vKscView.resume();
        } else {
            m_vKscView.pause();
        }
    }


    @Override
    public void refresh(Spaceav spaceav) {
        // The background changes only for a non-null spaceav, but the presenter is refreshed even
        // with null.
        if (spaceav != null) {
            setBackImg(spaceav.getUserPhoto());
        }
        if (null != m_PlayerPresenter) {
            m_PlayerPresenter.refresh(spaceav);
        }
    }

    @Override
    public void onStop() {
        m_PlayerPresenter.onStop();
    }

    private void setBackImg(String photoUrl) {
        // An empty or null URL keeps the current background instead of clearing it.
        if (!TextUtils.isEmpty(photoUrl)) {
            FrescoImageLoader.loadUrl(m_ivPlayerBackground, photoUrl);
        }
    }

    private void refreshPlayButton(boolean isPlay) {
        vvLog.log("onChanged pos 2 " + isPlay);
        // Records the displayed state, which the click handler uses to decide whether an offline
        // tap may go through.
        m_isInPlay = isPlay;
        m_ivPlay.setImageResource(isPlay ? R.drawable.semiwork_chorus_puse : R.drawable.semiwork_chorus_play);

    }

    @Override
    public void refreshPlayerState(boolean isPlay, Song song) {
        refreshPlayButton(isPlay);
    }

    private boolean m_isInPlay = false;
    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_player_play) {
                // Offline taps are refused only when nothing is playing, so pausing still works
                // without a network connection.
                if (!m_bIsNetOk && !m_isInPlay) {
                    ToastUtil2.show(getContext(), getContext().getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                    return;
                }
                // clickPlayButton returns the new playing state. The report and the icon both use
                // it directly.
                boolean isPlay = m_PlayerPresenter.clickPlayButton();
                reportPlayState(isPlay);
                refreshPlayButton(isPlay);
            }else if (id == R.id.v_semiworks_player){
                if (m_vPlayerSeekView instanceof SemiWorksPlayerSeekView){
                    SemiWorksPlayerSeekView semiWorksPlayerSeekView = (SemiWorksPlayerSeekView) m_vPlayerSeekView;
                    if (semiWorksPlayerSeekView.isShowController()){
                        semiWorksPlayerSeekView.hideController();
                    }else{
                        semiWorksPlayerSeekView.showController();
                    }
                }
            }

        }
    };

    private void reportPlayState(boolean isPlaying) {
        // No event is sent until a net song has been started.
        if (mNetSong == null) {
            return;
        }
        EventTracker event = EventTracker.createPlayEvent();
        if (isPlaying) {
            event.setPlayState(1);
        } else {
            event.setPlayState(0);
        }
        IMusicScheudler scheudler = getScheudler();
        // The event is built but never sent when there is no scheduler or player.
        if (scheudler != null && scheudler.getPlayer() != null) {
            // The player duration is multiplied by 1000, so a duration of 200 is reported as
            // 200000.
            event
                    .setAvId(mNetSong.getAVID())
                    .setRecordType(mNetSong.getStatIORecordType())
                    .setSource("semizp")
                    .setPlayPosition(scheudler.getPlayer().getCurPos())
                    .setDuration(scheudler.getPlayer().getDuration() * 1000)
                    .setFromPage("semiworksplayer")
                    .setPageName("semiworksplayer")
                    .report();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The zero check applies the bottom padding of half the seek height only once, instead of
        // on every measure pass.
        if (m_ivPlayerBackground.getPaddingBottom() == 0) {
            m_ivPlayerBackground.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.semi_player_seek_height_half));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Adds nothing beyond FrameLayout's own drawing.
        super.onDraw(canvas);

    }
}
