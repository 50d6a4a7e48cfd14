package com.vv51.mvbox.svideo.pages.editor.fragments;

import ga0.BaseEditorFragment;

/** A function page of the video editor (music, subtitles, ...), shown in place of the editor panel. */
public abstract class EditorPage extends BaseEditorFragment {

    /** True while the page is in the middle of an edit that the back key has to end first. */
    public boolean isEditing() {
        return false;
    }
}
