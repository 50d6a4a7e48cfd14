/*
 * Holds a parsed response that lists changes to channel messages. fastjson maps the "result" key
 * onto a nested Result, which pairs a time cursor with three lists of ChannelMessageBean: deleted,
 * new and updated. The types only carry values between JSON and callers and do no merging or
 * checking.
 */
package com.vv51.mvbox.repository.entities.http.channel;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

public class ChannelMessageChangeListRsp extends Rsp {
    @JSONField(name = "result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        @JSONField(name = "timeCursor")
        private long timeCursor;
        @JSONField(name = "deleteIdList")
        private List<ChannelMessageBean> deleteIdList;
        @JSONField(name = "newMessageList")
        private List<ChannelMessageBean> newMessageList;
        @JSONField(name = "updateMessageList")
        private List<ChannelMessageBean> updateMessageList;

        public List<ChannelMessageBean> getDeleteIdList() {
            return deleteIdList;
        }

        public List<ChannelMessageBean> getNewMessageList() {
            return newMessageList;
        }

        public long getTimeCursor() {
            return timeCursor;
        }

        public List<ChannelMessageBean> getUpdateMessageList() {
            return updateMessageList;
        }

        public void setDeleteIdList(List<ChannelMessageBean> deleteIdList) {
            this.deleteIdList = deleteIdList;
        }

        public void setNewMessageList(List<ChannelMessageBean> newMessageList) {
            this.newMessageList = newMessageList;
        }

        public void setTimeCursor(long timeCursor) {
            this.timeCursor = timeCursor;
        }

        public void setUpdateMessageList(List<ChannelMessageBean> updateMessageList) {
            this.updateMessageList = updateMessageList;
        }
    }
}
