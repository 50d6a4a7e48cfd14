package com.vv51.mvbox.vveffects.template.video;

/** The template prop's processor of video material; released with the process. */
public class VideoProcessor {

    private boolean released;

    public void release() {
        released = true;
    }
}
