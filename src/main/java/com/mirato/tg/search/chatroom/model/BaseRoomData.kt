/*
 * Wraps a server reply, feeding result, retMsg and data into the code, toast and payload getters.
 */
package com.mirato.tg.search.chatroom.model

import java.io.Serializable
import network.ApiResponse

class BaseRoomData<T> : Serializable, ApiResponse<T> {

    var result = 0
    val retMsg = ""
    val data: T? = null

    override fun getResponseCode(): Int {
        return result
    }

    override fun getToast(): String {
        return retMsg
    }

    override fun getActualResult(): T? {
        return data
    }

    override fun isSuccess(): Boolean {
        // Success is result 0 or 1000; any other code, such as 1, fails.
        return result == 0 || result == 1000
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
