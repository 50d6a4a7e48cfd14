/*
 * Builds group-chat message objects from three sources: rows loaded from the local database
 * (createChatMessage), items pulled from the server (createChataMessage), and messages the
 * logged-in user is about to send (the createSend methods). Most paths get their object from
 * createEmptyMessageByType, which turns a numeric message type into a concrete message class.
 * Types below 100 go through a built-in table that a registered AnonymousRelationshipTable entry
 * can override, and types of 100 and above go to createMessageAboutGroup. Pulled messages are then
 * marked as received and given a care-about level, while outgoing ones get the login account as
 * sender and sent-side statuses. The single shared instance holds the LoginManager fetched when
 * the class is loaded.
 */
package com.vv51.mvbox.society.groupchat.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import messagetype.AnonymousRelationshipTable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.GroupRedPacketBean;
import com.vv51.mvbox.repository.entities.http.PullGroupChatMessageRsp;
import com.vv51.mvbox.society.groupchat.message.goup.CommonTextGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.GroupMemberMuteMessage;
import com.vv51.mvbox.society.groupchat.message.goup.GroupMuteMessage;
import com.vv51.mvbox.society.groupchat.message.goup.SystemTransferGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextCreateGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextEditGrouManagersMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextEditGroupNameMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextFaceToFaceCreateGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextFaceToFaceJoinGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextGroupAnnouncementMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextGroupDefaultMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextGroupInviteRedPacketMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextGroupKroomMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextGroupOwnerChangeMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextGroupVerifyMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextGuanFangGroupKroomMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextInviteMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextJoinSuccessByTokenMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextJoinSuccessFamilyMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextJoinSuccessMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextKickoutMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextPacketSysmsgMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextQrInviteMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextQrJoinSuccessMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextQuitGroupMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextResetGroupNameMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextResetGroupNickNameMessage;
import com.vv51.mvbox.society.groupchat.message.goup.TextSystemPacketMessage;
import com.vv51.mvbox.society.groupchat.message.open_group.OpenGroupApplyForInfoMessage;
import com.vv51.mvbox.society.groupchat.message.open_group.OpenGroupApplyForSuccessInfoMessage;
import com.vv51.mvbox.society.groupchat.message.open_group.OpenGroupCreateInfoMessage;
import com.vv51.mvbox.society.groupchat.message.open_group.OpenGroupModifyFailedInfoMessage;
import com.vv51.mvbox.society.groupchat.message.open_group.OpenGroupModifySuccessInfoMessage;
import com.vv51.mvbox.society.groupchat.message.open_group.OpenGroupReCheckFailedInfoMessage;
import com.vv51.mvbox.society.groupchat.message.open_group.OpenGroupUpgradeFailedInfoMessage;
import com.vv51.mvbox.society.groupchat.message.open_group.OpenGroupUpgradeSuccessInfoMessage;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

import java.util.List;

public class MessageFactory {
    private static final Logger sLog = Logger.create("MessageFactory");

    /**
     * Eagerly created singleton; getInstance returns this same object.
     */
    public static final MessageFactory instance = new MessageFactory();
    /**
     * Fetched from the application's service factory in the constructor; the send methods read the
     * login state and account id from it.
     */
    private final LoginManager mLoginManager;

    private MessageFactory() {
        mLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
    }

    /**
     * Maps a message type to an unfilled message object, and never returns null: unmapped types
     * below 100 fall back to TextMessage and the group path has its own default. Several types
     * share a class, e.g. 7 and 48 both give SongMessage, and 8 to 11 and 15 to 18 give
     * WorkMessage. Example: type 1 hits the default and becomes TextMessage unless the registry
     * maps it.
     */
    private BaseChatMessage createEmptyMessageByType(int messageType) {
        // Types from 100 up return here, so the registry lookup below applies only to types under
        // 100.
        if(messageType >= 100){
            return createMessageAboutGroup(messageType);
        }

        BaseChatMessage msg;
        switch (messageType) {
            case 7:
            case 48:
                msg = new SongMessage();
                break;
            case 4:
                msg = new VoiceMessage();
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
                msg = new WorkMessage();
                break;
            case 20:
                msg = new MatchMessage();
                break;
            case 21:
                msg = new SpaceMessage();
                break;
            case 22:
                msg = new LiveMessage();
                break;
            case 3:
            case 34:
                msg = new ImageMessage();
                break;
            case 32:
                msg = new TextPacketSysmsgMessage();
                break;
            case 33:
                msg = new ArticleMessage();
                break;
            case 36:
                msg = new VideoMessage();
                break;
            case 26:
            case 29:
            case 30:
                msg = new WebPageMessage();
                break;
            case 28:
                msg = new FamilyMessage();
                break;
            case 25:
            case 37:
            case 42:
                msg = new AlbumMessage();
                break;
            case 31:
                msg = new RedPacketMessage();
                break;
            case 35:
                msg = new TopicMessage();
                break;
            case 19:
                msg = new KroomMessage();
                break;
            case 38:
                msg = new SmallVideoMessage();
                break;
            case 41:
                msg = new PcVoiceSongMessage();
                break;
            case 40:
                msg = new LocalVideoMessage();
                break;
            default:
                msg = new TextMessage();
        }
        // a message registered for this type takes precedence over the built-in mapping
        BaseChatMessage chatMessage = AnonymousRelationshipTable.createMessage(messageType);
        return chatMessage != null ? chatMessage : msg;
    }

    /**
     * Resolves group event types in three steps: the switch below, then getCommonTextGroupMessage,
     * then TextGroupDefaultMessage, so the result is never null. Example: 157 misses the switch
     * and becomes a CommonTextGroupMessage wrapping GroupMuteMessage; 199 misses both and gets
     * TextGroupDefaultMessage.
     */
    private BaseChatMessage createMessageAboutGroup(int messageType) {
        BaseChatMessage message;
        switch (messageType) {
            case 101:
                message = new TextCreateGroupMessage();
                break;
            case 104:
                message = new TextInviteMessage();
                break;
            case 105:
                message = new TextJoinSuccessMessage();
                break;
            case 106:
                message = new TextKickoutMessage();
                break;
            case 107:
            // Types 107 and 123 share one class.
            case 123:
                message = new TextQuitGroupMessage();
                break;
            case 108:
                message = new TextEditGroupNameMessage();
                break;
            case 109:
                message = new TextGroupVerifyMessage();
                break;
            case 110:
                message = new TextGroupAnnouncementMessage();
                break;
            // Stored rows of type 126 take createRedPacktMessage instead (see createChatMessage);
            // pulled items of that type still land here.
            case 126:
                message = new DefaultRedPacketMessage();
                break;
            case 127:
                message = new TextSystemPacketMessage();
                break;
            case 112:
                message = new TextEditGrouManagersMessage();
                break;
            case 113:
                message = new TextResetGroupNameMessage();
                break;
            case 114:
                message = new TextResetGroupNickNameMessage();
                break;
            case 132:
                message = new TextQrInviteMessage();
                break;
            case 133:
                message = new TextQrJoinSuccessMessage();
                break;
            case 120:
                message = new TextJoinSuccessByTokenMessage();
                break;
            case 116:
                message = new TextGuanFangGroupKroomMessage();
                break;
            case 121:
                message = new TextGroupKroomMessage();
                break;
            case 122:
                message = new TextJoinSuccessFamilyMessage();
                break;
            case 137:
                message = new TextFaceToFaceCreateGroupMessage();
                break;
            case 136:
                message = new TextFaceToFaceJoinGroupMessage();
                break;
            case 128:
                message = new TextGroupInviteRedPacketMessage();
                break;
            case 118:
                message = new TextGroupOwnerChangeMessage();
                break;
            case 161:
                message = new WelcomeJoinGroupMessage();
                break;
            default:
                message = null;
                break;
        }

        if(message == null){
            message = getCommonTextGroupMessage(messageType);
        }

        if(message == null){
            message = new TextGroupDefaultMessage();
        }

        return message;
    }

    /**
     * Returns a CommonTextGroupMessage wrapping the info object that supplies the display text for
     * open-group, mute, transfer, disband and invite-setting events, or null for any other type.
     * Paired types such as 157/158 and 159/160 share one info class.
     */
    @Nullable
    public static CommonTextGroupMessage getCommonTextGroupMessage(int messageType) {
        CommonTextGroupMessage message;
        switch (messageType){
            case 134:
                message = new CommonTextGroupMessage(new OpenGroupApplyForInfoMessage());
                break;
            case 135:
                message = new CommonTextGroupMessage(new OpenGroupApplyForSuccessInfoMessage());
                break;
            case 151:
                message = new CommonTextGroupMessage(new OpenGroupCreateInfoMessage());
                // Only the open-group creation notice turns on the time display.
                message.setShowTime(true);
                break;
            case 152:
                message = new CommonTextGroupMessage(new OpenGroupUpgradeSuccessInfoMessage());
                break;
            case 153:
                message = new CommonTextGroupMessage(new OpenGroupUpgradeFailedInfoMessage());
                break;
            case 154:
                message = new CommonTextGroupMessage(new OpenGroupModifySuccessInfoMessage());
                break;
            case 155:
                message = new CommonTextGroupMessage(new OpenGroupModifyFailedInfoMessage());
                break;
            case 156:
                message = new CommonTextGroupMessage(new OpenGroupReCheckFailedInfoMessage());
                break;
            case 157:
            case 158:
                message = new CommonTextGroupMessage(new GroupMuteMessage());
                break;
            case 159:
            case 160:
                message = new CommonTextGroupMessage(new GroupMemberMuteMessage());
                break;
            case 164:
                message = new CommonTextGroupMessage(new SystemTransferGroupMessage());
                break;
            case 165:
                message = new CommonTextGroupMessage(new GroupDisbandMessage());
                break;
            case 163:
                message = new CommonTextGroupMessage(new OpenInviteToGroupOpenGroupMessage());
                break;
            case 162:
                message = new CommonTextGroupMessage(new CloseInviteToGroupOpenGroupMessage());
                break;
            default:
                message = null;
        }

        return message;
    }

    public static MessageFactory getInstance(){
        return instance;
    }

    /**
     * Marks a pulled message as received with status 2 and read status 2, the counterparts of the
     * 1 values that initSendMessage sets. Null is ignored.
     */
    private void initReceiveMessage(BaseChatMessage msg) {
        if(msg==null) return;
        msg
                .setMessageStatus(2)
                .setMessageReadStatus(2)
        ;
    }

    /**
     * Stamps an outgoing message with the logged-in account id as sender, orientation 1, and
     * status and read status 1. It sets none of the fields the send methods set, so calling it
     * before or after them gives the same result.
     */
    private void initSendMessage(BaseChatMessage msg) {
        if(msg==null) return;
        msg
                .setUserId(mLoginManager.getStringLoginAccountID())
                .setMessageOrientation(1)
                .setMessageStatus(1)
                .setMessageReadStatus(1);
    }

    /**
     * Decides whether the logged-in user is among the item's destination ids. It returns false
     * when the list is empty, when the login id string is empty, or when the id does not parse,
     * because a failed parse leaves userId at 0. Example: destUserIds [5, 9] with login id "9"
     * parses to 9 and gives true; login id "abc" gives false.
     */
    private boolean isDestUser(@NonNull PullGroupChatMessageRsp.ResultBean item) {
        List<Long> destUserIds = item.getDestUserIds();
        if (destUserIds == null || destUserIds.size() == 0) {
            sLog.info("destUserIds is empty, groupId=%s, messageId=%s", item.getGroupId(), item.getMessageId());
            return false;
        } else {
            long userId = 0;
            String userIdStr = HttpResponseChecker.getLoginUserId();
            if (StringUtils.isEmpty(userIdStr)) {
                sLog.info("userIdStr is empty, groupId=%s, messageId=%s", item.getGroupId(), item.getMessageId());
                return false;
            }
            try {
                userId = Long.parseLong(userIdStr);
            } catch (NumberFormatException e) {
                sLog.error("userIdStr=%s parse error, groupId=%s, messageId=%s", userIdStr, item.getGroupId(), item.getMessageId());
            }
            if (userId == 0) {
                return false;
            }
            // The long is boxed to Long, so contains compares by value against the list's Long
            // elements.
            boolean containsUserId = destUserIds.contains(userId);
            sLog.info("containsUserId = %s, groupId=%s, messageId=%s", containsUserId, item.getGroupId(), item.getMessageId());
            return containsUserId;
        }
    }

    /**
     * Only these four types are hidden from users missing from destUserIds; for every other type
     * the destination list is never consulted.
     */
    private boolean needCheckDestUser(@NonNull PullGroupChatMessageRsp.ResultBean item) {
        int messageType = item.getMessageType();
        return messageType == 153
                || messageType == 161
                || messageType == 155
                || messageType == 156;
    }

    /**
     * Rebuilds a message from a stored database row. Type 126 goes to createRedPacktMessage so the
     * red packet subclass follows the stored openType, and other types use the type table. The row
     * is attached before afterCreateMessage(false) runs, so that hook sees the stored data.
     */
    public BaseChatMessage createChatMessage(GroupChatMessageInfo groupChatMessageInfo) {
        BaseChatMessage baseChatMessage;
        if(groupChatMessageInfo.getMessageType() == 126){
            baseChatMessage = createRedPacktMessage(groupChatMessageInfo);
        }else{
            baseChatMessage = createEmptyMessageByType(groupChatMessageInfo.getMessageType());
        }
        baseChatMessage.setGroupChatMessageInfo(groupChatMessageInfo);
        baseChatMessage.afterCreateMessage(false);
        return baseChatMessage;
    }

    /**
     * Builds a received message from a server pull item; a null item gives null. The client
     * message id fills both the server-side and the local client id, sender and recipient are the
     * string forms of srcUserId and groupId, and flag becomes the retract status.
     */
    public BaseChatMessage createChataMessage(PullGroupChatMessageRsp.ResultBean item) {
        if(item == null) return null;
        BaseChatMessage msg = createEmptyMessageByType(item.getMessageType());
        msg
                .setServerMessageClientId(item.getClientMessageId())
                .setMessageClientId(item.getClientMessageId())
                .setMessageContent(item.getContent())
                .setMessageContentPrefix(item.getContentPrefix())
                .setMessageGroupId(item.getGroupId())
                .setMessageRemoteId(item.getMessageId())
                .setMessageType(item.getMessageType())
                .setMessageCreateTime(item.getSendTime())
                .setUserId(item.getSrcUserId() + "")
                .setToUserId(item.getGroupId() + "")
                .setRetractStatus(item.getFlag())
                .setUserVersion(item.getUserVersion())
                .setMessageExternalContent(item.getRichContent())
        ;
        initReceiveMessage(msg);
        // callType 1 sets care-about 1 and callType 4 sets 2. The checks below that set 100 run
        // afterwards, so 100 wins: a callType 1 item of type 163 ends with 100.
        if (item.getCallType() == 1) {
            msg.setMessageCareAbout(1);
        }

        if (item.getCallType() == 4) {
            msg.setMessageCareAbout(2);
        }

        if(item.getFlag() == PullGroupChatMessageRsp.ResultBean.FLAG_NOT_SHOW){
            msg.setMessageCareAbout(100);
        }

        // Types listed in needCheckDestUser get 100 unless the current user is one of the
        // destinations.
        if (needCheckDestUser(item) && !isDestUser(item)) {
            msg.setMessageCareAbout(100);
        }

        if(item.getMessageType() == 163){
            msg.setMessageCareAbout(100);
        }

        // Runs only after every field and the care-about level are set, with true here versus
        // false for stored rows.
        msg.afterCreateMessage(true);

        return msg;
    }

    /**
     * Picks the red packet class from the openType in the row's external content JSON: 2 gives
     * SystemTokenRedPacketMessage, 1 gives SystemRedPacketMessage, and anything else
     * DefaultRedPacketMessage. The returned object has no row attached; createChatMessage attaches
     * it afterwards.
     */
    public BaseChatMessage createRedPacktMessage(GroupChatMessageInfo groupChatMessageInfo) {
        BaseRedPacketMessage redPacketMessage;
        GroupRedPacketBean redPacketBean = JSON.parseObject(groupChatMessageInfo.getMessageExternalContent(), GroupRedPacketBean.class);
        switch (redPacketBean.getOpenType()) {
            case 2:
                redPacketMessage = new SystemTokenRedPacketMessage();
                break;
            case 1:
                redPacketMessage = new SystemRedPacketMessage();
                break;
            default:
                redPacketMessage = new DefaultRedPacketMessage();
                break;
        }

        return redPacketMessage;
    }

    /**
     * Returns null when no user is logged in; otherwise a type 3 message whose content is the
     * image info JSON, addressed to the group id as a string.
     */
    public ImageMessage createSendImageMessage(String imageInfoJson, long groupId) {
        ImageMessage msg = new ImageMessage();
        if(mLoginManager==null || !mLoginManager.hasAnyUserLogin()) return null;
        msg
                .setToUserId(groupId+"")
                .setMessageType(3)
                .setMessageContent(imageInfoJson)
                .setMessageGroupId(groupId)
                ;
        initSendMessage(msg);
        return msg;
    }

    public LocalVideoMessage createSendLocalVideoMessage(String videoInfoJson, long groupId) {
        // Goes through the generic three-argument createSendMessage with type 40, so it also
        // returns null when no user is logged in.
        return (LocalVideoMessage) createSendMessage(40, videoInfoJson, groupId);
    }

    /**
     * Unlike the three-argument overload, this one builds the message without checking the login
     * state. The extra JSON object is serialized into the external content; if serialization
     * throws, the exception is logged and the message is still returned.
     */
    public BaseChatMessage createSendMessage(int messageType, String msgContent, JSONObject msgContentExt, long groupId) {
        BaseChatMessage msg = createEmptyMessageByType(messageType);
        initSendMessage(msg);
        msg.setMessageType(messageType)
                .setToUserId(groupId + "")
                .setMessageGroupId(groupId)
                .setMessageContent(msgContent);
        try {
            msg.setMessageExternalContent(JSON.toJSONString(msgContentExt));
        } catch (Exception e) {
            sLog.logException(e);
        }
        return msg;
    }

    /**
     * Returns null when nobody is logged in; the local song string becomes the content and the
     * external content is set to an empty string.
     */
    public SongMessage createSendSongMessage(String localSong, long groupId) {
        SongMessage msg = new SongMessage();
        if(mLoginManager==null || !mLoginManager.hasAnyUserLogin()) return null;
        msg
                .setToUserId(groupId+"")
                .setMessageContent(localSong)
                .setMessageExternalContent("")
                .setMessageGroupId(groupId)
        ;
        initSendMessage(msg);
        return msg;
    }

    public TextMessage createSendTextMessage(String messageContent, long groupId) {
        // Delegates with an empty prefix.
        return createSendTextMessage(messageContent, groupId, "");
    }

    /**
     * Type 4 message with the voice info JSON as content; returns null when nobody is logged in.
     */
    public VoiceMessage createSendVoiceMessage(String voiceInfoJson, long groupId) {
        VoiceMessage msg = new VoiceMessage();
        if(mLoginManager==null || !mLoginManager.hasAnyUserLogin()) return null;
        msg
                .setToUserId(groupId+"")
                .setMessageType(4)
                .setMessageContent(voiceInfoJson)
                .setMessageGroupId(groupId)
        ;
        initSendMessage(msg);
        return msg;
    }

    /**
     * Type 1 text message in which the prefix argument is stored as the external content; returns
     * null when nobody is logged in.
     */
    public TextMessage createSendTextMessage(String messageContent,long groupId, String messageContentPrefix) {
        TextMessage msg = new TextMessage();
        if(mLoginManager==null || !mLoginManager.hasAnyUserLogin()) return null;
        msg
                .setToUserId(groupId+"")
                .setMessageType(1)
                .setMessageContent(messageContent)
                .setMessageExternalContent(messageContentPrefix)
                .setMessageGroupId(groupId)
        ;
        initSendMessage(msg);
        return msg;
    }

    /**
     * Generic send path: checks login first, then takes the class from the type table, so type 40
     * yields LocalVideoMessage unless the registry maps 40 elsewhere.
     */
    public BaseChatMessage createSendMessage(int messageType, String messageContent, long groupId) {
        if(mLoginManager==null || !mLoginManager.hasAnyUserLogin()) return null;
        BaseChatMessage msg = createEmptyMessageByType(messageType);
        msg
                .setToUserId(groupId+"")
                .setMessageType(messageType)
                .setMessageContent(messageContent)
                .setMessageGroupId(groupId)
        ;
        initSendMessage(msg);
        return msg;
    }
}
