/*
 * Response type extending Rsp that carries one ReduceFlowEntry result; @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http;

import androidx.annotation.Keep;

import com.belvetec.ang.dto.ReduceFlowEntry;

@Keep
public final class ReduceFlowBean extends Rsp {
    private ReduceFlowEntry result;

    public final ReduceFlowEntry getResult() {
        return result;
    }

    public final void setResult(ReduceFlowEntry result) {
        this.result = result;
    }
}
