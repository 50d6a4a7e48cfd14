/*
 * Converts backend lists and ids into HomePageResultRsp feed entries, setting the type code, the
 * id and the matching payload on each, and unwraps small-video payloads back out. Null input is
 * handled differently by each method: some return null, some return a new empty list, and
 * createRoomLiveMixInfo returns an immutable empty list. convertTopicSmallVideoInfoList requires a
 * non-null list. Placeholder helpers build entries that carry only an id or only a type.
 */
package com.vv51.mvbox.feedpage.entry;

import com.vv51.mvbox.feedpage.IFeedData.FeedPageType;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.TopicSmartVideoBean;
import com.vv51.mvbox.repository.entities.http.HomeDynamicRsp;
import com.vv51.mvbox.repository.entities.http.TopicRoomInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomePageResultUtil {
    /**
     * Returns null for null input; otherwise the output has the same size and order as the input.
     * Each element must be non-null because its id is read directly.
     */
    public static List<HomePageResultRsp> cast(List<SmallVideoInfo> infos) {
        if (infos == null) {
            return null;
        }
        List<HomePageResultRsp> homePageResultRsps = new ArrayList<>();
        for (SmallVideoInfo info : infos) {
            HomePageResultRsp rsp = new HomePageResultRsp();
            rsp.setHomePageType(FeedPageType.SMALL_VIDEO.getType());
            rsp.setHomePageId(info.getSmartVideoId());
            rsp.setSmartVideoResult(info);
            homePageResultRsps.add(rsp);
        }
        return homePageResultRsps;
    }

    public static List<HomePageResultRsp> castRoomInfo(List<RoomInfo> infos) {
        if (infos == null) {
            return null;
        }
        List<HomePageResultRsp> homePageResultRsps = new ArrayList<>();
        for (RoomInfo info : infos) {
            HomePageResultRsp rsp = new HomePageResultRsp();
            // Works like the small-video cast, but tags each entry as K_ROOM and takes its id from
            // the room id.
            rsp.setHomePageType(FeedPageType.K_ROOM.getType());
            rsp.setHomePageId(info.getRoomID());
            rsp.setRoomInfoResult(info);
            homePageResultRsps.add(rsp);
        }
        return homePageResultRsps;
    }

    /**
     * Builds a room entry whose RoomInfo carries only the id, with all other room fields left at
     * their defaults.
     */
    public static HomePageResultRsp cast(long id) {
        HomePageResultRsp rsp = new HomePageResultRsp();
        rsp.setHomePageType(FeedPageType.K_ROOM.ordinal());
        rsp.setHomePageId(id);
        RoomInfo info = new RoomInfo();
        info.setRoomID(id);
        rsp.setRoomInfoResult(info);
        return rsp;
    }

    public static HomePageResultRsp cast(SmallVideoInfo info) {
        HomePageResultRsp rsp = new HomePageResultRsp();
        rsp.setHomePageType(FeedPageType.SMALL_VIDEO.ordinal());
        rsp.setHomePageId(info.getSmartVideoId());
        rsp.setSmartVideoResult(info);
        return rsp;
    }

    /**
     * Never returns null: null input gives an empty list. Entries with no small-video payload add
     * null elements, so the output always keeps the input's length.
     */
    public static List<SmallVideoInfo> castSmallVideoInfo(List<HomePageResultRsp> rsps) {
        List<SmallVideoInfo> smallVideoInfos = new ArrayList<>();
        if (rsps != null) {
            for (HomePageResultRsp result : rsps) {
                smallVideoInfos.add(result.getSmartVideoResult());
            }
        }
        return smallVideoInfos;
    }

    public static HomePageResultRsp castSmallVideoInfoId(long id) {
        HomePageResultRsp rsp = new HomePageResultRsp();
        rsp.setHomePageType(FeedPageType.SMALL_VIDEO.ordinal());
        rsp.setHomePageId(id);
        SmallVideoInfo info = new SmallVideoInfo();
        // The long id is narrowed to int, so ids above Integer.MAX_VALUE wrap; for example,
        // 2147483648L becomes -2147483648, while homePageId keeps the full value.
        info.setSmartVideoId((int) id);
        // Flags the info as carrying only its id; its other fields stay unset.
        info.setOnlySmartVideoId(true);
        rsp.setSmartVideoResult(info);
        return rsp;
    }

    public static List<HomePageResultRsp> castSongList(List<Song> songList) {
        List<HomePageResultRsp> rsp = new ArrayList<>();
        // Song entries get no id, so homePageId stays 0; null or empty input yields an empty list.
        if (songList != null && !songList.isEmpty()) {
            for (Song s : songList) {
                HomePageResultRsp result = new HomePageResultRsp();
                result.setHomePageType(FeedPageType.REAL_WORKS.ordinal());
                result.setSong(s);
                rsp.add(result);
            }
        }
        return rsp;
    }

    public static List<HomePageResultRsp> convertTopicSmallVideoInfoList(List<TopicSmartVideoBean> topicTopicSmartVideoBean) {
        List<HomePageResultRsp> resultRspList = new ArrayList<>();
        // The list must be non-null. Beans without a small-video payload are skipped, and the rest
        // keep their order and also carry their topic id.
        for (TopicSmartVideoBean userHotVideoBean : topicTopicSmartVideoBean) {
            if (userHotVideoBean.getSmartVideoResult() != null) {
                long topicId = userHotVideoBean.getTopicId();
                HomePageResultRsp homePageResultRsp = HomePageResultUtil.cast(userHotVideoBean.getSmartVideoResult());
                if (homePageResultRsp != null) {
                    homePageResultRsp.setTopicId(topicId);
                }
                resultRspList.add(homePageResultRsp);
            }
        }
        return resultRspList;
    }

    public static List<HomePageResultRsp> covertHomeDynamic(List<HomeDynamicRsp> rspList) {
        if (rspList == null) {
            return new ArrayList<>();
        }
        List<HomePageResultRsp> result = new ArrayList<>();
        for (HomeDynamicRsp rsp : rspList) {
            // Entries whose isSupport() is false are dropped; the conversion itself is done by
            // each HomeDynamicRsp.
            if (rsp.isSupport()) {
                result.add(rsp.transformToHomePageResult());
            }
        }
        return result;
    }

    public static List<HomePageResultRsp> createRoomLiveMixInfo(List<TopicRoomInfo> roomInfos) {
        if (roomInfos == null) {
            // This empty list is immutable, so a caller that adds to the result after null input
            // gets UnsupportedOperationException.
            return Collections.emptyList();
        }
        List<HomePageResultRsp> rooms = new ArrayList<>();
        for (TopicRoomInfo roomInfo : roomInfos) {
            HomePageResultRsp info = new HomePageResultRsp();
            // The page id is set for every input before the type is checked, but it is kept only
            // for types 1 and 2.
            info.setHomePageId(roomInfo.getPageId());
            switch (roomInfo.getType()) {
                case 1:
                    info.setHomePageType(FeedPageType.LIVE.getType());
                    info.setLiveInfoResult(roomInfo.getLiveInfo());
                    break;
                case 2:
                    info.setHomePageType(FeedPageType.K_ROOM.getType());
                    info.setRoomInfoResult(roomInfo.getRoomInfo());
                    break;
                default:
                    // Here continue restarts the for loop and skips rooms.add, so unknown types
                    // are dropped. For example, inputs with types 1, 3 and 2 give two entries,
                    // LIVE then K_ROOM.
                    continue;
            }
            rooms.add(info);
        }
        return rooms;
    }

    /**
     * Returns a one-element list holding a HOME_ARTICLE entry with id 0 and no payload.
     */
    public static List<HomePageResultRsp> getArticle() {
        List<HomePageResultRsp> result = new ArrayList<>();
        HomePageResultRsp rsp = new HomePageResultRsp();
        rsp.setHomePageType(FeedPageType.HOME_ARTICLE.ordinal());
        result.add(rsp);
        return result;
    }

    /**
     * Same as getArticle, but with the TOPIC type.
     */
    public static List<HomePageResultRsp> getTopic() {
        List<HomePageResultRsp> result = new ArrayList<>();
        HomePageResultRsp rsp = new HomePageResultRsp();
        rsp.setHomePageType(FeedPageType.TOPIC.ordinal());
        result.add(rsp);
        return result;
    }
}
