package u3

import com.obleria.base.model.InsBaseData
import com.obleria.base.model.UserInfo
import network.ApiResponse
import network.Call

/** The personal space's relation service (got from network.ServiceLocator): the blocked accounts, unblocking one. */
interface RelationService {

    fun getBlockList(count: Int, page: Int): Call<ApiResponse<InsBaseData<List<UserInfo>>>>

    fun unblock(params: Map<String, Long>): Call<ApiResponse<Any>>
}
