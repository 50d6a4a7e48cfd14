/*
 * Gson model of a paged response of DynamicResult items, read by the network layer through
 * ApiResponse; @Keep keeps the field names for reflection.
 */
package com.mirato.tg.home.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.obleria.base.model.DynamicResult
import network.ApiResponse

@Keep
data class FollowDataListResp(
    val retCode: Int = 0,
    @SerializedName(
        value = "toastMsg", alternate = ["toatMsg"]
    )
    val toastMsg: String = "",
    val retMsg: String = "",
    val dynamic: List<DynamicResult>? = null,
    val toastFlag: Int = 0,
    val isFinish: Int = 0,
    val beginIndex: Int = 0,
) : ApiResponse<List<DynamicResult>> {
    override fun getResponseCode(): Int {
        return retCode
    }

    override fun getToast(): String {
        return toastMsg
    }

    /**
     * Codes 0 and 1000 both count as success; any other code is a failure.
     */
    override fun isSuccess(): Boolean {
        return retCode == 0 || retCode == 1000
    }

    override fun getActualResult(): List<DynamicResult>? {
        return dynamic
    }
}
