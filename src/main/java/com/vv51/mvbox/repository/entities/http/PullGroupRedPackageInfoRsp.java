/*
 * Response whose result wraps one RedPackageInfo in a nested Result object, so callers go through
 * getResult and then getRedPacketInfo.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.RedPackageInfo;

public class PullGroupRedPackageInfoRsp extends Rsp {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /** The red packet asked for. */
    public static class Result {
        /**
         * Null whenever result itself is present but carries no packet, so both levels need a null
         * check.
         */
        private RedPackageInfo redPacketInfo;

        public RedPackageInfo getRedPacketInfo() {
            return redPacketInfo;
        }

        public void setRedPacketInfo(RedPackageInfo redPacketInfo) {
            this.redPacketInfo = redPacketInfo;
        }
    }
}
