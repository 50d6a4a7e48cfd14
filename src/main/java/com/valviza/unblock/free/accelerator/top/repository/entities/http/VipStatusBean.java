/*
 * Response type extending Rsp whose nested Result carries a long lastFlow and an int vipStatus,
 * both zero until set.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http;

public final class VipStatusBean extends Rsp {
    public static final class Result{
        private long lastFlow;
        private int vipStatus;

        public final long getLastFlow() {
            return lastFlow;
        }

        public final int getVipStatus() {
            return vipStatus;
        }

        public final void setLastFlow(long lastFlow) {
            this.lastFlow = lastFlow;
        }

        public final void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }
    }

    /**
     * Null until setResult is called, so callers of getResult must handle null.
     */
    private Result result;

    public final void setResult(Result result) {
        this.result = result;
    }

    public final Result getResult() {
        return this.result;
    }
}
