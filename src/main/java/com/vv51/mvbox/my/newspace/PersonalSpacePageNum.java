/*
 * Names the tabs of a personal space, each tied to a string resource that getTabName looks up on
 * every call. Callers pass the ordinal as the page to open, so the order of the constants matters.
 */
package com.vv51.mvbox.my.newspace;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public enum PersonalSpacePageNum {
    WIKI(R.string.wiki),
    DYNAMIC(R.string.my_space_dynamic),
    /**
     * Both constants share one label.
     */
    NEW_ORIGIN(R.string.my_space_work), ORIGIN(R.string.my_space_work),
    MUSIC_ALBUM(R.string.album_music_name), WORK(R.string.message_input_icon_work), SVIDEO(R.string.min_video),
    VPIAN(R.string.my_space_vpian), TUWEN(R.string.topic_homepage_tab_tuwen), VIDEO(R.string.space_video_title),
    LIVE(R.string.live), ALBUM(R.string.message_tag_album), ACCOMPANY(R.string.my_space_chorus),
    COLLECTION(R.string.message_input_icon_collection),
    MORE(R.string.linkman_special_follow_head_more);

    private int mName;

    private PersonalSpacePageNum(int name) {
        mName = name;
    }

    public String getTabName() {
        return ResourceUtil.getString(mName);
    }
}
