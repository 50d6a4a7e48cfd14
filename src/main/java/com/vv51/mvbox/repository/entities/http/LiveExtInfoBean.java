/*
 * Pairs a boolean success flag with a nested Result that holds an int live state and a
 * LineLiveInfoRsp.LiveInfo. It does not extend Rsp, so it has no retCode or retMsg, and success is
 * its only flag.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvlive.master.proto.rsp.LineLiveInfoRsp;

public class LiveExtInfoBean {
    private boolean success;
    private Result result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Null until it is set, so anyone reading getResult().getLiveState() must check the result for
     * null first.
     */
    public static class Result {
        private int liveState;
        private LineLiveInfoRsp.LiveInfo liveInfo;

        public int getLiveState() {
            return liveState;
        }

        public void setLiveState(int liveState) {
            this.liveState = liveState;
        }

        public LineLiveInfoRsp.LiveInfo getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(LineLiveInfoRsp.LiveInfo liveInfo) {
            this.liveInfo = liveInfo;
        }
    }
}
