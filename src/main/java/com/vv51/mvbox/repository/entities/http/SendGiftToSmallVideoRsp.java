/*
 * Carries a gift send reply whose nested Info object holds the sender's diamond balance and the id
 * of the gift's log entry. The info field is null when the reply lacks it, and then neither value
 * can be read.
 */
package com.vv51.mvbox.repository.entities.http;

public class SendGiftToSmallVideoRsp extends Rsp {

    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public static class Info {
        /** The sender's diamonds left after the send. */
        private long senderDiamond;
        /**
         * Id of the log entry for this gift; it reads 0 when the reply leaves it out.
         */
        private long giftLogID;

        public long getSenderDiamond() {
            return senderDiamond;
        }

        public void setSenderDiamond(long senderDiamond) {
            this.senderDiamond = senderDiamond;
        }

        public long getGiftLogID() {
            return giftLogID;
        }

        public void setGiftLogID(long giftLogID) {
            this.giftLogID = giftLogID;
        }
    }
}
