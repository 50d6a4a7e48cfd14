/*
 * A draggable floating button for the live room's let-me-sing feature that audience members tap to
 * ask for a song. onTouchEvent consumes touches: moves slide the view vertically through the drag
 * helper between minTopMargin and maxTopMargin, and a release with little movement counts as a tap
 * that starts a song search. The search result picks the dialog: a non-empty list opens the
 * audience let-song dialog, while an empty list or an error opens the other one. updateSingState
 * decides visibility and icon from the live sing state, and it must run before a tap because it
 * creates the request.
 */
package com.vv51.mvbox.vvlive.show.camerasetting.moresetting.youletmesing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cj0.LetSongAudienceDialogFactory;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.repository.entities.http.LiveSingState;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.vvlive.master.proto.rsp.SearchSong;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.fragment.SingStateListener;

import callback.CallbackHelper;
import callback.DataCallback;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.List;

import nk0.AudienceDialogFactory;
import nk0.SearchSongRequest;

import statistics.EventTracker;

public class LiveLetSongFloatView extends FrameLayout {
    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);

    /**
     * Computed once at class load from the application context as 10 dp in pixels.
     */
    private static final int originRightMargin = DensityUtil2.dip2px(VVApplication.getApplicationLike(), 10.0f);

    private PlayControlCallback dragHelper;
    private ImageView backgroundView;
    private Logger logger = Logger.getLogger(getClass());

    /**
     * Finger offset inside the view at touch-down, subtracted from the raw y so the view keeps its
     * place under the finger while dragging.
     */
    private float touchY;
    private int originTopMargin;
    private int minTopMargin;
    private int maxTopMargin;
    private float downRawY;
    private float downRawX;
    private float moveRawY;
    private float moveRawX;
    private int touchSlop;

    /**
     * Posted from init so the margins are read after the view has layout params.
     */
    private final Runnable initMarginsTask = () -> recordOriginMargins();

    /**
     * Requires FrameLayout layout params. The lower bound starts at the original top margin, and
     * the upper bound is the screen height minus 107 dp; for a 2000 px screen at density 3 that is
     * 2000 - 321 = 1679 px.
     */
    private void recordOriginMargins() {
        originTopMargin = minTopMargin = ((LayoutParams) getLayoutParams()).topMargin;
        maxTopMargin = DensityUtil2.getScreenSize(VVApplication.getApplicationLike().getCurrentActivity())[1] - DensityUtil2.dip2px(getContext(), 107);
    }

    private void handleTouchDown(MotionEvent event) {
        // Keeps parent views from taking over the gesture while the view is dragged.
        requestDisallowInterceptTouchEvent(true);
        // Zero means the margins have not been recorded yet; a view whose real top margin is zero
        // re-reads them on each touch.
        if (originTopMargin == 0) {
            recordOriginMargins();
        }
        downRawY = event.getRawY();
        downRawX = event.getRawX();
        moveRawY = event.getRawY();
        moveRawX = event.getRawX();
        touchY = event.getY();
    }

    private void handleTouchMove(MotionEvent event) {
        moveRawY = event.getRawY();
        moveRawX = event.getRawX();
        updateDragPosition();
    }

    private void handleTouchUp() {
        // A tap is a release within the paging touch slop on both axes that is not a fast repeat
        // click. ACTION_CANCEL also arrives here, so a cancelled gesture with little movement
        // starts a request too.
        if (Math.abs(downRawY - moveRawY) <= touchSlop && Math.abs(downRawX - moveRawX) <= touchSlop) {
            if (!DensityUtil.isFastClick()) {
                startRequest();
            }
        }
        requestDisallowInterceptTouchEvent(false);
    }

    private void init() {
        post(initMarginsTask);
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        // The helper reports a new top bound through setMinTopMargin.
        dragHelper = new PlayControlCallback(this, top -> setMinTopMargin(top));
    }

    /**
     * Set before a request starts and cleared in both the success and error callbacks, so taps
     * during a request are ignored.
     */
    private boolean requesting = false;
    private SearchSongRequest songRequest;

    /**
     * The request is created once, with the live id current at that moment; later calls keep the
     * existing one.
     */
    private void requestSongs() {
        if (songRequest == null) {
            songRequest = new SearchSongRequest(new DataCallback<List<SearchSong>>() {
                @Override
                public void onSuccess(List<SearchSong> obj, Object... extra) {
                    if (obj != null && !obj.isEmpty()) {
                        showAudienceDialog();
                    } else {
                        logger.info("LiveLetSongFloatView requestData success is empty");
                        showLetSongAudienceDialog();
                    }
                    requesting = false;
                }

                @Override
                public void onError(Throwable throwable, Object... extra) {
                    logger.info("LiveLetSongFloatView requestData failed:");
                    showLetSongAudienceDialog();
                    requesting = false;
                }

                @Override
                public void onComplete() {
                    CallbackHelper.notifyComplete(this);
                }
            }, showMaster.getLiveId());
        }

    }

    public LiveLetSongFloatView(@NonNull Context context) {
        super(context);
        initView(context);
        init();
    }

    public LiveLetSongFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        init();
    }

    public LiveLetSongFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        init();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_let_song_float, this);
        backgroundView = view.findViewById(R.id.iv_translucence_background);
    }

    /**
     * Casts the context without checking, so this view must live in a BaseFragmentActivity; the
     * tags must match those passed to showNow below.
     */
    private boolean isDialogShowing() {
        BaseFragmentActivity activity = (BaseFragmentActivity) getContext();
        Fragment preDialog = activity.getSupportFragmentManager().findFragmentByTag("AudienceLetSongDialog");
        Fragment preDialog1 = activity.getSupportFragmentManager().findFragmentByTag("LetSongAudienceDialog");
        if (preDialog != null && preDialog.isAdded()) {
            return true;
        }
        if (preDialog1 != null && preDialog1.isAdded()) {
            return true;
        }
        return false;
    }

    private void setMinTopMargin(int top) {
        minTopMargin = top;
    }

    private void showAudienceDialog() {
        BaseDialogFragment dialog = AudienceDialogFactory.createDialog();
        Context context = getContext();
        if (!(context instanceof BaseFragmentActivity)) {
            return;
        }
        dialog.showNow(((BaseFragmentActivity) context).getSupportFragmentManager(), "AudienceLetSongDialog");
    }

    private void showLetSongAudienceDialog() {
        Context context = getContext();
        if (!(context instanceof BaseFragmentActivity)) {
            return;
        }
        BaseDialogFragment dialog = LetSongAudienceDialogFactory.createDialog(false);
        dialog.showNow(((BaseFragmentActivity) context).getSupportFragmentManager(), "LetSongAudienceDialog");
    }

    private void startRequest() {
        // Skipped while a request is pending or either dialog is already added, so repeated taps
        // do not stack dialogs. songRequest must already exist, which updateSingState ensures
        // before the view becomes visible.
        if (requesting || isDialogShowing()) {
            return;
        }
        requesting = true;
        reportRequest();
        songRequest.request();
    }

    /**
     * Sends one tracking event with the anchor and live ids for each request that passes the
     * checks in startRequest.
     */
    private void reportRequest() {
        EventTracker.getInstance()
                .setAnchorId(showMaster.getAnchorId())
                .setLiveId(showMaster.getLiveId())
                .report();
    }

    /**
     * Makes sure the origin margins are recorded before the drag helper is reset.
     */
    private void resetPosition() {
        if (originTopMargin == 0) {
            recordOriginMargins();
        }
        dragHelper.reset();
    }

    public int getOriginRightMargin() {
        return originRightMargin;
    }

    /**
     * Reads the layout margin on first use if the posted task has not run yet.
     */
    public int getOriginTopMargin() {
        if (originTopMargin == 0) {
            recordOriginMargins();
        }
        return originTopMargin;
    }

    public void stopDragging() {
        dragHelper.stopDragging();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps receiving the move and up events of the gesture it
        // started.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handleTouchUp();
                break;
        }
        return true;
    }

    /**
     * 始终视为可纵向滚动
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    /**
     * 始终视为可横向滚动
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    private void updateDragPosition() {
        // The raw y minus the finger offset is capped at maxTopMargin, then raised to
        // minTopMargin, so the minimum wins if the two cross. With moveRawY 900 and touchY 40 the
        // top is 860; a finger at 100 gives 60, which is raised to a minimum of 200.
        int top = (int) Math.min(moveRawY - touchY, maxTopMargin);
        dragHelper.dragTo(Math.max(minTopMargin, top));
    }

    /**
     * A finished or missing state hides and resets the view, and the anchor's own client hides it
     * without resetting. Otherwise the request is created. An open sing state shows the view and
     * starts monitoring, choosing one icon when the anchor is singing and online and another
     * otherwise; a closed state hides and resets the view.
     */
    public void updateSingState(LiveSingState liveSingState, boolean singFinished) {
        if (singFinished || liveSingState == null) {
            resetPosition();
            setVisibility(GONE);
        } else {
            if (showMaster.getAnchorId() == showMaster.getLoginUserID()) {
                setVisibility(GONE);
                return;
            }
            requestSongs();
            if (liveSingState.isOpenSingState()) {
                setVisibility(VISIBLE);
                dragHelper.startMonitoring();
                if (liveSingState.isAnchorSingState() && showMaster.isAnchorOnLine()) {
                    backgroundView.setImageResource(R.drawable.ui_live_icon_youletmesing_singtheaudience_nor);
                } else {
                    backgroundView.setImageResource(R.drawable.ui_live_icon_youletmesing_singmyself_nor);
                }
            } else {
                setVisibility(GONE);
                resetPosition();
            }
        }
    }

    public void setSingStateListener(SingStateListener listener) {
        dragHelper.setListener(listener);
    }

    /**
     * Forwards the top bound to the drag helper rather than setting minTopMargin directly.
     */
    public void setDragTop(int minTopMargin) {
        dragHelper.setMinTopMargin(minTopMargin);
    }

    public void clearDrag() {
        dragHelper.clearDrag();
    }
}
