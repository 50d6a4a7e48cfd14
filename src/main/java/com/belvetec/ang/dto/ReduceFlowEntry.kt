package com.belvetec.ang.dto

import androidx.annotation.Keep

@Keep
class ReduceFlowEntry {
    /**
     * localUseFlow is typed as read-only, so record changes by assigning a new map.
     */
    var lastFlow:Long = 0
    var canUseFlow: Long = 0
    /** The used traffic under which the traffic panel shows for a user without a subscription. */
    var remindShowFlow: Long = 0
    /**
     * 本地已使用流量记录
     */
    var localUseFlow: Map<Long, Long> = mutableMapOf()
    override fun toString(): String {
        return "ReduceFlowEntry(lastFlow=$lastFlow, canUseFlow=$canUseFlow, localUseFlow=$localUseFlow)"
    }


}
