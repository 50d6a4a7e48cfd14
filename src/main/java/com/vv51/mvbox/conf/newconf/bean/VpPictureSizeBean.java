/*
 * Holds the picture size limits of one config entry. parse reads "picHeight" and "picWidth" as
 * longs, each on its own, so an entry with only "picWidth": 2000 keeps the height at 15000.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class VpPictureSizeBean extends BaseConfBean {
    /** Largest picture size that may be picked, 15000 when the entry gives none. */
    private long mPicHeight = 15000L;
    private long mPicWidth = 15000L;

    public long getmPicHeight() {
        return mPicHeight;
    }

    public long getmPicWidth() {
        return mPicWidth;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // A key that is present but null reads as 0 and replaces the 15000 default.
        if (jsonObject.containsKey("picHeight")) {
            mPicHeight = jsonObject.getLongValue("picHeight");
        }
        if (jsonObject.containsKey("picWidth")) {
            mPicWidth = jsonObject.getLongValue("picWidth");
        }
    }
}
