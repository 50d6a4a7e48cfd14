package ts

import com.obleria.base.model.InsBaseData
import network.ApiResponse
import network.Call

/** The sign-up pages' user service (got from network.ServiceLocator): birthday, nickname, terms accepted. */
interface UserApi {

    fun updateBirthday(params: Map<String, Any>): Call<ApiResponse<Any>>

    fun updateNickName(params: Map<String, Any>): Call<ApiResponse<Any>>

    fun confirmAgreement(params: Map<String, Any>): Call<ApiResponse<Any>>

    /** Whether the account name is free; when it is taken (1121), the answer's unameList suggests others. */
    fun checkUname(params: Map<String, Any>): Call<InsBaseData<List<String>>>
}
