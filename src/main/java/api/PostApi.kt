/*
 * Declares the photo feed's post calls. Most are suspend functions that answer with an ApiResponse
 * wrapper. The map-based fetchPosts answers with FollowDataListResp directly. getPostPraises
 * instead returns a Call that is run with a callback rather than awaited.
 */
package api

import com.mirato.tg.home.data.CommentListResponse
import com.mirato.tg.home.data.FollowDataListResp
import com.mirato.tg.home.data.PostCommentRequest
import com.mirato.tg.home.data.PostCommentResponse
import com.obleria.base.model.InsBaseData
import com.vv51.base.data.PostEntity
import com.mirato.tg.home.page.element.CancelFavoriteRequest
import com.mirato.tg.home.page.element.FavoriteRequest
import com.mirato.tg.home.page.element.LikeRequest
import com.obleria.base.model.DynamicListResponse
import com.obleria.base.model.SingleInsPostEntity
import com.obleria.base.model.Praise
import network.ApiResponse
import network.Call

/** The photo feed's post service (got from network.ServiceLocator): posts, likes, favorites, comments. */
interface PostApi {

    /**
     * Pages by post type and an opaque cursor string from the previous page.
     */
    suspend fun fetchPosts(postType: Int, cursor: String): ApiResponse<InsBaseData<List<PostEntity>>>

    /**
     * Overload that takes the request parameters as a free-form map.
     */
    suspend fun fetchPosts(query: Map<String, Any>): FollowDataListResp

    /**
     * Paged by page number rather than by cursor.
     */
    suspend fun getRecommendDynamicList(privacyCircleCode: Int, dynamicType: Int, pageNum: Int): ApiResponse<DynamicListResponse>

    /**
     * getPost and getPostDetail both answer a SingleInsPostEntity, keyed by objectId and postId
     * respectively.
     */
    suspend fun getPost(objectId: Long): ApiResponse<SingleInsPostEntity>

    suspend fun getPostDetail(postId: Long): ApiResponse<SingleInsPostEntity>

    /**
     * like and cancelLike share one request type, while the two favorite calls use separate ones.
     */
    suspend fun like(request: LikeRequest): ApiResponse<Any>

    suspend fun cancelLike(request: LikeRequest): ApiResponse<Any>

    suspend fun favorite(request: FavoriteRequest): ApiResponse<Any>

    suspend fun cancelFavorite(request: CancelFavoriteRequest): ApiResponse<Any>

    /**
     * Takes the same Long-valued map shape as deletePost.
     */
    suspend fun share(request: Map<String, Long>): ApiResponse<Any>

    /** Deletes the signed-in user's post ("insPostId"). */
    suspend fun deletePost(request: Map<String, Long>): ApiResponse<Any>

    /** Deletes the signed-in user's work ("avId") shown in the feed. */
    suspend fun deleteWork(request: Map<String, String>): ApiResponse<Any>

    /**
     * Comments and their replies page alike, by cursor and pageSize, and answer the same
     * CommentListResponse.
     */
    suspend fun getCommentList(insPostId: Long, commentType: Int, cursor: String, pageSize: Int): ApiResponse<CommentListResponse>

    suspend fun getReplies(commentId: Long, replyType: Int, cursor: String, pageSize: Int): ApiResponse<CommentListResponse>

    /**
     * The answer is a PostCommentResponse rather than the generic Any that the other write calls
     * return.
     */
    suspend fun postComment(request: PostCommentRequest): ApiResponse<PostCommentResponse>

    /** A page of the users who liked the post (type 1: a post), after [cursor]. */
    fun getPostPraises(postId: Long, type: Int, cursor: String): Call<InsBaseData<List<Praise>>>
}
