package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.math.BigDecimal;

/** One item of the pay list: the item the order names, how many and at what price. */
public class AppPayItem {
    public String payItemId;
    public long prodCount;
    public BigDecimal price;
}
