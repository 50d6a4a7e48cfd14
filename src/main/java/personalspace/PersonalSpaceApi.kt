package personalspace

import com.obleria.base.model.InsBaseData
import com.vv51.base.data.PostEntity
import com.mirato.tg.personal.SpaceUserResult
import com.mirato.tg.personal.followlist.RelationBlack
import com.http.LiveResponse
import com.mirato.tg.home.data.PostListResponse
import network.ApiResponse
import network.Call

/** The personal space's service (got from network.ServiceLocator): a user's posts of a type, a page after [cursor]. */
interface PersonalSpaceApi {
    /** The space's user and the signed-in user's relation to them (the header's load). */
    /** The space's user and the relation (the header's view model, `PersonalHeaderViewModel`). */
    fun loadUser(userId: Long): Call<ApiResponse<SpaceUserResult>>

    /** Block the user of `toUserID` for the signed-in user: the black relation after. */
    fun block(params: Map<String, Long>): Call<ApiResponse<RelationBlack>>

    /** Unblock the user of `toUserID`: the black relation after. */
    fun unblock(params: Map<String, Long>): Call<ApiResponse<RelationBlack>>

    suspend fun getSpaceUser(userId: Long): ApiResponse<SpaceUserResult>

    /** A user's posts of [postType], the page after [cursor] ("" for the first): the space's post list tabs (`PostListUIElement`). */
    fun getPostList(userId: Long, postType: Int, cursor: String): Call<LiveResponse<PostListResponse?>>

    suspend fun getSpacePostList(userId: Long, postType: Int, cursor: String): ApiResponse<InsBaseData<List<PostEntity>>>
}
