/*
 * Represents a group chat message that shares a work, with a Song body built from the JSON
 * external content. Its item type depends on whether the message was retracted and on a subType
 * field read from that JSON on every call. The body is built lazily; the parsing route depends on
 * the message orientation and on whether the JSON has a fileOL value. Bodies passed to
 * setMessageBody are stored back through SongJsonUtil.toJson.
 */
package com.vv51.mvbox.society.groupchat.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.WorksInfo;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.SongJsonUtil;

import handler.HandlerCallback;

public class WorkMessage extends BaseChatMessage<Song> {
    /**
     * When subType equals this value, getItemType returns 10008 instead of the base item type.
     */
    private final int SUB_TYPE_PULL_NEW_WORK = 1;

    public WorkMessage() {
    }

    public WorkMessage(GroupChatMessageInfo msg) {
        super(msg);
    }

    private int getSubType() {
        try {
            // The JSON is parsed fresh on each call. A missing key gives 0. Any exception,
            // including the one thrown when a null parse result reaches containsKey, is logged and
            // also gives 0.
            JSONObject jsonObject = JSON.parseObject(groupChatMessageInfo.getMessageExternalContent());
            if (jsonObject.containsKey("subType")) {
                return jsonObject.getIntValue("subType");
            }
        } catch (Exception e) {
            mLog.error(e);
            return 0;
        }
        return 0;
    }

    public String getSubShareContent() {
        try {
            // Follows the same pattern as getSubType, falling back to an empty string.
            JSONObject jsonObject = JSON.parseObject(groupChatMessageInfo.getMessageExternalContent());
            if (jsonObject.containsKey("subShareContent")) {
                return jsonObject.getString("subShareContent");
            }
        } catch (Exception e) {
            mLog.error(e);
            return "";
        }
        return "";
    }

    @Override
    public int getItemType() {
        // The retraction check comes first, so a retracted message shows the retract item type
        // whatever its subType.
        if (HandlerCallback.getInstance().isRetracted(groupChatMessageInfo)) {
            return getRetractItemType();
        } else {
            if (getSubType() == SUB_TYPE_PULL_NEW_WORK) {
                return 10008;
            }
            return super.getItemType();
        }
    }

    private void parseExternalContent() {
        if (messageBody == null) {
            // For orientation 1, a non-empty fileOL means the JSON is read with
            // SongJsonUtil.fillFromJson, falling back to WorksInfo if that throws. An empty fileOL
            // goes straight to WorksInfo.
            if (getMessageOrientation() == 1) {
                JSONObject jsonObject = JSON.parseObject(groupChatMessageInfo.getMessageExternalContent());
                String fileOl = jsonObject.getString("fileOL");
                Song song = SongFactory.createSong(true);
                if (TextUtils.isEmpty(fileOl)) {
                    WorksInfo worksInfo = new WorksInfo();
                    worksInfo.initFromJSONOjbect(JSON.parseObject(groupChatMessageInfo.getMessageExternalContent()));
                    song = worksInfo.createSong();
                } else {
                    try {
                        SongJsonUtil.fillFromJson(song, JSON.parseObject(groupChatMessageInfo.getMessageExternalContent()));
                    } catch (Exception e) {
                        mLog.error(e);
                        WorksInfo worksInfo = new WorksInfo();
                        worksInfo.initFromJSONOjbect(JSON.parseObject(groupChatMessageInfo.getMessageExternalContent()));
                        song = worksInfo.createSong();
                    }
                }
                messageBody = song;
            } else {
                // Other orientations always go through WorksInfo. A parse error is logged, and
                // createSong still runs on whatever the WorksInfo holds.
                WorksInfo worksInfo = new WorksInfo();
                try {
                    worksInfo.initFromJSONOjbect(JSON.parseObject(groupChatMessageInfo.getMessageExternalContent()));
                } catch (Exception e) {
                    mLog.error(e);
                }
                messageBody = worksInfo.createSong();
            }
        }
    }

    private void setExternalContent(Song song) {
        if (song != null) {
            groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(SongJsonUtil.toJson(song)));
        }
    }

    @Override
    public Song getMessageBody() {
        parseExternalContent();
        return super.getMessageBody();
    }

    @Override
    public BaseChatMessage<Song> setMessageBody(Song song) {
        setExternalContent(song);
        return super.setMessageBody(song);
    }

}
