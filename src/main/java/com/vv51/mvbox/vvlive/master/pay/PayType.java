package com.vv51.mvbox.vvlive.master.pay;

/** The way an order is paid (PayMaster.Order sends Alipay orders with type 70). */
public enum PayType {
    kAlipay
}
