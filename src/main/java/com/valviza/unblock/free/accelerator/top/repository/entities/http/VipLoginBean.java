/*
 * Response type extending Rsp whose result nests a single vipToken string.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http;

public final class VipLoginBean extends Rsp {
    public static final class Result{
        private String vipToken;

        public final String getVipToken() {
            return vipToken;
        }

        public final void setVipToken(String vipToken) {
            this.vipToken = vipToken;
        }
    }

    /**
     * Null until setResult is called, so getResult can return null.
     */
    private Result result;

    public final Result getResult() {
        return this.result;
    }

    public final void setResult(Result result) {
        this.result = result;
    }


}
