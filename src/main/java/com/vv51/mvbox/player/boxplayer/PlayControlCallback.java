package com.vv51.mvbox.player.boxplayer;

/** The camera preview's callbacks. */
public interface PlayControlCallback {

    /** What the preview tells its owner; the preview calls no member of it. */
    interface AnonymousRelationshipTable {
    }
}
