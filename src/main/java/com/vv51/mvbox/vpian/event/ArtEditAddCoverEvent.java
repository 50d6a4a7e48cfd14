package com.vv51.mvbox.vpian.event;

/**
 * The photo picker added a cover for the article editor.
 */
public class ArtEditAddCoverEvent {
}
