/*
 * Shares a Song, which serves as the share parameters in place of a bundle. The chat JSON comes
 * from SongJsonUtil.toJson, and the server JSON is that object with an "ext" map holding
 * messageCareAbout 3. The share type is fixed at construction and also selects the message label:
 * 7 gets one string and every other type gets the single-song string. Friend forwarding rebuilds a
 * Song from the message's content buffer. Group forwarding returns the message body as it is.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享的数据为歌曲
 * {@link com.vv51.mvbox.module.Song}
 */
public class VVShareSongStrategy extends VVBaseShareStrategy<Song> {

    /**
     * Set once by the constructor and returned unchanged by getShareType.
     */
    private int mShareType;

    public VVShareSongStrategy(int mShareType) {
        this.mShareType = mShareType;
    }

    private String getSongName() {
        // The song's file title serves as the name appended to the session text.
        return shareParams.getFileTitle();
    }



    @Override
    public JSONObject getSendServeJson() {
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        JSONObject jsonObject = getShareChatJson();
        // The ext map is added after the chat JSON is built, so the server payload carries every
        // song field plus ext.
        jsonObject.put("ext", extMap);
        return jsonObject;
    }


    @Override
    public JSONObject getShareChatJson() {
        return SongJsonUtil.toJson(shareParams);
    }

    @Override
    public int getShareType() {
        return mShareType;
    }

    @Override
    public String getSocialMsgTypeName() {
        if (mShareType == 7) {
            return ResourceUtil.getString(R.string.social_chat_msgtype_name_song);
        } else {
            return ResourceUtil.getString(R.string.social_chat_msgtype_name_single_song);
        }
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName() +getSongName();
    }

    /**
     * 优先使用消息自带的内容缓存，没有时根据扩展内容获取缓存数据，再转换为歌曲
     * @param chatMessage
     * @return
     */
    @Override
    public Song getVVFriendTransmitMessage(ChatMessageInfo chatMessage) {
        // The cached buffer is cast to JSONObject; only when it is null is the extra content
        // parsed through ContentBufferHelper.
        JSONObject contentBuff = (JSONObject) chatMessage.getContentBuff();
        if(contentBuff==null) {
            contentBuff = ContentBufferHelper.getInstance(VVApplication.getApplicationLike()).parseJson(chatMessage.getExtraContent());
        }
        Song song = SongFactory.createSong(true);
        // A new song from SongFactory is populated field by field from the buffer, whichever
        // source the buffer came from.
        SongJsonUtil.fillFromJson(song, contentBuff);
        return song;
    }


    @Override
    public Song getVVGroupTransmitMessage(BaseChatMessage message) {
        // The body is cast and handed back as the same object, so changes by the caller reach the
        // group message's body.
        Song song = (Song) message.getMessageBody();
        return song;
    }

}
