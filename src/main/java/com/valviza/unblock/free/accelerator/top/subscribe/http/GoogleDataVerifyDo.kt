/*
 * Holds the client verification result that GoogleDataVerifyRsp compares with 1.
 */
package com.valviza.unblock.free.accelerator.top.subscribe.http

import androidx.annotation.Keep

@Keep
class GoogleDataVerifyDo {
    // 1 -1
    var clientReslut = -1
}
