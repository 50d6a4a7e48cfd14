/*
 * Builds a type 27 line announcing that a song has started, either sung from a mic or as a line
 * chorus that was agreed. The sender, song and chorus details come from the KShowMaster service,
 * read when parse runs, as well as from the response. So the result depends on the master's state
 * at that moment. Only the prefix and content are rendered, and getSongId exposes the parsed song
 * id.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

public class PublicChatStartSongMsg extends PublicChatNormalMsg {
    /**
     * Stays 0 until parsed. Only a positive id adds the content text.
     */
    private long songId;

    @VVServiceProvider
    private KShowMaster showMaster = VvServiceProviderFactory.get(KShowMaster.class);

    public PublicChatStartSongMsg(Context context) {
        super(27, context);
    }

    /**
     * Replaces userId and userImg with the mic user's values. The nickname is not changed.
     */
    private void setMicUser(KRoomUser userInfo) {
        userId = userInfo.getUserID();
        userImg = userInfo.getUserImg();
    }

    /**
     * Rejects a non-zero result, and also rejects any chorus state other than CHORUS_STATE_CHORUS.
     */
    private boolean handleChorusAgree(MessageClientMessages.ClientLineChorusAgreeRsp rsp) {
        if (rsp.getResult() != 0) {
            return false;
        }

        if (showMaster.getChorusInfo().getState() != Const.ChorusState.CHORUS_STATE_CHORUS) {
            return false;
        }

        songId = rsp.getInfo().getSetting().getSongid();

        KRoomUser invitedUser = showMaster.getChorusInfo().getInvitedinfo();
        KRoomUser inviteUser = showMaster.getChorusInfo().getInviterinfo();

        // The invited and inviter nicknames and the song name come from the master's chorus info,
        // not from the response.
        senderPrefix = StringFormatUtil.format(ResourceUtil.getString(R.string.chorus_message),
            invitedUser.getNickName(), inviteUser.getNickName(),
            showMaster.getChorusInfo().getSetting().getSong());

        if (songId > 0) {
            // With songId 0 or less, timeline is not set here. Unlike the mic path, this text has
            // no leading space.
            setMessageText(ResourceUtil.getString(R.string.chat_song_msg_content));
        }

        return true;
    }

    private boolean handleMicStartSong(MessageClientMessages.ClientMicStartSongRsp rsp) {
        if (rsp.getResult() != 0) {
            return false;
        }

        // songId is assigned before the mic lookup, so a later false return still leaves it
        // changed.
        songId = rsp.getSongid();

        // The response's index selects the mic. A missing state or an empty mic rejects the
        // message.
        MicState micState = showMaster.getMicInfo().getMicStateByIndex(rsp.getIndex());
        if (micState == null || micState.getMic_user() == null) {
            return false;
        }

        setMicUser(micState.getMic_user());

        senderPrefix = StringFormatUtil.format(ResourceUtil.getString(R.string.k_room_sb_start_music),
            micState.getMic_user().getNickName(), rsp.getSong());

        if (songId > 0) {
            setMessageText(" " + ResourceUtil.getString(R.string.chat_song_msg_content));
        }

        return true;
    }

    public long getSongId() {
        return songId;
    }

    /**
     * Unlike the parent's content, this omits the user info span and the brand image.
     */
    @Override protected SpannableStringBuilder buildMessage() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(buildPrefix());
        builder.append(getContentSpan());
        return builder;
    }

    /**
     * Overrides the title color set in super.init and sets the content color.
     */
    @Override protected void init() {
        super.init();
        setTitleColor(R.color.k_show_public_chat_system);
        setContentColor(R.color.color_fed75b);
    }

    /**
     * Returns false for null or for any type other than the two song responses.
     */
    @Override
    public <T> boolean parse(int type, T data) {
        if (data == null) {
            return false;
        }
        if (data instanceof MessageClientMessages.ClientMicStartSongRsp) {
            MessageClientMessages.ClientMicStartSongRsp msg = (MessageClientMessages.ClientMicStartSongRsp) data;
            return handleMicStartSong(msg);
        } else if (data instanceof MessageClientMessages.ClientLineChorusAgreeRsp) {
            MessageClientMessages.ClientLineChorusAgreeRsp msg = (MessageClientMessages.ClientLineChorusAgreeRsp) data;
            return handleChorusAgree(msg);
        }
        return false;
    }
}
