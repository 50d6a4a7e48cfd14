/*
 * Message whose body is a Song stored as JSON in the row's external content; MessageFactory maps
 * types 7 and 48 to it. getMessageBody builds a song with SongFactory.createSong(true), fills it
 * from that JSON on first use and caches it. setMessageBody writes the song back as JSON first and
 * then stores it as the body.
 */
package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.SongJsonUtil;

public class SongMessage extends BaseChatMessage<Song> {
    /**
     * Runs only while no body is cached; a body that was set or parsed earlier is returned as is.
     */
    private void parseExternalContent(){
        if(this.messageBody != null){
            return;
        }
        Song song = SongFactory.createSong(true);
        JSONObject json = JSON.parseObject(groupChatMessageInfo.getMessageExternalContent());
        SongJsonUtil.fillFromJson(song, json);
        this.messageBody = song;
    }

    // messageBody -> messageExternalContent
    private void setExternalContent(Song messageBody) {
        if(messageBody == null){
            return;
        }

        // toJson writes the form that fillFromJson reads back in parseExternalContent. A null body
        // leaves the stored content unchanged.
        groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(SongJsonUtil.toJson(messageBody)));
    }

    public SongMessage() {
    }


    public SongMessage(GroupChatMessageInfo groupChatMessageInfo) {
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
