package com.vv51.mvbox.gift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The anchor's wish list of a live room (the live's config state and the room's wish notify carry
 * it, parsed with fastjson): its id (0: no wish open), the wishes and the top supporter.
 */
public class LiveExtWishInfo implements Serializable {
    private long wishId;
    private List<AnchorWishInfo> wishs;
    private SupportUserInfo supportTop1;

    public long getWishId() {
        return wishId;
    }

    public void setWishId(long wishId) {
        this.wishId = wishId;
    }

    public List<AnchorWishInfo> getWishs() {
        return wishs;
    }

    public void setWishs(List<AnchorWishInfo> wishs) {
        this.wishs = wishs;
    }

    public SupportUserInfo getSupportTop1() {
        return supportTop1;
    }

    public void setSupportTop1(SupportUserInfo supportTop1) {
        this.supportTop1 = supportTop1;
    }

    /** Every wish of the list is met (a list without wishes is not). */
    public boolean isAllDone() {
        if (wishs == null || wishs.isEmpty()) {
            return false;
        }
        for (AnchorWishInfo wish : wishs) {
            if (!wish.isDone()) {
                return false;
            }
        }
        return true;
    }

    /** One wish of the anchor: a gift, how many are wished and how many were given. */
    public static class AnchorWishInfo implements Serializable {
        private long giftId;
        private String viewImage;
        private long totalValue;
        private long finishedValue;

        public long getGiftId() {
            return giftId;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }

        public String getViewImage() {
            return viewImage;
        }

        public void setViewImage(String viewImage) {
            this.viewImage = viewImage;
        }

        public long getTotalValue() {
            return totalValue;
        }

        public void setTotalValue(long totalValue) {
            this.totalValue = totalValue;
        }

        public long getFinishedValue() {
            return finishedValue;
        }

        public void setFinishedValue(long finishedValue) {
            this.finishedValue = finishedValue;
        }

        /** Met once the given amount reaches the wished one. */
        public boolean isDone() {
            return totalValue > 0 && finishedValue >= totalValue;
        }
    }

    /** The user who gave most to the wishes: the user id shown, the real one and the picture. */
    public static class SupportUserInfo implements Serializable {
        private long userID;
        private long realUserId;
        private String photo1;

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public long getRealUserId() {
            return realUserId;
        }

        public void setRealUserId(long realUserId) {
            this.realUserId = realUserId;
        }

        public String getPhoto1() {
            return photo1;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }
    }
}
