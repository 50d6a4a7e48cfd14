/*
 * Applies a K room info change to the RoomInfo held by the KShowMaster service. The constructor
 * looks that RoomInfo up once. updateInfo then walks each key of the inherited data JSON, copies
 * backgroundUrl, topicId and topicName into it, and ignores any other key.
 */
package com.vv51.mvbox.chatroom.bean;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;

import logging.Logger;

import java.util.Map;
import java.util.Set;

/**
 * k房间房间信息变化
 */
public class UpdateRoomInfo extends UpdateClientNotifyClientInfo{
    private static final Logger log = Logger.getLogger(UpdateRoomInfo.class);
    private RoomInfo mRoomInfo;

    public UpdateRoomInfo(String data) {
        super(data);
        // The RoomInfo is fetched at construction, so updates go to whatever instance the service
        // returned at that moment.
        mRoomInfo = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class).getKRoomInfo();
    }

    @Override
    public void updateInfo() {
        Set<Map.Entry<String, Object>> entrySet = JSON.parseObject(data).entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            String key = entry.getKey().toString();
            Object value = entry.getValue();
            log.info("updateBackgroundAndTopic: key = " + key);
            log.info("updateBackgroundAndTopic: value = " + value);
            if ("backgroundUrl".equals(key)) {
                mRoomInfo.setBackgroundUrl(value.toString());
            } else if ("topicId".equals(key)) {
                // topicId goes through its string form, so the number 12 and the string "12" both
                // become 12L. A non-numeric value throws NumberFormatException, and a null value
                // throws at toString. In either case, keys applied earlier in the loop stay
                // applied.
                mRoomInfo.setTopicId(Long.parseLong(value.toString()));
            } else if ("topicName".equals(key)) {
                mRoomInfo.setTopicName(value.toString());
            }
        }
    }
}
