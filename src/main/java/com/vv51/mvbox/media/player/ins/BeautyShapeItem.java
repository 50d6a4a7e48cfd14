package com.vv51.mvbox.media.player.ins;

/**
 * The player instance the global song list's pages share; released when the song list screen
 * is destroyed.
 */
public final class BeautyShapeItem {

    public static final BeautyShapeItem INSTANCE = new BeautyShapeItem();

    private BeautyShapeItem() {
    }

    /** Which player it held is not in the tree: nothing is held, nothing to release. */
    public void release() {
    }
}
