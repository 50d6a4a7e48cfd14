/*
 * Four request-type constants: eNone, eSpaceAV, eSong and eAlbum, in that ordinal order.
 */
package com.vv51.mvbox.ad;

public enum ADHandler$RequestType {
    eNone,
    eSpaceAV,
    eSong,
    eAlbum,
}
