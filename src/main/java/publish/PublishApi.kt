package publish

import com.mirato.tg.publish.pages.mainpage.publishmanage.InsPost
import com.mirato.tg.publish.pages.mainpage.publishmanage.PostContent
import network.ApiResponse

/** The publish service (got from network.ServiceLocator): a new post of uploaded media. */
interface PublishApi {

    suspend fun publishPost(content: PostContent): ApiResponse<InsPost>
}
