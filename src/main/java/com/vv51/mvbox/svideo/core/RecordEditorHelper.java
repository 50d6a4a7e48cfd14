package com.vv51.mvbox.svideo.core;

/** The engine helper that builds and compiles the timeline of a recorded work. */
public class RecordEditorHelper extends SVideoCore {
    public RecordEditorHelper(WorkAreaContext context) {
        super(context);
    }
}
