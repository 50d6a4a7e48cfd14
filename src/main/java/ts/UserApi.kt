package ts

import network.ApiResponse
import network.Call

/** The sign-up pages' user service (got from network.ServiceLocator): birthday, nickname, terms accepted. */
interface UserApi {

    fun updateBirthday(params: Map<String, Any>): Call<ApiResponse<Any>>

    fun updateNickName(params: Map<String, Any>): Call<ApiResponse<Any>>

    fun confirmAgreement(params: Map<String, Any>): Call<ApiResponse<Any>>
}
