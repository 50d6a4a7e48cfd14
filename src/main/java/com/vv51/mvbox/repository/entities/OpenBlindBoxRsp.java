/*
 * Models the response to opening a blind box: Rsp's common fields plus a result object.
 * BlindBoxResultInfo carries a send ID, a remaining diamond count, a diamond log ID, a
 * preformatted expiry string, an int result code and a reward list. Each reward is a PackInfo
 * describing one item's count, name, type, ID, price, unit name and image. The classes only store
 * and return values, so interpreting codes and types is left to the caller.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

public class OpenBlindBoxRsp extends Rsp {

    /**
     * Stays null until setResult is called, so readers must check it.
     */
    private BlindBoxResultInfo result;

    public BlindBoxResultInfo getResult() {
        return result;
    }

    public void setResult(BlindBoxResultInfo result) {
        this.result = result;
    }

    public static class BlindBoxResultInfo {
        private long boxSendID;
        private long leftDiamondCount;
        private long diamondLogID;
        /**
         * Kept as a ready-made string; no date parsing happens in this class.
         */
        private String expireTimeFormat;
        /**
         * getReward returns this list itself, not a copy, so changes made by a caller are seen by
         * the bean; it is null until set.
         */
        private List<PackInfo> reward;
        /**
         * Package-private, unlike the other fields, so classes in this package can read and write
         * it without the accessors.
         */
        int result;

        public long getBoxSendID() {
            return boxSendID;
        }

        public long getDiamondLogID() {
            return diamondLogID;
        }

        public String getExpireTimeFormat() {
            return expireTimeFormat;
        }

        public long getLeftDiamondCount() {
            return leftDiamondCount;
        }

        public int getResult() {
            return result;
        }

        public List<PackInfo> getReward() {
            return reward;
        }

        public void setBoxSendID(long boxSendID) {
            this.boxSendID = boxSendID;
        }

        public void setDiamondLogID(long diamondLogID) {
            this.diamondLogID = diamondLogID;
        }

        public void setExpireTimeFormat(String expireTimeFormat) {
            this.expireTimeFormat = expireTimeFormat;
        }

        public void setLeftDiamondCount(long leftDiamondCount) {
            this.leftDiamondCount = leftDiamondCount;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setReward(List<PackInfo> reward) {
            this.reward = reward;
        }
    }

    public static class PackInfo {
        private int count;
        private String name;
        private int type;
        private long packItemID;
        /**
         * Price and count are separate fields; no total is computed here.
         */
        private long price;
        private String unitName;
        private String viewImg;

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public long getPackItemID() {
            return packItemID;
        }

        public long getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getViewImg() {
            return viewImg;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackItemID(long packItemID) {
            this.packItemID = packItemID;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setViewImg(String viewImg) {
            this.viewImg = viewImg;
        }
    }
}
