/*
 * Holds a parsed answer whose result carries one flag, defaulting to 1.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class GlobalProxyModeBean : Rsp() {

    var result: Result? = null

    inner class Result {
        var flag = 1
    }

}
