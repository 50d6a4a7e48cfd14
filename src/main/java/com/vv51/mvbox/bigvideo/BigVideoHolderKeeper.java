/*
 * Keeps one process-wide reference to the list holder whose media is currently active and ties it
 * to its activity's lifecycle. keepViewHolder registers the keeper as a lifecycle observer of the
 * holder's activity, and removeViewHolder unregisters it and clears the reference. The detail
 * screen calls releaseIfVideoMatches on start: if the id matches, playback is handed over and the
 * holder dropped, and otherwise the holder is stopped. The lifecycle callbacks stop the holder
 * when its activity pauses while finishing. They also stop it when, at stop, the app is in the
 * foreground and a different activity other than a full-screen player is on top.
 */
package com.vv51.mvbox.bigvideo;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.vv51.mvbox.ActivityCallbacks;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;

import logging.Logger;

import ny.NewFindDataTable;

public class BigVideoHolderKeeper implements GenericLifecycleObserver {

    private final Logger logger = Logger.getLogger(BigVideoHolderKeeper.class);

    /**
     * Null when nothing is kept; every method checks for it before use.
     */
    private NewFindDataTable viewHolder;

    public static BigVideoHolderKeeper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public FragmentActivity getActivity() {
        if (viewHolder != null) {
            return viewHolder.getFragmentActivity();
        }
        return null;
    }

    public boolean isActiveIn(NewFindDataTable holder) {
        // Identity comparison, so only the same holder instance counts as active.
        boolean isActive = viewHolder == holder;
        logger.info("isMediaActiveIn : " + isActive);
        return isActive;
    }

    public boolean isMediaShowing() {
        return viewHolder != null && viewHolder.isMediaShowing();
    }

    public void keepViewHolder(NewFindDataTable holder) {
        logger.info("keepCommonVideoViewHolder");
        // The holder must be non-null; the observer is registered only when the holder has an
        // activity.
        FragmentActivity activity = holder.getFragmentActivity();
        if (activity != null) {
            activity.getLifecycle().addObserver(this);
        }
        viewHolder = holder;
    }

    public void removeViewHolder() {
        logger.info("removeCommonVideoViewHolder mCommonVideoViewHolder = " + viewHolder);
        if (viewHolder != null) {
            FragmentActivity activity = viewHolder.getFragmentActivity();
            if (activity != null) {
                activity.getLifecycle().removeObserver(this);
            }
            viewHolder = null;
        }
    }

    public void releaseIfVideoMatches(long videoId) {
        if (viewHolder != null) {
            // The holder is dropped after handover so that later lifecycle events from its
            // activity no longer stop it.
            if (viewHolder.isSameVideo(videoId)) {
                viewHolder.handOver();
                removeViewHolder();
            } else {
                viewHolder.stop();
            }
        }
    }

    public void releaseOtherHolder(NewFindDataTable holder) {
        // Identity comparison; the kept holder is stopped only when a different instance asks.
        if (viewHolder != null && viewHolder != holder) {
            viewHolder.stop();
        }
    }

    public void logMessage(String tag) {
        if (viewHolder != null) {
            viewHolder.logMessage(tag);
        }
    }

    public void pauseViewHolder() {
        if (viewHolder != null) {
            viewHolder.pause();
        }
    }

    public void stopViewHolder() {
        if (viewHolder != null) {
            viewHolder.stop();
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_PAUSE:
                logger.info("ON_DESTROY mCommonVideoViewHolder = " + viewHolder);
                // A pause stops playback only when the holder's activity is finishing; an ordinary
                // pause leaves it running.
                if (viewHolder != null) {
                    Activity activity = viewHolder.getFragmentActivity();
                    if (activity != null && activity.isFinishing()) {
                        viewHolder.stop();
                    }
                }
                break;
            case ON_STOP:
                logger.info("ON_STOP mCommonVideoViewHolder = " + viewHolder);
                if (viewHolder != null) {
                    ActivityCallbacks activityCallbacks = VVApplication.getApplicationLike().getActivityLifecycleCallbacks();
                    BaseFragmentActivity topActivity = activityCallbacks.getCurrentActivity();
                    // The return exits the whole callback, so a full-screen player on top keeps
                    // the holder playing.
                    if (activityCallbacks.isAppOnForeground() && topActivity != null && topActivity != viewHolder.getFragmentActivity()) {
                        if (topActivity instanceof BigVideoFullScreenActivity) {
                            return;
                        }
                        viewHolder.stop();
                    }
                }
                break;
        }
    }

    /**
     * The instance is created when this nested class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        public static final BigVideoHolderKeeper INSTANCE = new BigVideoHolderKeeper();
    }
}
