/*
 * Each entry point takes the Activity the payment runs from and a PayListener for the outcome. The
 * Order overloads differ in what describes the purchase: a gift lack count, price and tip flag, or
 * a pay type.
 */
package com.vv51.mvbox.pay;

import android.app.Activity;

import com.vv51.mvbox.repository.entities.http.AppOrderRsp;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.math.BigDecimal;

/** The payment service: makes an order with a pay vendor and tells the listener how it went. */
public interface Pay extends ServiceLifecycle2 {
    /**
     * Takes an order the server has already answered, not the item details the Order methods take.
     */
    void AliPay(Activity activity, AppOrderRsp appOrderRsp, PayListener payListener);

    void Order(Activity activity, int payVendor, String payItemId, long giftLackCount, BigDecimal moneyPrice,
               boolean tipJudge, PayListener payListener);

    void Order(Activity activity, int payVendor, String payItemId, int payType, PayListener payListener);

    void Order_Other(Activity activity, String productId, long giftLackCount, long userId, int payVendor, String money,
                     long vibcion, BigDecimal otherMoney, int productCount, int clientType, PayListener payListener);
}
