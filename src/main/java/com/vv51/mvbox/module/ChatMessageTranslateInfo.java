/*
 * Chat message base for showing translations; it adds translated text and an int translation
 * status, which starts at 0, to the base message.
 */
package com.vv51.mvbox.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于展示翻译结构的聊天消息基类
 */
public class ChatMessageTranslateInfo extends ChatMessageInfo {

    /**
     * 翻译后文本
     */
    private String translatedText;

    private int translateStatus = 0;

    public ChatMessageTranslateInfo() {
    }


    public String getTranslatedText() {
        return translatedText;
    }

    public int getTranslateStatus() {
        return translateStatus;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    public void setTranslateStatus(int translateStatus) {
        this.translateStatus = translateStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

    }

    /**
     * An instance rebuilt from a parcel starts with null translated text and status 0.
     */
    public ChatMessageTranslateInfo(Parcel in) {
        super(in);

    }

    public static final Parcelable.Creator<ChatMessageTranslateInfo> CREATOR = new Parcelable.Creator<ChatMessageTranslateInfo>() {
        @Override
        public ChatMessageTranslateInfo createFromParcel(Parcel src) {
            return new ChatMessageTranslateInfo(src);
        }

        @Override
        public ChatMessageTranslateInfo[] newArray(int size) {
            return new ChatMessageTranslateInfo[size];
        }
    };
}
