/*
 * Smaller response envelope that maps result, resMsg and info onto the AvIdProvider members.
 */
package com.http

import androidx.annotation.Keep
import provider.AvIdProvider

@Keep
data class LiveResponse2<T>(
    val result: Int = 0,
    val resMsg: String = "",
    val info: T? = null
) : AvIdProvider<T> {

    override val actualResult: T?
        get() = info

    override val responseCode: Int
        get() = result

    /**
     * No message field is mapped here, so this is always empty.
     */
    override val toast: String
        get() = ""

    /**
     * Uses the same success codes as LiveResponse.
     */
    override val isSuccess: Boolean
        get() = result == 0 || result == 1000
}
