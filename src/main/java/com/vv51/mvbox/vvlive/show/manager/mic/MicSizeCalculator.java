package com.vv51.mvbox.vvlive.show.manager.mic;

import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;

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
}
