package com.vv51.mvbox.svideo.pages.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meicam.sdk.NvsLiveWindow;
import com.vv51.mvbox.svideo.core.SmallVideoPageMode;

import ga0.BaseEditorFragment;
import ga0.EditorFragmentState;
import sa0.TimelineFragment;

/** The video window of the editor: the timeline plays into its live window. */
public class VideoWindowFragment extends BaseEditorFragment {

    private NvsLiveWindow liveWindow;
    private SmallVideoPageMode pageMode = SmallVideoPageMode.NONE;
    private EditorFragmentState fragmentState = EditorFragmentState.PAGE_EDITOR;
    private TimelineFragment timelineFragment;

    public static VideoWindowFragment newInstance() {
        return new VideoWindowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        liveWindow = new NvsLiveWindow(inflater.getContext());
        root.addView(liveWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshWindow();
    }

    public void setWindowOffset(int offset) {
        View view = getView();
        if (view != null) {
            view.setTranslationY(offset);
        }
    }

    public void setPageMode(SmallVideoPageMode pageMode) {
        this.pageMode = pageMode;
    }

    public void setFragmentState(EditorFragmentState fragmentState) {
        this.fragmentState = fragmentState;
        if (fragmentState == EditorFragmentState.PAGE_EDITOR) {
            timelineFragment = null;
        }
    }

    public void bindTimelineFragment(TimelineFragment timelineFragment) {
        this.timelineFragment = timelineFragment;
        refreshWindow();
    }

    /** Connects the timeline to the live window again. */
    public void refreshWindow() {
        if (liveWindow != null && svideoCore != null && timeline != null) {
            svideoCore.connectTimelineWithLiveWindow(timeline, liveWindow);
        }
    }

    public void resetWindow() {
        setWindowOffset(0);
        refreshWindow();
    }

    public void setWindowEnabled(boolean enabled) {
        if (liveWindow != null) {
            liveWindow.setEnabled(enabled);
        }
    }
}
