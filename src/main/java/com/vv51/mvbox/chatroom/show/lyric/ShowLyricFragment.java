/*
 * Shows karaoke lyrics on two surface views: an anchor view inside a top container and an audience
 * view inside a bottom container, each positioned by its own layout method. onResume puts the
 * surface views into their containers and shows them unless the room is in picture-in-picture.
 * onPause marks the views detached and stops both surfaces with a callback; when drawing ends and
 * the views are still detached, removal is posted, and that removal records whether the song
 * player was paused so the next add can resume the controller. A one-time prompt popup is placed
 * next to the anchor or audience lyrics and remembered in a preference store, and text size and
 * row count are read from preferences when the view is created.
 */
package com.vv51.mvbox.chatroom.show.lyric;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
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

import kroomcore.KRoomFragment;
import kq.BaseKRoomFragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.MainControlFragment;
import com.vv51.mvbox.kroom.show.lyric.LyricContract;
import com.vv51.mvbox.kroom.show.lyric.LyricController;
import com.vv51.mvbox.kroom.show.lyric.LyricPresenter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.player.ksc.KSCAnchorSurfaceView;
import com.vv51.mvbox.player.ksc.KscDisplay;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.KSCDragerViewGroup;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.vvbase.SHandler;

import java.lang.ref.WeakReference;

import com.vv51.mvbox.R;

import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

import events.EventListener;
import wj.ScrollToUserSpaceArgs;

/**
 * K歌歌词视图控制器
 *
 * 管理歌词内容的显示与样式设置：
 * - 歌词文本的显示控制（行数、字号）
 * - 歌词视图的生命周期管理（显示/隐藏/重建）
 * - 后台或画中画模式下歌词暂停与恢复
 * - 歌词位置调整
 * - 歌词提示窗口管理
 */
public class ShowLyricFragment extends BaseKRoomFragment implements LyricContract
{
    /**
     * 本地歌词样式设置
     */
    private static final String KEY_LYRICS = "chatRoomLyrics";
    /**
     * Int keys in the store named by KEY_LYRICS; loadLyricStyle falls back to size 2 and 3 rows
     * when they are unset.
     */
    private static final String KEY_LYRICS_SIZE = "chatRoomLyricsSize";
    private static final String KEY_LYRICS_ROWS = "chatRoomLyricsRows";

    private FrameLayout audienceContainer;
    private LinearLayout anchorContainer;

    private KSCDragerViewGroup audienceDragView;

    /**
     * addLyricViews puts anchorSurfaceView into anchorContainer and audienceSurfaceView into
     * audienceContainer, and removeLyricView takes them out again.
     */
    private KSCAnchorSurfaceView anchorSurfaceView, audienceSurfaceView;
    private View rootView;
    /**
     * Holds the last task posted by postRemoveView, so onResume can cancel a removal that has not
     * run yet.
     */
    private Runnable removeViewTask;
    /**
     * True from addLyricViews until onPause or removeLyricView; the surface callback and the
     * posted removal both check it, so views are removed only while still detached.
     */
    private boolean viewAttached;
    private SHandler handler = new SHandler(Looper.getMainLooper());
    private LyricPresenter presenter;
    /**
     * Kept so that onStop can cancel the posted start callback if it has not run yet.
     */
    private Runnable startTask;
    /**
     * Each flag is set to false on the first call of its layout method and is not set back to true
     * anywhere in this class, so each layout is applied once per fragment instance.
     */
    private boolean topLayoutDone = true;
    private boolean bottomLayoutDone = true;
    private EventCenter eventCenter;
    /**
     * Reacts only to eScrollToUserSpaceOrBack: a scroll to user space dismisses the prompt, while
     * a scroll back or null args are ignored. It is registered in onViewCreated and removed in
     * clearData.
     */
    private EventListener eventListener = (id, eventArgs) -> {
        if(id == EventId.eScrollToUserSpaceOrBack){
            ScrollToUserSpaceArgs args = (ScrollToUserSpaceArgs) eventArgs;
            if(args==null){
                return;
            }

            if (args.isScrollToUserSpace()){
                dismissLyricPrompt();
            }
        }
    };
    private LyricController lyricController;
    /**
     * Set by recordSongPaused when the player was paused at removal, and consumed once by
     * resumeSongPlayer on the next add.
     */
    private boolean pausedForPip;
    private View chorusHintView;
    /**
     * While true, showLyricPrompt returns at once; it is set after a window is shown or when the
     * stored flag is already true, and dismissLyricPrompt clears it.
     */
    private boolean promptShown = false;
    private LyricPromptPopupWindow promptWindow;

    public ShowLyricFragment()
    {
    }

    public static ShowLyricFragment newInstance()
    {
        return new ShowLyricFragment();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // Kept as rootView because getContentView, getRootView and the posted start and removal
        // tasks all use it.
        return rootView = inflater.inflate(R.layout.chatroom_fragment_room_lyric, null);
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        audienceContainer = (FrameLayout) view.findViewById(R.id.v_player_audience_kscview_container);
        audienceDragView = (KSCDragerViewGroup)view.findViewById(R.id.ksc_audience_drager_view);

        anchorSurfaceView = (KSCAnchorSurfaceView) view.findViewById(R.id.v_player_kscview);
        anchorSurfaceView.setLateSpace(ResourceUtil.getDimen(R.dimen.dp_20));
        audienceSurfaceView = (KSCAnchorSurfaceView) view.findViewById(R.id.v_player_audience_kscview);
        audienceSurfaceView.setLateSpace(ResourceUtil.getDimen(R.dimen.dp_20));

        anchorContainer = (LinearLayout) view.findViewById(R.id.v_player_kscview_container);

        chorusHintView = view.findViewById(R.id.ll_chorus_lyric_hint);

        // Must run after anchorSurfaceView is looked up, because setLyricTextSize and
        // setLyricLineSize return without effect while it is null.
        loadLyricStyle();

        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eScrollToUserSpaceOrBack, eventListener);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter has to be injected through setPresenter before this point; if it is not,
        // start is skipped and this method does not retry it.
        if(presenter != null){
            presenter.start();
        }
    }

    @Override
    public void setPresenter(LyricPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 应用顶部歌词布局
     */
    @Override
    public void layoutAnchorLyric() {
        if (!topLayoutDone){
            return;
        }
        topLayoutDone = false;

        // Without a video area the top is dp_150 + dp_105 - dp_75 - dp_12 from
        // computeTopOffset(0); with one, the container is placed at 0.
        int top = 0;
        if (!getRoomInfo().isHasVideoArea()){
            top += computeTopOffset(0);
        }
        anchorContainer.layout(anchorContainer.getLeft(), top, anchorContainer.getRight(), top + anchorContainer.getHeight());
    }

    /**
     * 应用底部歌词布局
     */
    @Override
    public void layoutAudienceLyric() {
        if (!bottomLayoutDone) {
            return;
        }
        bottomLayoutDone = false;

        // With a video area the top is the screen height minus the sum of dp_75, dp_65 and dp_56;
        // for example, if these are 150, 130 and 112 px on a 2000 px screen, top is 1608. Without
        // a video area it sits dp_35 below the anchor position.
        int top = getRoomInfo().isHasVideoArea()
                ?
                 ScreenUtils.getScreenHeight(getActivity())
                - ResourceUtil.getDimen(R.dimen.dp_75)
                - ResourceUtil.getDimen(R.dimen.dp_65)
                - ResourceUtil.getDimen(R.dimen.dp_56)
                :
                (
                        computeTopOffset(ResourceUtil.getDimen(R.dimen.dp_35))
                );

        audienceContainer.layout(audienceContainer.getLeft(), top, audienceContainer.getRight(), top + audienceContainer.getHeight());
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * 获取根视图
     */
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting to rootView makes onDelayedStart run on a later main-thread pass, after the
        // current lifecycle work is done.
        startTask = this::onDelayedStart;
        rootView.post(startTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        log.info("onResume:");
        // Cancels a removal posted during a recent pause, so a quick pause and resume keeps the
        // surface views in place.
        rootView.removeCallbacks(removeViewTask);

        addLyricViews();
        // In picture-in-picture the views are added but not shown; onPictureInPictureModeChanged
        // shows them when that mode ends.
        if (!getRoomInfo().isPipMode()) {
            showLyricViews();
        }

        if(presenter != null){
            presenter.onResume();
        }

        if (lyricController != null) {
            lyricController.setActive(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(lyricController != null){
            lyricController.setActive(false);
        }

        // Cleared before the surfaces are stopped, so LyricSurfaceCallback sees the detached state
        // and schedules removal.
        viewAttached = false;
        // Calls stop on each surface view with a fresh callback; when drawing is done the callback
        // posts removal if the views are still detached.
        registerSurfaceCallbacks();
        if(presenter != null){
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the posted start has not run yet, roomHost.onLyricStart is skipped for this start.
        rootView.removeCallbacks(startTask);
    }

    @Override
    public boolean isActivityForeground(){
        BaseFragmentActivity baseFragmentActivity = getBaseActivity();
        return baseFragmentActivity != null
                && !baseFragmentActivity.isFinishing()
                && baseFragmentActivity.isAppOnForeground();
    }

    public void addLyricViews(){
        log.info("addView");
        // Set before the checks so that a pending removal task, which rereads this flag, leaves
        // the views alone even when nothing is added here.
        viewAttached = true;
        if (areViewsNull()){
            return;
        }

        // A child in the audience container marks both surfaces as already added; adding a view
        // that already has a parent would throw IllegalStateException.
        if (audienceContainer.getChildCount() > 0){
            return;
        }

        anchorContainer.addView(anchorSurfaceView);
        audienceContainer.addView(audienceSurfaceView);
        // Runs only after a fresh add, when the preceding removal may have recorded a paused song.
        resumeSongPlayer();
    }

    @Override
    public boolean shouldInterceptEvents() {
        // Fragment.isVisible is true only when the fragment is added, not hidden, and its view is
        // attached with a visible window.
        return isVisible();
    }

    /**
     * 显示歌词提示窗口
     */
    @Override
    public void showLyricPrompt(boolean isAnchor) {
        if (promptShown) {
            return;
        }
        // 主控制页面要求时不显示提示
        if (getParentFragment() instanceof KRoomFragment) {
            // Looks up the control fragment by container id in the parent's child manager; only a
            // MainControlFragment that reports the prompt as blocked stops it.
            Fragment controlFragment = getParentFragment().getChildFragmentManager().findFragmentById(R.id.ll_show_interaction_video_control);
            if ((controlFragment instanceof MainControlFragment) &&
                ((MainControlFragment) controlFragment).isLyricPromptBlocked()) {
                return;
            }
        }

        //只显示一次
        SharedPrefs sp = VVSharedPreferencesManager.getMmkv("ShowLyricFragment_Lyric_Prompt");
        // Anchor and audience use separate keys, so each role's prompt shows once per stored flag.
        String key = "shown";
        if (!isAnchor){
            key = "audience_shown";
        }
        final String finalKey = key;
        sp.getBoolean(key, false).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean o) {
                if (o) {
                    promptShown = true;
                    return;
                }

                // Closes any earlier window before a new one is created.
                dismissLyricPrompt();

                promptWindow = new LyricPromptPopupWindow(getContext());
                promptWindow.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissLyricPrompt();
                    }
                });
                // For a realtime chorus user the anchor prompt is lifted by the hint height plus
                // dp_20 so it clears the chorus hint; the audience branch does not use this value.
                int chorusHintHalfHeight = getRoomInfo().isRealtimeChorusUser()?
                    chorusHintView.getHeight() + ResourceUtil.getDimen(R.dimen.dp_20)
                    :0;

                View target = isAnchor? anchorContainer : audienceContainer;

                int[] lated = new int[2];
                target.getLocationOnScreen(lated);

                // Centers a 158dp-wide prompt on the target: at density 3 a 1080 px target gives
                // (1080 - 474) / 2 = 303.
                int x = (target.getWidth()
                 - DensityUtil.dip2px(getContext(), 158))/ 2;
                //主播端的弹出提示窗在歌词布局之上
                if (isAnchor) {
                    // The window's top is placed on screen dp_10 plus the chorus lift above the
                    // anchor container's top edge.
                    int y = lated[1] - chorusHintHalfHeight - ResourceUtil.getDimen(R.dimen.dp_10);
                    promptWindow.showAtLocation(target, Gravity.NO_GRAVITY, x, y);
                } else {
                    // showAsDropDown starts below the target's bottom, so an offset of minus its
                    // height minus 30dp moves the window up to 30dp above its top edge; for
                    // example, a 300 px height at density 3 gives -390.
                    int y = -target.getHeight() - DensityUtil.dip2px(getContext(), 30);
                    PopupWindowCompat.showAsDropDown(promptWindow, target, x, y, Gravity.START);
                }

                // The flag is written only after a window is shown, so a blocked attempt can still
                // show the prompt later.
                sp.edit().putBoolean(finalKey, true).apply();
                promptShown = true;
            }
        });
    }

    @Override
    public void dismissLyricPrompt() {
        // Cleared even when no window is showing. The next showLyricPrompt then reads the preference
        // again and still returns once it is set.
        promptShown = false;
        if(promptWindow != null  && promptWindow.isShowing()){
            promptWindow.dismiss();
            // The reference is cleared only when the window was showing.
            promptWindow = null;
        }
    }

    public BaseFragmentActivity getBaseActivity(){
        // Returns null when the fragment is detached; any other activity type makes the cast throw
        // ClassCastException.
        return (BaseFragmentActivity) getActivity();
    }

    /**
     * 根视图就绪后执行的启动回调
     */
    private void onDelayedStart() {
        roomHost.onLyricStart();
    }

    private void registerSurfaceCallbacks(){
        if(anchorSurfaceView!= null){
            // Each surface gets its own callback, and each callback holds the fragment weakly.
            anchorSurfaceView.stop(new LyricSurfaceCallback(this));
        }
        if(audienceSurfaceView!= null){
            audienceSurfaceView.stop(new LyricSurfaceCallback(this));
        }
    }

    /**
     * 后台恢复歌曲
     */
    private void resumeSongPlayer(){
        // The flag is cleared before the controller is resumed, so a later add does not resume
        // again.
        if (pausedForPip){
            pausedForPip = false;
            if (lyricController != null){
                lyricController.onResumeAfterPause();
            }
        }
    }
    /**
     * 启动表面叠加层
     */
    private void enableSurfaceOverlay(){
        // Run through post from showLyricViews, after the visibility changes have been queued.
        audienceSurfaceView.forceRefresh(true);
        anchorSurfaceView.forceRefresh(true);
    }

    /**
     * 设置歌词控制器
     */
    @Override
    public void setLyricController(LyricController controller){
        lyricController = controller;
    }

    public void showLyricViews(){
        // Only when the show view reports lyrics as on are the containers and surfaces made
        // visible.
        if (!getRoomInfo().getIShowView().isShowLyric()){
            log.info("lyric is already show");
            return;
        }

        anchorContainer.setVisibility(View.VISIBLE);
        audienceContainer.setVisibility(View.VISIBLE);
        anchorSurfaceView.setVisibility(View.VISIBLE);
        audienceSurfaceView.setVisibility(View.VISIBLE);

        anchorSurfaceView.post(this::enableSurfaceOverlay);
    }

    public void updateLyricVisibility(){
        // Hides everything only when lyrics are off; lyrics that are on are left as they are.
        boolean showLyric = getRoomInfo().getIShowView().isShowLyric();
        if (showLyric){
            return;
        }

        anchorContainer.setVisibility(View.GONE);
        audienceContainer.setVisibility(View.GONE);
        anchorSurfaceView.setVisibility(View.GONE);
        audienceSurfaceView.setVisibility(View.GONE);
    }

    /**
     * 获取歌词显示区域的顶部偏移量
     */
    private int computeTopOffset(int offset){
        // Shared base offset of dp_150 + dp_105 - dp_75 - dp_12; the anchor layout passes 0 and
        // the audience layout passes dp_35.
        int v = ResourceUtil.getDimen(R.dimen.dp_150) + ResourceUtil.getDimen(R.dimen.dp_105) - ResourceUtil.getDimen(R.dimen.dp_75) - ResourceUtil.getDimen(R.dimen.dp_12);
        return v + offset;
    }

    private void postRemoveView(){
        // Hides the views first if lyrics are off, then posts the removal itself.
        updateLyricVisibility();

        removeViewTask = new Runnable() {
            @Override
            public void run() {
                log.info("run removeView:" + viewAttached);

                // Checked again when the task runs, so an addLyricViews in between keeps the
                // views.
                if (!viewAttached){
                    removeLyricView();
                }
            }
        };

        rootView.post(removeViewTask);
    }

    /**
     * 加载歌词样式设置
     */
    private void loadLyricStyle(){
        SharedPrefs sharedPrefs = VVSharedPreferencesManager.getMmkv(KEY_LYRICS);
        // With a stored size of 2 the song text is 20dp and the pinyin and lyric text are 16dp;
        // each step of size adds 1dp to all three.
        int size = sharedPrefs.readInt(KEY_LYRICS_SIZE, 2);
        int lines = sharedPrefs.readInt(KEY_LYRICS_ROWS, 3);
        float size1 = 18 + 1.0f * size;
        float size2 = 1.0f * size + 14;
        float size3 = size2;
        setLyricTextSize(
            DensityUtil.dip2px(getContext(), size1),
            DensityUtil.dip2px(getContext(), size2),
            DensityUtil.dip2px(getContext(), size3));
        setLyricLineSize(lines);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        // Code 133 carries the row count in obj as an Integer; the cast unboxes it, so any other
        // type throws. The event is handled only while the fragment is added and visible.
        if (eventMessage.what == 133
                && isAdded()
                && isVisible()) {
            setLyricRows((int) eventMessage.obj);
        }
    }

    public void setLyricRows(int value) {
        if (lyricController != null) {
            // Rows from events go through the controller and are dropped when no controller is
            // set, while loadLyricStyle applies the stored rows to the surface directly.
            lyricController.handleLyricEvent(value);
        }
    }

    public void removeLyricView()  {
        log.info("removeView:");
        viewAttached = false;
        if (areViewsNull()){
            return;
        }

        // Leaves the audience container empty, so the next addLyricViews passes its child check
        // and adds both surfaces again.
        audienceContainer.removeAllViews();
        DensityUtil.removeFromParent(anchorSurfaceView);

        // Recorded at removal so that resumeSongPlayer can resume the controller on the next add.
        recordSongPaused();
    }

    /**
     * 记录歌曲暂停状态
     */
    private void recordSongPaused(){
        IKRoomSongPlayerService iKRoomSongPlayerService = VVApplication.getApplicationLike()
            .getServiceFactory()
            .getServiceProvider(IKRoomSongPlayerService.class);

        // A missing service or a playing song leaves the flag unchanged.
        if (iKRoomSongPlayerService != null && iKRoomSongPlayerService.isPause()){
            pausedForPip = true;
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Leaving picture-in-picture shows the lyrics again; entering it changes nothing here.
        if (!isInPictureInPictureMode){
            showLyricViews();
        }
    }

    @Override
    public void clearData() {
        // Dismisses the prompt, destroys the controller and the presenter, then removes the scroll
        // listener registered in onViewCreated.
        super.clearData();
        dismissLyricPrompt();
        if(lyricController != null){
            lyricController.destroy();
        }
        if(presenter != null){
            presenter.destroy();
            presenter = null;
        }
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    /**
     * 设置歌词文本大小
     */
    public void setLyricTextSize(float songTextSize, float pinyinTextSize, float lyricTextSize){
        // Only the anchor surface gets these sizes; the audience surface is not touched here.
        if (anchorSurfaceView == null){
            return;
        }
        anchorSurfaceView.setKscTextSize(songTextSize, pinyinTextSize, lyricTextSize);
    }

    /**
     * 设置歌词行数
     */
    public void setLyricLineSize(int value){
        // Like the text sizes, the row count applies only to the anchor surface.
        if (anchorSurfaceView == null){
            return;
        }
        anchorSurfaceView.setKscLineSize(value);
    }

    public KSCAnchorSurfaceView getAnchorSurfaceView() {
        return anchorSurfaceView;
    }

    public KSCAnchorSurfaceView getAudienceSurfaceView() {
        return audienceSurfaceView;
    }

    private boolean areViewsNull(){
        // Only the containers are checked; both stay null until onViewCreated has run.
        return anchorContainer == null || audienceContainer == null;
    }

    /**
     * 歌词清除回调
     */
    private class LyricSurfaceCallback implements KscDisplay.ShowDoneCallback {
        private WeakReference<ShowLyricFragment> fragmentRef;

        public LyricSurfaceCallback(ShowLyricFragment fragment){
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onShowDone() {
            log.info("onClean:" + viewAttached);
            ShowLyricFragment fragment = fragmentRef.get();
            if (fragment == null){
                return;
            }

            if (!viewAttached){
                fragment.postRemoveView();
            }
        }
    }

    /**
     * 歌词提示弹窗
     */
    private static class LyricPromptPopupWindow extends PopupWindow {
        private View promptView;

        public LyricPromptPopupWindow(Context context) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(false);
            setFocusable(false);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // init views
            LayoutInflater inflater = LayoutInflater.from(context);
            promptView = inflater.inflate(R.layout.k_view_song_control_lyric_prompt, null);

            setContentView(promptView);

        }

        /**
         * The listener is set on the whole content view, so a tap anywhere on the prompt runs it;
         * showLyricPrompt uses this to dismiss the prompt.
         */
        void setClickListener(View.OnClickListener clickListener) {
            promptView.setOnClickListener(clickListener);
        }
    }
}
