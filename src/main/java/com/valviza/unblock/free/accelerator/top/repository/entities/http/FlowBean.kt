/*
 * Holds a parsed traffic answer whose Result is nested, not inner as in the sibling beans.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class FlowBean : Rsp() {

    var result: Result? = null

    class Result {
        var flowValue: Long = 0
        var canUseOrNot = 1    // 0 不可用 1可用
        var type = 1
    }

}
