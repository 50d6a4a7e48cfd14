/*
 * Clip view whose trim and offset fields are taken from its helper on reset.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit;

import android.content.Context;
import android.util.AttributeSet;

import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipView;

public class VideoEditorClipView extends VideoClipView {

    public VideoEditorClipView(Context context) {
        this(context, null);
    }

    public VideoEditorClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditorClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The helper's left position goes into leftOffset, trimLeft and accLeft, and its right
     * position into trimRight and accRight, so each side's fields agree after a reset.
     */
    @Override
    public void resetMaxWidth() {
        maxWidth = videoClipViewHelper.getMaxWidth();
        int offset = videoClipViewHelper.getLeftPosition();
        trimLeft = leftOffset = accLeft = offset;
        accRight = trimRight = videoClipViewHelper.getRightPosition();
    }
}
