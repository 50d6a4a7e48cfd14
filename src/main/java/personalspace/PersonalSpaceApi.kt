package personalspace

import com.obleria.base.model.InsBaseData
import com.vv51.base.data.PostEntity
import com.mirato.tg.personal.SpaceUserResult
import com.http.LiveResponse
import com.mirato.tg.home.data.PostListResponse
import network.ApiResponse
import network.Call

/** The personal space's service (got from network.ServiceLocator): a user's posts of a type, a page after [cursor]. */
interface PersonalSpaceApi {
    /** The space's user and the signed-in user's relation to them (the header's load). */
    suspend fun getSpaceUser(userId: Long): ApiResponse<SpaceUserResult>

    /** A user's posts of [postType], the page after [cursor] ("" for the first): the space's post list tabs (`PostListUIElement`). */
    fun getPostList(userId: Long, postType: Int, cursor: String): Call<LiveResponse<PostListResponse?>>

    suspend fun getSpacePostList(userId: Long, postType: Int, cursor: String): ApiResponse<InsBaseData<List<PostEntity>>>
}
