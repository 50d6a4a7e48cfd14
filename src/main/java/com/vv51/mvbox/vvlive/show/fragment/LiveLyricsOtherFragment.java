/*
 * Hosts a lyric surface for a live show inside a draggable container, driven by a presenter and a
 * lyric controller that are set from outside. On view creation it looks up its views, sizes the
 * lyric text and listens for scroll-to-user-space events. The first scheduleLayout call places the
 * container below a top view, or lower when the bottom offset is on, and only after that can the
 * lyrics become visible. Resume attaches the surface to its container unless picture-in-picture is
 * active. Pause marks the surface detached and stops it; when the stop reports done and it is
 * still detached, it is hidden and removed on a later pass. The viewAttached and pausedByService
 * flags tie these steps together, so a song-service pause seen at removal is passed to the
 * controller on the next attach.
 */
package com.vv51.mvbox.vvlive.show.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.MainControlFragment;
import com.vv51.mvbox.kroom.show.lyric.LyricController;
import com.vv51.mvbox.kroom.show.lyric.LyricPresenter;
import com.vv51.mvbox.chatroom.show.lyric.LyricView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.player.ksc.KscDisplay;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.player.ksc.KSCAnchorSurfaceView;
import com.vv51.mvbox.selfview.KSCDragerViewGroup;

import al0.KscLyricPresenter;

import cg.ShowInteractionFragment;

import com.vv51.mvbox.R;

import logging.Logger;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import events.ShowEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import events.EventArgs;
import events.EventListener;
import wj.ScrollToUserSpaceArgs;

import org.greenrobot.eventbus.Subscribe;

public class LiveLyricsOtherFragment extends StringRes3 implements LyricView {

    private final Logger logger = Logger.getLogger(LiveLyricsOtherFragment.class);

    private LyricPresenter presenter;
    private LyricPromptPopupWindow promptWindow;

    private FrameLayout lyricContainer;
    private FrameLayout playerContainer;
    private KSCDragerViewGroup dragerView;
    private KSCAnchorSurfaceView kscSurfaceView;

    private View chorusHintView;

    /**
     * When true, the container sits about three quarters down the screen instead of just under the
     * top view.
     */
    private boolean bottomOffsetEnabled;
    /**
     * Stays true until scheduleLayout first runs; until then setBottomOffsetEnabled only stores
     * its flag, because onLayoutReady will apply it.
     */
    private boolean layoutPending = true;
    /**
     * 用户拖拽的最左边位置
     */
    private int leftPosition;
    /**
     * 控件是否已经布局完毕
     */
    private boolean layoutReady;

    private LyricController lyricController;

    /**
     * Posted in onStart and removed in onStop, so a resume that is still pending is dropped when
     * the fragment stops.
     */
    private Runnable resumeTask;
    /**
     * Removed in onResume, so a removal queued during a pause cannot detach a surface that has
     * come back.
     */
    private Runnable removeViewTask;
    private EventCenter eventCenter;
    /**
     * Kept in a field so clearData can unregister the same instance that initView added.
     */
    private EventListener eventListener = (id, args) -> handleScrollEvent(id, args);

    /**
     * Guards showLyricPrompt so the stored-flag lookup runs once until hidePrompt clears the
     * guard.
     */
    private boolean promptShown = false;

    /**
     * 移除歌词UI时播放服务处于暂停状态，重新挂载歌词UI后需恢复
     */
    private boolean pausedByService;

    /**
     * 歌词UI是否挂载到activity
     */
    private boolean viewAttached;
    private boolean lyricsEnabled = true;

    /**
     * The callback holds this fragment weakly and may remove the view once the surface reports
     * that it has stopped.
     */
    private void registerCleanCallback() {
        if (kscSurfaceView != null) {
            kscSurfaceView.stop(new KscCleanCallback(this));
        }
    }

    /**
     * Returns the bottom edge of the top view plus 12 dp, or a fixed 100 dp when there is no
     * activity or no such view; for example, top 40 px, height 200 px and 12 dp = 36 px give 276
     * px.
     */
    private int getTopOffset() {
        if (getActivity() == null) {
            return DensityUtil2.dip2px(VVApplication.getApplicationLike(), 100);
        }
        View topView = getActivity().findViewById(R.id.rl_top_third_layout);
        if (topView != null) {
            return topView.getTop() + topView.getMeasuredHeight() + DensityUtil.dp2px(VVApplication.getApplicationLike(), 12);
        } else {
            return DensityUtil2.dip2px(VVApplication.getApplicationLike(), 100);
        }
    }

    private void setupKscView() {
        kscSurfaceView.setWrapHeight(true);
        // Text size 18 dp and order and diff sizes 14 dp, converted to pixels here, with a line
        // size of 2.
        applyTextSize(DensityUtil.dp2px(getContext(), 18),
                DensityUtil.dp2px(getContext(), 14), DensityUtil.dp2px(getContext(), 14));
        setLineSize(2);
    }

    private boolean isLyricContainerReady() {
        return lyricContainer != null;
    }

    /**
     * Hides the surface at once but defers detaching to a later pass of the root view's queue, and
     * detaches only if no resume has attached it in between.
     */
    private void scheduleRemoveView() {
        setLyricVisibility(View.GONE);
        removeViewTask = new Runnable() {
            @Override
            public void run() {
                logger.info("run removeView:" + viewAttached);
                if (!viewAttached) {
                    removeLyricView();
                }
            }
        };
        rootView.post(removeViewTask);
    }

    /**
     * Moves the container to the stored left position at the current top offset and gives the drag
     * view a release rect with the same bounds; with the bottom offset on, a 2000 px screen, a top
     * offset of 276 px and 50 dp = 150 px give 1500 + 276 - 150 = 1626 px.
     */
    private void layoutPlayerContainer() {
        int topOffset;
        int left;
        if (bottomOffsetEnabled) {
            topOffset = (DensityUtil2.getScreenHeight(VVApplication.getApplicationLike()) / 4) * 3 + getTopOffset()
                    - DensityUtil2.dip2px(VVApplication.getApplicationLike(), 50);
        } else {
            topOffset = getTopOffset();
        }
        left = leftPosition;
        dragerView.setReleaseRect(left, topOffset, left + playerContainer.getWidth(), topOffset + playerContainer.getHeight());
        playerContainer.layout(left, topOffset, left + playerContainer.getWidth(), topOffset + playerContainer.getHeight());
    }

    /**
     * Runs once, posted by scheduleLayout after the container is measured; it keeps the
     * container's left and right, stores the left for later relayouts and moves only the top.
     */
    private void onLayoutReady() {
        int topOffset;
        if (bottomOffsetEnabled) {
            topOffset = (DensityUtil2.getScreenHeight(VVApplication.getApplicationLike()) / 4) * 3 + getTopOffset()
                    - DensityUtil2.dip2px(VVApplication.getApplicationLike(), 50);
        } else {
            topOffset = getTopOffset();
        }
        int left = playerContainer.getLeft();
        this.leftPosition = left;
        playerContainer.layout(left, topOffset, playerContainer.getRight(), topOffset + playerContainer.getHeight());
        // Must be set before the visibility call, which does nothing while layout is not ready.
        layoutReady = true;
        setLyricVisibility(View.VISIBLE);
    }

    /**
     * Hides the tip only when the scroll goes to the user space; a null payload or a scroll back
     * is ignored.
     */
    private void handleScrollEvent(EventId eventId, EventArgs args) {
        if (eventId == EventId.eScrollToUserSpaceOrBack) {
            ScrollToUserSpaceArgs scrollArgs = (ScrollToUserSpaceArgs) args;
            if (scrollArgs == null) return;
            if (scrollArgs.isScrollToUserSpace()) {
                hidePrompt();
            }
        }
    }

    private void resumePlayback() {
        delegate.resume();
    }

    public static LiveLyricsOtherFragment newInstance() {
        Bundle args = new Bundle();
        LiveLyricsOtherFragment fragment = new LiveLyricsOtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called on removal; it only ever sets the flag, so resumeIfPaused can pass the pause on when
     * the surface is attached again.
     */
    private void checkPausedState() {
        IKRoomSongPlayerService kRoomSongPlayerService = VVApplication.getApplicationLike().getServiceFactory().
                getServiceProvider(IKRoomSongPlayerService.class);

        if (kRoomSongPlayerService != null) {
            if (kRoomSongPlayerService.isPause()) {
                pausedByService = true;
            }
        }
    }

    private void setLyricVisibility(int visibility) {
        // Before onLayoutReady, show and hide requests are silently dropped.
        if (kscSurfaceView == null || !isLayoutReady()) return;

        kscSurfaceView.setVisibility(visibility);
    }

    private void resumeIfPaused() {
        if (pausedByService) {
            // Clears the flag before notifying so the controller hears once for each recorded
            // pause.
            pausedByService = false;
            LyricController controller = lyricController;
            if (controller != null) {
                controller.onResumeAfterPause();
            }
        }
    }

    /**
     * Must run before any layout or attach method, since they use these views; the listener added
     * here is removed in clearData.
     */
    private void initView() {
        dragerView = rootView.findViewById(R.id.ksc_drager_view);
        lyricContainer = rootView.findViewById(R.id.kroom_anchor_lyric_container);
        kscSurfaceView = rootView.findViewById(R.id.v_player_kscview);
        playerContainer = rootView.findViewById(R.id.v_player_kscview_container);
        chorusHintView = rootView.findViewById(R.id.ll_chorus_lyric_hint);
        setupKscView();

        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eScrollToUserSpaceOrBack, eventListener);
    }

    @Override
    public boolean isHostAlive() {
        BaseFragmentActivity activity = getBaseActivity();
        // False when the activity is gone, is finishing or the app is not in the foreground.
        return activity != null && !activity.isFinishing() && activity.isAppOnForeground();
    }

    public void addLyricView() {
        logger.info("addView");
        // Marks the surface attached before the checks, so a pending removal is skipped even if
        // nothing is added; the child-count check keeps the surface from being added twice.
        viewAttached = true;
        if (!isLyricContainerReady()) return;
        if (lyricContainer.getChildCount() > 0) return;

        lyricContainer.addView(kscSurfaceView);
        resumeIfPaused();
    }

    public void setBottomOffsetEnabled(boolean value) {
        bottomOffsetEnabled = value;
        // Before the first layout the flag waits for onLayoutReady; after it, a relayout is posted
        // to the container's queue.
        if (layoutPending) return;
        playerContainer.post(this::layoutPlayerContainer);
    }

    public KscDisplay getSurfaceView() {
        return kscSurfaceView;
    }

    public boolean isLayoutReady() {
        return layoutReady;
    }

    @Override
    public void release() {
    }

    /**
     * Requires a non-null presenter of type KscLyricPresenter; clearData sets the presenter to
     * null.
     */
    public void updatePlayProgress(int lastTime, int lyricIndex, boolean isPlay, boolean force) {
        ((KscLyricPresenter) presenter).updateProgress(lastTime, lyricIndex, isPlay, force);
    }


    /**
     * 从Activity中移除歌词UI
     */
    public void removeLyricView() {
        logger.info("removeView:");
        // Cleared first so the deferred removal and the clean callback see the surface as
        // detached.
        viewAttached = false;
        if (!isLyricContainerReady()) return;
        lyricContainer.removeAllViews();
        checkPausedState();
    }

    /**
     * Sizes are in pixels; callers convert from dp.
     */
    public void applyTextSize(float textSize, float orderSize, float diffSize) {
        if (kscSurfaceView == null) return;
        kscSurfaceView.setKscTextSize(textSize, orderSize, diffSize);
    }

    @Override
    public void hidePrompt() {
        // Resets the guard even when no window is showing; a dismissed window is dropped so the
        // next prompt builds a new one.
        promptShown = false;
        if (promptWindow != null && promptWindow.isShowing()) {
            promptWindow.dismiss();
            promptWindow = null;
        }
    }

    public BaseFragmentActivity getBaseActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    public void setLineSize(int lineSize) {
        if (kscSurfaceView == null) return;
        kscSurfaceView.setKscLineSize(lineSize);
    }

    @Override
    public void setPresenter(LyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLyricPrompt(boolean showAll) {
        // Returns early while the guard is set, in picture-in-picture, or when the sibling control
        // fragment blocks prompts.
        if (promptShown) {
            return;
        }
        if (getShowMaster().isPipMode()) {
            return;
        }

        // The control fragment is looked up by its container id only when the parent is
        // ShowInteractionFragment.
        if (getParentFragment() instanceof ShowInteractionFragment) {
            Fragment control = getParentFragment().getChildFragmentManager().findFragmentById(R.id.ll_show_interaction_video_control);
            if (control instanceof MainControlFragment && (((MainControlFragment) control).isLyricPromptBlocked())) {
                return;
            }
        }
        // The shown_tips flag is stored, so the tip appears once for this store rather than once
        // per fragment.
        final SharedPrefs mmkv = VVSharedPreferencesManager
                .getMmkv("ShowLyricFragment_Lyric_Prompt");
        Observable<Boolean> shownTips = mmkv
                .getBoolean("shown_tips", false);
        // Delivered on the main thread because the callback creates and shows a window.
        shownTips.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void call(Boolean shown) {
                        // When the tip was already shown nothing is displayed, yet the guard still
                        // becomes true so later calls skip the lookup.
                        if (!shown) {
                            hidePrompt();
                            promptWindow = new LyricPromptPopupWindow(getContext());
                            promptWindow.setTipClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hidePrompt();
                                }
                            });

                            final View container = playerContainer;
                            int[] location = new int[2];
                            container.getLocationOnScreen(location);
                            // Centers a 100 dp wide tip over the container, 20 dp above its top on
                            // screen; a 900 px wide container with 100 dp = 300 px gives x = 300.
                            int x = (container.getWidth() - DensityUtil.dp2px(getContext(), 100)) / 2;
                            int y = location[1] - 0 - DensityUtil2.dip2px(getContext(), 20);
                            promptWindow.showAtLocation(container, Gravity.NO_GRAVITY, x, y);
                            // The flag is written only after the window has been shown.
                            mmkv.edit()
                                    .putBoolean("shown_tips", true)
                                    .apply();
                        }
                        promptShown = true;
                    }
                });
    }

    @Override
    public void scheduleLayout() {
        // One-shot: the first call clears layoutPending and posts onLayoutReady so it runs after
        // the container has a size.
        if (!layoutPending) return;
        layoutPending = false;
        playerContainer.post(() -> onLayoutReady());
    }

    public void clearData() {
        // Called from onDestroy; it releases the controller and presenter and unregisters the
        // scroll listener.
        hidePrompt();
        if (lyricController != null) {
            lyricController.destroy();
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    @Override
    public boolean isAvailable() {
        return delegate.isAvailable();
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void setLyricController(LyricController controller) {
        this.lyricController = controller;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the presenter only if one was set before this point.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stores the view in rootView, which the other methods use.
        rootView = inflater.inflate(R.layout.fragment_live_other_lyrics, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(ShowEvent event) {
        // Branches on raw type codes: 13 hides and 14 shows the tip content without closing its
        // window, 199 resets the presenter and 200 dismisses the prompt.
        switch (event.type) {
            case 13:
                if (promptWindow != null) {
                    promptWindow.hideTip();
                }
                break;

            case 14:
                if (promptWindow != null) {
                    promptWindow.showTip();
                }
                break;

            case 199:
                ((KscLyricPresenter) presenter).reset();
                break;

            case 200:
                hidePrompt();
                break;

            default:
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marking the surface detached here lets the clean callback remove it once the surface
        // stops.
        viewAttached = false;
        registerCleanCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels a queued removal before attaching again; showing still depends on layout being
        // ready.
        rootView.removeCallbacks(removeViewTask);

        if (!getShowMaster().isPipMode()) {
            addLyricView();
            setLyricVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted rather than run directly; onStop removes it if it has not run yet.
        resumeTask = () -> resumePlayback();
        rootView.post(resumeTask);
    }

    @Override
    public void onStop() {
        super.onStop();
        rootView.removeCallbacks(resumeTask);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Wrap-content popup that takes no focus and no outside touches; hideTip and showTip change
     * only the content view and leave the window open.
     */
    private static class LyricPromptPopupWindow extends PopupWindow {

        private View tipView;

        public LyricPromptPopupWindow(Context context) {
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(false);
            setFocusable(false);

            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tipView = LayoutInflater.from(context).inflate(R.layout.live_song_lyrics_tips, null);
            setContentView(tipView);
        }

        public void hideTip() {
            tipView.setVisibility(View.GONE);
        }

        public void showTip() {
            tipView.setVisibility(View.VISIBLE);
        }

        void setTipClickListener(View.OnClickListener listener) {
            tipView.setOnClickListener(listener);
        }
    }

    /**
     * Holds the fragment weakly and removes the view only if the fragment is still reachable and
     * the surface has not been attached again.
     */
    private class KscCleanCallback implements KscDisplay.ShowDoneCallback {

        private WeakReference<LiveLyricsOtherFragment> fragmentRef;

        public KscCleanCallback(LiveLyricsOtherFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onShowDone() {
            logger.info("onClean:" + viewAttached);
            LiveLyricsOtherFragment fragment = fragmentRef.get();
            // A resume between the stop and this callback sets viewAttached, so nothing is
            // removed.
            if (fragment != null && !viewAttached) {
                fragment.scheduleRemoveView();
            }
        }
    }
}
