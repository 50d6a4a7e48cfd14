/*
 * Wraps a group chat text message whose TextMessageBean body is stored as JSON in the external
 * content. The body is parsed on the first getMessageBody call and cached in messageBody.
 * setMessageBody writes the bean back as JSON, keeps the rich-content ext, then hands the bean to
 * the base class. It also builds spannable lines whose trailing part is colored and can be made
 * clickable.
 */
package com.vv51.mvbox.society.groupchat.message;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.TextMessageBean;

import java.util.ArrayList;
import java.util.List;

import viewholder.MessageViewHolder;

public class TextMessage extends BaseChatMessage<TextMessageBean> {

    //@的用户id list
    protected List<Long> mDestUserList = new ArrayList<>();

    public TextMessage() {
    }

    public TextMessage(GroupChatMessageInfo msg) {
        super(msg);
    }


    public void fillWholeTextViewHolder(MessageViewHolder holder) {

    }

    private void parseExternalContent() {
        // Parses only while no body is cached. A parse failure is logged and leaves messageBody
        // null, so the next call tries again.
        if (messageBody == null) {
            try {
                messageBody = JSON.parseObject(getMessageExternalContent(), TextMessageBean.class);
            } catch (Exception e) {
                mLog.error(e);
            }
        }
    }

    private void setExternalContent(TextMessageBean textMessageBean) {
        if (textMessageBean != null) {
            groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(textMessageBean));
        }
    }

    public SpannableStringBuilder getSpannableStringBuilder(String begin, String content, int color, ClickableSpan clickableSpan) {
        SpannableStringBuilder spannedString = new SpannableStringBuilder();
        spannedString.append(begin).append(content);

        // Spans cover only the content part. With begin "Hi " and content "Tom", both spans cover
        // [3, 6). SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside them.
        int beginLength = begin.length();
        int nickLength = content.length();
        int totalLength = beginLength + nickLength;

        //加文末点击
        if (clickableSpan != null)
            spannedString.setSpan(clickableSpan, beginLength, totalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //文本设置颜色
        spannedString.setSpan(new ForegroundColorSpan(color), beginLength, totalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannedString;
    }

    public List<Long> getmDestUserList() {
        return mDestUserList;
    }

    public void setmDestUserList(List<Long> mDestUserList) {
        this.mDestUserList = mDestUserList;
    }

    @Override
    public TextMessageBean getMessageBody() {
        parseExternalContent();
        return super.getMessageBody();
    }

    @Override
    public BaseChatMessage<TextMessageBean> setMessageBody(TextMessageBean textMessageBean) {
        // The ext is read before setExternalContent overwrites the JSON and is written back
        // afterwards, so the ext from the old content survives the replacement.
        JSONObject jsonObject = getRichContentExt();
        setExternalContent(textMessageBean);
        if (jsonObject != null) {
            updateRichContentExt(jsonObject);
        }
        return super.setMessageBody(textMessageBean);
    }
}
