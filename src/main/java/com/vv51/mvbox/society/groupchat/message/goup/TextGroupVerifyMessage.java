/*
 * Renders the notice that join verification was turned on for a group. The flag comes from
 * "verifyFlag" in the external JSON. When the flag is positive, the text depends on whether
 * getUserId matches the logged-in user, and the view is made link-clickable.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.HttpResponseChecker;

import viewholder.MessageViewHolder;

public class TextGroupVerifyMessage extends TextGroupMessage {
    private String showContent = "";
    /**
     * Starts at 1 and is overwritten on each successful parse, while a parse failure keeps the
     * previous value. getIntValue gives 0 for a missing key.
     */
    private int mVerifyFlag = 1;

    public TextGroupVerifyMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    public TextGroupVerifyMessage(){}

    /**
     * userId must be non-null. A case-insensitive match with the logged-in id picks the operator
     * wording.
     */
    public static String getShowContent(String userId){
        String showContent;
        if (userId.equalsIgnoreCase(HttpResponseChecker.getLoginUserId())) {
            showContent = ResourceUtil.getString(R.string.group_chat_verify_open_operater);
        } else {
            showContent = ResourceUtil.getString(R.string.group_chat_verify_open);
        }

        return showContent;
    }

    /**
     * Parses again on every call; the flag is not kept from one call to the next.
     */
    private boolean parseContent() {
        try {
            mVerifyFlag = JSON.parseObject(getMessageExternalContent()).getIntValue("verifyFlag");
            return true;
        } catch (Exception e) {
            mLog.error(e);
            return false;
        }
    }

    public String getShowContent(){
        // Example: {"verifyFlag":1} gives a verify string, while {"verifyFlag":0}, a missing key
        // or a parse failure gives "".
        if (parseContent() && mVerifyFlag > 0) {
            return getShowContent(getUserId());
        }
        return "";
    }

    public void fillViewHolder(MessageViewHolder wholeTextViewHolder){
        if (TextUtils.isEmpty(showContent))  showContent = getShowContent();
        wholeTextViewHolder.contentView.setText(getShowContent());
        wholeTextViewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance()); // 使文本可点击
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder wholeTextViewHolder) {
        super.fillWholeTextViewHolder(wholeTextViewHolder);
        fillViewHolder(wholeTextViewHolder);
    }

    public int getmVerifyFlag () {
        return mVerifyFlag;
    }


}
