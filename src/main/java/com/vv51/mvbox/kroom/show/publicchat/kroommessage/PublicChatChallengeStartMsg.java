/*
 * Turns a ClientMicChallengeOpenRsp that carries a setting into a system-coloured chat line
 * announcing that a mic challenge has started. parse takes the challenge and gift wording from the
 * setting type and formats both into one of two start templates, chosen by the auto-kickout flag,
 * then stores the result in timeline.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

public class PublicChatChallengeStartMsg extends PublicChatBaseMsg {

    public PublicChatChallengeStartMsg(Context context) {
        super(21, context);
    }

    @Override
    protected void init() {
        int id = R.color.k_show_public_chat_system;
        setContentColor(id);
    }

    @Override
    public <T> boolean parse(int i, T t) {
        if (t instanceof MessageClientMessages.ClientMicChallengeOpenRsp) {
            MessageClientMessages.ClientMicChallengeOpenRsp rsp = (MessageClientMessages.ClientMicChallengeOpenRsp) t;
            // A response without a setting makes parse return false.
            if (rsp != null && rsp.hasSetting()) {
                String challengeType = "";
                String giftName = "";
                // Type 0 puts the flower wording in both slots, and type 1 puts in the challenge
                // name and the yuebi gift string; other types leave both empty but still produce a
                // line.
                if (rsp.getSetting().getType() == 0) {
                    challengeType = ResourceUtil.getString(R.string.gift_challenge_type_xianhua);
                    giftName = ResourceUtil.getString(R.string.gift_challenge_type_xianhua);
                } else if (rsp.getSetting().getType() == 1) {
                    challengeType = ResourceUtil.getString(R.string.gift_challenge_name);
                    giftName = ResourceUtil.getString(R.string.gift_challenge_yuebi_gift);
                }
                // Auto-kickout selects the template that mentions mic time; otherwise the plain
                // start template is used.
                if (rsp.getSetting().getAutoKickout()) {
                    timeline = StringFormatUtil.format(ResourceUtil.getString(R.string.challenge_start_with_mictime_tip),
                            challengeType, giftName);
                } else {
                    timeline = StringFormatUtil.format(ResourceUtil.getString(R.string.challenge_start_tip),
                            challengeType, giftName);
                }
                return true;
            }
        }

        return false;
    }

}
