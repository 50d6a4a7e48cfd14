package personalspace

import com.obleria.base.model.InsBaseData
import com.vv51.base.data.PostEntity
import network.ApiResponse

/** The personal space's service (got from network.ServiceLocator): a user's posts of a type, a page after [cursor]. */
interface PersonalSpaceApi {
    suspend fun getSpacePostList(userId: Long, postType: Int, cursor: String): ApiResponse<InsBaseData<List<PostEntity>>>
}
