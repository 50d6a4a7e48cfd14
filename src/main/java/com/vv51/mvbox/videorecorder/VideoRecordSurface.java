/*
 * A SurfaceView whose three constructors each make it focusable, including in touch mode, and
 * request focus; it adds no drawing or surface handling of its own.
 */
package com.vv51.mvbox.videorecorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import logging.Logger;

public class VideoRecordSurface extends SurfaceView{
    protected Logger logger = Logger.create(getClass());
    public VideoRecordSurface(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public VideoRecordSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoRecordSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
}
