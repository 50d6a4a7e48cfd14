/*
 * Response for creating a pay order; result is null until set with the order data.
 */
package com.valviza.unblock.free.accelerator.top.subscribe.http

import androidx.annotation.Keep

import com.valviza.unblock.free.accelerator.top.repository.entities.http.Rsp

@Keep
class CreatePayOrderRsp : Rsp() {
    var result: CreatePayOrderDo? = null
}
