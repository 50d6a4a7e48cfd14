/*
 * Response bean extending Rsp that holds a nested Result object, read through getResult and kept
 * from code shrinking by the Keep annotation.
 */
package com.vv51.vpn.config.entities.http;

import androidx.annotation.Keep;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.Rsp;

@Keep
public final class ConfigBean extends Rsp {

    private Result result;

    public final Result getResult() {
        return result;
    }

    public final void setResult(Result result) {
    }

    public final class Result {
    }
}
