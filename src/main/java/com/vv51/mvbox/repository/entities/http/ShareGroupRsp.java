/*
 * Holds the reply to sharing to groups. result wraps a list of per-group ResultList entries, each
 * with its own retCode and messages, while the response as a whole keeps the retCode inherited
 * from Rsp. At both levels, 1377 and 1317 count as success in addition to the normal outcome.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupRsp extends Rsp {

    public static class ResultList {
        private long groupId;
        private long messageId;
        private int retCode;
        private String retMsg;
        private String toatMsg;

        public boolean isSuccess() {
            // Per-group success covers 1000, 0, 1317 and 1377, and any other code fails. Because 0
            // is the int default, an entry whose retCode was never set also passes.
            return retCode == 1000 || retCode == 0 || retCode == 1317 || retCode == 1377;
        }

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public long getMessageId() {
            return messageId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public int getRetCode() {
            return retCode;
        }

        public void setRetCode(int retCode) {
            this.retCode = retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        public String getToatMsg() {
            return toatMsg;
        }

        public void setToatMsg(String toatMsg) {
            this.toatMsg = toatMsg;
        }
    }

    public static class Result {
        private List<ResultList> resultList;

        public List<ResultList> getResultList() {
            // Never returns null: a missing list yields a new empty ArrayList each call, and items
            // added to that new list are not kept.
            return resultList == null ? new ArrayList<>() : resultList;
        }

        public void setResultList(List<ResultList> resultList) {
            this.resultList = resultList;
        }
    }

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    @Override
    public boolean isSuccess() {
        // Widens the base check with the two codes that SendGroupMessageRsp.isRepeatSend reports
        // as repeats, so a repeated share still counts as success.
        return super.isSuccess() || retCode == 1377 || retCode == 1317;
    }
}
