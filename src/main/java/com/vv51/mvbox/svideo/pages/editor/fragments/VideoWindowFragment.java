package com.vv51.mvbox.svideo.pages.editor.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meicam.sdk.NvsLiveWindow;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.core.SmallVideoPageMode;

import caption.HandlerCallback;

import ga0.BaseEditorFragment;
import ga0.EditorFragmentState;
import sa0.TimelineFragment;

/** The video window of the editor: the timeline plays into its live window. */
public class VideoWindowFragment extends BaseEditorFragment {

    private NvsLiveWindow liveWindow;
    private SmallVideoPageMode pageMode = SmallVideoPageMode.NONE;
    private EditorFragmentState fragmentState = EditorFragmentState.PAGE_EDITOR;
    private TimelineFragment timelineFragment;
    /** The editor's control on the window (the cover page's "edit caption"), shown unless hidden. */
    private TextView editorControl;
    private View.OnClickListener editorClickListener;
    private boolean controlsVisible = true;
    private HandlerCallback handlerCallback;
    private int frameWidth;
    private int frameHeight;

    public static VideoWindowFragment newInstance() {
        return new VideoWindowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        liveWindow = new NvsLiveWindow(inflater.getContext());
        root.addView(liveWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOnTouchListener((v, event) -> handlerCallback != null && handlerCallback.onWindowTouch(event));
        if (editorClickListener != null) {
            editorControl = new TextView(inflater.getContext());
            editorControl.setText(R.string.svideo_edit_cover_caption);
            editorControl.setOnClickListener(editorClickListener);
            root.addView(editorControl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            setControlsVisible(controlsVisible);
        }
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

    /** A tap on the window's editor control goes to the listener (set before the view is made). */
    public void setOnEditorClickListener(View.OnClickListener listener) {
        editorClickListener = listener;
    }

    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        if (editorControl != null) {
            editorControl.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the frame at the position, in milliseconds. */
    public void seekTo(int position) {
        if (svideoCore != null && timeline != null) {
            svideoCore.seekTimeline(timeline, position * 1000L, 0, 0);
        }
    }

    /** The open panel takes the touches on the window until it is cleared. */
    public void setHandlerCallback(HandlerCallback handlerCallback) {
        this.handlerCallback = handlerCallback;
    }

    public void clearHandlerCallback() {
        handlerCallback = null;
    }

    /** The video frame's size, which `refreshLayout` fits the live window to. */
    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /** Fits the live window to the frame's shape inside the window, centred. */
    public void refreshLayout() {
        View root = getView();
        if (liveWindow == null || root == null || frameWidth <= 0 || frameHeight <= 0
                || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        float scale = Math.min((float) root.getWidth() / frameWidth, (float) root.getHeight() / frameHeight);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(frameWidth * scale),
                Math.round(frameHeight * scale), Gravity.CENTER);
        liveWindow.setLayoutParams(params);
    }

    /** The window fills its place again, its controls shown, no panel taking its touches. */
    public void restoreLayout() {
        pageMode = SmallVideoPageMode.NONE;
        clearHandlerCallback();
        if (liveWindow != null) {
            liveWindow.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setControlsVisible(true);
    }
}
