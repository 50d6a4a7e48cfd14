/*
 * Turns a response's list of raw JSON message strings into SysMessage objects on first request.
 * getDatas builds the list once, parsing each string through SysMessage.parser, which fills a
 * ChatMessageInfo from the same JSON and copies title, end time, batch id, expiry and a nested
 * rich-content block onto the wrapper. Parse failures are logged, not thrown, so a bad entry still
 * appears in the list with whatever fields were set before the failure.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class SystemMessagesRsp extends Rsp implements IUnProguard {
    private static final Logger logger = Logger.create(SystemMessagesRsp.class);
    private List<String> msgList;
    /**
     * Null until the first getDatas call, which uses it as the built-or-not flag for the lazy
     * parse.
     */
    private List<SysMessage> mDatas;

    private void fillDatas() {
        // A null msgList leaves the list empty; duplicate strings each give their own entry, in
        // list order.
        if (msgList != null) for (String it : msgList) {
            mDatas.add(SysMessage.parser(it));
        }
    }

    public List<SysMessage> getDatas() {
        // Built once and then cached, so setMsgList after the first call does not change what this
        // returns; set the raw list first.
        if (mDatas == null) {
            mDatas = new ArrayList<SysMessage>();
            fillDatas();
        }
        return mDatas;
    }

    public List<String> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }

    public static class SysMessage implements IUnProguard{
        static SysMessage parser(String msg){
            SysMessage messageInfo = new SysMessage();
            messageInfo.fill(msg);
            return messageInfo;
        }

        public void fill(String msg) {
            try {
                // A fresh ChatMessageInfo is created before parsing, so even when the JSON fails
                // to parse the wrapper holds an empty message object rather than null.
                mMessageInfo = new ChatMessageInfo();
                JSONObject chatObject = JSON.parseObject(msg);
                mMessageInfo.initFromJson(chatObject);
                // Falls back to the createdTime key only when initFromJson left the create time at
                // 0.
                if (mMessageInfo.getCreateTime() == 0) {
                    mMessageInfo.setCreateTime(chatObject.getLongValue("createdTime"));
                }
                title = chatObject.getString("title");
                endTime = chatObject.getLongValue("endTime");
                batchId = chatObject.getLongValue("batchId");
                expire = chatObject.getBooleanValue("expire");
                // batchId and expire are copied onto the chat message too, so code holding only
                // the ChatMessageInfo still sees them.
                mMessageInfo.setBatchId(batchId);
                mMessageInfo.setExpire(expire);

                // A missing richContent key still yields a RichContent object, left with null tvar
                // and type 0 by initFromJson's null check.
                JSONObject richObj = chatObject.getJSONObject("richContent");
                richContent = new RichContent();
                richContent.initFromJson(richObj);
            } catch (Exception e) {
                logger.logMessage(Logger.stackTraceOf(e));
            }
        }

        private ChatMessageInfo mMessageInfo;
        private String title;
        private long endTime;
        private long batchId;
        private boolean expire;
        private RichContent richContent;

        public long getBatchId() {
            return batchId;
        }

        public long getEndTime() {
            return endTime;
        }

        public ChatMessageInfo getMessageInfo() {
            return mMessageInfo;
        }

        public RichContent getRichContent() {
            return richContent;
        }

        public String getTitle() {
            return title;
        }

        public boolean isExpire() {
            return expire;
        }

        public void setBatchId(long batchId) {
            this.batchId = batchId;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExpire(boolean expire) {
            this.expire = expire;
        }

        public void setRichContent(RichContent richContent) {
            this.richContent = richContent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class RichContent implements IUnProguard {
            private String tvar;
            private int type;

            public String getTvar() {
                return tvar;
            }

            public int getType() {
                return type;
            }

            public void initFromJson(JSONObject object) {
                if (object == null) {
                    return;
                }
                tvar = object.getString("tvar");
                type = object.getIntValue("type");
            }

            public void setTvar(String tvar) {
                this.tvar = tvar;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
