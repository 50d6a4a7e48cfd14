package com.valviza.unblock.free.accelerator.top.repository.entities

/**
 * The traffic totals TrafficUpdateSubscriber announces: the uploaded and downloaded traffic it was
 * given, the server's flow value and the temporary traffic (names after its arguments).
 */
data class TrafficTotalBean(
    val upFlow: Long,
    val flowValue: Long,
    val downFlow: Long,
    val tempFlow: Long,
)
