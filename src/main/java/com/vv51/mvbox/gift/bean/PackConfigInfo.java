/*
 * A plain data holder: each private field has a getter and setter pair with no checks, and the
 * single static helper classifies an item type without needing an instance. Flags such as
 * isCurShow, isNew and isPackUse stay as the ints they were set to rather than booleans, so any
 * value is kept as given.
 */
package com.vv51.mvbox.gift.bean;

/**
 * One item of the user's knapsack (pack) or of the pack shop, as the gift HTTP interfaces return it:
 * what it is (packItemType), how many are left, when it expires and how it shows and may be used.
 */
public class PackConfigInfo {

    /** Promotion text shown when the item is selected. */
    public String giftToastContent;
    /**
     * Defaults to 0 until set. isGroupGift is static and takes the type as an argument, so it
     * never reads this field on its own.
     */
    private int packItemType;
    /**
     * Kept as a String while userPackID and packCfgID are numbers, so ids of these kinds are not
     * interchangeable without conversion.
     */
    private String itemID;
    private long userPackID;
    /**
     * The count and packCountToDisplay are set independently and neither setter updates the other,
     * so the shown text can differ from the number.
     */
    private long packCount;
    private int isCurShow;
    /**
     * Expiry and limit times are plain longs whose unit this class does not fix, and nothing here
     * compares them with the current time.
     */
    private long packExpireTime;
    private int useType;
    private String packName;
    /**
     * Image reference kept as text; null until set.
     */
    private String viewImg;
    private int continuityState;
    private long useExpireTime;
    private int packCfgID;
    private String textButton;
    private String packCountToDisplay;
    private long limitTime;
    private int isNew;
    private String useLimitData;
    private int isPackUse;
    private int useLimit;
    private String unitName;
    private String showTitle;
    private long saleDiamond;
    private String roomShowNo;
    private String packItemName;
    private String packCfgName;
    /**
     * limitTotal and limitCount are stored without range checks, so the count may exceed the total
     * and negative values stay as given.
     */
    private int limitTotal;
    private int limitCount;
    private int configType;

    /** Pack item types 8 and 12 are group gifts. */
    public static boolean isGroupGift(int packItemType) {
        // Example: 8 gives true, 12 gives true and 9 gives false; no other type counts as a group
        // gift here.
        return packItemType == 8 || packItemType == 12;
    }

    public int getPackItemType() {
        return packItemType;
    }

    public void setPackItemType(int packItemType) {
        this.packItemType = packItemType;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public long getUserPackID() {
        return userPackID;
    }

    public void setUserPackID(long userPackID) {
        this.userPackID = userPackID;
    }

    public long getPackCount() {
        return packCount;
    }

    /**
     * No check is made: zero or negative counts are stored as given.
     */
    public void setPackCount(long packCount) {
        this.packCount = packCount;
    }

    public int getIsCurShow() {
        return isCurShow;
    }

    public void setIsCurShow(int isCurShow) {
        this.isCurShow = isCurShow;
    }

    public long getPackExpireTime() {
        return packExpireTime;
    }

    public void setPackExpireTime(long packExpireTime) {
        this.packExpireTime = packExpireTime;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getViewImg() {
        return viewImg;
    }

    public void setViewImg(String viewImg) {
        this.viewImg = viewImg;
    }

    public int getContinuityState() {
        return continuityState;
    }

    public void setContinuityState(int continuityState) {
        this.continuityState = continuityState;
    }

    public long getUseExpireTime() {
        return useExpireTime;
    }

    public void setUseExpireTime(long useExpireTime) {
        this.useExpireTime = useExpireTime;
    }

    public int getPackCfgID() {
        return packCfgID;
    }

    /**
     * An int id, while the same item's itemID is a String.
     */
    public void setPackCfgID(int packCfgID) {
        this.packCfgID = packCfgID;
    }

    public String getTextButton() {
        return textButton;
    }

    public void setTextButton(String textButton) {
        this.textButton = textButton;
    }

    public String getPackCountToDisplay() {
        return packCountToDisplay;
    }

    public void setPackCountToDisplay(String packCountToDisplay) {
        this.packCountToDisplay = packCountToDisplay;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getUseLimitData() {
        return useLimitData;
    }

    public void setUseLimitData(String useLimitData) {
        this.useLimitData = useLimitData;
    }

    /**
     * Returns the stored int unchanged; this class does not decide which values mean the item is
     * usable.
     */
    public int getIsPackUse() {
        return isPackUse;
    }

    public void setIsPackUse(int isPackUse) {
        this.isPackUse = isPackUse;
    }

    public int getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(int useLimit) {
        this.useLimit = useLimit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public long getSaleDiamond() {
        return saleDiamond;
    }

    /**
     * The price is a long kept as given, with no conversion done here.
     */
    public void setSaleDiamond(long saleDiamond) {
        this.saleDiamond = saleDiamond;
    }

    public String getRoomShowNo() {
        return roomShowNo;
    }

    public void setRoomShowNo(String roomShowNo) {
        this.roomShowNo = roomShowNo;
    }

    public String getPackItemName() {
        return packItemName;
    }

    public void setPackItemName(String packItemName) {
        this.packItemName = packItemName;
    }

    public String getPackCfgName() {
        return packCfgName;
    }

    public void setPackCfgName(String packCfgName) {
        this.packCfgName = packCfgName;
    }

    public int getLimitTotal() {
        return limitTotal;
    }

    public void setLimitTotal(int limitTotal) {
        this.limitTotal = limitTotal;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getConfigType() {
        return configType;
    }

    /**
     * Stored as given. Nothing in this class reads configType, and it is kept separately from
     * packItemType.
     */
    public void setConfigType(int configType) {
        this.configType = configType;
    }
}
