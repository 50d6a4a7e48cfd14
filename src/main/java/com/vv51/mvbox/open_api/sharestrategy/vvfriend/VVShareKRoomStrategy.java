/*
 * Builds the chat payloads for sharing a K room with a V friend or a group. getShareChatJson fills
 * a KRoomShareBean from shareParams ("objectID", "title", "image", "roomShowNo", "type") plus the
 * logged-in user's id. getSendServeJson sends only the room id with an ext marker. To forward an
 * existing message, both transmit methods recover a KRoomShareBean and pass it to
 * getTransmitBundle, which rebuilds a web-type share Bundle with a room URL from Conf. The session
 * preview joins the K room type label with the room name, with a group-room prefix stripped from
 * the title for share type 99994.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.repository.entities.KRoomShareBean;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.ParseUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

import java.util.HashMap;
import java.util.Map;

/**
 * K房分享V友、群策略
 */
public class VVShareKRoomStrategy extends VVBaseShareStrategy<Bundle> {

    /**
     * Returns the title minus the localized group-room prefix, and only when the share type is
     * 99994 and the title starts with that prefix; every other case returns "". For example, with
     * a prefix "P" and title "PRoom" the result is "Room".
     */
    private String getKRoomGroupName() {
        if (shareParams.getInt("type") == 99994) {
            String smallTitle = shareParams.getString("title");
            if (!StringUtils.isEmpty(smallTitle)) {
                int resId = R.string.message_share_group_kroom;
                if (smallTitle.startsWith(ResourceUtil.getString(resId))) {
                    return smallTitle.substring(ResourceUtil.getString(resId).length());
                }
            }
        }
        return "";
    }

    /**
     * When getKRoomGroupName gives "", the raw title is used, so ordinary rooms and group titles
     * without the prefix show unchanged.
     */
    private String getKRoomName() {
        String kroomGroupTitle = getKRoomGroupName();
        return StringUtils.isEmpty(kroomGroupTitle) ? shareParams.getString("title") : kroomGroupTitle;
    }

    private Bundle getTransmitBundle(KRoomShareBean chatKRoom) {
        Bundle bundle = new Bundle();
        // A null bean, as when the friend message's extra content did not parse, gives an empty
        // Bundle instead of an exception.
        if (chatKRoom == null) {
            return bundle;
        }

        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        String image = PictureSizeFormatUtil.formatPictureUrlByResolution(chatKRoom.getCover(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        // A formatted cover that is empty or does not start with "http" is replaced by a fixed
        // default image, so "image" is never empty here.
        if(StringUtils.isEmpty(image) || !image.startsWith("http")) {
            image = "http://cdn.example/upload/mobile/room/23/09/23/23092315074745a719e4d1a24135.jpg";
        }
        // The room name fills the title, subtitle and message entries alike.
        bundle.putString("title", chatKRoom.getRoomName());
        bundle.putString("title_sub", chatKRoom.getRoomName());
        bundle.putString("msg", chatKRoom.getRoomName()); // 留言
        // One URL built from the room id serves both "url" and "olurl".
        String showBackUrl = conf.getRoomShareUrl(String.valueOf(chatKRoom.getRoomID()));
        // The share type comes from the stored bean rather than the fixed value of getShareType.
        bundle.putInt("type", chatKRoom.getShareType());                           // 分享类型
        bundle.putInt("openAPIType", OpenAPIType.VV_FRIEND.ordinal());              // 调用者
        bundle.putInt("openAPIShareType", OpenAPIShareType.WEB.ordinal());          // 调用类型
        bundle.putString("stat_share_type", "kroom");                               // 分享内容类型
        bundle.putString("stat_share_from", "roompage");                            // 分享源页面
        bundle.putString("image", image);
        bundle.putString("url", showBackUrl);
        bundle.putString("olurl", showBackUrl);
        bundle.putString("objectID", Long.toString(chatKRoom.getRoomID()));
        bundle.putString("userId", String.valueOf(chatKRoom.getUserID()));
        bundle.putString("roomShowNo", String.valueOf(chatKRoom.getRoomShowNo()));
        return bundle;
    }

    @Override
    public JSONObject getSendServeJson() {
        Map<String, Object> map = new HashMap<>();
        // Only the room id goes to the server. The JSON string round trip turns the plain map into
        // a fastjson JSONObject.
        map.put("roomID", shareParams.getString("objectID"));
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("messageCareAbout", 3);
        map.put("ext", extMap);
        return JSON.parseObject(JSON.toJSONString(map));
    }

    @Override
    public JSONObject getShareChatJson() {
        KRoomShareBean chatKRoom = new KRoomShareBean();
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // The room type is set only for share type 99994; otherwise the bean keeps its default.
        setRoomType(chatKRoom);
        chatKRoom.setUserID(loginManager.queryUserInfo().getUserId());
        // Integer.valueOf throws NumberFormatException when "objectID" is absent or not numeric.
        // The title is stored unstripped, unlike in getShareSessionContent.
        chatKRoom.setRoomID(Integer.valueOf(shareParams.getString("objectID")));
        chatKRoom.setRoomName(shareParams.getString("title"));
        chatKRoom.setCover(shareParams.getString("image"));
        chatKRoom.setRoomShowNo(ParseUtil.parseNumber(shareParams.getString("roomShowNo")));
        return chatKRoom.toJson();
    }

    private void setRoomType(KRoomShareBean chatKRoom) {
        if (shareParams.getInt("type") == 99994) {
            chatKRoom.setRoomPro(Const.KRoomType.GROUP_ROOM.getType());
        }
    }

    @Override
    public int getShareType() {
        return 19;
    }

    @Override
    public String getShareSessionContent() {
        return getSocialMsgTypeName() + getKRoomName();
    }

    @Override
    public String getSocialMsgTypeName() {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_kroom);
    }

    @Override
    public Bundle getVVFriendTransmitMessage(ChatMessageInfo data) {
        // The parsed content buffer is cached on the message, so only the first call parses the
        // extra content; a null parse result leaves chatKRoom null.
        JSONObject extraBufferJson = (JSONObject)data.getContentBuff();
        if (extraBufferJson == null) {
            extraBufferJson = ContentBufferHelper.getInstance(VVApplication.getApplicationLike().getApplication()).parseJson(data.getExtraContent());
            data.setContentBuff(extraBufferJson);
        }
        KRoomShareBean chatKRoom = null;
        if (extraBufferJson != null) {
            chatKRoom = KRoomShareBean.fromJson(extraBufferJson);
        }
        return getTransmitBundle(chatKRoom);
    }

    @Override
    public Bundle getVVGroupTransmitMessage(BaseChatMessage message) {
        // The group message body must already be a KRoomShareBean; any other type makes the cast
        // throw ClassCastException.
        KRoomShareBean chatKRoom = (KRoomShareBean) message.getMessageBody();
        return getTransmitBundle(chatKRoom);
    }
}
