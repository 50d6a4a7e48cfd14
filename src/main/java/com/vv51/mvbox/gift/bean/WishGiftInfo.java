package com.vv51.mvbox.gift.bean;

/**
 * A gift of the anchor's wish list: the gift, the amount wished (total value) and the amount
 * given so far (finished value); the list's "add" cell is an item of its own (isAddItem).
 */
public class WishGiftInfo extends GiftInfo {
    private long totalValue;
    private long finishedValue;
    private boolean addItem;

    public String getName() {
        return name;
    }

    public String getViewImage() {
        return viewImage;
    }

    public long getDiamondPrice() {
        return diamondPrice;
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

    /** The wish is met once the amount given reaches the amount wished. */
    public boolean isDone() {
        return totalValue > 0 && finishedValue >= totalValue;
    }

    public boolean isAddItem() {
        return addItem;
    }

    public void setAddItem(boolean addItem) {
        this.addItem = addItem;
    }
}
