/*
 * Builds a type 8 gift-style line for a sent red packet. It only accepts a PublicChatMessageBean
 * that wraps a ClientSendRedPacketRsp. The sender, brand bitmap and sender title come from the
 * response, while the text is always the fixed localized send_red_packet string.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.bean.PublicChatMessageBean;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

public class PublicChatSendRedPacketMsg extends PublicChatGiftMsg {
	public long redPacketId;
	public long redPacketAmount;
	public String redPacketTitle;
	
	public PublicChatSendRedPacketMsg(Context context) {
		super(8, context);
	}
    
	/**
	 * Only delegates to the gift message's init.
	 */
	@Override
	protected void init() {
		super.init();
	}
	
	@Override
	public <T> boolean parse(int type, T data) {
		if (data == null) {
			return false;
		}

		if (!(data instanceof PublicChatMessageBean)) {
			return false;
		}

		PublicChatMessageBean bean = (PublicChatMessageBean) data;

		if (bean.getChatMessageEvent() instanceof MessageClientMessages.ClientSendRedPacketRsp) {
			MessageClientMessages.ClientSendRedPacketRsp rsp = (MessageClientMessages.ClientSendRedPacketRsp) bean.getChatMessageEvent();

			// setSenderInfo needs contentHelper, which init creates, and must see a non-null
			// sender.
			setSenderInfo(rsp.getSenderinfo());
			setBrandBitmap(rsp.getSenderinfo(), bean.getBitmap());
			// Runs after setSenderInfo and setBrandBitmap, using the sender's user id.
			applySenderTitle(rsp.getSenderinfo().getUserid());

			senderPrefix = rsp.getSenderinfo().getNickname() + ": ";
			setMessageText(ResourceUtil.getString(R.string.send_red_packet));
			return true;
		}

		return false;
	}
}
