/*
 * Immutable record, also protected by @Keep; address and resourceServeAreaID have no defaults, so
 * every construction must pass both, while the other fields fall back to empty or zero.
 */
package com.vv51.vpn.config.speed

import androidx.annotation.Keep

@Keep
data class SsTtlResult(
    val pingUrl: String = "",
    val resp: Int = 0,
    val ttl: Int = 0,
    val firstLine: String = "",
    val address: String,
    val failMsg: String = "",
    val causeMessage: String = "",
    val resourceServeAreaID: Int,
    val resourceProvider: String = "",
    val sessionId: String = "",
)
