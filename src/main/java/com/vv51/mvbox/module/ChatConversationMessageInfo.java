/*
 * Adds call-message display on top of ChatMessageInfo. It parses the message's extra JSON into a
 * MessageConversationBean on first use and caches it. That bean feeds both the hang-up duration
 * text and a display-text handler that is also built once. The handler's class depends on who sent
 * the message. Parcelling delegates wholly to the base class, so the cached bean and handler are
 * rebuilt lazily after the object is restored.
 */
package com.vv51.mvbox.module;

import android.os.Parcel;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

public class ChatConversationMessageInfo extends ChatMessageInfo {

    public ChatConversationMessageInfo() {

    }

    public static final Creator<ChatConversationMessageInfo> CREATOR = new Creator<ChatConversationMessageInfo>() {
        @Override
        public ChatConversationMessageInfo createFromParcel(Parcel in) {
            return new ChatConversationMessageInfo(in);
        }

        @Override
        public ChatConversationMessageInfo[] newArray(int size) {
            return new ChatConversationMessageInfo[size];
        }
    };


    /**
     * Built on the first getDisplayText call and kept, so changing the sender flag later does not
     * switch the handler.
     */
    private HomeDataTable contentHandler;

    /**
     * Sender flag 0 (own message) picks HomeHotTable and any other value picks
     * ReceivedConversationText. Both get the parsed bean, which may be null if parsing failed.
     */
    private HomeDataTable getContentHandler() {
        if (contentHandler == null) {
            if (getWhoSend() == 0) {
                contentHandler = new HomeHotTable(getConversationBean());
            } else {
                contentHandler = new ReceivedConversationText(getConversationBean());
            }
        }
        return contentHandler;
    }

    /**
     * Type 131 (voice call) gets the voice icon; every other type, 130 included, falls through to
     * the video icon.
     */
    public int getCallIconRes() {
        if (getMessageType() == 131) {
            return getVoiceCallIcon();
        }
        return getVideoCallIcon();
    }

    /**
     * Type 130 (video call) maps to 2 and every other type maps to 1, so a voice call (131) gives
     * 1.
     */
    public int getCallType() {
        if (getMessageType() == 130) {
            return 2;
        }
        return 1;
    }

    /**
     * Duration text appears only when the bean's response type is the hung-up value. The call
     * duration is cast to int seconds before formatting, and any other response gives "".
     */
    public String getHangUpDurationText() {
        // Null when the extra content did not parse, and then no duration text is given.
        MessageConversationBean conversationBean = getConversationBean();
        if (conversationBean == null) {
            return "";
        }
        if (conversationBean.getResponseType() == MessageConversationBean.RESPONSE_TYPE_HUGH_UP) { // 通话已挂断
            return StringUtils.formatDuration((int) conversationBean.getCallDuration());
        }
        return "";
    }

    private int getVideoCallIcon() {
        return R.drawable.ui_message_icon_list_videocall_nor;
    }

    private int getVoiceCallIcon() {
        return R.drawable.ui_message_icon_list_voicecall_nor;
    }

    private MessageConversationBean conversationBean;

    /**
     * Parses only while no bean is cached. A failed parse leaves the field null, so the next
     * getConversationBean call tries again with the current extra content.
     */
    private void parseExtraContent() {
        if (conversationBean == null) {
            try {
                conversationBean = JSON.parseObject(getExtraContent(), MessageConversationBean.class);
            } catch (Exception ex) {
                // Parse failures are logged and swallowed; callers see a null bean instead of an
                // exception.
                ChatMessageInfo.log.error(Log.getStackTraceString(ex));
            }
        }
    }

    public MessageConversationBean getConversationBean() {
        parseExtraContent();
        return conversationBean;
    }

    public String getDisplayText() {
        return getContentHandler().getText();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads exactly what the base class wrote, because writeToParcel adds no fields of its own.
     */
    public ChatConversationMessageInfo(Parcel in) {
        super(in);
    }

    private Logger logger = Logger.forClass(getClass());

}
