package com.vv51.mvbox.svideo.views;

import com.meicam.sdk.NvsAVFileInfo;
import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipView;

import java.io.File;

import clip.ClipInfo;
import je0.VideoClipViewHelper;

/** Binds a video file's clip to a timeline cell: the cell's helper holds the clip (file, length, trims). */
final class KRoomVideoPlayedTable {

    private KRoomVideoPlayedTable() {
    }

    static void bindData(VideoClipView clipView, NvsAVFileInfo fileInfo, File file, ClipInfo clipInfo, int width) {
        clipInfo.setPath(file.getAbsolutePath());
        // Without the file's length (the engine reads none) the clip's end stands for it.
        clipInfo.setDuration(fileInfo.getDuration() > 0 ? fileInfo.getDuration() : clipInfo.getTrimOut());
        clipView.setVideoClipViewHelper(new VideoClipViewHelper(clipView.getContext(), clipInfo));
    }
}
