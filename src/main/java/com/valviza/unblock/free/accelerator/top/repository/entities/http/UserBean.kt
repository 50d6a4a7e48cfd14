package com.valviza.unblock.free.accelerator.top.repository.entities.http

import com.alibaba.fastjson.annotation.JSONField

class UserBean : Rsp() {

    var result: Result? = null

    /**
     * An inner class, so it cannot be created without a UserBean instance.
     */
    inner class Result {
        var tokenID = ""
        var userID: Long = 0
        @JSONField(name = "isForbidden")
        var forbidden = 0         // 1代表被封号了
        var expireTime: Long = 0
        var username = ""
        var password = ""
        var hasInit = 0
    }

}
