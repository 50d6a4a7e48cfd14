/*
 * Mutable holder for flow and time figures, a flowOrTime selector and two usage maps; toString
 * prints every field.
 */
package com.belvetec.ang.dto

class ReduceFlowAndTimeEntry {
    var canUseFlow: Long = 0
    var canUseTime: Long = 0
    var lastFlow: Long = 0
    var lastTime: Long = 0
    var flowOrTime: Int = 0
    /**
     * Both maps start empty for each new entry.
     */
    var localUseFlow: MutableMap<Long, Long> = mutableMapOf()
    var localUseTime: MutableMap<Long, Long> = mutableMapOf()

    override fun toString(): String {
        return "ReduceFlowAndTimeEntry(canUseFlow=$canUseFlow, canUseTime=$canUseTime, lastFlow=$lastFlow, lastTime=$lastTime, flowOrTime=$flowOrTime, localUseFlow=$localUseFlow, localUseTime=$localUseTime)"
    }
}
