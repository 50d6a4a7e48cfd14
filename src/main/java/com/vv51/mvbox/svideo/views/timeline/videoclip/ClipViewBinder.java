package com.vv51.mvbox.svideo.views.timeline.videoclip;

import com.meicam.sdk.NvsAVFileInfo;

import clip.ClipInfo;
import je0.VideoClipViewHelper;

import java.io.File;

/** Binds one clip of the project to its cell on the clip timeline. */
public final class ClipViewBinder {

    private ClipViewBinder() {
    }

    /** The tag of a frame cell: its index in the clip. */
    public static class ClipTag {
        private final int index;

        public ClipTag(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * The cell's helper holds the clip (its length and trims, which the cell reads as it is
     * measured); the cell draws its frames only when the clip's media file can be read.
     */
    public static void bind(VideoClipView view, NvsAVFileInfo fileInfo, File file, ClipInfo clipInfo) {
        view.setTag(clipInfo);
        view.setVideoClipViewHelper(new VideoClipViewHelper(view.getContext(), clipInfo));
        view.setDrawEnabled(fileInfo != null && file.exists());
    }
}
