/*
 * Carries a flower send reply whose nested Info object holds the sender's remaining flowers as
 * giftLeft. The info field is null when the reply has no info object.
 */
package com.vv51.mvbox.repository.entities.http;

public class SendFlowerToVideoRsp extends Rsp {

    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public static class Info {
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
