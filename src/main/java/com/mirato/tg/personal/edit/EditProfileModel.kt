/*
 * Saves edits to the user's profile and, on success, copies the result into the cached session
 * user. handleIntent casts the intent to ProfileSaveIntent and builds a request map. When the
 * avatar needs re-uploading, it first compresses and uploads the image, then sends the uploaded
 * URL. Otherwise it sends the intent's avatar string as is. The local action function sends the
 * request, updates and saves UserSession, publishes the state and runs the intent's callback. Each
 * failure path reports a stat and emits the state again.
 */
package com.mirato.tg.personal.edit

import android.net.Uri
import androidx.core.net.toFile
import ba.UiIntent
import com.vv51.mvbox.R
import com.obleria.base.model.UserInfo
import com.vv51.mvbox.stat.StatReporter4
import com.vv51.mvbox.util.ToastUtil2
import com.vv51.mvbox.util.mvi.CommonViewModel
import uistate.UiState
import upload.MediaUploader
import upload.UploadContext
import network.ApiError
import network.ServiceLocator
import network.ifFailure
import network.ifSuccess
import network.execute
import network.result
import api.UserService
import session.UserSession

class EditProfileModel : CommonViewModel<UserInfo>() {
    /**
     * Resolved from ServiceLocator on first use, not when the model is built.
     */
    val userService: UserService by lazy {
        ServiceLocator.get(UserService::class.java)
    }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<UserInfo>) {
        // Any intent that is not a ProfileSaveIntent throws ClassCastException here.
        val n = uiIntent as ProfileSaveIntent
        // Shared by both branches below, so the success and failure handling is written once
        // whichever way the photo1 value was obtained.
        fun action(action: Map<String, Any?>) {
            userService.updateProfile(action).execute {
                it.ifSuccess {
                    StatReporter4.report("updateUser", "success", 1000, "")
                    // The session user takes the edited values only once the request succeeds.
                    applyIntentToUserInfo(n)
                    //更新本地缓存
                    UserSession.getUserInfo()?.let { user ->
                        user.nickName = it?.nickName ?: action["nickName"] as String
                        user.description = it?.description ?: action["description"] as String
                        user.photo1 = it?.photo1 ?: action["photo1"] as String
                    }
                    // localPhoto1 keeps n.avatar itself, which in the upload branch is the local
                    // URI string rather than the uploaded URL.
                    UserSession.getUserInfo()?.let { user ->
                        user.localPhoto1 = n.avatar
                    }
                    UserSession.saveUserInfo()

                    // Observers receive the updated session user, and the callback runs only after
                    // the state is set.
                    uiState.data = UserSession.getUserInfo()
                    setState(uiState)
                    n.callback?.invoke()
                }.ifFailure {
                    // Only response errors carry a message worth toasting; other errors are
                    // reported through their result() code alone.
                    if (it is ApiError.Response) {
                        ToastUtil2.showText(it.message)
                        StatReporter4.report("updateUser", "fail", it.code, it.message)
                    } else {
                        StatReporter4.report("updateUser", "fail", it.result(), "")
                    }
                    setState(uiState)
                }
            }
        }
        if (n.isUploadAvatar) {
            //需要重新上传头像
            val uri = Uri.parse(n.avatar)
            CareGroupTable.compressImage(uri.toFile()) { file ->
                val ctx = UploadContext(file, 3)
                MediaUploader.get().upload(ctx) { success ->
                    if (success && !ctx.url.isNullOrBlank()) {
                        action(
                            linkedMapOf(
                                "nickName" to n.nick,
                                "description" to n.bio,
                                "photo1" to ctx.url!!,
                                "reqSource" to 1
                            )
                        )
                        StatReporter4.report("uploadHead", "success", 1000, "")
                    } else {
                        StatReporter4.report("uploadHead", "fail", -1, "")
                        ToastUtil2.show(R.string.personal_photo_upload_failed)
                        // Upload failure clears the data before emitting; a failed profile request
                        // instead re-emits the state with its data unchanged.
                        uiState.data = null
                        setState(uiState)
                    }
                }
            }
        } else {
            action(
                linkedMapOf(
                    "nickName" to n.nick,
                    "description" to n.bio,
                    "photo1" to n.avatar,
                    "reqSource" to 1,
                )
            )
        }
    }

    /**
     * Does nothing when no session user is cached.
     */
    private fun applyIntentToUserInfo(n: ProfileSaveIntent) {
        val user = UserSession.getUserInfo() ?: return
        user.nickName = n.nick
        user.description = n.bio
        user.photo1 = n.avatar
    }
}
