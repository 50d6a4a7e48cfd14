package com.vv51.vvlive.vvav.config;

/** The size of the frames the live engine takes for a picture or a little video. */
public class PictureConfig {

    private int picWidth = 360;
    private int picHeight = 640;

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }
}
