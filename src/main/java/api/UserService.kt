package api

import com.obleria.base.model.UserInfo
import network.ApiResponse
import network.Call

/**
 * The signed-in user's profile service (got from network.ServiceLocator): the profile fields
 * given (the avatar page sends the uploaded photo as photo1). The tree has no user server, so a
 * call fails.
 */
interface UserService {

    fun updateUserInfo(body: Map<String, Any?>): Call<ApiResponse<Any>>

    /** The profile page's name, description and photo1 (and its reqSource); the answer is the user as saved. */
    fun updateProfile(body: Map<String, Any?>): Call<ApiResponse<UserInfo>>
}
