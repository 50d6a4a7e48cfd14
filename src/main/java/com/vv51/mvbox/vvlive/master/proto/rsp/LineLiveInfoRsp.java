/*
 * Carries the live-room reply: public fields for live, room and media info and for the uploaded
 * resolution, plus a JSON string, liveConfig, that createLiveConfig turns into a LiveConfig with
 * Gson. getLiveConfig only returns an object after liveConfig has been filled and createLiveConfig
 * has run. The nested LiveInfo exposes its three cover URLs through CoverImageUtil.ICoverImageUrl
 * and picks the picture to show, falling back to the user image when no cover is set.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.util.StringUtils;

import java.util.List;

/**
 * 直播间信息
 */

public class LineLiveInfoRsp extends VVProtoRsp {
    public LiveInfo live;
    public RoomInfo roomInfo;
    public MediaInfo mediaInfo;

    /**
     * 用户上传数据的分辨率
     */
    public int resalutionWidth = 0;
    public int resalutionHeight = 0;
    /**
     * Raw JSON text, which is only parsed when createLiveConfig is called.
     */
    public String liveConfig;
    private int muchMicOnMicState;

    /**
     * Parsed form of liveConfig; it stays null until a call to createLiveConfig succeeds.
     */
    private LiveConfig mLiveConfig;

    public void createLiveConfig() {
        // A null or empty string gives nothing to parse, so any earlier parsed value is left in
        // place.
        if (StringUtils.isEmpty(liveConfig)) {
            return;
        }

        Gson gson = new Gson();
        // Any parse failure is swallowed and leaves mLiveConfig at its previous value, which is
        // null on first use.
        try {
            mLiveConfig = gson.fromJson(liveConfig, new TypeToken<LiveConfig>() {
            }.getType());
        } catch (Exception e) {
            // malformed config is ignored
        }
    }

    /**
     * Does not parse on demand, so call createLiveConfig first or this returns null.
     */
    public LiveConfig getLiveConfig() {
        return mLiveConfig;
    }

    public int getMuchMicOnMicState() {
        return muchMicOnMicState;
    }

    public void setMuchMicOnMicState(int muchMicOnMicState) {
        this.muchMicOnMicState = muchMicOnMicState;
    }

    public static class LiveInfo implements CoverImageUtil.ICoverImageUrl {

        public long liveID;

        public long mediaID;

        public long roomID;

        public long userID;

        public int type;

        public String coverImgUrl;

        public String nickName;

        public String userImg;

        public long startTime;

        public long endTime;

        public int state;

        public short level;

        public String coverImgUrl2;

        public String coverImgUrl3;

        public int replayCount;

        public String streamUrl;

        public int watchedCount;

        public short gender;

        public long userIDExt;

        public int shopState;

        public int liveType;

        public String videoUrl;

        public int layoutType;

        public String videoUrlH5;

        public int maxOnlineCount;

        public int hotRank;

        public int receiverTicketCount;

        public int isHot;

        public String description;

        public int audit;

        public long createTime;

        public int onlineCount;

        public int isShow;

        public int micState;

        public String shareUrl;

        public int closeCameraStream;

        public int property;

        public List<MicInfoList> micInfoList;

        public String shareCard;

        public String pushStreamUrl;

        public String cdnStreamUrl;

        public String edgeServerIP;

        public int edgeServerMinPort;

        public int edgeServerMaxPort;

        public int useEdgeIP;

        public int streamDefinition;

        public String stream1080pUrl;

        public String country;

        public String province;

        public String city;

        public String liveCover;

        public String topic;

        /**
         * A boxed Short, so unlike the short fields it can be null when no value was given.
         */
        public Short starLiveState;

        public Short saleNumberState;

        public int isLastNew;

        public String position;

        public List<String> topicList;

        public String pushStreamType;

        public int videoType;

        public String backgroundImgUrl;

        public String platForm;

        @Override
        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        @Override
        public String getCoverImgUrl2() {
            return coverImgUrl2;
        }

        @Override
        public String getCoverImgUrl3() {
            return coverImgUrl3;
        }

        /**
         * When coverImgUrl is null or "", the result is userImg. Any other cover value passes this
         * object to CoverImageUtil.announceImageUrl with the argument 2.
         */
        public String getLiveShowPicture() {
            if (!StringUtils.isEmpty(getCoverImgUrl())) {
                return CoverImageUtil.announceImageUrl(this, 2);
            } else {
                return userImg;
            }
        }
    }
}
