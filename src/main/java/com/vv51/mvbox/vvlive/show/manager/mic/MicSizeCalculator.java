package com.vv51.mvbox.vvlive.show.manager.mic;

import android.content.Context;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

/**
 * What the live room's mic views take from its layout. A layout is one of the codes of
 * {@code Const.LayoutCodeSets}: its hundreds are the number of mics (101 one mic, 201 two, ...).
 */
public class MicSizeCalculator {

    /**
     * Mic 1's view has the top shadow (under the room's top bar) in layouts of several mics,
     * where it is one tile among others (a guess: which layouts have it is not in the tree).
     */
    public static boolean isTopShadowLayout(int layout) {
        return layout / 100 > 1;
    }

    /**
     * Every layout of the code sets places the anchor at mic 1 (which layouts leave the anchor
     * out is not in the tree).
     */
    public static boolean hasAnchorSeat(int layout) {
        return true;
    }

    /** The blurred background of a mic without video: its user's picture. */
    public static String getBlurBgUrl(MicState micState) {
        return micState == null ? null : micState.getUserImg();
    }

    /** The server's canvas shown across the screen's width, its height in the canvas' proportion. */
    public static Pair2<Integer, Integer> getCanvasSize(LiveAudienceMicLocationEntry.Canvas canvas, Context context) {
        return scaleCanvas(canvas, DensityUtil2.getScreenWidth(context));
    }

    /** The canvas' left offset: a canvas narrower than the screen is centred on it. */
    public static int getCanvasOffset(LiveAudienceMicLocationEntry.Canvas canvas, int canvasWidth) {
        return (MicScreenHelper.getInstance().getWidth() - canvasWidth) / 2;
    }

    /** One mic's size: the canvas split in a grid of its layout's mics (a guess: the grid is not in the tree). */
    public static Pair2<Integer, Integer> getMicSize(Context context, LiveAudienceMicLocationEntry.Canvas canvas) {
        return splitCanvas(canvas, getCanvasSize(canvas, context));
    }

    static Pair2<Integer, Integer> scaleCanvas(LiveAudienceMicLocationEntry.Canvas canvas, int width) {
        int height = canvas.getW() == 0 ? 0 : width * canvas.getH() / canvas.getW();
        return new Pair2<>(width, height);
    }

    static Pair2<Integer, Integer> splitCanvas(LiveAudienceMicLocationEntry.Canvas canvas, Pair2<Integer, Integer> size) {
        int mics = Math.max(1, canvas.getLayout() / 100);
        int columns = (int) Math.ceil(Math.sqrt(mics));
        int rows = (mics + columns - 1) / columns;
        return new Pair2<>(size.getFirst() / columns, size.getSecond() / rows);
    }

    private static volatile boolean micStatesChecked;

    /** The room's current mic states (the show master's). */
    public static MicStates getMicStates(ShowMaster showMaster) {
        return showMaster == null ? null : showMaster.getMicStates();
    }

    /**
     * Whether the media server has made its one check of the mic states after they were first
     * stored (a flag for the process: when it should be cleared again is not in the tree).
     */
    public static boolean isMicStatesChecked() {
        return micStatesChecked;
    }

    public static void markMicStatesChecked() {
        micStatesChecked = true;
    }

    /** A mic among the mic states by its media index, or null. */
    public static MicState getMicStateByMediaIndex(MicStates micStates, int mediaIndex) {
        if (micStates == null) {
            return null;
        }
        for (MicState micState : micStates.getOnlineUsers()) {
            if (micState.getMediaIndex() == mediaIndex) {
                return micState;
            }
        }
        return null;
    }

    /** A mic view's title: its user's name. */
    public static String getMicName(MicState micState, ShowMaster showMaster) {
        if (micState == null) {
            return "";
        }
        if (micState.getUserInfo() != null && micState.getUserInfo().getNickName() != null) {
            return micState.getUserInfo().getNickName();
        }
        return micState.getUserName() == null ? "" : micState.getUserName();
    }

    /** One mic only. */
    public static boolean isSingleMicLayout(int layout) {
        return layout / 100 == 1;
    }

    /** Several mics side by side. */
    public static boolean isMultiMicLayout(int layout) {
        return layout / 100 > 1;
    }

    /** So many mics that their tiles are small: more than four (a guess). */
    public static boolean isCompactLayout(int layout) {
        return layout / 100 > 4;
    }

    /** The audience's view of a layout gives mic 1 the top shadow as {@link #isTopShadowLayout} does. */
    public static boolean isAudienceLayout(int layout) {
        return isTopShadowLayout(layout);
    }
}
