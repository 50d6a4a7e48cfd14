package com.vv51.mvbox.gift.bean;

import java.io.Serializable;

/** The anchor's wish list of a live room. */
public class LiveExtWishInfo implements Serializable {

    /** One wish of the anchor. */
    public static class AnchorWishInfo implements Serializable {
    }
}
