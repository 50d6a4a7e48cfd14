/*
 * Response for a room information request, carrying the room, live and media parts plus the live
 * configuration as a raw JSON string. createLiveConfig parses that string with Gson into the
 * private mLiveConfig, which getLiveConfig then returns. Call createLiveConfig after liveConfig
 * has been filled in; until then getLiveConfig returns null. The inner LiveInfo class holds the
 * fields of the live session.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.MediaInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.util.StringUtils;

import java.util.List;

/**
 * 获取房间信息回应
 */
public class LineLiveInfoRsp extends VVProtoRsp {
    /**
     * 房间信息
     */
    public RoomInfo roomInfo;
    /**
     * 直播信息
     */
    public LiveInfo live;
    /**
     * 多媒体信息
     */
    public MediaInfo mediaInfo;
    /**
     * 直播配置
     */
    public String liveConfig;
    /**
     * 解析后的直播配置
     */
    private LiveConfig mLiveConfig;

    /**
     * Returns without change when liveConfig is null or empty. If the JSON fails to parse, the
     * exception is caught and mLiveConfig keeps its earlier value, which is null if no parse has
     * succeeded yet.
     */
    public void createLiveConfig() {
        if (StringUtils.isEmpty(liveConfig)) {
            return;
        }
        Gson gson = new Gson();
        try {
            // The anonymous TypeToken subclass supplies the target type LiveConfig to Gson's
            // fromJson.
            mLiveConfig = gson.fromJson(liveConfig, new TypeToken<LiveConfig>() {
            }.getType());
        } catch (Exception e) {

        }
    }

    /**
     * Returns null until createLiveConfig has parsed a non-empty configuration string.
     */
    public LiveConfig getLiveConfig(){
        return mLiveConfig;
    }

    /**
     * A non-static inner class, so each LiveInfo instance belongs to an enclosing LineLiveInfoRsp.
     */
    public class LiveInfo {
        /**
         * 直播ID
         */
        public long liveID;
        /**
         * 房间ID
         */
        public long roomID;
        /**
         * 用户ID
         */
        public long userID;
        /**
         * 多媒体ID
         */
        public long mediaID;
        /**
         * 用户图像
         */
        public String userImg;
        /**
         * 推流地址
         */
        public String pushStreamUrl;
        /**
         * 推流地址类型
         */
        public String pushStreamType;
        /**
         * 下行流地址
         */
        public String streamUrl;
        /**
         * id
         */
        public long userIDExt;
        /**
         * 昵称
         */
        public String nickName;
        /**
         * 性别
         */
        public short gender;
        /**
         * 等级ID
         */
        public short level;
        /**
         * 排行
         */
        public int hotRank;
        /**
         * 国籍
         */
        public String country;
        /**
         * 省份
         */
        public String province;
        /**
         * 城市
         */
        public String city;
        /**
         * 位置
         */
        public String position;
        /**
         * 直播视频地址
         */
        public String videoUrl;
        /**
         * 直播视频 H5用地址
         */
        public String videoUrlH5;
        /**
         * 视频类型
         */
        public int videoType;
        /**
         * 开始时间
         */
        public long startTime;
        /**
         * 封面
         */
        public String liveCover;
        /**
         * 主题
         */
        public String topic;
        /**
         * 话题列表
         */
        public List<String> topicList;
        /**
         * 描述
         */
        public String description;
        /**
         * 创建时间
         */
        public long createTime;
        /**
         * 直播类型
         */
        public int type;
        /**
         * 直播特性
         */
        public int property;

        /**
         * 直播状态
         */
        public int state;

        /**
         * 审批状态
         */
        public int audit;
        /**
         * 收到的房票数
         */
        public int receiverTicketCount;
        /**
         * 收听人数
         */
        public int watchedCount;
        /**
         * 在线观众
         */
        public int onlineCount;
        /**
         * 最大在线
         */
        public int maxOnlineCount;

        /**
         * 回放有效数量
         */
        public int replayCount;
        /**
         * 结束时间
         */
        public long endTime;
        /**
         * 是否显示在线
         */
        public int isShow;
        /**
         * 是否热播
         */
        public int isHot;
        /**
         * 是否使用edge.ip
         */
        public int useEdgeIP;
        public String shareUrl;
        public String shareCard;
        /**
         * Boxed Short, so unlike the primitive fields it can hold null when the value is absent.
         */
        public Short starLiveState;
        public Short saleNumberState;
        /**
         * 回源服务器ip地址
         */
        public String edgeServerIP;
        /**
         * UDP连接服务器端口最小值
         */
        public int edgeServerMinPort;
        /**
         * UDP连接服务器端口最大值
         */
        public int edgeServerMaxPort;
        /**
         * 上一个回放场次是否是新人
         */
        public int isLastNew;
    }


}
