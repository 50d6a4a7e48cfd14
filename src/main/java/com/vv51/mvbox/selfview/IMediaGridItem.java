package com.vv51.mvbox.selfview;

/** A cell of the photo selector's grid (a picture or a video) that shows whether it is checked. */
public interface IMediaGridItem {
    void setChecked(boolean checked);
}
