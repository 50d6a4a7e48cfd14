/*
 * A response whose result carries one chooseType integer, zero by default.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class ChooseRsp : Rsp() {
    var result: ChooseInfo = ChooseInfo()

    inner class ChooseInfo {
        var chooseType: Int = 0;
    }
}
