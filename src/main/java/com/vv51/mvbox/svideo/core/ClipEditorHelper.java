package com.vv51.mvbox.svideo.core;

/** The engine helper that edits the clips of an edited work. */
public class ClipEditorHelper extends SVideoCore {
    public ClipEditorHelper(WorkAreaContext context) {
        super(context);
    }
}
