package com.vv51.mvbox.svideo.pages.template.photo.bean;

import com.vv51.mvbox.svideo.utils.media.MediaData;

/**
 * A slot of a template the album fills: the template clip's id, its length (microseconds), the
 * material it takes ("image"/"video", or for a smart template 1 picture, 2 video, else both) and
 * the media picked for it (null while the slot is empty).
 */
public class SVideoTempMediaData {
    public int id;
    public long duration;
    public String type;
    public MediaData mediaData;
}
