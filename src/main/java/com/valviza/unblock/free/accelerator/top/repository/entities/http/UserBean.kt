/*
 * Holds a parsed user answer whose result is never null, because deserialization goes through a
 * setter that swaps null for an empty Result.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

import com.alibaba.fastjson.annotation.JSONField

class UserBean : Rsp() {

    /**
     * Skipped on deserialization, so the setter below is the only path that fills it from the
     * answer.
     */
    @JSONField(deserialize = false)
    var result: Result = Result()

    /** An answer's "result": null (as failures may send) reads as an empty result. */
    @JSONField(name = "result")
    fun setResultOrEmpty(value: Result?) {
        result = value ?: Result()
    }

    inner class Result {
        var tokenID = ""
        var userID: Long = 0
        @JSONField(name = "isForbidden")
        var forbidden = 0         // 1代表被封号了
        var expireTime: Long = 0
        var username = ""
        var password = ""
        var hasInit = 0
        var vipEndTime: Long = 0
        var vipLastTimeDiff: Long = 0
    }

}
