/*
 * An immutable record of a resource id, two config strings, two speeds and a ping URL.
 */
package com.vv51.vpn.config.manager

import androidx.annotation.Keep

@Keep
data class VpnConfigLocalBean(
        val resourceID: Int,
        val config: String,
        val v2rayConfig: String,
        val checkSpeed: Int,
        val realSpeed: Int,
        //ping 的 url
        val pingUrl: String
)
