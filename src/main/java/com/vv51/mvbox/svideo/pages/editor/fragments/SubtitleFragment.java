package com.vv51.mvbox.svideo.pages.editor.fragments;

/** The subtitle page of the video editor; its subtitle edit button works only while interactive. */
public class SubtitleFragment extends EditorPage {

    protected boolean interactive = true;

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }
}
