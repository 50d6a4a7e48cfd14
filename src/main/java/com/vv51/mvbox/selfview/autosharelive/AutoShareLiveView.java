/*
 * Shows a shared live-stream card that checks whether the stream is live and, if it is, plays it
 * inline over a blurred cover. When the window becomes visible, startPlayer registers for network
 * events, shows the loading state and asks AutoShareLiveViewPresenter for the live state. The
 * answer comes back through onUpdateLiveState. A live answer sets up the shared mInitLivePlayer
 * and schedules DelayRequestRunnable to ask again. A non-live answer shows the not-started state
 * and stops polling. When the window is hidden, stopPlayer tears everything down.
 */
package com.vv51.mvbox.selfview.autosharelive;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.repository.entities.ShareChatMessageShareLive;
import com.vv51.mvbox.repository.entities.http.LiveExtInfoBean;
import com.vv51.mvbox.selfview.RadiusViewOutlineProvider;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.util.ImageUrlHelper;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.player.media.IjkVideoView;

import liveplayer.InitLivePlayer;
import liveplayer.LivePlayerCreator;
import liveplayer.LivePlayer;
import liveplayer.PlayerStateListener;

import logging.Logger;

import events.EventArgs;
import events.EventListener;

import livedefinition.LiveDefinitionManager;

public class AutoShareLiveView extends FrameLayout implements IAutoShareLiveView, EventListener {

    private static final Logger LOGGER = Logger.getLogger(AutoShareLiveView.class);

    @VVServiceProvider
    private EventCenter mEventCenter = VvServiceProviderFactory.get(EventCenter.class);

    /**
     * Supplies the live id, user image, nickname and cover picture. It must be set through
     * setShareLive before the view becomes visible, because setLoadingStatus and showLiveView read
     * it without a null check.
     */
    private ShareChatMessageShareLive mShareLive;
    /**
     * The only player instance this view ever uses; createIjkPlayer returns it each time, so
     * setting up a "new" player reconfigures this same object.
     */
    private final InitLivePlayer mInitLivePlayer = new InitLivePlayer(new LivePlayerCreator());

    private TextView mAutoLiveTv;
    private BaseSimpleDrawee mCoverBsd;
    private ImageView mAutoLiveNoPlayIv;
    private BaseSimpleDrawee mUserHeadIconBsd;
    private LottieAnimationView mAutoLiveLav;
    private BaseSimpleDrawee mUserHeadSmallBsd;
    private TextView mNameTv;
    private IjkVideoView mVideoView;
    private View mBgV;

    /**
     * Non-null only between initIjkPlayer and stopPlayerView. onUpdateLiveState and
     * resumeLivePlayer use it to choose between resuming and a full setup.
     */
    private LivePlayer mLivePlayer;
    /**
     * Once set it is never cleared, so callBindAndStart installs the callback on mInitLivePlayer
     * only once for the view's lifetime.
     */
    private InitLivePlayer.Callback mCallback;

    private AutoShareLiveViewPresenter mPresenter;
    /**
     * Re-queries the live state on a repeating delay while the stream is live; its callback is
     * wired in initData.
     */
    private final DelayRequestRunnable mDelayRequestRunnable = new DelayRequestRunnable();

    /**
     * Chains to the three-argument constructor, so initView and initData run before mEventCenter
     * is looked up again here.
     */
    public AutoShareLiveView(@NonNull Context context) {
        this(context, null, 0);
        mEventCenter = VvServiceProviderFactory.get(EventCenter.class);
    }

    public AutoShareLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShareLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData();
    }

    private void addListenerForStatus() {
        mEventCenter.addListener(EventId.eNetStateChanged, this);
    }

    /**
     * Only starts a player that exists and is not already playing, so a repeated callback does not
     * restart playback. It attaches the state listener and the render view before start so that
     * neither event is missed.
     */
    private void bindAndStart() {
        if (mLivePlayer != null && !mLivePlayer.isPlaying()) {
            mLivePlayer.setStateListener(new PlayerStateListener() {
                @Override
                public void onFinalError() {
                    // A final error falls back to the not-started card and releases the player,
                    // and mLivePlayer becomes null, so the next live answer does a full setup
                    // again.
                    LOGGER.error("bindAndStart onFinalError liveId: %s", getLiveId());
                    showLiveView(false);
                    stopPlayerView();
                }

                @Override
                public void onStart() {
                    liveOnStart();
                    showLiveView(true);
                }
            });
            mLivePlayer.setRenderView(mVideoView);
            mLivePlayer.start();
        }
    }

    /**
     * Installs the InitLivePlayer callback only if none is set; whenever the player reports a live
     * id and path, bindAndStart runs.
     */
    private void callBindAndStart() {
        if (mCallback != null) {
            return;
        }
        mCallback = (liveId, path) -> {
            LOGGER.info("liveId :%s, path: %s", liveId, path);
            bindAndStart();
        };
        mInitLivePlayer.setCallback(mCallback);
    }

    private LivePlayer createIjkPlayer() {
        return mInitLivePlayer;
    }

    /**
     * Returns -1 when no share message is set; that value is still passed to the presenter as the
     * live id.
     */
    private long getLiveId() {
        if (mShareLive != null) {
            return mShareLive.getLiveID();
        }
        return -1;
    }

    /**
     * LiveDefinitionManager picks one URL from the stream's definition setting, normal URL, 1080p
     * URL and live type.
     */
    private String getStreamUrl(LineLiveInfoRsp.LiveInfo liveInfo) {
        return LiveDefinitionManager.getInstance().getDefinitionUrl(
                liveInfo.streamDefinition,
                liveInfo.streamUrl,
                liveInfo.stream1080pUrl,
                liveInfo.liveType
        );
    }

    private void initData() {
        mPresenter = new AutoShareLiveViewPresenter(this);

        // Each delayed tick re-queries the state, but only once a share message is set.
        mDelayRequestRunnable.setCallback(aVoid -> {
            if (mShareLive != null) {
                mPresenter.requestLiveState(getLiveId());
            }
        });
    }

    /**
     * A null liveInfo leaves mLivePlayer null, so bindAndStart later does nothing.
     */
    private void initIjkPlayer(LineLiveInfoRsp.LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }

        mLivePlayer = createIjkPlayer();
        mLivePlayer.init();

        String streamUrl = getStreamUrl(liveInfo);
        // The cache path is derived from the same stream URL, so each stream gets its own cache
        // location.
        mLivePlayer.setDataSource(liveInfo.liveID, streamUrl, ImageUrlHelper.getInstance().getCachePath(streamUrl));
        mLivePlayer.setAutoPlay(true);
    }

    private void initView(Context context) {
        inflate(context, R.layout.tem_chat_adapterview_auto_share_live, this);
        mAutoLiveTv = findViewById(R.id.tv_auto_live);
        mCoverBsd = findViewById(R.id.bsd_cover);
        mAutoLiveNoPlayIv = findViewById(R.id.iv_auto_live);
        mUserHeadIconBsd = findViewById(R.id.bsd_user_head_icon);
        mAutoLiveLav = findViewById(R.id.lav_auto_live_view);
        mUserHeadSmallBsd = findViewById(R.id.bsd_user_head_small);
        mNameTv = findViewById(R.id.tv_name);
        mVideoView = findViewById(R.id.ivv_show_layer);
        mBgV = findViewById(R.id.v_translate_bg);
    }

    private void liveOnStart() {
        // Builds a rounded outline from dp_7 so the video corners match the card before the video
        // is shown.
        RadiusViewOutlineProvider mBottomFilletProvider = new RadiusViewOutlineProvider(ResourceUtil.getDimen(R.dimen.dp_7));
        // clip the video view to a rounded outline
        mBottomFilletProvider.setOffset(100);
        mVideoView.setOutlineProvider(mBottomFilletProvider);
        mVideoView.setClipToOutline(true);
        mVideoView.setVisibility(VISIBLE);
    }

    private void netChange(NetStateEvent e) {
        // Events for any other net type are ignored; only the network becoming usable triggers a
        // resume.
        if (e.getNetType() != 4) {
            return;
        }
        LOGGER.debug("NetUsableChangedEventArgs newValue: " + e.getValue() + Logger.getStackTraceString(new Throwable()));
        if (e.getValue() == NetUsable.eEnable) {
            resumeLivePlayer();
        }
    }

    private void removeListenerForStatus() {
        mEventCenter.removeListener(this);
    }

    private void resumeLivePlayer() {
        // With no player, a full restart runs only while the view is attached to a window. An
        // existing player is resumed, and auto-play is set again.
        if (mLivePlayer == null && isAttachedToWindow()) {
            startPlayer();
        } else if (mLivePlayer != null) {
            mLivePlayer.resume();
            mLivePlayer.setAutoPlay(true);
        }
    }

    private void setCoverBlurImage(String liveShowPicture) {
        FrescoImageLoader.setBlurImage(mCoverBsd, liveShowPicture,
                3, 30, 200, 200);
    }

    /**
     * Shows the owner's large avatar, the loading text and the blurred cover, and hides the
     * live-only views until the state answer arrives.
     */
    private void setLoadingStatus() {
        mAutoLiveNoPlayIv.setVisibility(VISIBLE);
        mUserHeadIconBsd.setVisibility(VISIBLE);
        FrescoImageLoader.setImageUrl(mUserHeadIconBsd, mShareLive.getUserImg());
        mAutoLiveTv.setText(ResourceUtil.getString(R.string.box_webview_loading_string));
        mAutoLiveLav.setVisibility(GONE);
        mUserHeadSmallBsd.setVisibility(GONE);
        mNameTv.setVisibility(GONE);
        mVideoView.setVisibility(INVISIBLE);
        setCoverBlurImage(mShareLive.getLiveShowPicture());
    }

    /**
     * Toggles between two view groups. When live, the animation, small avatar, name, video and
     * background are shown and the no-play icon and large avatar are hidden. Otherwise it is the
     * reverse, with the not-started text.
     */
    private void showLiveView(boolean isLive) {
        if (isLive) {
            mAutoLiveLav.setVisibility(VISIBLE);
            mUserHeadSmallBsd.setVisibility(VISIBLE);
            mNameTv.setVisibility(VISIBLE);
            mVideoView.setVisibility(VISIBLE);
            mBgV.setVisibility(VISIBLE);
            playLottieAnime(mAutoLiveLav, null);

            FrescoImageLoader.setImageUrl(mUserHeadSmallBsd, mShareLive.getUserImg());
            mNameTv.setText(mShareLive.getNickName());
            mAutoLiveTv.setText(ResourceUtil.getString(R.string.recently_living));
            mAutoLiveNoPlayIv.setVisibility(GONE);
            mUserHeadIconBsd.setVisibility(GONE);
        } else {
            mAutoLiveNoPlayIv.setVisibility(VISIBLE);
            mUserHeadIconBsd.setVisibility(VISIBLE);
            FrescoImageLoader.setImageUrl(mUserHeadIconBsd, mShareLive.getUserImg());
            mAutoLiveTv.setText(ResourceUtil.getString(R.string.group_chat_auto_share_live_no_start));
            mBgV.setVisibility(GONE);
            mAutoLiveLav.setVisibility(GONE);
            mUserHeadSmallBsd.setVisibility(GONE);
            mNameTv.setVisibility(GONE);
            mVideoView.setVisibility(INVISIBLE);
        }
        // Both branches reset the cover to the share message's picture; updateBg may later replace
        // it with the picture from the live info.
        setCoverBlurImage(mShareLive.getLiveShowPicture());
    }

    /**
     * Registers the listener before the request, so a network change during loading can still
     * trigger resumeLivePlayer.
     */
    private void startPlayer() {
        addListenerForStatus();

        setLoadingStatus();

        mPresenter.requestLiveState(getLiveId());
    }

    /**
     * Leaves the current cover unchanged if the response has no live info or an empty picture.
     */
    private void updateBg(LiveExtInfoBean.Result liveExtInfoResult) {
        LineLiveInfoRsp.LiveInfo liveInfo = liveExtInfoResult.getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        String liveShowPicture = liveInfo.getLiveShowPicture();
        if (TextUtils.isEmpty(liveShowPicture)) {
            return;
        }
        setCoverBlurImage(liveShowPicture);
    }

    /**
     * A null icon also counts as skip.
     */
    public boolean isSkipPersonalSpace() {
        // true while the no-play icon is shown instead of the live video
        return mAutoLiveNoPlayIv == null || mAutoLiveNoPlayIv.getVisibility() == VISIBLE;
    }

    @Override
    public void onEvent(EventId eventId, EventArgs eventArgs) {
        if (eventId != EventId.eNetStateChanged) {
            return;
        }
        netChange((NetStateEvent) eventArgs);
    }

    @Override
    public void onUpdateLiveState(LiveExtInfoBean.Result result) {
        // A state of 1 is handled as live. An existing player is just resumed; otherwise the
        // cover, player and start callback are set up. Either way the next poll is scheduled.
        if (result.getLiveState() == 1) {
            if (mLivePlayer != null) {
                resumeLivePlayer();
            } else {
                updateBg(result);
                initIjkPlayer(result.getLiveInfo());
                callBindAndStart();
            }
            mDelayRequestRunnable.startDelay();
        } else {
            // Any other state shows the not-started card and cancels pending polls, so polling
            // stops until startPlayer runs again.
            showLiveView(false);
            mDelayRequestRunnable.release();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LOGGER.info("onWindowVisibilityChanged visibility: %s", visibility);
        // Visibility drives the whole lifecycle: each time the window becomes visible, loading and
        // the state request start over, and every other visibility fully stops.
        if (visibility == VISIBLE) {
            startPlayer();
        } else {
            stopPlayer();
        }
    }

    public void playLottieAnime(LottieAnimationView view, Animator.AnimatorListener animatorListener) {
        if (view.isAnimating()) {
            view.cancelAnimation();
        }
        view.setImageAssetsFolder("lottie");
        view.setAnimation("lottie/open_group_auto_share_live.json");
        if (animatorListener != null) {
            view.addAnimatorListener(animatorListener);
        }
        // -1 is Lottie's infinite repeat, so the live animation loops until it is cancelled or
        // hidden.
        view.setRepeatCount(-1);
        view.setFrame(0);
        view.playAnimation();
    }

    public void setShareLive(ShareChatMessageShareLive shareLive) {
        this.mShareLive = shareLive;
    }

    public void stopPlayer() {
        // Cancels polling first and then the pending request, so no late answer or tick can
        // recreate the player after teardown.
        mDelayRequestRunnable.release();
        mPresenter.release();
        removeListenerForStatus();
        stopPlayerView();
    }

    public void stopPlayerView() {
        if (mLivePlayer != null) {
            // Detaches the listeners before stop(true), so no onFinalError or onStart callback
            // reaches this view after it has stopped.
            mLivePlayer.setStateListener(null);
            mLivePlayer.setOnVideoSizeChangedListener(null);
            mLivePlayer.stop(true);
            mLivePlayer = null;
        }
    }
}
