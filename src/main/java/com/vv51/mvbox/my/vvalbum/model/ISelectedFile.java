package com.vv51.mvbox.my.vvalbum.model;

import android.os.Parcelable;

/** A file the calling page has already picked; the album grid tags the item with its path. */
public interface ISelectedFile extends Parcelable {
    String getPath();
}
