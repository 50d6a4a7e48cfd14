/*
 * Topic feed item wrapping a small-video record. The sync method copies the praise flag and the
 * praise, comment, share, gift, diamond and flower counts from a fresher record into the held one.
 */
package com.vv51.mvbox.repository.entities;

public class TopicSVideoBean extends BaseTopicBean {
    private SmallVideoInfo smallVideoInfo;

    public SmallVideoInfo getSmallVideoInfo() {
        return this.smallVideoInfo;
    }

    /**
     * Delegates to the held record, so it throws NullPointerException when no SmallVideoInfo was
     * set.
     */
    public int getSmartVideoId() {
        return this.smallVideoInfo.getSmartVideoId();
    }

    public void setSmallVideoInfo(SmallVideoInfo info) {
        this.smallVideoInfo = info;
    }

    /**
     * Null input is ignored, but the held record must be non-null. The held record is changed in
     * place, so every holder of that reference sees the new counts.
     */
    public void syncSmallVideoInfo(SmallVideoInfo information) {
        if (information != null) {
            this.smallVideoInfo.setIsPraise(information.getIsPraise());
            this.smallVideoInfo.setPraiseCount(information.getPraiseCount());
            this.smallVideoInfo.setCommentCount(information.getCommentCount());
            this.smallVideoInfo.setShareCount(information.getShareCount());
            this.smallVideoInfo.setGiftCount(information.getGiftCount());
            this.smallVideoInfo.setDiamondCount(information.getDiamondCount());
            this.smallVideoInfo.setFlowerCount(information.getFlowerCount());
        }
    }
}
