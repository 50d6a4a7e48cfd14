/*
 * Hosts two karaoke lyric surfaces, one for the anchor inside a container that also holds a chorus
 * hint, and one for the audience. It keeps them attached, visible and sized through the fragment
 * lifecycle. onViewCreated finds the views, applies the stored size and row settings, and listens
 * for the scroll-to-user-space event. onResume re-attaches and shows the surfaces, while onPause
 * marks the fragment not visible and stops both surfaces; once a stop is done and the fragment is
 * still not visible, the views are hidden and detached through a posted task. Height reports from
 * each surface are posted to resize its container. A popup prompt that points at the lyrics is
 * shown only the first time for each role, as recorded in shared preferences.
 */
package com.vv51.mvbox.kroom.show.lyric;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.MainControlFragment;
import com.vv51.mvbox.player.ksc.KSCAnchorSurfaceView;
import com.vv51.mvbox.player.ksc.KscDisplay;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.KSCDragerViewGroup;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;

import java.lang.ref.WeakReference;

import com.vv51.mvbox.R;

import event.EventMessage;

import kq.BaseKRoomFragment;
import kroomcore.KRoomFragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

import events.EventArgs;
import events.EventListener;
import wj.ScrollToUserSpaceArgs;

public class ShowLyricFragment extends BaseKRoomFragment implements LyricContract {
    private FrameLayout audienceContainer;
    private FrameLayout anchorContainer;
    private KSCAnchorSurfaceView anchorSurfaceView;
    private KSCAnchorSurfaceView audienceSurfaceView;
    private KSCDragerViewGroup dragerView;
    private View rootView;
    private LinearLayout anchorViewContainer;

    private LyricController lyricListener;

    /**
     * True from attachViews until removeLyricViews or onPause. The stop callback and the delayed
     * removal task both check it, so a quick resume keeps the surfaces attached.
     */
    private boolean visible;
    /**
     * One-shot flags. The first layoutAnchorLyric or layoutAudienceLyric call moves its container,
     * and later calls skip the move.
     */
    private boolean needsAnchorLayout = true;
    private boolean needsAudienceLayout = true;

    private LyricPresenter presenter;

    private Runnable removeViewTask;
    private Runnable resumeTask;
    private EventCenter eventCenter;
    private EventListener eventListener = (id, args) -> onScrollToUserSpace(id, args);

    private View chorusHintView;
    /**
     * Set once the stored prompt flag has been read. Later showLyricPrompt calls return early
     * until dismissLyricPrompt clears it.
     */
    private boolean promptShown = false;
    private LyricPromptPopupWindow promptWindow;

    /**
     * Set when the song player was paused at the moment the surfaces were detached. attachViews
     * uses it to ask the controller to resume once they are back.
     */
    private boolean songPausedByPlayer;

    public ShowLyricFragment() {

    }

    /**
     * Posts the resize to the dragger's queue, so it runs after the current call instead of inside
     * the surface's height callback.
     */
    private void postDragHeight(final View dragger, final View viewContainer, final int height) {
        dragger.post(() -> changeDragChildViewHeight(height, dragger, viewContainer));
    }

    /**
     * Stops both surfaces, and each stop gets its own callback. When a stop reports done, removal
     * of the views is considered.
     */
    private void bindSurfaceCallbacks() {
        if (anchorSurfaceView != null) {
            anchorSurfaceView.stop(new FragmentRefCallback(this));
        }

        if (audienceSurfaceView != null) {
            audienceSurfaceView.stop(new FragmentRefCallback(this));
        }
    }

    private boolean hasContainers() {
        return anchorContainer != null && audienceContainer != null;
    }

    /**
     * Hides the views at once but detaches them only in a posted task, and only if nothing made
     * the fragment visible in between. onResume cancels this task by reference.
     */
    private void removeViewDelayed() {
        hideLyricViews();
        removeViewTask = new Runnable() {
            @Override
            public void run() {
                log.info("run removeView:" + visible);
                if (!visible) {
                    removeLyricViews();
                }
            }
        };
        rootView.post(removeViewTask);
    }

    /**
     * Row count defaults to 3 and the size value defaults to 2. Only the anchor surface receives
     * the text sizes and row count. The audience surface only gets wrap-height and its own height
     * listener.
     */
    private void setupLyricSurfaces() {
        SharedPrefs prefs = VVSharedPreferencesManager.getMmkv("chatRoomLyrics");
        int lyricSize = prefs.readInt("chatRoomLyricsSize", 2);
        int lineCount = prefs.readInt("chatRoomLyricsRows", 3);
        // With the default size of 2, the main text is 2 + 18 = 20dp and both the chase and stroke
        // sizes are 2 + 14 = 16dp. Each is converted to pixels below.
        float mainTextSize = lyricSize * 1.0f;
        float subTextSize = mainTextSize + 14;
        anchorSurfaceView.setWrapHeight(true);
        anchorSurfaceView.setOnHeightChangeListener(height -> onAnchorHeightChanged(height));
        audienceSurfaceView.setWrapHeight(true);
        audienceSurfaceView.setOnHeightChangeListener(height -> onAudienceHeightChanged(height));
        setLyricTextSize(
                DensityUtil.dp2px(getContext(), mainTextSize + 18),
                DensityUtil.dp2px(getContext(), subTextSize),
                DensityUtil.dp2px(getContext(), subTextSize)
        );
        setLyricLineCount(lineCount);
    }


    /**
     * Heights of zero or less are ignored, and layout runs only when the size actually differs.
     * The anchor container becomes the lyric height plus the chorus hint height, with its inner
     * surface container set to exactly the lyric height. The audience container takes the lyric
     * height alone. For example, a 120px lyric with a 40px hint lays the anchor container out
     * 160px tall from its current top.
     */
    private void changeDragChildViewHeight(int height, View dragView, View target) {
        if (height > 0) {
            int left = dragView.getLeft();
            int top = dragView.getTop();
            int right = dragView.getRight();
            int bottom = dragView.getTop() + height;
            // For the audience call target is null. This identity check comes first, so target is
            // only read for the anchor container.
            if (dragView == anchorViewContainer) {
                bottom += chorusHintView.getHeight();
            }
            log.info("changeDragChildViewHeight :" + dragView
                    + ";    height " + (height + (dragView == anchorViewContainer ? chorusHintView.getHeight() : 0))
                    + ";  dragView :" + dragView.getParent());
            if (dragView.getHeight() != (height + (dragView == anchorViewContainer ? chorusHintView.getHeight() : 0))) {
                dragView.layout(left, top, right, bottom);
            }
            if (dragView == anchorViewContainer && target.getHeight() != height) {
                target.layout(target.getLeft(), target.getTop(), target.getRight(),
                        target.getTop() + height);
            }

        }
    }

    private void onAnchorHeightChanged(int height) {
        postDragHeight(anchorViewContainer, anchorContainer, height);
    }

    private void onAudienceHeightChanged(int height) {
        postDragHeight(audienceContainer, null, height);
    }

    /**
     * Only a scroll into user space dismisses the prompt. Scrolling back leaves it in place.
     */
    private void onScrollToUserSpace(EventId eventId, EventArgs args) {
        if (eventId != EventId.eScrollToUserSpaceOrBack) {
            return;
        }
        ScrollToUserSpaceArgs spaceArgs = (ScrollToUserSpaceArgs) args;
        if (spaceArgs == null) {
            return;
        }
        if (spaceArgs.isScrollToUserSpace()) {
            dismissLyricPrompt();
        }
    }

    private void resumeLyricView() {
        roomHost.onLyricStart();
    }

    private void enableSurfaceRendering() {
        audienceSurfaceView.forceRefresh(true);
        anchorSurfaceView.forceRefresh(true);

    }

    /**
     * False when there is no activity, when the activity is finishing, or when the app is not in
     * the foreground.
     */
    @Override
    public boolean isActivityForeground() {
        BaseFragmentActivity activity = getBaseActivity();
        return activity != null && !activity.isFinishing() && activity.isAppOnForeground();
    }

    public KscDisplay getAudienceSurface() {
        return audienceSurfaceView;
    }

    public KscDisplay getAnchorSurface() {
        return anchorSurfaceView;
    }

    /**
     * While the anchor container still has zero height, its height is re-posted from the surface
     * on every call. Moving the container to top 0 happens only on the first call.
     */
    @Override
    public void layoutAnchorLyric() {
        if (anchorContainer.getHeight() == 0) {
            postDragHeight(anchorViewContainer, anchorContainer, anchorSurfaceView.getHeight());
        }
        if (!needsAnchorLayout) {
            return;
        }
        needsAnchorLayout = false;
        anchorViewContainer.layout(anchorViewContainer.getLeft(), 0, anchorViewContainer.getRight(),
                anchorViewContainer.getHeight());
    }

    /**
     * Places the audience container once, with its top at the screen height minus the dp_75 and
     * dp_65 dimensions, keeping its current height. For example, a 2000px screen with those
     * dimensions at 225px and 195px gives a top of 1580px.
     */
    @Override
    public void layoutAudienceLyric() {
        if (!needsAudienceLayout) {
            return;
        }
        needsAudienceLayout = false;
        final int height = ScreenUtils.getScreenHeight(getActivity())
                - ResourceUtil.getDimen(R.dimen.dp_75)
                - ResourceUtil.getDimen(R.dimen.dp_65);
        audienceContainer.layout(audienceContainer.getLeft(), height,
                audienceContainer.getRight(), audienceContainer.getHeight() + height);
    }

    @Override
    public void setPresenter(LyricPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears visible even when the containers were never found. After both surfaces are detached,
     * it records whether the player is paused.
     */
    public void removeLyricViews() {
        log.info("removeView:");
        visible = false;
        if (!hasContainers()) {
            return;
        }
        audienceContainer.removeAllViews();
        anchorContainer.removeAllViews();

        checkSongPaused();
    }


    /**
     * Sets visible even when the containers are missing, so a pending removal will not detach the
     * views.
     */
    public void attachViews() {
        visible = true;
        if (!hasContainers()) {
            return;
        }
        // A child already in the audience container is taken to mean both surfaces are attached,
        // so repeated calls never add a view twice.
        if (audienceContainer.getChildCount() > 0) {
            return;
        }
        anchorContainer.addView(anchorSurfaceView);
        audienceContainer.addView(audienceSurfaceView);

        resumePlaybackIfPaused();
    }

    /**
     * After visibility is set, both surfaces are forced to refresh through a task posted to the
     * anchor surface's queue.
     */
    public void showLyricViews() {
        anchorViewContainer.setVisibility(View.VISIBLE);
        audienceContainer.setVisibility(View.VISIBLE);
        anchorSurfaceView.setVisibility(View.VISIBLE);
        audienceSurfaceView.setVisibility(View.VISIBLE);
        anchorSurfaceView.post(() -> enableSurfaceRendering());
    }

    public void hideLyricViews() {
        anchorViewContainer.setVisibility(View.GONE);
        audienceContainer.setVisibility(View.GONE);
        anchorSurfaceView.setVisibility(View.GONE);
        audienceSurfaceView.setVisibility(View.GONE);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        // Event 133 carries the lyric event code as an Integer in obj. The code is forwarded only
        // while the fragment is added and visible.
        if (msg.what == 133 && isAdded() && isVisible()) {
            forwardLyricEvent((Integer) msg.obj);
        }
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    public void forwardLyricEvent(int what) {
        if (lyricListener != null) {
            lyricListener.handleLyricEvent(what);
        }
    }

    public BaseFragmentActivity getBaseActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.k_fragment_room_lyric, null);
        return rootView;
    }

    /**
     * visible is cleared before the surfaces are stopped, so their done callbacks see the fragment
     * as hidden and schedule removal.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (lyricListener != null) {
            lyricListener.setActive(false);
        }
        visible = false;
        bindSurfaceCallbacks();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    /**
     * Leaving picture-in-picture shows the lyric views again. Entering it changes nothing here.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (!isInPictureInPictureMode) {
            showLyricViews();
        }
    }

    /**
     * Removes any pending delayed removal first, so a pause followed quickly by a resume keeps the
     * surfaces attached. In picture-in-picture mode the views are attached but stay hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        log.info("onResume:");
        rootView.removeCallbacks(removeViewTask);
        attachViews();
        if (!getRoomInfo().isPipMode()) {
            showLyricViews();
        }
        if (presenter != null) {
            presenter.onResume();
        }
        if (lyricListener != null) {
            lyricListener.setActive(true);
        }
    }

    /**
     * Posts the lyric-start notification to the room host. onStop removes it, so it does not run
     * after the fragment has stopped if it is still pending.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.resumeTask = () -> resumeLyricView();
        rootView.post(resumeTask);
    }

    @Override
    public void onStop() {
        super.onStop();
        rootView.removeCallbacks(resumeTask);
    }

    /**
     * setupLyricSurfaces needs the surfaces found above. The event listener registered here is
     * removed again in clearData.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        anchorContainer = view.findViewById(R.id.kroom_anchor_lyric_container);
        audienceContainer = view.findViewById(R.id.v_player_audience_kscview_container);
        dragerView = view.findViewById(R.id.ksc_audience_drager_view);
        anchorSurfaceView = view.findViewById(R.id.v_player_kscview);
        audienceSurfaceView = view.findViewById(R.id.v_player_audience_kscview);
        anchorViewContainer = view.findViewById(R.id.v_player_kscview_container);
        chorusHintView = view.findViewById(R.id.ll_chorus_lyric_hint);
        setupLyricSurfaces();
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eScrollToUserSpaceOrBack, eventListener);
    }

    @Override
    public void setLyricController(LyricController listener) {
        this.lyricListener = listener;

    }

    /**
     * 设置歌词大小
     */
    public void setLyricTextSize(float adaptorTextSizePix, float chaseTextSize, float strokeTextSize) {
        // Only the anchor surface is resized. Calls made before onViewCreated has found the
        // surface are ignored.
        if (anchorSurfaceView == null) {
            return;
        }
        anchorSurfaceView.setKscTextSize(adaptorTextSizePix, chaseTextSize, strokeTextSize);
    }

    public void setLyricLineCount(int lineCount) {
        if (anchorSurfaceView == null) {
            return;
        }
        anchorSurfaceView.setKscLineSize(lineCount);
    }

    /**
     * Dismisses the prompt, destroys the controller and releases the presenter. Later lifecycle
     * callbacks skip the presenter once it is null.
     */
    @Override
    public void clearData() {
        super.clearData();
        dismissLyricPrompt();
        if (lyricListener != null) {
            lyricListener.destroy();
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    /**
     * promptShown is reset even when no window is showing, so the next showLyricPrompt reads the
     * stored flag again.
     */
    @Override
    public void dismissLyricPrompt() {
        promptShown = false;
        if (promptWindow != null && promptWindow.isShowing()) {
            promptWindow.dismiss();
            promptWindow = null;
        }
    }

    public static ShowLyricFragment newInstance() {
        return new ShowLyricFragment();
    }

    /**
     * Returns early when a prompt was already handled or when the sibling MainControlFragment
     * blocks it. Otherwise it reads the stored flag for this role, anchor or audience,
     * asynchronously and handles the result on the main thread.
     */
    @Override
    public void showLyricPrompt(boolean isAnchor) {
        if (promptShown) {
            return;
        }
        if (getParentFragment() instanceof KRoomFragment) {
            Fragment fragment =
                    getParentFragment()
                            .getChildFragmentManager()
                            .findFragmentById(R.id.ll_show_interaction_video_control);
            if (fragment instanceof MainControlFragment) {
                if (((MainControlFragment) fragment).isLyricPromptBlocked()) {
                    return;
                }
            }

        }
        SharedPrefs prefs = VVSharedPreferencesManager.getMmkv("ShowLyricFragment_Lyric_Prompt");
        String shownKey = isAnchor ? "shown" : "audience_shown";
        prefs.getBoolean(shownKey, false).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>() {

                    // For real-time chorus users the anchor prompt is lifted by the chorus hint
                    // height plus dp_20. For everyone else the lift is 0.
                    private int getChorusTopMargin() {
                        int globalMargin = ResourceUtil.getDimen(R.dimen.dp_20);
                        return getRoomInfo().isRealtimeChorusUser()
                                ? chorusHintView.getHeight() + globalMargin
                                : 0;
                    }

                    // Centres a prompt 158dp wide over the view. For example, a 1080px view at 3px
                    // per dp gives (1080 - 474) / 2 = 303px.
                    private int leftMargin(int width) {
                        return (width - DensityUtil.dp2px(getContext(), 158f)) / 2;
                    }

                    private void onPromptClick(View v) {
                        dismissLyricPrompt();
                    }

                    @Override
                    public void call(Boolean isShown) {
                        // The popup appears and the flag is stored as true only the first time for
                        // this role. promptShown becomes true either way, so later calls return
                        // early.
                        if (!isShown) {
                            dismissLyricPrompt();
                            showPrompt();
                            prefs.edit().putBoolean(shownKey, true).apply();
                        }
                        promptShown = true;
                    }

                    private void showPrompt() {
                        promptWindow = new LyricPromptPopupWindow(getContext());
                        promptWindow.setOnPromptClickListener(v -> onPromptClick(v));
                        View v = isAnchor ? anchorViewContainer : audienceContainer;
                        int[] xy = new int[2];
                        v.getLocationOnScreen(xy);
                        int offsetX = leftMargin(v.getWidth());
                        // The anchor prompt is placed at absolute screen coordinates above the
                        // anchor container.
                        if (isAnchor) {
                            int offsetY = xy[1]
                                    - getChorusTopMargin()
                                    - ResourceUtil.getDimen(R.dimen.dp_10);
                            promptWindow.showAtLocation(v, Gravity.NO_GRAVITY, offsetX, offsetY);
                        } else {
                            // showAsDropDown anchors below the view. Pulling the prompt up by the
                            // view's height plus 30dp puts its top 30dp above the audience
                            // container's top.
                            int offsetY = -v.getHeight()
                                    - DensityUtil.dp2px(getContext(), 30f);
                            PopupWindowCompat.showAsDropDown(promptWindow, v, offsetX, offsetY, Gravity.START);
                        }
                    }
                });

    }

    /**
     * Only sets the flag. resumePlaybackIfPaused is the only place that clears it.
     */
    private void checkSongPaused() {
        IKRoomSongPlayerService service = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IKRoomSongPlayerService.class);
        if (service != null && service.isPause()) {
            songPausedByPlayer = true;
        }
    }

    private void resumePlaybackIfPaused() {
        if (songPausedByPlayer) {
            songPausedByPlayer = false;
            if (lyricListener != null) {
                lyricListener.onResumeAfterPause();
            }
        }
    }

    /**
     * When a surface finishes stopping while the fragment is not visible, this starts the delayed
     * hide and remove. If the referenced fragment is gone, it does nothing.
     */
    private class FragmentRefCallback implements KscDisplay.ShowDoneCallback {

        private WeakReference<ShowLyricFragment> fragmentRef;

        public FragmentRefCallback(ShowLyricFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onShowDone() {
            log.info("onShowDone:" + visible);
            ShowLyricFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (!visible) {
                fragment.removeViewDelayed();
            }
        }
    }

    /**
     * A transparent, non-focusable popup that wraps its content and is not touchable from outside.
     * Clicks on the content go to the listener passed to setOnPromptClickListener.
     */
    private static class LyricPromptPopupWindow extends PopupWindow {
        private View promptView;

        public LyricPromptPopupWindow(Context context) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(false);
            setFocusable(false);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            promptView = LayoutInflater.from(context)
                    .inflate(R.layout.k_view_song_control_lyric_prompt, null);
            setContentView(promptView);
        }

        void setOnPromptClickListener(View.OnClickListener l) {
            promptView.setOnClickListener(l);
        }
    }

}
