/*
 * Generic response envelope. isSuccess accepts retCode 0 or 1000, and getActualResult returns only
 * data, cast to T, not the other T-typed fields. hasMoreData is true only when hasMore equals 1,
 * so 2 gives false. getToast returns toastMsg, not toatMsg.
 */
package com.obleria.base.model

import java.io.Serializable
import network.ApiResponse

class InsBaseData<T> : Serializable, ApiResponse<T> {
    var retCode = 0
    var data: T? = null
    var resultList: T? = null
    var likeList: T? = null
    var spaceUser: T? = null
    var unameList: T? = null
    var list: T? = null
    var hasMore = 0
    var retMsg = ""
    var insPostList: T? = null
    var toastMsg = ""
    var toastFlag = 0
    var toatMsg = ""
    @Volatile
    var authenCode = ""
    var newRegistFlag: Boolean? = false
    fun hasMoreData(): Boolean {
        return hasMore == 1
    }

    override fun getResponseCode(): Int {
        return retCode
    }

    override fun isSuccess(): Boolean {
        return retCode == 0 || retCode == 1000
    }

    @Suppress("UNCHECKED_CAST")
    override fun getActualResult(): T {
        return data as T
    }

    override fun getToast(): String {
        return toastMsg
    }

}
