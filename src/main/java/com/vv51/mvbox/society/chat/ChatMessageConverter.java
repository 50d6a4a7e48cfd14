package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.ChatMessageFactory;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.util.SongJsonUtil;

import java.util.ArrayList;
import java.util.List;

/** Turns stored group chat messages into the chat messages the chat pages and shares carry. */
public final class ChatMessageConverter {

    private ChatMessageConverter() {
    }

    private static final ChatMessageConverter INSTANCE = new ChatMessageConverter();

    public static ChatMessageConverter getInstance() {
        return INSTANCE;
    }

    /**
     * A new message from fromUserId to toUserId (sending, as a share's) carrying the song: the
     * song as the JSON SongJsonUtil writes as its extra content, its title as the text (a guess).
     */
    public ChatMessageInfo createSongChatMessage(String toUserId, String fromUserId, Song song, int messageType) {
        ChatMessageInfo info = ChatMessageFactory.create(messageType);
        info.setUserId(fromUserId);
        info.setOtherUserId(toUserId);
        info.setWhoSend(0);
        info.setSendOk(1);
        info.setNotRead(0);
        info.setMessageType(messageType);
        info.setCreateTime(System.currentTimeMillis());
        info.setContent(song.getFileTitle());
        info.setExtraContent(SongJsonUtil.toJson(song).toJSONString());
        return info;
    }

    /** The conversation with user that the message goes to, as the shares make it. */
    public SocialChatOtherUserInfo createOtherUserInfo(ChatMessageInfo message, SpaceUser user, String loginUserId) {
        SocialChatOtherUserInfo userInfo = new SocialChatOtherUserInfo();
        userInfo.fromSpaceUser(user);
        userInfo.setUserId(loginUserId);
        userInfo.setLastTime(message.getCreateTime());
        userInfo.setSendOkTag(message.getSendOkTag());
        userInfo.setLastContent(message.getContent());
        return userInfo;
    }

    /**
     * A group message read as a chat message of the group: orientation 1 is a message the user
     * sent (whoSend 0, their own slot), any other one was received (whoSend 1).
     */
    public static ChatMessageInfo toChatMessageInfo(GroupChatMessageInfo group) {
        if (group == null) {
            return null;
        }
        ChatMessageInfo info = new ChatMessageInfo();
        info.setChatType(ChatMessageInfo.CHAT_TYPE_GROUP);
        info.setGroupId(group.getMessageGroupId());
        info.setWhoSend(group.getMessageOrientation() == 1 ? 0 : 1);
        info.setUserId(group.getUserId());
        info.setOtherUserId(group.getSrcUserId());
        info.setMessageType(group.getMessageType());
        info.setCreateTime(group.getMessageCreateTime());
        info.setContent(group.getMessageContent());
        info.setExtraContent(group.getMessageExternalContent());
        info.setContentPrefix(group.getContentPrefix());
        info.setMessageClientId(group.getMessageClientId());
        info.setMsgId(group.getMessageRemoteId());
        info.setSendOk(group.getMessageStatus());
        info.setNotRead(group.getMessageReadStatus());
        info.setRetractStatus(group.getRetractStatus());
        return info;
    }

    public static List<ChatMessageInfo> toChatMessageInfoList(List<GroupChatMessageInfo> groups) {
        List<ChatMessageInfo> infos = new ArrayList<>();
        if (groups != null) {
            for (GroupChatMessageInfo group : groups) {
                infos.add(toChatMessageInfo(group));
            }
        }
        return infos;
    }

    /**
     * The kind of text attached after a message (129: text to show behind it). No message the
     * app writes or reads here carries an attached part, so there is none (0).
     */
    /** A chat message as its stored row (the field of the same meaning each). */
    public static com.vv51.mvbox.db2.module.ChatMessageInfo toDbMessage(ChatMessageInfo info) {
        if (info == null) {
            return null;
        }
        com.vv51.mvbox.db2.module.ChatMessageInfo row = new com.vv51.mvbox.db2.module.ChatMessageInfo();
        row.setM_lMsgId(info.getMsgId());
        row.setMsgOrder(info.getMsgOrder());
        row.setUserId(info.getUserId());
        row.setToUserId(info.getOtherUserId());
        row.setCreateTime(info.getCreateTime());
        row.setMessageType(info.getMessageType());
        row.setOtherContent(info.getOtherContent());
        row.setSelfContent(info.getSelfContent());
        row.setSendOk(info.getSendOk());
        row.setNotRead(info.getNotRead());
        row.setWhoSend(info.getWhoSend());
        row.setRetractStatus(info.getRetractStatus());
        row.setmIsShare(info.ismIsShare());
        row.setContentPrefix(info.getContentPrefix());
        return row;
    }

    /** A stored row as the chat message the chat pages carry. */
    public static ChatMessageInfo fromDbMessage(com.vv51.mvbox.db2.module.ChatMessageInfo row) {
        if (row == null) {
            return null;
        }
        ChatMessageInfo info = new ChatMessageInfo();
        info.setMsgId(row.getM_lMsgId());
        info.setMsgOrder(row.getMsgOrder());
        info.setUserId(row.getUserId());
        info.setOtherUserId(row.getToUserId());
        info.setCreateTime(row.getCreateTime());
        info.setMessageType(row.getMessageType());
        info.setOtherContent(row.getOtherContent());
        info.setSelfContent(row.getSelfContent());
        info.setSendOk(row.getSendOk());
        info.setNotRead(row.getNotRead());
        info.setWhoSend(row.getWhoSend());
        info.setRetractStatus(row.getRetractStatus());
        info.setmIsShare(row.ismIsShare());
        info.setContentPrefix(row.getContentPrefix());
        return info;
    }

    public static int getAttachedType(String extraContent) {
        return 0;
    }

    public static String getAttachedContent(String extraContent) {
        return "";
    }
}
