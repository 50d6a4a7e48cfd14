package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class GoogleSkuListRsp extends Rsp {
    private List<Item> payItems;

    public List<Item> getPayItems() {
        return payItems;
    }

    public void setPayItems(List<Item> payItems) {
        this.payItems = payItems;
    }

    public static class Item {
    }
}
