/*
 * Response for verifying purchase data, with a stricter success test than its base.
 */
package com.valviza.unblock.free.accelerator.top.subscribe.http

import androidx.annotation.Keep

import com.valviza.unblock.free.accelerator.top.repository.entities.http.Rsp

@Keep
class GoogleDataVerifyRsp : Rsp() {

    var result: GoogleDataVerifyDo? = null

    /**
     * Needs the base check and clientReslut == 1; a null result or the default -1 fails.
     */
    override fun isSuccess(): Boolean {
        return super.isSuccess() && result?.clientReslut == 1
    }
}
