/*
 * Forwards a voice message, where the original ChatMessageInfo travels in the share bundle under
 * "message_info". Its extra-content JSON is reused as the payload. The server JSON drops
 * localVoiceUrl and adds an "ext" map with messageCareAbout 3, while the chat JSON keeps the extra
 * content unchanged. Both return null when the message or its extra content is missing. Friend
 * forwarding wraps the received message back into a bundle, and group forwarding returns null.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class VVShareSoundStrategy extends VVBaseShareStrategy<Bundle>{



    @Override
    public JSONObject getSendServeJson() {
        // getParcelable returns null when the key is absent, which the null check below handles.
        ChatMessageInfo chatMessageInfo = (ChatMessageInfo) shareParams.getParcelable("message_info");
        if (chatMessageInfo == null || TextUtils.isEmpty(chatMessageInfo.getExtraContent())) {
            return null;
        }
        // The extra content is parsed fresh on each call, so removing localVoiceUrl here leaves
        // getShareChatJson's result untouched.
        JSONObject jsonObject = JSON.parseObject(chatMessageInfo.getExtraContent());
        // the local file path is not sent to the server
        jsonObject.remove("localVoiceUrl");
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        jsonObject.put("ext", extMap);
        return jsonObject;
    }


    @Override
    public JSONObject getShareChatJson() {
        ChatMessageInfo chatMessageInfo = (ChatMessageInfo) shareParams.getParcelable("message_info");
        if (chatMessageInfo == null || TextUtils.isEmpty(chatMessageInfo.getExtraContent())) {
            return null;
        }
        JSONObject jsonObject = JSON.parseObject(chatMessageInfo.getExtraContent());
        return jsonObject;
    }

    @Override
    public int getShareType() {
        return 4;
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_voice);
    }

    @Override
    public String getShareSessionContent() {
        // Voice shares have no title, so the session text is only the type label.
        return getSocialMsgTypeName();
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo chatMessage) {
        Bundle bundle = new Bundle();
        // The received message goes back under message_info, the key both JSON methods read, so a
        // forwarded voice reuses its extra content unchanged.
        bundle.putParcelable("message_info", chatMessage);
        bundle.putInt("type", 99995);
        return bundle;
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // Group voice messages are not forwarded; callers get null here, not an empty bundle.
        return null;
    }

}
