/*
 * A response whose nullable result holds a limitOrNot integer and a nullable skipUrl.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class LimitSpeedBean : Rsp() {
    var result: Entry? = null

    inner class Entry {
        var limitOrNot: Int = 0;
        var skipUrl: String? = "";
    }
}
