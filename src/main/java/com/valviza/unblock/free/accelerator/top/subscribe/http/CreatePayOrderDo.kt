/*
 * Holds the order ID returned when a pay order is created.
 */
package com.valviza.unblock.free.accelerator.top.subscribe.http

import androidx.annotation.Keep

@Keep
class CreatePayOrderDo {

    // 订单ID
    var payOrderId = ""
}
