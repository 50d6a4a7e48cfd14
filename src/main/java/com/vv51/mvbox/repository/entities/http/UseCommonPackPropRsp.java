/*
 * Response body for using a pack prop. On top of what Rsp carries, it holds an extMsg string and a
 * result object of ids and counts, each set through its setter and read back unchanged.
 */
package com.vv51.mvbox.repository.entities.http;

public class UseCommonPackPropRsp extends Rsp {

    private String extMsg;
    /**
     * Stays null when the response carried no result; getResult does not guard against that.
     */
    private UseCommonPackPropRspInfo result;

    public void setExtMsg(String extMsg) {
        this.extMsg = extMsg;
    }

    public void setResult(UseCommonPackPropRspInfo result) {
        this.result = result;
    }

    public String getExtMsg() {
        return extMsg;
    }

    public UseCommonPackPropRspInfo getResult() {
        return result;
    }

    /**
     * Static nested, so it can be instantiated on its own. Its fields have no access modifier, so
     * other classes in this package can read or write them directly, bypassing the getters.
     */
    public static class UseCommonPackPropRspInfo {

        int dbRet;
        int giftID;
        int groupGiftEffectID;
        int itemID;
        int packUseCount;
        int smartVideoID;
        /**
         * The two user ids are long while the other ids are int, so only these two fields can hold
         * an id beyond the int range.
         */
        long toUserID;
        long userID;
        /**
         * Stored exactly as received; nothing here relates userPackCount to packUseCount.
         */
        int userPackCount;
        int userPackID;

        public void setDbRet(int dbRet) {
            this.dbRet = dbRet;
        }

        public void setGiftID(int giftID) {
            this.giftID = giftID;
        }

        public void setGroupGiftEffectID(int groupGiftEffectID) {
            this.groupGiftEffectID = groupGiftEffectID;
        }

        public void setItemID(int itemID) {
            this.itemID = itemID;
        }

        public void setPackUseCount(int packUseCount) {
            this.packUseCount = packUseCount;
        }

        public void setSmartVideoID(int smartVideoID) {
            this.smartVideoID = smartVideoID;
        }

        public void setToUserID(long toUserID) {
            this.toUserID = toUserID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public void setUserPackCount(int userPackCount) {
            this.userPackCount = userPackCount;
        }

        public void setUserPackID(int userPackID) {
            this.userPackID = userPackID;
        }

        public int getDbRet() {
            return dbRet;
        }

        public int getGiftID() {
            return giftID;
        }

        public int getGroupGiftEffectID() {
            return groupGiftEffectID;
        }

        public int getItemID() {
            return itemID;
        }

        public int getPackUseCount() {
            return packUseCount;
        }

        public int getSmartVideoID() {
            return smartVideoID;
        }

        public long getToUserID() {
            return toUserID;
        }

        public long getUserID() {
            return userID;
        }

        public int getUserPackCount() {
            return userPackCount;
        }

        public int getUserPackID() {
            return userPackID;
        }
    }

}
