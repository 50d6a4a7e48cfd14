/*
 * A singleton that holds a leave, delete or transfer of a channel behind a five-second undoable
 * countdown. An exit call opens the social page and records a pending ChannelExit. A different
 * exit already pending has its request sent at once. bindView attaches a bar with a progress ring,
 * a countdown and an undo button to the view's container, then starts the timer. When the timer
 * finishes, the matching HTTP request is sent and all state is cleared. undoExit cancels the timer
 * and clears state without sending, and exit must precede bindView for the bar to appear.
 */
package com.vv51.mvbox.channel.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.view.CircleProgressBar;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.SmsCountDownTimer;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

import channelexit.NewFindDataTable;

import rx.Subscriber;

public class ExitChannelManager {
    /**
     * Countdown length and tick interval in milliseconds; the ring animation also runs for
     * COUNTDOWN_DURATION.
     */
    private static final int COUNTDOWN_DURATION = 5000;
    private static final int COUNTDOWN_INTERVAL = 1000;
    private static final ExitChannelManager INSTANCE = new ExitChannelManager();

    private ExitViewHolder mExitViewHolder;
    private NewFindDataTable mExitChannelView;
    private final Logger mLog = Logger.create(ExitChannelManager.class);

    private SmsCountDownTimer mCountDownTimer;
    /**
     * Seconds shown on the bar, reset to 5 and decremented after each tick is displayed.
     */
    private int mCountdown;

    /**
     * The exit waiting on the countdown; while it is null, bindView does nothing.
     */
    private ChannelExit mCurrentChannelExit;

    private ExitChannelManager() {
        resetCountdown();
    }

    /**
     * Only the channel id is compared, so a second request for the same channel is ignored while
     * one is pending, even with another type.
     */
    private boolean checkChannelIsSame(long channelId) {
        return mCurrentChannelExit != null && mCurrentChannelExit.mChannelId == channelId;
    }

    /**
     * Marks the bound view as done, then sends the request. It leaves the pending exit in place
     * for callers to clear or replace.
     */
    private void doExitChannel() {
        if (mCurrentChannelExit == null) {
            return;
        }

        if (mExitChannelView != null) {
            mLog.debugFormat("onFinish: mExitChannelView.doneExit %s", mCurrentChannelExit);
            mExitChannelView.doneExit(mCurrentChannelExit.mChannelId);
        }
        sendHttpRequest();
    }

    /**
     * The social page opens first, even when the call is ignored as a repeat.
     */
    private void exitInner(FragmentActivity activity, int exitType, long channelId, long toUserId) {
        MainActivity.openSocial(activity);

        if (checkChannelIsSame(channelId)) {
            return;
        }

        // A different pending exit is cut short: its timer is cancelled and its request sent now.
        // Its bar holder and bound view remain, so the next bindView reuses the holder and starts
        // a fresh timer.
        stopCountdown();
        doExitChannel();

        // Only recorded here; the countdown begins when bindView is called.
        mCurrentChannelExit = new ChannelExit(exitType, channelId, toUserId);
    }

    private DataSourceHttpApi getHttpApi() {
        return VVApplication.getApplicationLike().
                getServiceFactory().
                getServiceProvider(RepositoryService.class).
                getDataSource(DataSourceHttpApi.class);
    }

    public static ExitChannelManager getInstance() {
        return INSTANCE;
    }

    private boolean noNeedBindView() {
        return mCurrentChannelExit == null;
    }

    /**
     * Clears all pending state, so bindView returns early until a new exit is recorded. The timer
     * reference is dropped without cancelling; undoExit cancels it first, and onFinish calls this
     * after the timer has ended.
     */
    private void release() {
        mLog.info("release");
        releaseExitViewHolder();

        mExitChannelView = null;
        mCurrentChannelExit = null;
        mCountDownTimer = null;
    }

    /**
     * Shows 0 and a full ring, then removes the bar from its container after a short delay.
     */
    private void releaseExitViewHolder() {
        if (mExitViewHolder != null) {
            mExitViewHolder.updateCountdown(0);
            mExitViewHolder.resetProgress();

            mExitViewHolder.scheduleRemoval();
            mExitViewHolder = null;
        }
    }

    /**
     * Results are only logged; a failure neither restores nor retries the exit.
     */
    private void requestExit(@NonNull final ChannelExit channelExit) {
        getHttpApi().levelChannel(channelExit.mChannelId).
                subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mLog.errorFormat("requestExit#onError %s", channelExit);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        mLog.infoFormat("requestExit#onNext %s", channelExit);
                    }
                });
    }

    private void requestExitDelete(@NonNull final ChannelExit channelExit) {
        getHttpApi().deleteChannel(channelExit.mChannelId).
                subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mLog.errorFormat("requestExitDelete#onError %s", channelExit);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        mLog.infoFormat("requestExitDelete#onNext %s", channelExit);
                    }
                });
    }

    private void requestExitTransfer(@NonNull final ChannelExit channelExit) {
        getHttpApi().transferChannel(channelExit.mChannelId, channelExit.mToUserId).
                subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mLog.errorFormat("requestExitTransfer#onError %s", channelExit);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        mLog.infoFormat("requestExitTransfer#onNext %s", channelExit);
                    }
                });
    }

    private void resetCountdown() {
        mCountdown = 5;
    }

    /**
     * Maps the type set by the public exit methods to a request: 1 leave, 2 delete, 3 transfer.
     * Any other value is logged and nothing is sent.
     */
    private void sendHttpRequest() {
        if (mCurrentChannelExit == null) {
            mLog.error("sendHttpRequest: mCurrentChannelExit is null!");
            return;
        }

        if (mCurrentChannelExit.mExitType == 1) {
            requestExit(mCurrentChannelExit);
        } else if (mCurrentChannelExit.mExitType == 2) {
            requestExitDelete(mCurrentChannelExit);
        } else if (mCurrentChannelExit.mExitType == 3) {
            requestExitTransfer(mCurrentChannelExit);
        } else {
            mLog.errorFormat("sendHttpRequest: unknown type %s", mCurrentChannelExit.mExitType);
        }
    }

    /**
     * The ring animates across the whole duration while the timer ticks each second.
     */
    private void startCountdown() {
        if (mExitViewHolder != null) {
            mExitViewHolder.startProgressAnimation();
        }

        resetCountdown();
        mCountDownTimer = new SmsCountDownTimer(COUNTDOWN_DURATION, COUNTDOWN_INTERVAL) {
            @Override
            public void onFinish() {
                // The request must be sent before release clears the pending exit it reads.
                doExitChannel();
                release();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The value is displayed before it is decremented, so the first tick shows 5 and
                // each later tick one less.
                if (mExitViewHolder != null) {
                    mExitViewHolder.updateCountdown(mCountdown);
                }
                mCountdown--;
            }
        }.start();
    }

    private void stopCountdown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Marks the view as exiting, attaches the bar to its container, and starts the timer only if
     * none is running. Binding again during a countdown therefore moves the bar without restarting
     * it.
     */
    public void bindView(NewFindDataTable exitChannelView) {
        mLog.debugFormat("bindView: %s", exitChannelView);

        if (noNeedBindView() || exitChannelView == null) {
            mLog.info("bindView: no need bind view!");
            return;
        }

        mExitChannelView = exitChannelView;
        mLog.debugFormat("bindView: mExitChannelView.doExiting %s", mCurrentChannelExit);
        mExitChannelView.doExiting(mCurrentChannelExit.mChannelId);

        // With no container, the view is still recorded and marked, but no bar or timer starts.
        ViewGroup parentView = exitChannelView.getViewContainer();
        if (parentView == null) {
            mLog.error("bindView: parent view is null!");
            return;
        }

        if (mExitViewHolder == null) {
            mExitViewHolder = new ExitViewHolder(parentView);
        }

        mExitViewHolder.attachTo(parentView);

        if (mCountDownTimer == null) {
            startCountdown();
        }
    }

    /**
     * Type 1 (leave), with no receiving user.
     */
    public void exit(FragmentActivity activity, long channelId) {
        exitInner(activity, 1, channelId, 0L);
    }

    /**
     * Type 2 (delete), with no receiving user.
     */
    public void exitDelete(FragmentActivity activity, long channelId) {
        exitInner(activity, 2, channelId, 0L);
    }

    /**
     * Type 3 (transfer) carries the user who receives the channel.
     */
    public void exitTransfer(FragmentActivity activity, long channelId, long toUserId) {
        exitInner(activity, 3, channelId, toUserId);
    }

    /**
     * Tells the bound view of the undo, cancels the timer and clears everything, with no request
     * sent. A bound view is set only while an exit is pending, so the pending channel id is
     * available here.
     */
    public void undoExit() {
        if (mExitChannelView != null) {
            mLog.debugFormat("undoExit: mExitChannelView.clickUndo %s", mCurrentChannelExit);
            mExitChannelView.clickUndo(mCurrentChannelExit.mChannelId);
        }
        stopCountdown();
        release();
    }

    /**
     * One requested exit: its type, its channel id, and the receiving user, which is 0 unless it
     * is a transfer.
     */
    public static class ChannelExit {
        private final int mExitType;
        private final long mChannelId;
        private final long mToUserId;

        public ChannelExit(int exitType, long channelId, long toUserId) {
            mChannelId = channelId;
            mExitType = exitType;
            mToUserId = toUserId;
        }

        @NonNull
        @Override
        public String toString() {
            return "ChannelExit{" +
                    "mExitType=" + mExitType +
                    ", mChannelId=" + mChannelId +
                    ", mToUserId=" + mToUserId +
                    '}';
        }
    }

    /**
     * An inner class, so it reads the pending exit and calls undoExit on the singleton. It owns
     * the bar view, inflated with the main activity and left unattached until attachTo.
     */
    private class ExitViewHolder {
        private final View itemView;
        private final CircleProgressBar progressBar;
        private final TextView countdownView;

        public ExitViewHolder(ViewGroup parentView) {
            itemView = LayoutInflater.from(MainActivity.getInstance()).inflate(R.layout.view_exit_channel, parentView, false);
            progressBar = itemView.findViewById(R.id.exit_channel_pb);
            countdownView = itemView.findViewById(R.id.exit_channel_countdown_tv);
            itemView.findViewById(R.id.exit_channel_undo_tv).setOnClickListener(this::onUndoClick);
            TextView contentView = itemView.findViewById(R.id.exit_channel_content_tv);
            // The text follows the exit type at the time the holder is created, and attachTo
            // refreshes it when the holder is reused.
            contentView.setText(getContentText());
        }

        /**
         * Returns null when nothing is pending or the type matches no case.
         */
        private String getContentText() {
            if (mCurrentChannelExit == null) {
                return null;
            }

            String str = null;
            int strRes = 0;
            switch (mCurrentChannelExit.mExitType) {
                case 1: // exit
                    strRes = R.string.exit_channel_done;
                    break;

                case 2: // delete
                    strRes = R.string.delete_channel_done;
                    break;

                case 3: // transfer
                    strRes = R.string.transfer_channel_done;
                    break;
            }

            // strRes stays 0 when no case matched, leaving the text null.
            if (strRes > 0) {
                str = ResourceUtil.getString(strRes);
            }

            return str;
        }

        private void onUndoClick(View v) {
            undoExit();
        }

        private void removeItemView(ViewParent parent) {
            ((ViewGroup) parent).removeView(itemView);
        }

        public void attachTo(ViewGroup parent) {
            ((TextView) itemView.findViewById(R.id.exit_channel_content_tv)).setText(getContentText());
            // Binding again to the same container only refreshes the text.
            if (parent == itemView.getParent()) {
                return;
            }

            // The bar is first taken out of any earlier container, because a view can have only
            // one parent.
            ViewParent oldParent = itemView.getParent();
            if (oldParent instanceof ViewGroup) {
                removeItemView(oldParent);
            }
            parent.addView(itemView);
        }

        void resetProgress() {
            progressBar.cancelAnimation();
            progressBar.setProgress(100);
        }

        /**
         * Removal is posted 20 ms later on the parent captured at call time.
         */
        void scheduleRemoval() {
            ViewParent parent = itemView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).postDelayed(() -> removeItemView(parent), 20);
            }
        }

        void startProgressAnimation() {
            progressBar.cancelAnimation();
            // Animates the ring from 0 to 100 over the countdown length.
            progressBar.setProgressWithAnimation(0, 100, COUNTDOWN_DURATION);
        }

        void updateCountdown(int countdown) {
            countdownView.setText(String.valueOf(countdown));
        }
    }
}
