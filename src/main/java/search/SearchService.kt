package search

import com.obleria.base.model.InsBaseData
import com.obleria.base.model.SearchRoomInfo
import com.obleria.base.model.UserInfo
import com.vv51.base.data.PostEntity
import network.ApiResponse
import network.Call

/** The search page's service (got from network.ServiceLocator): posts, rooms and accounts by keyword, a page at a time. */
interface SearchService {

    suspend fun searchPosts(keyword: String, postType: Int, count: Int, page: Int): ApiResponse<InsBaseData<List<PostEntity>>>

    suspend fun searchRooms(keyword: String, count: Int, page: Int): ApiResponse<InsBaseData<List<SearchRoomInfo>>>

    fun searchUsers(keyword: String, count: Int, page: Int): Call<ApiResponse<InsBaseData<List<UserInfo>>>>
}
