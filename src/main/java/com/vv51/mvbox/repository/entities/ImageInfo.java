package com.vv51.mvbox.repository.entities;

/** One picture of a song-square tab entry; the tab beans parcel it in a list. No caller reads a member of it yet. */
public class ImageInfo implements java.io.Serializable {
}
