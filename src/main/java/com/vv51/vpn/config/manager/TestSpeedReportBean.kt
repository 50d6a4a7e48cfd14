/*
 * An immutable record of a domain, size, elapsed time and a flag, protected by @Keep.
 */
package com.vv51.vpn.config.manager

import androidx.annotation.Keep

@Keep
data class TestSpeedReportBean(val domain: String,
                               val size: Int,
                               val costTime: Long,
                               val isCallEarlier: Boolean)
