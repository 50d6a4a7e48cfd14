/*
 * Immutable record kept intact by @Keep through code shrinking; only resourceServeAreaID lacks a
 * default, so every caller must supply it.
 */
package com.vv51.vpn.config.speed

import androidx.annotation.Keep

@Keep
data class HttpPingResult(
    val pingUrl: String = "",
    val resp: Int = 0,
    val ttl: Int = 0,
    val resourceServeAreaID: Int,
    val resourceProvider: String = "",
    val sessionId: String = "",
    val resourceID: Int = 0,
    val proxyAddress: String = ""
)
