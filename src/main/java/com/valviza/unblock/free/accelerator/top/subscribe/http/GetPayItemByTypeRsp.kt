/*
 * Response listing subscription products; result stays null unless the list is filled in.
 */
package com.valviza.unblock.free.accelerator.top.subscribe.http

import androidx.annotation.Keep

import com.valviza.unblock.free.accelerator.top.repository.entities.http.Rsp

@Keep
class GetPayItemByTypeRsp : Rsp() {

    var result: List<GoogleSubscribeProductResult>? = null

}
