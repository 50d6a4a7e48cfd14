/*
 * Holds one preferential pay item ID attached to a subscription product.
 */
package com.valviza.unblock.free.accelerator.top.subscribe.http

import androidx.annotation.Keep

@Keep
class GoogleSubscribePreferentialResult {
    var PreferentialPayItemID = ""
}
