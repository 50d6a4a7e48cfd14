package com.vv51.mvbox.svideo.core;

/** The engine helper that plays the work's edit project for a preview (cover, music clip pages). */
public class PreviewEditorHelper extends SVideoCore {
    public PreviewEditorHelper(WorkAreaContext context) {
        super(context);
    }
}
