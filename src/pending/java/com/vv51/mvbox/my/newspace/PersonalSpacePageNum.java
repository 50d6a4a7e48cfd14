package com.vv51.mvbox.my.newspace;

import com.vv51.mvbox.StringRes2;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * Tabs of the personal space. Ordinals travel as the "openPage" int extra, so reordering constants
 * changes which tab an existing int opens.
 */
public enum PersonalSpacePageNum {
    WIKI(StringRes2.wiki),
    DYNAMIC(StringRes2.my_space_dynamic),
    /**
     * NEW_ORIGIN and ORIGIN share one tab label.
     */
    NEW_ORIGIN(StringRes2.my_space_work), ORIGIN(StringRes2.my_space_work),
    MUSIC_ALBUM(StringRes2.album_music_name), WORK(StringRes2.message_input_icon_work), SVIDEO(StringRes2.min_video),
    VPIAN(StringRes2.my_space_vpian), TUWEN(StringRes2.topic_homepage_tab_tuwen), VIDEO(StringRes2.space_video_title),
    LIVE(StringRes2.live), ALBUM(StringRes2.message_tag_album), ACCOMPANY(StringRes2.my_space_chorus),
    COLLECTION(StringRes2.message_input_icon_collection),
    MORE(StringRes2.linkman_special_follow_head_more);

    private int mName;

    private PersonalSpacePageNum(int name) {
        mName = name;
    }

    /**
     * The label is resolved from resources on each call.
     */
    public String getTabName() {
        return ResourceUtil.getString(mName);
    }
}
