/*
 * Message whose body is a Song kept as JSON in the row's external content; MessageFactory maps
 * type 41 to it. getMessageBody parses that JSON on first use through SongJsonUtil.toSong and
 * caches the result in messageBody. setMessageBody writes the song's network form back to the row
 * before storing it as the body, so the cached body and the stored JSON stay in step.
 */
package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.SongJsonUtil;

public class PcVoiceSongMessage extends BaseChatMessage<Song> {

    /**
     * Parses only when no body is cached, so once a body exists, later changes to the row's
     * external content are not read again.
     */
    private void parseExternalContent() {
        if(this.messageBody != null){
            return;
        }
        JSONObject json = JSON.parseObject(groupChatMessageInfo.getMessageExternalContent());
        this.messageBody = SongJsonUtil.toSong(json);
    }

    private void setExternalContent(Song messageBody) {
        if(messageBody == null){
            return;
        }

        // Stored in network form through toNet and toJson, which toSong reads back. A
        // null body leaves the stored content unchanged.
        groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(SongJsonUtil.toJson(messageBody.toNet())));
    }

    public PcVoiceSongMessage() {
    }


    public PcVoiceSongMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    @Override
    public Song getMessageBody() {
        parseExternalContent();
        return super.getMessageBody();
    }

    @Override
    public BaseChatMessage<Song> setMessageBody(Song messageBody) {
        setExternalContent(messageBody);
        return super.setMessageBody(messageBody);
    }

}
