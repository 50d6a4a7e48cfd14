/*
 * Builds the chat line shown when someone follows the room's anchor. The constructor fetches
 * KShowMaster and records whether the room is already followed. parse accepts only a successful
 * ClientFollowRsp for the current room; when the followed id is the anchor, it sets a prefix
 * holding the follower's nickname and, in some cases, a follow invitation. buildContent lays out
 * the user info, the brand image, the prefix and that text.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

public class PublicChatFollowMsg extends PublicChatNormalMsg {
    private boolean following;
    private KShowMaster kShowMaster;

    public PublicChatFollowMsg(Context context) {
        super(19, context);
        kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        // Captured once at construction, so isFollowing returns this snapshot and not the current
        // state.
        following = kShowMaster.isFollowKRoom();
    }

    public boolean isFollowing() {
        return following;
    }

    @Override
    protected void init() {
        super.init();
        int id = R.color.k_show_public_chat_follow_title;
        setTitleColor(id);
        id = R.color.common_red_color;
        setContentColor(id);
    }

    @Override
    protected SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(contentHelper.getUserInfoSpan());
        appendBrandImage(spannableStringBuilder);
        spannableStringBuilder.append(buildPrefix());
        spannableStringBuilder.append(getContentSpan());
        return spannableStringBuilder;
    }

    @Override
    public <T> boolean parse(int i, T t) {

        if (t == null) {
            return false;
        }
        if (t instanceof MessageClientMessages.ClientFollowRsp) {
            MessageClientMessages.ClientFollowRsp followRsp = (MessageClientMessages.ClientFollowRsp) t;
            RoomInfo roomInfo = kShowMaster.getKRoomInfo();
            if (roomInfo != null) {
                // A failed result, or an id for another room, rejects the message, as does missing
                // room info.
                if (followRsp.getResult() == 0 && followRsp.getRoomid() == roomInfo.getRoomID()) {
                    // When the follow target is not the anchor, parse still returns true but
                    // leaves the prefix and text unset.
                    if (roomInfo.getAnchor() != null && followRsp.getFollowid() == roomInfo.getAnchor().getUserID()) {
                        senderPrefix = StringFormatUtil.format(ResourceUtil.getString(R.string.k_room_follow), followRsp.getSenderinfo().getNickname());
                        // For a viewer who does not follow the room, the text is blank when the
                        // logged-in user is the one following the anchor; other viewers see the
                        // follow invitation. Viewers who already follow get blank text.
                        if (!kShowMaster.isFollowKRoom()) {
                            if (followRsp.getFollowid() == kShowMaster.getAnchorId() && followRsp.getSenderid() == kShowMaster.getLoginUserID()) {
                                setMessageText("");
                            } else {
                                setMessageText(" " + ResourceUtil.getString(R.string.chat_follow_msg_content));
                            }
                        } else {
                            setMessageText("");
                        }

                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }
}
