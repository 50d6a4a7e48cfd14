/*
 * Extends Rsp with payItems, a list of the nested Item type. Item exposes getters only and no
 * setters, so callers can read an item's id, name, description, product count and price but not
 * change them.
 */
package com.vv51.mvbox.repository.entities.http;

import java.math.BigDecimal;
import java.util.List;

public class GoogleSkuListRsp extends Rsp {
    private List<Item> payItems;

    public List<Item> getPayItems() {
        return payItems;
    }

    public void setPayItems(List<Item> payItems) {
        this.payItems = payItems;
    }

    /** One Google Play item the server sells (TestGooglePayActivity lists and buys them). */
    public static class Item {
        private String payItemId;
        private String payItemName;
        private String payDesc;
        private long prodCount;
        /**
         * BigDecimal keeps the price as an exact decimal, so amounts avoid the rounding that a
         * double would bring.
         */
        private BigDecimal price;

        public String getPayItemId() {
            return payItemId;
        }

        public String getPayItemName() {
            return payItemName;
        }

        public String getPayDesc() {
            return payDesc;
        }

        public long getProdCount() {
            return prodCount;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}
