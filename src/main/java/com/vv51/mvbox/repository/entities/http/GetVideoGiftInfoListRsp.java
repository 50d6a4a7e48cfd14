/*
 * Holds a list of VideoGift beans and turns them into a GetGiftRsp through the static
 * converterToGiftInfo. That method walks data in order, builds one new GiftInfo per VideoGift and
 * appends it to the response's gifts list. Most fields are copied directly; image feeds two
 * targets, and isEngine is derived from giftProperty. The converter reads data straight from the
 * field, so setData (or another assignment) has to run before it.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;

import java.util.List;

public class GetVideoGiftInfoListRsp extends Rsp {
    /**
     * Has no initializer, so it is null until set; converterToGiftInfo iterates it without a check
     * and would throw NullPointerException.
     */
    private List<VideoGift> data;

    /**
     * This is a non-static inner class, so every VideoGift is bound to an enclosing
     * GetVideoGiftInfoListRsp instance, and code outside the class needs an outer instance to
     * create one (outer.new VideoGift()).
     */
    public class VideoGift {
        private long boxID;
        private long createTime;
        private int diamondPrice;
        private int downloadPriotity;
        private int giftID;
        private String giftPacket;
        private String giftPacketMd5;
        private int giftProperty;
        private String image;
        private String imageMd5;
        private int isLock;
        private String lockTitle;
        private String lockToastMsg;
        private int lockType;
        private String name;
        /**
         * converterToGiftInfo copies this into GiftInfo.priority by direct assignment, while
         * downloadPriotity is passed through GiftInfo.setDownloadPriotity.
         */
        private int priotity;
        private int receiverDiamondPrice;
        private int receiverTicketPrice;
        private int state;
        private String unitName;
        private long updateTime;
        private String vapUseFile;
        private String vapUseFileMd5;

        /**
         * Starts at -1 rather than the int default of 0, so a gift whose lock state was never set
         * carries -1 into GiftInfo.setLockState during conversion.
         */
        private int lockState;

        /**
         * The only place that gives lockState its -1 starting value; every other field keeps the
         * Java default of 0, 0L or null.
         */
        public VideoGift() {
            this.lockState = -1;
        }

        public long getBoxID() {
            return this.boxID;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public int getDiamondPrice() {
            return this.diamondPrice;
        }

        public int getDownloadPriotity() {
            return this.downloadPriotity;
        }

        public int getGiftID() {
            return this.giftID;
        }

        public String getGiftPacket() {
            return this.giftPacket;
        }

        public String getGiftPacketMd5() {
            return this.giftPacketMd5;
        }

        public int getGiftProperty() {
            return this.giftProperty;
        }

        public String getImage() {
            return this.image;
        }

        public String getImageMd5() {
            return this.imageMd5;
        }

        public int getIsLock() {
            return this.isLock;
        }

        public int getLockState() {
            return this.lockState;
        }

        public String getLockTitle() {
            return this.lockTitle;
        }

        public String getLockToastMsg() {
            return this.lockToastMsg;
        }

        public int getLockType() {
            return this.lockType;
        }

        public String getName() {
            return this.name;
        }

        public int getPriotity() {
            return this.priotity;
        }

        public int getReceiverDiamondPrice() {
            return this.receiverDiamondPrice;
        }

        public int getReceiverTicketPrice() {
            return this.receiverTicketPrice;
        }

        public int getState() {
            return this.state;
        }

        public String getUnitName() {
            return this.unitName;
        }

        public long getUpdateTime() {
            return this.updateTime;
        }

        public String getVapUseFile() {
            return this.vapUseFile;
        }

        public String getVapUseFileMd5() {
            return this.vapUseFileMd5;
        }

        public void setBoxID(long boxID) {
            this.boxID = boxID;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDiamondPrice(int diamondPrice) {
            this.diamondPrice = diamondPrice;
        }

        public void setDownloadPriotity(int downloadPriotity) {
            this.downloadPriotity = downloadPriotity;
        }

        public void setGiftID(int giftID) {
            this.giftID = giftID;
        }

        public void setGiftPacket(String giftPacket) {
            this.giftPacket = giftPacket;
        }

        public void setGiftPacketMd5(String giftPacketMd5) {
            this.giftPacketMd5 = giftPacketMd5;
        }

        public void setGiftProperty(int giftProperty) {
            this.giftProperty = giftProperty;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImageMd5(String imageMd5) {
            this.imageMd5 = imageMd5;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public void setLockState(int lockState) {
            this.lockState = lockState;
        }

        public void setLockTitle(String lockTitle) {
            this.lockTitle = lockTitle;
        }

        public void setLockToastMsg(String lockToastMsg) {
            this.lockToastMsg = lockToastMsg;
        }

        public void setLockType(int lockType) {
            this.lockType = lockType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriotity(int priotity) {
            this.priotity = priotity;
        }

        public void setReceiverDiamondPrice(int receiverDiamondPrice) {
            this.receiverDiamondPrice = receiverDiamondPrice;
        }

        public void setReceiverTicketPrice(int receiverTicketPrice) {
            this.receiverTicketPrice = receiverTicketPrice;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVapUseFile(String vapUseFile) {
            this.vapUseFile = vapUseFile;
        }

        public void setVapUseFileMd5(String vapUseFileMd5) {
            this.vapUseFileMd5 = vapUseFileMd5;
        }
    }

    public List<VideoGift> getData() {
        return this.data;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show up in getData and
     * in any later conversion.
     */
    public void setData(List<VideoGift> data) {
        this.data = data;
    }

    /**
     * Builds a fresh GetGiftRsp and adds one GiftInfo per VideoGift, keeping list order. Neither
     * the argument nor its data list is null-checked, so either being null throws
     * NullPointerException, as does a null element when its getters are called. An empty data list
     * adds nothing to gifts.
     */
    public static com.vv51.mvbox.vvlive.master.proto.rsp.GetGiftRsp converterToGiftInfo(GetVideoGiftInfoListRsp videoGiftInfoListRsp) {
        com.vv51.mvbox.vvlive.master.proto.rsp.GetGiftRsp giftRsp = new com.vv51.mvbox.vvlive.master.proto.rsp.GetGiftRsp();
        for (VideoGift giftInfoDb : videoGiftInfoListRsp.data) {
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.giftID = giftInfoDb.getGiftID();
            giftInfo.name = giftInfoDb.getName();
            giftInfo.diamondPrice = giftInfoDb.getDiamondPrice();
            giftInfo.giftProperty = giftInfoDb.getGiftProperty();
            giftInfo.viewImage = giftInfoDb.getImage();
            giftInfo.updateTime = giftInfoDb.getUpdateTime();
            giftInfo.priority = giftInfoDb.getPriotity();
            giftInfo.unitName = giftInfoDb.getUnitName();
            giftInfo.giftPacket = giftInfoDb.getGiftPacket();
            giftInfo.giftPacketMd5 = giftInfoDb.getGiftPacketMd5();
            // The same image string fills both viewImage and largeImage. imageMd5 goes only to
            // largeImageMd5, and this method sets no checksum for viewImage.
            giftInfo.largeImage = giftInfoDb.getImage();
            giftInfo.largeImageMd5 = giftInfoDb.getImageMd5();
            // isEngine is 1 when giftProperty equals the ordinal of BIG or of FIRE_WORKS, and 0
            // for any other value. For example, if giftProperty equals BIG's ordinal, the first
            // inequality is false, the whole condition is false, and the result is 1. Because the
            // comparison uses ordinals, reordering the Property enum changes which numbers match.
            giftInfo.isEngine = giftInfoDb.getGiftProperty() != GiftCommonInfo.Property.BIG.ordinal()
                    && giftInfoDb.getGiftProperty() != GiftCommonInfo.Property.FIRE_WORKS.ordinal() ? 0 : 1;
            // The remaining download, lock, box and VAP fields are handed to GiftInfo's setters
            // exactly as read from the VideoGift.
            giftInfo.setDownloadPriotity(giftInfoDb.getDownloadPriotity());
            giftInfo.setLockTitle(giftInfoDb.getLockTitle());
            giftInfo.setLockToastMsg(giftInfoDb.getLockToastMsg());
            giftInfo.setLockState(giftInfoDb.getLockState());
            giftInfo.setLockType(giftInfoDb.getLockType());
            giftInfo.setIsLock(giftInfoDb.getIsLock());
            giftInfo.setBoxID(giftInfoDb.getBoxID());
            giftInfo.setVapUseFile(giftInfoDb.getVapUseFile());
            giftInfo.setVapUseFileMd5(giftInfoDb.getVapUseFileMd5());
            // No deduplication by giftID takes place, so a gift ID that appears twice in data
            // yields two entries in gifts.
            giftRsp.gifts.add(giftInfo);
        }
        return giftRsp;
    }
}
