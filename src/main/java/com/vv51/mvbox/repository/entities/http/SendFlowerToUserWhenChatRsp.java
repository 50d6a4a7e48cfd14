/*
 * Carries a flower send reply whose nested Result object holds the sender's remaining flowers as
 * giftLeft. The result field stays null when the reply has no result object.
 */
package com.vv51.mvbox.repository.entities.http;

public class SendFlowerToUserWhenChatRsp extends Rsp {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /** The sender's flowers left after the send. */
        private long giftLeft;

        public long getGiftLeft() {
            return giftLeft;
        }

        public void setGiftLeft(long giftLeft) {
            this.giftLeft = giftLeft;
        }
    }
}
