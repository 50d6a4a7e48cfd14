package com.vv51.mvbox.vveffects.template;

/** A template work's steps (matting). */
public class TemplateWork {
    /** The result of a template step: 0 success, -1 failure. */
    public interface ResultCallback {
        void onResult(int result);
    }
}
