package com.vv51.mvbox.svideo.pages.lastpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import playerpool.ChannelConfig;

import videolist.VideoListSource;

/**
 * The video side of the short video page (its first pager page): holds the sliding video page on
 * the page's list (or its one video) and answers for it: the video on screen, its player and
 * times, playing or pausing as the pager turns.
 */
public class SVideoLastPageFragment extends Fragment {

    /** The page key of the short video page's players (ChannelConfig). */
    public static final String PAGE_KEY = "svideo_last_page";

    /** Pauses and resumes the video on screen. */
    public interface PlayControl {
        void pause();

        void resume();
    }

    /** Told the author of the video on screen when another author's video comes. */
    public interface OnUserChangeListener {
        void onUserChanged(long userId);
    }

    private VideoListSource listPage;
    private SVideoSlidingPageFragment slidingFragment;
    private OnUserChangeListener onUserChangeListener;
    private long lastUserId;
    private boolean playEnabled = true;

    private final PlayControl playControl = new PlayControl() {
        @Override
        public void pause() {
            pausePlay();
        }

        @Override
        public void resume() {
            resumePlay();
        }
    };

    public static SVideoLastPageFragment newInstance(Bundle bundle, VideoListSource listPage) {
        SVideoLastPageFragment fragment = new SVideoLastPageFragment();
        fragment.setArguments(bundle);
        fragment.listPage = listPage;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.fl_svideo_last_page_content);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChannelConfig.getInstance().setCurrentPageKey(PAGE_KEY);
        slidingFragment = (SVideoSlidingPageFragment) getChildFragmentManager().findFragmentById(R.id.fl_svideo_last_page_content);
        if (slidingFragment == null) {
            slidingFragment = SVideoSlidingPageFragment.newInstance(getArguments(), listPage, PAGE_KEY);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_svideo_last_page_content, slidingFragment).commitNow();
        }
    }

    public SVideoSlidingPageFragment getSlidingFragment() {
        return slidingFragment;
    }

    public void setOnUserChangeListener(OnUserChangeListener listener) {
        onUserChangeListener = listener;
    }

    /** The video on screen changed: its author is told to the listener when it is another one. */
    public void notifyCurrentVideo() {
        long userId = getCurrentUserId();
        if (userId != 0 && userId != lastUserId) {
            lastUserId = userId;
            if (onUserChangeListener != null) {
                onUserChangeListener.onUserChanged(userId);
            }
        }
    }

    public SmallVideoInfo getCurrentVideo() {
        return slidingFragment == null ? null : slidingFragment.getSearchInfo();
    }

    /** The video on screen, an empty one while none is. */
    public SmallVideoInfo getDisplayedVideo() {
        SmallVideoInfo info = getCurrentVideo();
        return info == null ? new SmallVideoInfo() : info;
    }

    public long getCurrentUserId() {
        SmallVideoInfo info = getCurrentVideo();
        return info == null ? 0 : info.getUserId();
    }

    public MediaPlayerCore getVideoPlayer() {
        return slidingFragment == null ? null : slidingFragment.getCurrentVideoPlayer();
    }

    public PlayControl getPlayControl() {
        return playControl;
    }

    public long getPlayedTime() {
        return slidingFragment == null ? 0 : slidingFragment.getCurrentPos();
    }

    public long getTotalTime() {
        return slidingFragment == null ? 0 : slidingFragment.getCurrentDuration();
    }

    public void onPagerTouch(View view, MotionEvent event) {
        if (slidingFragment != null) {
            slidingFragment.onTouch(view, event);
        }
    }

    public void onExitFullScreen() {
        if (slidingFragment != null) {
            slidingFragment.refreshAndRestart();
        }
    }

    public void onPageShow() {
        ChannelConfig.getInstance().setCurrentPageKey(PAGE_KEY);
        if (slidingFragment != null) {
            slidingFragment.resendCurrentInfo();
        }
    }

    public void onPageHide() {
        if (slidingFragment != null) {
            slidingFragment.pauseCurrent();
        }
    }

    /** Whether the video may play (not while the author's space or something over the video is shown). */
    public void setPlayEnabled(boolean enabled) {
        playEnabled = enabled;
    }

    public void resumePlay() {
        if (playEnabled && slidingFragment != null) {
            slidingFragment.setPlaybackState(true);
        }
    }

    public void pausePlay() {
        if (slidingFragment != null) {
            slidingFragment.setPlaybackState(false);
        }
    }
}
