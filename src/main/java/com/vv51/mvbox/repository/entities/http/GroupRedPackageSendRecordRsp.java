/*
 * Extends Rsp with a nested Result that holds the sent red packets as RedPackageInfo entries, plus
 * their total money and count. Callers reach it all through getResult, which is null unless set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.RedPackageInfo;

import java.util.List;

public class GroupRedPackageSendRecordRsp extends Rsp {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /** A page of the red packets the user sent in the chosen time, with their total money and count. */
    public static class Result {
        private List<RedPackageInfo> redPacketInfoList;
        /**
         * Unlike the receive record's Result, there is no unit field here. Both totals are stored
         * as given and are not computed from redPacketInfoList.
         */
        private long totalMoney;
        private long count;

        public List<RedPackageInfo> getRedPacketInfoList() {
            return redPacketInfoList;
        }

        public void setRedPacketInfoList(List<RedPackageInfo> redPacketInfoList) {
            this.redPacketInfoList = redPacketInfoList;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(long totalMoney) {
            this.totalMoney = totalMoney;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }
}
