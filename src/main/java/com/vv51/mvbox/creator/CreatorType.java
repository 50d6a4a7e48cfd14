/*
 * Lists the creator entry modes with localised tab names and maps between modes, tab positions and
 * report names. createChangeViewBeanList rebuilds the shared static tab list, which getIndex then
 * searches by name, so getIndex depends on the last rebuild. The other list builders return fresh
 * lists and leave the shared one untouched. Tab positions are ordinals, except for ARTICLE, which
 * carries the fixed position 5.
 */
package com.vv51.mvbox.creator;

import androidx.annotation.NonNull;

import tab.CreatorTabEntry;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.ResourceUtil;

import im.ReviewUtils;

import java.util.ArrayList;
import java.util.List;

public enum CreatorType {

    /**
     * 创建K歌房
     */
    CREATE_K_ROOM(ResourceUtil.getString(R.string.creator_ktv)),
    /**
     * 拍照
     */
    SHOOT_PHOTO(ResourceUtil.getString(R.string.creator_shoot_photo)),
    /**
     * 拍摄
     */
    SHOOT_VIDEO(ResourceUtil.getString(R.string.creator_shoot_video)),
    /**
     * 曲库
     */
    PLAY_LIBRARY(ResourceUtil.getString(R.string.creator_play_library)),
    /**
     * 开直播
     */
    OPEN_LIVE(ResourceUtil.getString(R.string.creator_open_live)),
    /**
     * 开合唱
     */
    OPEN_COPRODUCE(ResourceUtil.getString(R.string.creator_open_coproduce)),
    /**
     * 仅拍摄视频
     */
    ONLY_VIDEO(ResourceUtil.getString(R.string.creator_shoot_video)),
    /**
     * 发布文章
     */
    ARTICLE(ResourceUtil.getString(R.string.space_vp_article_enter), 5);

    /**
     * Shared across all constants and rebuilt in place by createChangeViewBeanList; holds the last
     * built main tab list.
     */
    private static List<CreatorTabEntry> sRecordTimeList = new ArrayList<>();
    private final String mName;
    /**
     * -1 means no explicit position, in which case getPosition falls back to the ordinal.
     */
    private final int mPosition;

    CreatorType(String name) {
        mName = name;
        mPosition = -1;
    }

    CreatorType(String name, int position) {
        mName = name;
        mPosition = position;
    }

    public String getName() {
        return mName;
    }

    /**
     * Finds this type's tab by display name in the last built list, returning 0 when it is absent
     * or the list is empty. ONLY_VIDEO shares its name with SHOOT_VIDEO, so it matches the
     * SHOOT_VIDEO tab. While reviewing, PLAY_LIBRARY is left out, so OPEN_LIVE's index becomes 3
     * instead of 4.
     */
    public int getIndex() {
        for (int i = 0; i < sRecordTimeList.size(); i++) {
            if (sRecordTimeList.get(i).getName().equals(getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * index is a tab position: 0, 1, 3 and 4 match by ordinal, and ARTICLE matches by its position
     * 5, not its ordinal 7. Other values, such as 2 or 6, give "svc".
     */
    public static String getReportName(int index){
        if(CreatorType.CREATE_K_ROOM.ordinal() == index){
            return "songbox";
        }

        if(CreatorType.SHOOT_PHOTO.ordinal() == index){
            return "photo";
        }

        if(CreatorType.PLAY_LIBRARY.ordinal() == index){
            return "pl";
        }

        if(CreatorType.OPEN_LIVE.ordinal() == index){
            return "crlive";
        }

        if(CreatorType.ARTICLE.getPosition() == index){
            return "essay";
        }


        return "svc";
    }


    /**
     * Clears and refills the shared list and returns that same instance, so a caller holding an
     * earlier result sees it change. The play library tab is left out while reviewing and the
     * article tab when isVvsingVersion is true.
     */
    public static List<CreatorTabEntry> createChangeViewBeanList() {
        sRecordTimeList.clear();
        sRecordTimeList.add(createCreatorTabEntry(CREATE_K_ROOM));
        sRecordTimeList.add(createCreatorTabEntry(SHOOT_PHOTO));
        sRecordTimeList.add(createCreatorTabEntry(SHOOT_VIDEO));
        if (!ReviewUtils.isReviewing()) {
            sRecordTimeList.add(createCreatorTabEntry(PLAY_LIBRARY));
        }
        sRecordTimeList.add(createCreatorTabEntry(OPEN_LIVE));
        if (!VVApplication.getApplicationLike().isVvsingVersion()) {
            sRecordTimeList.add(createCreatorTabEntryForPosition(ARTICLE, 5));
        }
        return sRecordTimeList;
    }

    public static List<CreatorTabEntry> createOnlyVideoViewBeanList() {
        List<CreatorTabEntry> videoions = new ArrayList<>(1);
        videoions.add(createCreatorTabEntry(ONLY_VIDEO));
        return videoions;
    }

    public static List<CreatorTabEntry> createCoproduceChangeViewBeanList(){
        List<CreatorTabEntry> videoions = new ArrayList<>();
        videoions.add(createCreatorTabEntry(OPEN_COPRODUCE));
        return videoions;
    }

    /**
     * The tab position is the ordinal; for example, OPEN_LIVE gets 4.
     */
    private static CreatorTabEntry createCreatorTabEntry(@NonNull CreatorType creatorType) {
        CreatorTabEntry videoItem = new CreatorTabEntry();
        videoItem.setName(creatorType.getName());
        videoItem.setPosition(creatorType.ordinal());
        return videoItem;
    }

    private static CreatorTabEntry createCreatorTabEntryForPosition(@NonNull CreatorType creatorType,int position) {
        CreatorTabEntry videoItem = new CreatorTabEntry();
        videoItem.setName(creatorType.getName());
        videoItem.setPosition(position);
        return videoItem;
    }

    /**
     * Maps a tab position back to a type by ordinal. ARTICLE is never returned: its position 5
     * equals OPEN_COPRODUCE's ordinal, and its ordinal 7 falls through to SHOOT_VIDEO, as do 2 and
     * out-of-range values.
     */
    public static CreatorType getValue(int index) {
        if (index == SHOOT_PHOTO.ordinal()) {
            return SHOOT_PHOTO;
        } else if (index == PLAY_LIBRARY.ordinal()) {
            return PLAY_LIBRARY;
        } else if (index == OPEN_LIVE.ordinal()) {
            return OPEN_LIVE;
        } else if (index == OPEN_COPRODUCE.ordinal()) {
            return OPEN_COPRODUCE;
        }else if (index == CREATE_K_ROOM.ordinal()){
            return CREATE_K_ROOM;
        }else if(index == ONLY_VIDEO.ordinal()){
            return ONLY_VIDEO;
        } else {
            return SHOOT_VIDEO;
        }
    }

    /**
     * For example, ARTICLE returns 5 and OPEN_LIVE returns its ordinal 4.
     */
    public int getPosition(){
        return  -1 == mPosition ? ordinal() : mPosition;
    }
}
