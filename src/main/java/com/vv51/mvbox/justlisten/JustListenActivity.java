/*
 * Runs a full-screen "just listen" player that shows songs as a stack of cards the user swipes
 * through, one card playing at a time. A presenter pages UserWorkBean items into userWorkList,
 * which the card adapter shares; swiping fires swipeListener, which moves the selection
 * (selectedHolder, selectedPos) and binds the new song to the card's views. A shared player
 * reports prepare, progress, seek and error callbacks through CardPlayerListener, which forwards
 * them to activity methods that update the selected card's progress view and play state. Network
 * and song-status events arrive from EventCenter, and flower and comment results arrive from
 * MessageBus. The lifecycle methods turn audio focus, the keep-screen-on flag and playback on and
 * off.
 */
package com.vv51.mvbox.justlisten;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ZAxisSwipeRecyclerView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.justlisten.animationview.ListenAnimationButton;
import com.vv51.mvbox.justlisten.animationview.ListenAnimationConfig;
import com.vv51.mvbox.justlisten.animationview.ListenLikeAnimationView;
import com.vv51.mvbox.justlisten.musicprogress.MusicProgressView;
import com.vv51.mvbox.justlisten.view.ListenFlowerAnimView;
import com.vv51.mvbox.justlisten.view.ListenGuideView;
import com.vv51.mvbox.justlisten.view.ListenOperateView;
import com.vv51.mvbox.justlisten.view.ListenShowCommentView;
import com.vv51.mvbox.justlisten.view.TaskProgressView;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listen.ListenDataPresenter;
import listen.ListenDataView;
import listen.ListenPlayerProvider;
import listen.ListenPresenter;
import listen.ListenCacheManager;

import listenevent.ListenCommentEvent;
import listenevent.ListenFlowerEvent;
import listenevent.ListenSongSelectedEvent;

import listencard.CardAdapter;

import logging.Logger;

import listenmvp.TaskProgressPresenter;

import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import waitdialog.EmotionWaitDialog;

import events.EventArgs;
import events.EventListener;

import audio.AudioSessionManager;

import bus.MessageBus;
import org.greenrobot.eventbus.Subscribe;

import statistics.StatRecordFactory;

/**
 * Implements ListenDataView, so the presenter reports results through onSongListLoaded and
 * onSongListLoadFailed and can replace itself through setPresenter.
 */
@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "just_listen_content_fl")
public class JustListenActivity extends BaseFragmentActivity implements ListenDataView {

    private Logger logger = Logger.create(getClass());

    /**
     * Obtained from the service factory when the field is initialised; onCreate fires ePipMute
     * through it and registerListeners adds eventListener to it.
     */
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    private ZAxisSwipeRecyclerView cardRecyclerView;
    private ImageView backButton;
    private ImageView lastSongButton;
    private LinearLayout headLayout;
    private FrameLayout containerLayout;
    private ListenOperateView operateView;
    private View headDivider;
    private ListenFlowerAnimView flowerAnimView;
    private ListenLikeAnimationView likeAnimView;
    private ListenGuideView guideView;
    private EmotionWaitDialog waitingDialog;
    private PlayControlCallback player;
    private PlayControlCallback.ChorusDataListener playerListener;
    private CardAdapter cardAdapter;
    private ListenPresenter presenter;
    /**
     * Holder of the card currently on top; most player UI helpers do nothing, or return null from
     * getPlayerView, while it is null.
     */
    private CardAdapter.CardViewHolder selectedHolder;
    private NotificationMgr notificationMgr;
    private AudioSessionManager audioManager;

    /**
     * Index in userWorkList of the selection last reported by onSelected; other helpers read
     * cardRecyclerView.getSelectedPos() instead.
     */
    private int selectedPos;
    /**
     * True from onResume until onStop; mayPausePlay pauses a freshly prepared song while it is
     * false.
     */
    private boolean resumed;
    /**
     * Keeps canPlay false until the first idle pass after the first onResume has run.
     */
    private boolean firstResume = true;
    /**
     * Stays true until the guide has been made visible, so showGuideIfNeeded keeps checking the
     * stored flag until then.
     */
    private boolean guideShown = true;
    /**
     * Set when a song is prepared and cleared by the next syncPlayerState, so the play icon is
     * re-synced on the first progress tick after prepare.
     */
    private boolean prepared;
    /**
     * Set only by checkLoadMore and cleared by both presenter callbacks; it blocks more load
     * requests and drives the delayed loading dialog.
     */
    private boolean loading;
    /**
     * Starts true and becomes true again when every card has been swiped away; appending songs or
     * selecting a card clears it, and empty-view and loading-dialog decisions depend on it.
     */
    private boolean cardsCleared = true;
    /**
     * Set in beforeFinish and reset in onResume; CardPlayerListener drops player callbacks while
     * it is true.
     */
    private boolean finishing = false;
    /**
     * Last progress value from onRefresh, or the position in seconds at prepare time;
     * updateProgress passes it as the current position.
     */
    private int currentPlayPos;
    private TaskProgressView taskProgressView;

    /**
     * The same list instance is passed to CardAdapter and only appended to here, so the adapter
     * sees new songs after a relayout.
     */
    private List<UserWorkBean> userWorkList = new ArrayList<>();

    /**
     * Puts the entry value into the intent under the extra key "entrence" before starting the
     * activity.
     */
    public static void start(Context context, int entry) {
        Intent intent = new Intent(context, JustListenActivity.class);
        intent.putExtra("entrence", entry);
        context.startActivity(intent);
    }

    private void logError(Throwable error) {
        logger.error(Logger.getStackTrace(error));
    }

    /**
     * Asks for more songs when fewer than 10 remain at or after the selection, no load is pending
     * and a presenter exists; with 25 songs and selectedPos 16, 25 − 16 = 9 < 10, so a load
     * starts.
     */
    private boolean needLoadMore(int selectedPos) {
        return presenter != null
                && !loading
                && userWorkList.size() - selectedPos < 10;
    }

    /**
     * Appends in place and calls requestLayout instead of an adapter notify, so the recycler picks
     * up the new items on its next layout pass.
     */
    private void updateSongList(List<UserWorkBean> newListData) {
        userWorkList.addAll(newListData);
        logger.info("updateSongList size = " + newListData.size() + "; userWorkBeans size = " + userWorkList.size());
        cardsCleared = false;
        cardRecyclerView.requestLayout();
    }

    /**
     * State 0 shows the card as paused with its loading spinner, state 1 only re-syncs the play
     * icon, and any other value also refreshes duration and position.
     */
    private void handlePlayServiceResume(int state) {
        if (state == 0) {
            pausePlayerPlayback();
        } else if (state == 1) {
            syncPlayingState();
        } else {
            syncPlayingState();
            updatePlayerProgress();
        }
    }

    /**
     * Relies on the caller having checked selectedHolder; onRefreshProgress is the only caller and
     * does that check.
     */
    private void seekCard(int milliseconds) {
        if (selectedHolder.getKscShowView() != null) {
            selectedHolder.getKscShowView().refreshPlayTime(milliseconds);
        }
    }

    /**
     * Runs when a song is prepared; if the activity has stopped, playback is paused at once
     * instead of starting in the background.
     */
    private void mayPausePlay() {
        if (!resumed) {
            player.pause();
            logger.info("mayPausePlayOnPrepared");
        }
    }

    /**
     * Playback may resume only after the first idle pass, with a selected card, an adapter and a
     * progress view all present.
     */
    private boolean canPlay() {
        return !firstResume && selectedHolder != null && cardAdapter != null && getPlayerView() != null;
    }

    /**
     * Three seconds later, on the main thread, checks whether a load is still pending while no
     * cards remain and only then shows the loading dialog; errors are only logged.
     */
    private void scheduleLoadCheck() {
        Observable.just("").delay(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> showLoadingIfNeeded(s), e -> logError(e));
    }

    /**
     * Retry handler of the empty view: it reloads and hides the empty view only when the network
     * is usable, and it does not set loading.
     */
    private void retryLoad(View view) {
        if (!NetworkUtils.isNetUnusable()) {
            presenter.loadSongList();
            showEmptyView(false);
        }
    }

    private void showLoadingIfNeeded(String text) {
        logger.info("judgeNeedLoadMoreData mDataIsLoading = " + loading + "; isCardAllCleared = " + cardsCleared);
        if (loading && cardsCleared) {
            showLoadingDialog(ResourceUtil.getString(R.string.loading_text));
        }
    }

    /**
     * Reads the song at the recycler's selected index, passes its duration cast to int and the
     * player position in seconds to the progress view, and shows that position as elapsed time.
     */
    private void updatePlayerProgress() {
        if (!isListEmpty() && hasValidSelection()) {
            UserWorkBean bean = userWorkList.get(cardRecyclerView.getSelectedPos());
            if (bean != null) {
                int posucond = getCurrentPosSeconds();
                getPlayerView().updateDuration((int) bean.getDuration(), posucond);
                getPlayerView().refreshPlayerTime(posucond);
            }
        }
    }

    private void seekProgress(int value) {
        if (getPlayerView() != null) {
            getPlayerView().refreshPlayerTime(value);
        }
    }

    private void releaseCardComment(CardAdapter.CardViewHolder viewHolder) {

        viewHolder.getCommentView().release();

    }

    /**
     * The empty view is shown only when all cards were swiped away and no songs are held.
     */
    private boolean shouldShowEmpty() {
        return cardsCleared && isListEmpty();
    }

    /**
     * Called on network changes: it toggles the seek bar and play button, hides the card spinner
     * and, when the network returns, restores play status through resumeIfNeeded.
     */
    private void updatePlayerEnabled(boolean enabled) {
        if (selectedHolder != null && getPlayerView() != null) {
            getPlayerView().setSeekBarPlayBtnEnabled(enabled);
            cardAdapter.showCardLoading(selectedHolder, false);
            logger.info("isPlayerText visible = " + getPlayerView().hasTimeText());
            resumeIfNeeded(enabled);
        }
    }

    /**
     * Restores the play icon and progress only when enabling and the progress view shows no time
     * text yet.
     */
    private void resumeIfNeeded(boolean enabled) {
        if (enabled && !getPlayerView().hasTimeText()) {
            cardAdapter.setPlayStatus(selectedHolder, true, false);
            updatePlayerProgress();
        }
    }

    /**
     * After a seek, sets the progress view's playing flag from the player's real state.
     */
    private void handleSeekComplete() {
        if (selectedHolder != null && getPlayerView() != null) {
            boolean isPlaying = player.isPlaying();
            logger.info("seekComplete isPlaying = " + isPlaying);
            getPlayerView().setMusicPlaying(isPlaying);
        }
    }

    /**
     * Flies the comment icon from its on-screen position to the matching comment item on the
     * selected card; with icon (100, 900), goal (300, 400) and icon height 40, moveX = 200, moveY
     * = 500 and the end offset X is 200 − 40 = 160.
     */
    private void playCommentAnim(final int item, Pair2<Integer, Integer> iconXY, Pair2<Integer, Integer> widthHeight) {
        // The selected card may not be laid out; in that case no animation is played.
        View itemView = cardRecyclerView.getLayoutManager().findViewByPosition(cardRecyclerView.getSelectedPos());
        if (itemView == null) {
            return;
        }

        final ListenShowCommentView commentView = (ListenShowCommentView) itemView.findViewById(R.id.just_listen_comment_layout);
        // An item index with no matching child also ends without an animation.
        if (commentView.getChildAt(item) == null) {
            return;
        }

        Pair2<Integer, Integer> goalXY = commentView.getCommentLocation(item);
        int goalX = goalXY.first().intValue();
        int goalY = goalXY.second().intValue();
        int moveX = goalX - iconXY.first().intValue();
        // Y is subtracted the other way round from X, so a goal above the icon gives a positive
        // moveY.
        int moveY = iconXY.second().intValue() - goalY;

        ListenAnimationConfig params = ListenAnimationConfig.create();
        params.setDuration(1000)
                .setIconWidth(widthHeight.first().intValue())
                .setIconHeight(widthHeight.second().intValue())
                .setIconRadius(widthHeight.second().intValue())
                .setStartX(iconXY.first().intValue())
                .setStartY(iconXY.second().intValue())
                .setEndOffsetX(moveX - widthHeight.second().intValue())
                .setEndOffsetY(moveY);

        likeAnimView.setMode(commentView.getCommentState(item));
        // In comment state 2 the animation view is handed the item's count button so it can
        // animate an increase on it.
        if (2 == commentView.getCommentState(item)) {
            likeAnimView.setIncreaseView((ListenAnimationButton) commentView.getChildAt(item).findViewById(R.id.tv_just_listen_show_comment));
        }
        likeAnimView.setConfig(params);
        likeAnimView.playAnimation();
        // When the animation ends, the count of the same comment item is incremented.
        likeAnimView.setOnAnimationEndListener(() -> notifyCommentAnimEnd(commentView, item));

        logger.debug("playCommentAnim curPos = " + cardRecyclerView.getSelectedPos());
        logger.debug("playCommentAnim iconXY " + iconXY.first() + " " + iconXY.second());
        logger.debug("playCommentAnim goalXY " + goalX + " " + goalY);
        logger.debug("playCommentAnim moveXY " + moveX + " " + moveY);
    }

    private static void notifyCommentAnimEnd(ListenShowCommentView commentView, int item) {
        commentView.incrementCount(item);
    }

    /**
     * Shows a toast and reports true when the song before the recycler's selection has a non-zero
     * isVisiable value, which blocks the previous-song action.
     */
    private boolean checkLastSongDeleted() {
        if (hasPreviousSong()
                && userWorkList.get(cardRecyclerView.getSelectedPos() - 1).isVisiable() != 0) {// 上一首歌曲被删除
            ToastUtil2.showToastRes(R.string.last_song_is_delete);
            return true;
        }
        return false;
    }

    /**
     * Bounds check on the index before the recycler's selection; when there is none it logs an
     * error, so the caller reads nothing outside the list.
     */
    private boolean hasPreviousSong() {
        boolean hasPrevious = cardRecyclerView.getSelectedPos() - 1 >= 0
                && cardRecyclerView.getSelectedPos() - 1 < userWorkList.size();
        if (!hasPrevious) {
            logger.error("click lastSong selectPos = " + cardRecyclerView.getSelectedPos() + " userWorkListSize = " + userWorkList.size());
        }
        return hasPrevious;
    }

    /**
     * A restored instance finishes at once, so the screen is never rebuilt from saved state. The
     * loading dialog is shown before initView, when operateView is still null, so
     * setLoadingVisible does nothing at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        eventCenter.fireEvent(EventId.ePipMute, null);
        setContentView(R.layout.activity_just_listen);
        showLoadingDialog(ResourceUtil.getString(R.string.loading_text));
        initView();
        initData();
        bindClickListeners();
    }

    /**
     * Reads the boolean "listen_guide" from the "NavigationActivity" preference store, default
     * false, and shows the guide on the main thread when it is false; nothing here writes that
     * flag.
     */
    private void showGuideIfNeeded() {
        if (!guideShown) {
            return;
        }
        VVSharedPreferencesManager.getMmkv("NavigationActivity").getBoolean("listen_guide", false)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean isShow) {
                if (!isShow) {
                    guideView.setVisibility(View.VISIBLE);
                    guideShown = false;
                }
            }
        });
    }

    private void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The previous-song button is enabled only after a forward selection past the first card;
     * stepping back leaves it disabled.
     */
    private void updateLastSongButton(boolean isPreviousSong) {
        lastSongButton.setEnabled(!isPreviousSong && selectedPos > 0);
    }

    /**
     * Shows the selected card as not playing and turns its loading spinner on.
     */
    private void pausePlayerPlayback() {
        cardAdapter.setPlayStatus(selectedHolder, false, false);
        cardAdapter.showCardLoading(selectedHolder, true);
    }

    /**
     * Runs in onResume and calls resumeShow on the selected card's KscShowView; onStop calls
     * stopShow through stopCurrentCard.
     */
    private void releaseCurrentCard() {
        if (selectedHolder != null) {
            selectedHolder.getKscShowView().resumeShow();
        }
    }

    /**
     * After a player error the card's play icon and progress are re-synced with the player.
     */
    private void resetPlayerOnError() {
        syncPlayingState();
        updatePlayerProgress();
    }

    /**
     * 同步播放器状态
     */
    private void syncPlayingState() {
        cardAdapter.setPlayStatus(selectedHolder, true, player.isPlaying());
    }

    /**
     * The listener is removed before the player is destroyed, so no callback reaches the activity
     * during teardown.
     */
    private void releasePlayer() {
        if (player != null) {
            player.removePlayListener(playerListener);
            player.destroy();
        }
    }

    /**
     * The adapter shares userWorkList and swipe events go to swipeListener; it runs last in
     * initView because it needs cardRecyclerView.
     */
    private void initAdapter() {
        cardAdapter = new CardAdapter(this, userWorkList);
        cardRecyclerView.setAdapter(cardAdapter);
        cardRecyclerView.setOnSwipeListener(swipeListener);
        cardRecyclerView.setHasFixedSize(true);
    }

    /**
     * Going back is refused when the network is unusable or when the previous song is flagged, and
     * in that second case checkLastSongDeleted shows a toast.
     */
    private boolean isSongBlocked() {
        boolean netUnusable = NetworkUtils.isNetUnusable();
        if (netUnusable) {
            return true;
        }

        boolean songDelete = checkLastSongDeleted();
        if (songDelete) {
            return true;
        }
        return false;
    }

    private MusicProgressView getPlayerView() {
        return selectedHolder != null ? selectedHolder.getMusicProgressView() : null;
    }

    /**
     * The progress value goes to the seek bar, the millisecond value to the KscShowView, and the
     * play icon is then synced once after prepare.
     */
    private void onRefreshProgress(int progress, int milliseconds) {
        currentPlayPos = progress;
        if (selectedHolder != null) {
            seekProgress(progress);
            seekCard(milliseconds);
            syncPlayerState();
        }
    }

    /**
     * Posts the selected song's avid string so other subscribers learn which song is now current.
     */
    private void postSongChangeEvent() {
        ListenSongSelectedEvent changeEvent = new ListenSongSelectedEvent(userWorkList.get(selectedPos).getAvidString());
        MessageBus.getDefault().post(changeEvent);
    }

    /**
     * Any dialog still showing is dismissed first; the instance is created once, so the text only
     * applies the first time. The dialog cannot be dismissed with back, and the operate view is
     * hidden while it shows.
     */
    private void showLoadingDialog(String text) {
        logger.info("judgeNeedLoadMoreData showWaitingDialog");
        hideWaitingDialog();
        if (waitingDialog == null) {
            waitingDialog = EmotionWaitDialog.newInstance(text);
        }
        waitingDialog.setBackCancelable(false);
        setLoadingVisible(true);
        waitingDialog.show(getSupportFragmentManager(), "LoadListenDataDialog");
    }

    /**
     * previous() returns true only when the recycler actually moved back, and only then is the
     * current song paused.
     */
    private void playPrevious() {
        if (cardRecyclerView.previous()) {
            pauseCurrentPlayer();
        }
    }

    /**
     * Stores the new selection and marks the stack as holding cards.
     */
    private void setCardSelection(CardAdapter.CardViewHolder viewHolder, int selectedPos) {
        this.selectedHolder = viewHolder;
        this.selectedPos = selectedPos;
        cardsCleared = false;
    }

    /**
     * The player must be acquired before registerListeners attaches to it. Notifications are
     * closed while this screen lives, and onDestroy starts them again.
     */
    private void initData() {
        audioManager = AudioSessionManager.getInstance(getApplication());
        notificationMgr = getServiceProvider(NotificationMgr.class);
        player = ListenPlayerProvider.getPlayer();
        presenter = new ListenDataPresenter(this, this);
        presenter.start();

        closeAllNotifications();
        registerListeners();
    }

    /**
     * The listener is kept in playerListener so releasePlayer can remove it; it holds the activity
     * only through a weak reference.
     */
    private void registerListeners() {
        CardPlayerListener listener = new CardPlayerListener(this);
        playerListener = listener;
        player.addPlayListener(listener);
        eventCenter.addListener(EventId.eNetStateChanged, eventListener);
        eventCenter.addListener(EventId.eSongStatusChange, eventListener);
        MessageBus.getDefault().register(this);
    }

    /**
     * Destroys the KscShowView of a card that has been swiped away.
     */
    private void destroyCard(CardAdapter.CardViewHolder viewHolder) {
        viewHolder.getKscShowView().onDestroy();
    }

    /**
     * Offline disables swiping as well as the player controls; back online enables both again.
     */
    protected void handleNetChange(boolean netWorkUsable) {
        logger.info("notifyNetChange netWorkEnabled = " + netWorkUsable);
        updatePlayerEnabled(netWorkUsable);
        if (cardRecyclerView != null) {
            cardRecyclerView.setDisallowSwipe(!netWorkUsable, 0);
        }
    }

    /**
     * Order matters in onSelected: resetCardState compares against the previous selectedPos and
     * holder, so it must run before setCardSelection overwrites them.
     */
    private ZAxisSwipeRecyclerView.OnSwipeListener swipeListener = new ZAxisSwipeRecyclerView.OnSwipeListener<CardAdapter.CardViewHolder>() {
        @Override
        public void onSelected(CardAdapter.CardViewHolder viewHolder, int selectedPos, boolean isPreviousSong) {
            logger.info("ZAxisSwipeRecyclerView onSelected selectedPos = " + selectedPos + "" +
                    " isPrevious=" + isPreviousSong + " viewHolder=" + viewHolder);
            resetCardState(selectedPos);
            setCardSelection(viewHolder, selectedPos);
            updateAdapterSelection();
            notifySelected(viewHolder, selectedPos);
            updateCommentBean(selectedPos);
            checkLoadMore(selectedPos);
            updateLastSongButton(isPreviousSong);
            postSongChangeEvent();
        }

        // Resets the previous card only when the index really changed; re-selecting the same
        // position leaves it as it is.
        private void resetCardState(int selectedPos) {
            if (selectedPos != JustListenActivity.this.selectedPos && JustListenActivity.this.selectedHolder != null) {
                cardAdapter.setCardViewVisible(selectedHolder, false);
                cardAdapter.showCardLoading(selectedHolder, false);
                cardAdapter.setPlayStatus(selectedHolder, false, false);
            }
        }

        // The new card becomes visible with its loading spinner on, until prepare or a network
        // change hides it.
        private void updateAdapterSelection() {
            cardAdapter.setCardViewVisible(selectedHolder, true);
            cardAdapter.showCardLoading(selectedHolder, true);
        }

        // Binds the song to the card's KscShowView, the operate view and the delete state; it
        // skips all of them when the index is past the list end.
        private void notifySelected(CardAdapter.CardViewHolder viewHolder, int selectedPos) {
            logger.info("KscShowView onSelected viewHolder=" + viewHolder.hashCode());
            UserWorkBean userWorkBean = getBean(selectedPos);
            if (userWorkBean != null) {
                JustListenActivity.this.selectedHolder.getKscShowView().bindUserWork(userWorkBean, JustListenActivity.this.selectedPos);
                updateCurrentBean(userWorkBean);
                updateDeleteState(userWorkBean);
            }
        }

        // Sets loading before the request, so further selections do not start a second request;
        // the three-second check shows the dialog if the load is slow and the stack is empty.
        private void checkLoadMore(int selectedPos) {
            if (needLoadMore(selectedPos)) {
                logger.info("judgeNeedLoadMoreData");
                loading = true;
                scheduleLoadCheck();
                presenter.loadSongList();
            }
        }

        // An isVisiable value of 1 is passed to the progress view and leaves the card shown as
        // stopped rather than playing.
        private void updateDeleteState(UserWorkBean userWorkBean) {
            boolean isPrivate = userWorkBean.isVisiable() == 1;
            selectedHolder.getMusicProgressView().setbWorkDeletePrivate(isPrivate);
            if (isPrivate) {
                cardAdapter.setPlayStatus(selectedHolder, true, false);
            }
        }

        private void updateCommentBean(int selectedPos) {
            UserWorkBean bean = getBean(selectedPos);
            if (bean != null) {
                JustListenActivity.this.selectedHolder.getCommentView().setComments(bean);
            }
        }

        // Returns null for an index past the list end; only the upper bound is checked.
        private UserWorkBean getBean(int selectedPos) {
            if (selectedPos < userWorkList.size()) {
                return userWorkList.get(selectedPos);
            }
            return null;
        }


        // A card that leaves the stack has its spinner hidden, playback paused and its KscShowView
        // and comment view released.
        @Override
        public void onSwiped(CardAdapter.CardViewHolder viewHolder, int swipedPos, int direction) {
            logger.info("ZAxisSwipeRecyclerView onSwiped swipedPos = " + swipedPos
                    + ",direction=" + direction);
            if (cardAdapter != null) {
                cardAdapter.showCardLoading(viewHolder, false);
            }
            // 暂停播放卡片
            pauseCurrentPlayer();
            // 释放卡片资源
            destroyCard(viewHolder);
            releaseCardComment(viewHolder);
        }

        @Override
        public void onSwiping(CardAdapter.CardViewHolder viewHolder, float ratio, int swipedPos, int direction) {
            logger.info("ZAxisSwipeRecyclerView onSwiping selectedPos = " + swipedPos
                    + ",ratio=" + ratio
                    + ",direction=" + direction);
            // Passes the swipe progress and direction on so the card's KscShowView can follow the
            // gesture.
            viewHolder.getKscShowView().updateSwipeRatio(ratio, direction);
        }

        @Override
        public void onDisallowSwipe(int viewHolderCount) {
            // The network-failure toast appears only when swiping was refused with a count of 0.
            if (viewHolderCount == 0) {
                ToastUtil2.showToast(ResourceUtil.getString(R.string.http_network_failure));
            }
        }

        // All cards are gone: flag the stack as cleared, show the loading dialog and fetch the
        // next page.
        @Override
        public void onSwipedClear() {
            cardsCleared = true;
            showLoadingDialog(ResourceUtil.getString(R.string.loading_text));
            loadMore();
        }
    };

    private void updateCurrentBean(UserWorkBean bean) {
        operateView.setUserWorkBean(bean);
    }

    /**
     * Creates a presenter again if none exists; it skips the request while one is pending but,
     * unlike checkLoadMore, does not set loading.
     */
    private void loadMore() {
        if (!loading) {
            if (presenter == null) {
                presenter = new ListenDataPresenter(this, this);
            }
            presenter.loadSongList();
        }
    }

    private void pauseCurrentPlayer() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * dismissAllowingStateLoss lets this run even after the activity state has been saved; the
     * operate view becomes visible again.
     */
    private void hideWaitingDialog() {
        logger.info("judgeNeedLoadMoreData hideWaitingDialog");
        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
        }
        setLoadingVisible(false);
    }

    private void setLoadingVisible(boolean isShow) {
        if (operateView != null) {
            operateView.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 是否有有效的卡片选中状态
     */
    private boolean hasValidSelection() {
        // Guards against a missing list or recycler and against a recycler index outside the list.
        return userWorkList != null
                && cardRecyclerView != null
                && cardRecyclerView.getSelectedPos() >= 0
                && cardRecyclerView.getSelectedPos() < userWorkList.size();
    }

    /**
     * Only changes the progress view's playing flag; the player itself is not told to pause here.
     */
    private void pauseMusic() {
        if (selectedHolder != null && getPlayerView() != null) {
            getPlayerView().setMusicPlaying(false);
        }
    }

    private void stopCurrentCard() {
        if (selectedHolder != null) {
            selectedHolder.getKscShowView().stopShow();
        }
    }

    /**
     * The idle handler runs once (it returns false) after the main queue drains. Because
     * resumePlayback runs before firstResume is cleared, the first resume never resumes playback,
     * and later resumes do.
     */
    private void resumeOnIdle() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                logger.info("queueIdle = " + firstResume);
                resumePlayback();
                firstResume = false;
                return false;
            }
        });
    }

    /**
     * Fills in progress when no time text is shown yet, then uses the result of player.resume() as
     * the card's playing state.
     */
    private void resumePlayback() {
        if (canPlay()) {
            logger.info("onResume isPlayerTextVisible = " + getPlayerView().hasTimeText());
            boolean playerTextVisible = getPlayerView().hasTimeText();
            if (!playerTextVisible) {
                updatePlayerProgress();
            }
            cardAdapter.setPlayStatus(selectedHolder, true, player.resume());
        }
    }

    private void resumePresenter() {
        if (presenter != null) {
            presenter.onResume();
        }
    }

    private void stopPresenter() {
        if (presenter != null) {
            presenter.onStop();
        }
    }

    private void closeAllNotifications() {
        if (notificationMgr != null) {
            notificationMgr.closeAll();
        }
    }

    private void startNotifications() {
        if (notificationMgr != null) {
            notificationMgr.startAll();
        }
    }

    /**
     * Audio focus and keep-screen-on are set together, and onPause reverses both under the same
     * null check.
     */
    private void startAudioSession() {
        if (audioManager != null) {
            audioManager.activate();
            keepScreenOn();
        }
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Unregisters from MessageBus only when registered, then removes eventListener from every
     * event id it was added for.
     */
    private void unregisterListeners() {
        if (MessageBus.getDefault().isRegistered(this)) {
            MessageBus.getDefault().unregister(this);
        }

        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    /**
     * Network events are acted on only when the net type is 3; song-status events re-sync the
     * progress view's playing flag with the player.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            if (eventId == EventId.eNetStateChanged) {
                NetStateEvent netStateEvent = (NetStateEvent) eventArgs;
                logger.info("onEvent net id = " + eventId + "; userType = "
                        + netStateEvent.getNetType() + "; able = " + netStateEvent.getNetUsable());
                if (netStateEvent.getNetType() != 3) {
                    return;
                }

                boolean netWorkEnabled = netStateEvent.getNetUsable() != NetUsable.eDisable;
                handleNetChange(netWorkEnabled);
            } else if (eventId == EventId.eSongStatusChange) {
                MusicProgressView playerView = getPlayerView();
                if (playerView != null) {
                    playerView.setMusicPlaying(player.isPlaying());
                }
            }

        }
    };

    /**
     * Hands the whole current list to the operate view after each load.
     */
    private void updateUserWorkBeans() {
        operateView.setAllUserWorkBean(userWorkList);
    }

    /**
     * Static and holding the activity through a WeakReference, so the player's listener list does
     * not keep the activity reachable. Each callback is forwarded only while the activity exists
     * and is not finishing.
     */
    public static class CardPlayerListener implements PlayControlCallback.ChorusDataListener {

        private Logger logger = Logger.create(getClass());
        private WeakReference<JustListenActivity> activityRef;
        /**
         * Maps player error codes to message text; codes 8 and 9 share one message.
         */
        private SparseArray<String> errorMessages;

        public CardPlayerListener(JustListenActivity listenFragment) {
            activityRef = new WeakReference<>(listenFragment);
            errorMessages = new SparseArray<>();
            initErrorMessages();
        }

        private void initErrorMessages() {
            errorMessages.put(2, ResourceUtil.getString(R.string.player_file_error));
            errorMessages.put(9, ResourceUtil.getString(R.string.player_create_error));
            errorMessages.put(8, ResourceUtil.getString(R.string.player_create_error));
            errorMessages.put(6, ResourceUtil.getString(R.string.http_network_failure));
        }

        private boolean isActivityAlive() {
            return activityRef != null && activityRef.get() != null && !activityRef.get().finishing;
        }

        /**
         * Codes without an entry get a generic message containing the code; code 7 is only logged
         * and shows no toast.
         */
        private void handleError(int errorCode) {
            String hintMsg = errorMessages.get(errorCode);
            if (TextUtils.isEmpty(hintMsg)) {
                hintMsg = StringFormatUtil.format(ResourceUtil.getString(R.string.player_error_code), errorCode);
            }
            if (errorCode != 7) {
                ToastUtil2.showToast(hintMsg);
                logger.error(hintMsg);
            } else {
                logger.error("NET_CHANGE");
            }
        }

        @Override
        public void onChanged(int key) {

        }

        @Override
        public void onCache(int status) {

        }


        @Override
        public void onPlayServiceResume(int state) {
            logger.info("onPlayServiceResume" + state);
            if (isActivityAlive()) {
                activityRef.get().handlePlayServiceResume(state);
            }
        }

        /**
         * Shows the error first, then re-syncs the card with the player's state.
         */
        @Override
        public void onError(int errorCode) {
            logger.info("onError:" + errorCode);
            if (isActivityAlive()) {
                handleError(errorCode);
                activityRef.get().resetPlayerOnError();
            }
        }

        @Override
        public void onPrepared(int lengthInMs, int whichSong, boolean isPlaying) {
            if (isActivityAlive()) {
                activityRef.get().onPreparedPlay(lengthInMs, whichSong, isPlaying);
            }
        }

        @Override
        public void onRefresh(int position, int milliseconds) {
            logger.infoFormat("onRefresh:%s, msecond:%s", position, milliseconds);
            if (isActivityAlive()) {
                activityRef.get().onRefreshProgress(position, milliseconds);
            }
        }

        @Override
        public void onSeekComplete() {
            if (isActivityAlive()) {
                activityRef.get().handleSeekComplete();
            }
        }

        @Override
        public void onOtherStatus(int state) {
        }

        @Override
        public void onPauseStateChanged(boolean isPause) {
        }

    }

    /**
     * Ignored while finishing. mayPausePlay runs first, so a stopped screen does not keep playing;
     * prepared is then set so the first progress tick re-syncs the play icon.
     */
    private void onPreparedPlay(int lengthInMs, int whichSong, boolean isPlaying) {
        if (finishing) {
            return;
        }
        mayPausePlay();
        currentPlayPos = getCurrentPosSeconds();
        logger.info("setCardViewVisible onPrepared mCurrentPlayPos = " + currentPlayPos + "; duration = " + lengthInMs);
        prepared = true;
        if (selectedHolder != null) {
            updateProgress(lengthInMs);
            cardAdapter.setCardViewVisible(selectedHolder, true);
        }
    }

    /**
     * When the player reports a length of 0 or less, the selected song's own duration is used
     * instead.
     */
    private void updateProgress(int lengthInMs) {
        if (getPlayerView() != null) {
            if (lengthInMs <= 0 && hasValidSelection()) {
                UserWorkBean userWorkBean = userWorkList.get(cardRecyclerView.getSelectedPos());
                lengthInMs = (int) userWorkBean.getDuration();
            }
            getPlayerView().setMusicPlaying(player.isPlaying());
            getPlayerView().updateDuration(lengthInMs, currentPlayPos);
        }
    }

    /**
     * Converts milliseconds to whole seconds and clamps negatives: −1500 / 1000 = −1, returned as
     * 0.
     */
    private int getCurrentPosSeconds() {
        int cur = player.getCurPos() / 1000;
        return cur < 0 ? 0 : cur;
    }

    /**
     * Runs on every progress tick but updates the icon only just after prepare or while the play
     * status is hidden; prepared is cleared so the next tick skips it.
     */
    private void syncPlayerState() {
        if (prepared || !cardAdapter.isPlayStatusVisible(selectedHolder)) {
            cardAdapter.setPlayStatus(selectedHolder, true, player.isPlaying());
            prepared = false;
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(clickListener);
        lastSongButton.setOnClickListener(clickListener);
    }

    /**
     * The operate view starts invisible and the previous-song button disabled; the task-progress
     * presenter is built on its view here.
     */
    private void initView() {
        setActivityTitle(ResourceUtil.getString(R.string.just_listen));

        headLayout = (LinearLayout) findViewById(R.id.ll_root_head_view_layout);
        headLayout.setBackgroundColor(ResourceUtil.getColor(R.color.fff7f7f7));

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        lastSongButton = (ImageView) findViewById(R.id.iv_head_right);
        lastSongButton.setVisibility(View.VISIBLE);
        lastSongButton.setImageResource(R.drawable.selector_listen_lastsong);
        lastSongButton.setEnabled(false);


        operateView = (ListenOperateView) findViewById(R.id.sf_just_listen_operate);
        operateView.setVisibility(View.INVISIBLE);
        flowerAnimView = (ListenFlowerAnimView) findViewById(R.id.sf_just_listen_flower_anim);
        likeAnimView = (ListenLikeAnimationView) findViewById(R.id.sf_just_listen_like_anim);
        guideView = (ListenGuideView) findViewById(R.id.sf_just_listen_guide);
        headDivider = findViewById(R.id.v_root_head_divider);
        headDivider.setVisibility(View.GONE);

        cardRecyclerView = (ZAxisSwipeRecyclerView) findViewById(R.id.listen_card_rv);

        containerLayout = (FrameLayout) findViewById(R.id.fl_container);

        taskProgressView = (TaskProgressView) findViewById(R.id.just_listen_task_progress);
        taskProgressView.setVisibility(View.GONE);
        new TaskProgressPresenter(taskProgressView);

        initAdapter();
    }

    /**
     * Flags finishing before the base class finishes, so later player callbacks are dropped.
     */
    @Override
    protected void beforeFinish() {
        super.beforeFinish();
        finishing = true;
    }

    /**
     * When the guide is showing, back only dismisses it; otherwise back is handled as usual.
     */
    @Override
    public void onBackPressed() {
        if (guideView.dismissIfShowing()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * For previous-song taps the button is disabled right away; onSelected then gets
     * isPreviousSong and keeps it disabled until a forward swipe.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.iv_head_right) {
                if (isSongBlocked()) {
                    return;
                }

                sendLastSongEvent();

                lastSongButton.setEnabled(false);
                playPrevious();
            }
        }
    };

    /**
     * Records the current and previous avids with action "last", only when a previous song exists.
     */
    private void sendLastSongEvent() {
        if (hasPreviousSong()) {
            StatRecordFactory.createRecord()
                    .setAvid(userWorkList.get(cardRecyclerView.getSelectedPos()).getAvidString())
                    .setPreviousAvid(userWorkList.get(cardRecyclerView.getSelectedPos() - 1).getAvidString())
                    .setAction("last")
                    .submit();
        }
    }

    private void destroyTaskProgress() {
        if (taskProgressView != null) {
            taskProgressView.destroy();
        }
    }

    /**
     * Clears the pending flag and the dialog; the empty view appears only when no cards remain and
     * no songs are held.
     */
    @Override
    public void onSongListLoadFailed(String message, boolean netWorkUsable) {
        loading = false;
        hideWaitingDialog();
        if (shouldShowEmpty() && !loading) {
            showEmptyView(true);
        }
    }

    /**
     * Showing the empty view hides the operate view and wires its retry button to retryLoad;
     * hiding does the reverse.
     */
    private void showEmptyView(boolean isShow) {
        if (operateView != null) {
            operateView.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        }
        if (isShow) {
            final JustListenActivity activity = this;
            new EmptyViewUtil.Builder()
                    .setMessage(ResourceUtil.getString(R.string.just_listen_no_data_prompt))
                    .setRetryIcon(R.drawable.ui_listen_btn_retry_nor)
                    .setErrorIcon(R.drawable.topic_homepage_error)
                    .setRetryListener(view -> {
                        activity.retryLoad(view);
                    }).build().show(containerLayout);

        } else {
            EmptyViewUtil.hideEmptyView(containerLayout);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logger.infoFormat("ZAxisSwipeRecyclerView activity onRestart mSelectedPos=%s mViewHolder=%s",
                selectedPos, selectedHolder);

    }

    /**
     * Re-enables player callbacks by clearing finishing, marks the screen resumed, resumes the
     * presenter and audio, then defers playback to the idle handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logger.infoFormat("ZAxisSwipeRecyclerView activity onResume mSelectedPos=%s mViewHolder=%s",
                selectedPos, selectedHolder);
        releaseCurrentCard();
        finishing = false;
        resumed = true;
        resumePresenter();
        startAudioSession();
        resumeOnIdle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        logger.infoFormat("ZAxisSwipeRecyclerView activity onPause mSelectedPos=%s mViewHolder=%s",
                selectedPos, selectedHolder);
        if (audioManager != null) {
            audioManager.deactivate();
            clearKeepScreenOn();
        }
    }

    /**
     * Stops the card display and the playing flag and stops the presenter; resumed is cleared so a
     * song prepared later is paused.
     */
    @Override
    protected void onStop() {
        stopCurrentCard();
        pauseMusic();
        stopPresenter();

        resumed = false;
        super.onStop();
        logger.infoFormat("ZAxisSwipeRecyclerView activity onStop mSelectedPos=%s mViewHolder=%s",
                selectedPos, selectedHolder);
    }

    /**
     * Restores notifications, clears the listen cache, destroys the player and removes every
     * listener added in registerListeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        startNotifications();
        ListenCacheManager.getInstance().clear();
        releasePlayer();
        unregisterListeners();
        destroyTaskProgress();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListenFlowerEvent listenFlowerEvent) {
        logger.info("JListenerFlowerSuccessEvent avid = " + listenFlowerEvent.getAvid() + " sendCount = " + listenFlowerEvent.getSendCount());
        // Plays the flower animation with the number of flowers sent.
        flowerAnimView.playFlowerAnim(listenFlowerEvent.getSendCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListenCommentEvent listenCommentEvent) {
        logger.info("JListenerCommentSuccessEvent avid = " + listenCommentEvent.getAvid() + " toUserId = " + listenCommentEvent.getToUserId());
        // Starts the comment flight animation from the icon position and size carried by the
        // event.
        playCommentAnim(listenCommentEvent.getItemIndex(), listenCommentEvent.getIconXY(), listenCommentEvent.getIconSize());
    }

    /**
     * A non-empty page is appended; an empty page with no songs shows the empty view; an empty
     * page while songs remain appends nothing but still clears cardsCleared and relayouts. All
     * three paths then check the guide, hide the dialog and refresh the operate view's list.
     */
    @Override
    public void onSongListLoaded(List<UserWorkBean> newListData) {
        logger.info("updateSongList");
        loading = false;
        if (newListData != null && newListData.size() > 0) {
            updateSongList(newListData);
        } else if (isListEmpty()) {
            showEmptyView(true);
        } else {
            updateSongList(new ArrayList<UserWorkBean>());
        }
        showGuideIfNeeded();
        hideWaitingDialog();
        updateUserWorkBeans();
    }

    private boolean isListEmpty() {
        return userWorkList == null || userWorkList.size() == 0;
    }

    /**
     * Replaces the presenter that the load and lifecycle helpers call.
     */
    @Override
    public void setPresenter(ListenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String pageName() {
        return "listentask";
    }
}
