package com.vv51.mvbox.svideo.core;

/** The engine helper that builds and compiles the timeline of an edited or co-produced work. */
public class CoproduceEditorHelper extends SVideoCore {
    public CoproduceEditorHelper(WorkAreaContext context) {
        super(context);
    }
}
