/*
 * A response whose nullable result is a ReduceFlowAndTimeEntry.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

import com.belvetec.ang.dto.ReduceFlowAndTimeEntry

class ReduceFlowAndTimeBean : Rsp() {
    var result: ReduceFlowAndTimeEntry? = null
}
