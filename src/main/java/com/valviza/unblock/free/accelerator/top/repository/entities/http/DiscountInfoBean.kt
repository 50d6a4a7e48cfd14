/*
 * A discount response with an end time, a millisecond count, preferential type and value, and two
 * pay item IDs, all defaulting to zero or empty.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class DiscountInfoBean : Rsp() {
    var result: Result = Result()

    inner class Result {
        var endTime: Long = 0
        var preferentialType: Int = 0
        var preferentialValue: Float = 0f
        var endMilliSecondCount: Long = 0
        var payItemID: String = ""
        var preferentialPayItemID: String = ""
    }
}
