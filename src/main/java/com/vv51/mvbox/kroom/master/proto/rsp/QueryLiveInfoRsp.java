/*
 * Response to a live-info query. It holds one LiveInfo with stream and share URLs, media and edge
 * server settings, counters and the host's profile fields. LiveState gives names to the integer
 * state codes 0 to 3.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class QueryLiveInfoRsp extends VVProtoRsp {
    public static enum LiveState {
        NotOpen, Living, Close, Replay;

        /**
         * Overloads the enum's built-in valueOf(String) with an int form: 0 NotOpen, 1 Living, 2
         * Close, 3 Replay. Any other code, such as 7 or -1, returns null, so callers must check
         * the result before using it.
         */
        public static LiveState valueOf(int livestate) {
            switch (livestate) {
                case 0:
                    return NotOpen;
                case 1:
                    return Living;
                case 2:
                    return Close;
                case 3:
                    return Replay;
                default:
                    return null;
            }
        }
    }

    /**
     * Not static, so each LiveInfo belongs to an enclosing response. The fields are public and
     * hold raw values; for example, state is an int rather than a LiveState.
     */
    public class LiveInfo {
        public long liveID;
        public long startTime;
        public long endTime;
        public long createTime;
        public int state;
        public int watchedCount;
        public String videoUrl;
        public String topic;
        public List<String> topicList;
        public int onlineCount;
        public int maxOnlineCount;
        public int receiverTicketCount;
        public String pushStreamUrl;
        public String streamUrl;
        public int mediaID;

        public String shareUrl;
        public String shareCard;
        public String pushStreamType;

        public String edgeServerIP;
        public int edgeServerMinPort;
        public int edgeServerMaxPort;
        public int useEdgeIP;
        public String serverIP;

        public int property;

        public int roomID;

        public long userID;

        public long userIDExt;

        public String nickName;// 昵称

        public short gender;

        public int level;// 财富等级

        public String levelName;// 财富等级名称

        public String levelImgUrl;// 财富图片

        public String vipImgUrl;// vip 图片地址

        public String customVipAuthName;// 自定义vip昵称
        public String userImg;// 用户头像

        public String description;
        public String position;
        public int hotRank;// 热度排行
        public String country;
        public String province;
        public int audit;

        public int type;// 直播类型
        public int videoType;
    }

    public LiveInfo live;
}
