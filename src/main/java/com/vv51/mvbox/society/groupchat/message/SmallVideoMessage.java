/*
 * Message for a shared small video whose SmallVideoInfo body lives as JSON in the external
 * content; MessageFactory maps type 38 to it. The body is parsed on the first getMessageBody call
 * and then cached. setMessageBody serializes the new body back into the external content while
 * keeping the rich content ext that was there before.
 */
package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import viewholder.MessageViewHolder;

public class SmallVideoMessage extends BaseChatMessage<SmallVideoInfo> {

    /**
     * Reads cover, title, smartVideoId and videoType, the last stored as the invite flag. Any
     * exception is logged. Because messageBody is assigned before the fields are read, a failure
     * partway leaves a partly filled body that later calls return without parsing again.
     */
    private void parseExternalContent(){
        if(this.messageBody != null){
            return;
        }
        try {
            mLog.debug("small video info : " + getMessageExternalContent());
            JSONObject smallVideoJson = JSON.parseObject(getMessageExternalContent());
            messageBody = new SmallVideoInfo();

            messageBody.setCover(smallVideoJson.getString("cover"));
            messageBody.setTitle(smallVideoJson.getString("title"));
            // getIntValue yields 0 when a key is missing.
            messageBody.setSmartVideoId(smallVideoJson.getIntValue("smartVideoId"));
            messageBody.setIsInvite(smallVideoJson.getIntValue("videoType"));
        } catch (Exception e) {
            mLog.logException(e);
        }

    }

    private void setExternalContent(SmallVideoInfo messageBody) {
        if(messageBody == null){
            return;
        }

        groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(messageBody));
    }

    public SmallVideoMessage() {
    }


    public SmallVideoMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    @Override
    public SmallVideoInfo getMessageBody() {
        parseExternalContent();
        return super.getMessageBody();
    }

    @Override
    public BaseChatMessage<SmallVideoInfo> setMessageBody(SmallVideoInfo messageBody) {
        // The ext is read before setExternalContent replaces the external content, and written
        // back afterwards only if one was present.
        JSONObject baseExt = getRichContentExt();

        setExternalContent(messageBody);
        if (baseExt != null) {
            updateRichContentExt(baseExt);
        }
        return super.setMessageBody(messageBody);
    }

    public void fillWholeTextViewHolder(MessageViewHolder intent) {

    }
}
