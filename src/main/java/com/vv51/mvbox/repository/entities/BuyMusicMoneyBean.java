/*
 * A plain holder of a pay item id, a product count and a price, with a getter and setter for each.
 */
package com.vv51.mvbox.repository.entities;

import java.math.BigDecimal;

public class BuyMusicMoneyBean {
    private String payItemId;
    private long prodCount;
    /**
     * BigDecimal keeps the price exact, and it stays null until setPrice is called.
     */
    private BigDecimal price;

    public String getPayItemId() {
        return payItemId;
    }

    public void setPayItemId(String payItemId) {
        this.payItemId = payItemId;
    }

    public long getProdCount() {
        return prodCount;
    }

    public void setProdCount(long prodCount) {
        this.prodCount = prodCount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
