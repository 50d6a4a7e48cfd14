/*
 * Generic response envelope that Gson fills from JSON and exposes through AvIdProvider. @Keep
 * preserves the field names that the reflective parsing relies on.
 */
package com.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import provider.AvIdProvider

@Keep
data class LiveResponse<T>(
    val retCode: Int = 0,
    @SerializedName(value = "toastMsg", alternate = ["toatMsg"])
    val toastMsg: String = "",
    val retMsg: String = "",
    val result: T? = null,
    val toastFlag: Int = 0
) : AvIdProvider<T> {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var newRegistFlag: Boolean = false

    override val actualResult: T?
        get() = result

    override val responseCode: Int
        get() = retCode

    override val toast: String
        get() = toastMsg

    /**
     * Both 0 and 1000 count as success. Any other code, such as 500, is a failure even when result
     * is present.
     */
    override val isSuccess: Boolean
        get() = retCode == 0 || retCode == 1000
}
