/*
 * Shares a PC voice recording as a Song. getShareChatJson marks shareParams as a network song and
 * converts it through Song.fromBundle and SongJsonUtil; getSendServeJson adds the ext marker.
 * Forwards restore the Song from friend JSON or the group body, turn it into a Bundle, and overlay
 * type 41, title and cover.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.SongJsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * pc声音分享V友/群的策略
 */
public class VVSharePCVoiceStrategy extends VVBaseShareStrategy<Bundle> {

    private void appendShareWordBundle(Song song, Bundle bundle) {
        // These keys are written after Song.toBundle, so they replace any values that toBundle put
        // under the same names.
        bundle.putInt("type", getShareType());
        bundle.putString("title", song.getFileTitle());
        bundle.putString("image", song.toNet().getShowSongCover());
    }

    @NonNull
    private Bundle getTransmitBundle(Song data) {
        Bundle bundle = data.toBundle();
        appendShareWordBundle(data, bundle);
        return bundle;
    }

    @Override
    public JSONObject getSendServeJson() {
        JSONObject params = getShareChatJson();
        // 扩展字段
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        params.put("ext", extMap);
        return params;
    }

    @Override
    public JSONObject getShareChatJson() {
        // The flag is written into shareParams itself and stays set for later calls. The cast
        // relies on Song.fromBundle returning a NetSong for this Bundle.
        shareParams.putBoolean("is_net", true);
        return SongJsonUtil.toJson((NetSong) Song.fromBundle(shareParams));
    }

    @Override
    public int getShareType() {
        return 41;
    }

    @Override
    public String getShareSessionContent() {
        // The preview is the type label followed by the raw "title" entry.
        return getSocialMsgTypeName() + shareParams.getString("title");
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_pc_voice);
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo data) {
        Song song = SongJsonUtil.toSong(JSON.parseObject(data.getExtraContent()));
        return getTransmitBundle(song);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        Song song = (Song) message.getMessageBody();
        return getTransmitBundle(song);
    }
}
