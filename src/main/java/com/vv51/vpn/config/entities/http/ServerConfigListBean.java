/*
 * Response bean extending Rsp whose result payload is an untyped list of objects, read and
 * replaced through its getter and setter, and kept from code shrinking by Keep.
 */
package com.vv51.vpn.config.entities.http;

import androidx.annotation.Keep;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.Rsp;

import java.util.List;

@Keep
public final class ServerConfigListBean extends Rsp {

    private List<Object> result;

    public final List<Object> getResult() {
        return result;
    }

    public final void setResult(List<Object> result) {
        this.result = result;
    }
}
