package com.vv51.mvbox.svideo.utils;

import java.util.List;

import clip.ClipInfo;

/**
 * Timeline time (the clips' trimmed lengths laid end to end, as the timeline draws them) against
 * play time (each clip played at its speed), in microseconds.
 */
public class TimeUtils {

    public static long toPlayTime(List<ClipInfo> clips, long timelineTime) {
        long playTime = 0;
        long rest = timelineTime;
        if (clips != null) {
            for (ClipInfo clip : clips) {
                long length = clip.getTrimOut() - clip.getTrimIn();
                if (rest < length) {
                    return playTime + clip.toPlayTime(rest);
                }
                playTime += clip.toPlayTime(length);
                rest -= length;
            }
        }
        return playTime + rest;
    }

    public static long toTimelineTime(List<ClipInfo> clips, long playTime) {
        long timelineTime = 0;
        long rest = playTime;
        if (clips != null) {
            for (ClipInfo clip : clips) {
                long length = clip.getTrimOut() - clip.getTrimIn();
                long played = clip.toPlayTime(length);
                if (rest < played) {
                    return timelineTime + (long) (rest * clip.getSpeed());
                }
                timelineTime += length;
                rest -= played;
            }
        }
        return timelineTime + rest;
    }
}
