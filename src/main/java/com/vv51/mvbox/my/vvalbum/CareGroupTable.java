package com.vv51.mvbox.my.vvalbum;

import com.vv51.mvbox.R;
import com.vv51.mvbox.my.vvalbum.model.VideoInfo;
import com.vv51.mvbox.util.ToastUtil;

import appcontext.AppContextProvider;

/**
 * The check of a video tapped for selection in the album: a video whose length can't be read (no
 * duration: damaged or not supported) is not selected, and the user is told so.
 */
public class CareGroupTable {

    /** True when the tap is taken here and the video is not selected (fromDiscover: picked for a discover post; checked the same). */
    public boolean interceptSelect(VideoInfo info, boolean fromDiscover) {
        if (info.duration > 0) {
            return false;
        }
        ToastUtil.show(AppContextProvider.getContext(), AppContextProvider.getContext().getString(R.string.video_not_support_tips));
        return true;
    }
}
