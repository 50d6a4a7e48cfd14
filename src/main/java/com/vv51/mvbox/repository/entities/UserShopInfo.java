/*
 * A user's shop summary: a boolean for whether the shop exists, plus its name, link, icon and
 * goods count.
 */
package com.vv51.mvbox.repository.entities;

public class UserShopInfo {
    /**
     * goodsCount is a plain int, 0 until set, with no check against negative values.
     */
    private int goodsCount;
    private String shopIcon;
    private boolean hasVVShop;
    private String shopName;
    private String shopLink;

    /**
     * The is-prefixed getter gives the boolean property the bean name hasVVShop, matching the
     * setter.
     */
    public boolean isHasVVShop() {
        return hasVVShop;
    }

    public void setHasVVShop(boolean hasVVShop) {
        this.hasVVShop = hasVVShop;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLink() {
        return shopLink;
    }

    public void setShopLink(String shopLink) {
        this.shopLink = shopLink;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }
}
