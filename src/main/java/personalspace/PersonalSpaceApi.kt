package personalspace

import com.obleria.base.model.InsBaseData
import com.vv51.base.data.PostEntity
import com.mirato.tg.personal.SpaceUserResult
import network.ApiResponse

/** The personal space's service (got from network.ServiceLocator): a user's posts of a type, a page after [cursor]. */
interface PersonalSpaceApi {
    /** The space's user and the signed-in user's relation to them (the header's load). */
    suspend fun getSpaceUser(userId: Long): ApiResponse<SpaceUserResult>

    suspend fun getSpacePostList(userId: Long, postType: Int, cursor: String): ApiResponse<InsBaseData<List<PostEntity>>>
}
