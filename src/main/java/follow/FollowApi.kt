package follow

import com.http.LiveResponse
import com.mirato.tg.personal.followlist.FollowListResult
import network.Call

/** The follow lists' service (got from network.ServiceLocator): a user's followers or following of a type, a page after [cursor]. */
interface FollowApi {
    fun getFollowList(userId: Long, type: Int, cursor: String): Call<LiveResponse<FollowListResult?>?>
}
