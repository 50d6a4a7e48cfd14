/*
 * Holds a source, size, cost and a reassignable status; @Keep stops shrinking from stripping it.
 */
package com.vv51.vpn.config.manager

import androidx.annotation.Keep
import loadstatus.LoadStatus

@Keep
data class LoadVpnConfigReportBean(val from: String,
                                   val size: Int,
                                   val cost: Long,
                                   var status: LoadStatus)
