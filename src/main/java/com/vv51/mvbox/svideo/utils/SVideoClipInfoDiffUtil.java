/*
 * Compares the clip lists from before and after an undo step to find which clip index changed, and
 * checks whether the transition list changed. Each finder walks the lists by position and stops at
 * the first pair isSameClip rejects, where clips match only on equal file path, trim-in and
 * trim-out. Each finder first checks the size relation it handles, and returns null or -1 when
 * that relation does not hold or a list is null.
 */
package com.vv51.mvbox.svideo.utils;

import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;

import java.util.List;

import clip.ClipInfo;
import clip.TransitInfo;
import logging.Logger;

public class SVideoClipInfoDiffUtil
{
    private static final Logger logger = Logger.getLogger(SVideoClipInfoDiffUtil.class);

    /**
     * Needs equal sizes, and returns null when sizes differ, when a list is null, or when all
     * clips match. The first differing index gets RIGHT if its trim-out changed and LEFT
     * otherwise. Example: trims [0-3000, 0-5000] before and [0-3000, 0-4000] now give (1, RIGHT).
     */
    public static Pair2<Integer, ClipRangeType> findClipRangeChange(List<ClipInfo> undoClipsBefore,
                                                                    List<ClipInfo> undoClipsNow) {
        ClipRangeType clipRangeType = ClipRangeType.LEFT;
        if (undoClipsBefore == null || undoClipsNow == null) {
            logger.error("isClipRangeChanged: undoClipsBefore or undoClipsNow is null");
            return null;
        }
        if (undoClipsBefore.size() != undoClipsNow.size()) {
            return null;
        }
        int rangeChangeClipIndex = -1;
        for (int i = 0; i < undoClipsBefore.size(); i++) {
            if (!isSameClip(undoClipsBefore.get(i), undoClipsNow.get(i))) {
                rangeChangeClipIndex = i;
                if (undoClipsBefore.get(i).getTrimOut() != undoClipsNow.get(i).getTrimOut())
                    clipRangeType = ClipRangeType.RIGHT;
                break;
            }
        }
        if (rangeChangeClipIndex == -1) {
            return null;
        }
        logger.info("isClipRangeChanged: rangeChangeClipIndex = %s", rangeChangeClipIndex);
        return new Pair2<>(rangeChangeClipIndex, clipRangeType);
    }

    /**
     * Needs the now list to be strictly longer. Returns the first before index whose clip differs,
     * or else the last now index. Example: before [A, B] with now [A, X, B] gives 1, and with now
     * [A, B, C] gives 2.
     */
    public static int findRemovedClipIndex(List<ClipInfo> undoClipsBefore, List<ClipInfo> undoClipsNow) {
        if (undoClipsBefore == null || undoClipsNow == null) {
            logger.error("isClipRemoved: undoClipsBefore or undoClipsNow is null");
            return -1;
        }
        if (undoClipsBefore.size() >= undoClipsNow.size()) {
            return -1;
        }
        int removeClipIndex = -1;
        for (int i = 0; i < undoClipsBefore.size(); i++) {
            if (!isSameClip(undoClipsBefore.get(i), undoClipsNow.get(i))) {
                removeClipIndex = i;
                break;
            }
        }
        if (removeClipIndex == -1) {
            removeClipIndex = undoClipsNow.size() - 1;
        }
        return removeClipIndex;
    }

    /**
     * Needs the before list to be strictly longer. At the first mismatch i, it returns i when both
     * clips share a file path and i - 1 otherwise. With no mismatch it returns the now list's size
     * minus 2, for example 1 for a three-clip now list.
     */
    public static int findSplitClipIndex(List<ClipInfo> undoClipsBefore, List<ClipInfo> undoClipsNow) {
        if (undoClipsBefore == null || undoClipsNow == null) {
            logger.error("isClipSplit: undoClipsBefore or undoClipsNow is null");
            return -1;
        }
        if (undoClipsBefore.size() <= undoClipsNow.size()) {
            return -1;
        }
        int spliceIndex = -1;
        for (int i = 0; i < undoClipsNow.size(); i++) {
            boolean isSameSource = isSameSource(undoClipsBefore.get(i), undoClipsNow.get(i));
            if (!isSameClip(undoClipsBefore.get(i), undoClipsNow.get(i))) {
                spliceIndex = isSameSource ? i : i - 1;
                break;
            }
        }
        if (spliceIndex == -1) {
            spliceIndex = undoClipsNow.size() - 2;
        }
        return spliceIndex;
    }

    /**
     * 转场数据是否发生了变化
     * @return  true  变化
     *          false 未变化
     */
    public static boolean isClipInfoChanged(List<TransitInfo> undoClipsBefore, List<TransitInfo> undoClipsNow) {
        // A null list counts as unchanged, and any size difference counts as changed. Otherwise
        // entries are compared pairwise by transition id and duration.
        if (undoClipsBefore == null || undoClipsNow == null) {
            logger.error("isClipRangeChanged: undoClipsBefore or undoClipsNow is null");
            return  false;
        }
        if (undoClipsBefore.size() != undoClipsNow.size()) {
            return  true;
        }

        for (int i=0; i<undoClipsBefore.size(); i++){
            TransitInfo pre = undoClipsBefore.get(i);
            TransitInfo next = undoClipsNow.get(i);
            if(!StringUtils.isEqual(pre.getTransitionId(), next.getTransitionId()) || pre.getDuration() != next.getDuration()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null on either side counts as different. In and out points are only logged, not compared.
     */
    private static boolean isSameClip(ClipInfo clipInfo1, ClipInfo clipInfo2) {
        if (clipInfo1 == null || clipInfo2 == null) {
            return false;
        }
        logger.info("isSameClip: clipInfo1 trim  = [%s-%s, %s-%s], clipInfo2 trim  = [%s-%s, %s-%s]",
                clipInfo1.getInPoint(), clipInfo1.getOutPoint(), clipInfo1.getTrimIn(), clipInfo1.getTrimOut(),
                clipInfo2.getInPoint(), clipInfo2.getOutPoint(), clipInfo2.getTrimIn(), clipInfo2.getTrimOut());
        return StringUtils.isEqual(clipInfo1.getFilePath(), clipInfo2.getFilePath())
                && clipInfo1.getTrimIn() == clipInfo2.getTrimIn()
                && clipInfo1.getTrimOut() == clipInfo2.getTrimOut();
    }

    private static boolean isSameSource(ClipInfo clipInfo1, ClipInfo clipInfo2) {
        if (clipInfo1 == null || clipInfo2 == null) {
            return false;
        }
        return StringUtils.isEqual(clipInfo1.getFilePath(), clipInfo2.getFilePath());
    }

    /**
     * RIGHT when the changed clip's trim-out differs, and LEFT for any other difference.
     */
    public enum ClipRangeType{
        LEFT,
        RIGHT
    }
}
