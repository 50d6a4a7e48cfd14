/*
 * Describes one subscription product: its pay item ID and optional preferential offers.
 */
package com.valviza.unblock.free.accelerator.top.subscribe.http

import androidx.annotation.Keep

@Keep
class GoogleSubscribeProductResult {
    var payItemID = ""
    var preferentialList: List<GoogleSubscribePreferentialResult>? = null
}
