/*
 * Extends Rsp with a nested Result that holds the grab records and their totals. Callers reach all
 * of it through getResult, which is null unless set. Result keeps ordinary and system records in
 * two separate lists of the same RedPacketGrabRecord type. Its totals are plain longs, with the
 * money's unit held beside them as a string.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.RedPacketGrabRecord;

import java.util.List;

public class GroupRedPackageReceiveRecordRsp extends Rsp {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /** A page of the red packets the user grabbed in the chosen time (ordinary or system ones), with the totals. */
    public static class Result {
        private List<RedPacketGrabRecord> redpacketGrabRecordList;
        /**
         * The system records have their own list but the same element type as the ordinary ones.
         * Each list is null unless set, so a caller must check both before iterating.
         */
        private List<RedPacketGrabRecord> sysRedpacketGrabRecordList;
        /**
         * totalMoney is a whole number with no scale of its own. The separate unit string goes
         * with it, so the number alone does not say what it is counted in.
         */
        private long totalMoney;
        private String unit;
        /**
         * count and bestLuckCount are stored exactly as given and are never derived from the lists
         * here, so they need not match the lists' sizes.
         */
        private long count;
        private long bestLuckCount;

        public List<RedPacketGrabRecord> getRedpacketGrabRecordList() {
            return redpacketGrabRecordList;
        }

        public void setRedpacketGrabRecordList(List<RedPacketGrabRecord> redpacketGrabRecordList) {
            this.redpacketGrabRecordList = redpacketGrabRecordList;
        }

        public List<RedPacketGrabRecord> getSysRedpacketGrabRecordList() {
            return sysRedpacketGrabRecordList;
        }

        public void setSysRedpacketGrabRecordList(List<RedPacketGrabRecord> sysRedpacketGrabRecordList) {
            this.sysRedpacketGrabRecordList = sysRedpacketGrabRecordList;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(long totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public long getBestLuckCount() {
            return bestLuckCount;
        }

        public void setBestLuckCount(long bestLuckCount) {
            this.bestLuckCount = bestLuckCount;
        }
    }
}
