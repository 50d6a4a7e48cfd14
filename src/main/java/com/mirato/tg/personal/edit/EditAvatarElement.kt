/*
 * Drives the avatar step after account creation. It shows the session user's current photo and
 * lets the user pick or take a new one. The chosen image is compressed and uploaded, and the
 * uploaded URL is handed to EditAvatarModel in an EditAvatarIntent. The model's reply comes back
 * through onUiStateUpdated. On success, that method writes the URL into the session user, saves it
 * and routes to the welcome screen with the local file path. Skipping routes to the same screen
 * without a photo. The next-step button and the progress bar swap visibility while work is in
 * flight. They swap back when the upload fails or a state update arrives.
 */
package com.mirato.tg.personal.edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.net.toFile
import com.obleria.base.model.UserInfo
import com.mirato.tg.personal.avatar.AvatarPhotoFragment
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.TgFragmentCompatActivity
import com.vv51.mvbox.util.StringUtils
import com.vv51.mvbox.util.ToastUtil2
import com.vv51.mvbox.util.mvi.CommonElement
import dialogmanager.ConfirmDialogManager
import dialog.ConfirmDialog
import dialog.ConfirmButton as DialogItem
import com.vv51.mvbox.R
import router.ServiceRouter
import session.UserSessionHolder
import uistate.UiState
import upload.MediaUploader
import upload.UploadContext
import java.util.ArrayList

class EditAvatarElement(private val activity: BaseFragmentActivity) : CommonElement<UserInfo>(activity) {

    /**
     * These views are looked up from the activity, not from elementRootView, in doSetupView2, so
     * they must not be touched before that method runs.
     */
    private lateinit var avatarView: ImageContentView
    private lateinit var nextStepView: TextView
    private lateinit var loadingView: ProgressBar

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<UserInfo>> {
        return EditAvatarModel()
    }

    override fun doSetupView2(elementRootView: View) {
        nextStepView = activity.findViewById(R.id.tv_next_step)
        loadingView = activity.findViewById(R.id.pb_loading)
        avatarView = activity.findViewById(R.id.image_iv)
        // This assumes a logged-in session, and a null user info throws here. An empty photo1
        // falls back to the bundled default avatar.
        val photo = UserSessionHolder.getUserInfo()!!.photo1
        if (StringUtils.isEmpty(photo))
            ImageLoader2.loadResource(avatarView, R.mipmap.ui_login_icon_welcomepage_defaultavatar_sun_nor)
        else
            ImageLoader2.loadUrl(avatarView, photo, PictureSizeFormatUtil.PictureResolution.ORG_IMG)
        nextStepView.setOnClickListener { onAvatarClick(it) }
        activity.findViewById<View>(R.id.skip_tv).setOnClickListener { onSkipClick(it) }
    }

    override fun onFirstUiState() {

    }

    override fun onUiStateUpdated(uiState: UiState<UserInfo>) {
        // The views are restored before the success check, so a failed update also leaves the
        // next-step button usable again.
        nextStepView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        val intent = uiState.getUiIntent() as EditAvatarIntent
        if (intent.isSuccess()) {
            // The session copy is updated and persisted before navigating, so the stored user
            // holds the uploaded URL once this activity finishes.
            UserSessionHolder.getUserInfo()!!.photo1 = intent.getPhotoUrl()
            UserSessionHolder.save()
            val bundle = Bundle()
            bundle.putString("data", intent.getLocalPath())
            ServiceRouter.navigate(activity, "/personal/welcome_newaccount_activity", bundle)
            activity.finish()
        }
    }

    /**
     * The dialog offers two entries. The first goes through AccessPhotoDialog and opens the picker
     * with mode 0. The second opens the picker directly with mode 1.
     */
    private fun onAvatarClick(view: View) {
        val photoItem = DialogItem(StringFormatUtil.getString(R.string.choose_from_camera)).apply {
            setIcon(R.drawable.ui_personalspaceset_headportrait_icon_picture_sun_nor)
            setOnClick {
                showAccessPhotoDialog()
            }
        }
        val cameraItem = DialogItem(StringFormatUtil.getString(R.string.take_photo)).apply {
            setIcon(R.drawable.ui_personalspaceset_headportrait_icon_photo_sun_nor)
            setOnClick {
                openPhotoPicker(1)
            }
        }
        ConfirmDialog().apply {
            // An empty list is set first, because the two entries are only added when getButtons
            // returns a non-null list.
            setButtons(ArrayList())
            this.getButtons()?.let {
                it.add(photoItem)
                it.add(cameraItem)
            }
        }.also { dialogFragment ->
            ConfirmDialogManager.show(activity, dialogFragment)
        }
    }

    private fun openPhotoPicker(pickMode: Int) {
        var album = AvatarPhotoFragment(pickMode) { uri ->
            avatarView.setImageUri(uri)
            nextStepView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
            CareGroupTable.compressImage(uri.toFile()) {
                var uploadContext = UploadContext(it, 3);
                MediaUploader.getInstance().upload(uploadContext) { success: Boolean ->
                    if (success && !uploadContext.getResultUrl().isNullOrBlank()) {
                        // The local path travels with the URL so onUiStateUpdated can forward it
                        // to the welcome screen under "data".
                        sendIntent(EditAvatarIntent(uploadContext.getResultUrl()!!, uri.path!!))
                    } else {
                        // An upload failure or a blank result URL undoes the loading state, and no
                        // intent reaches the model.
                        nextStepView.visibility = View.VISIBLE
                        loadingView.visibility = View.GONE
                        ToastUtil2.showToast(R.string.personal_photo_upload_failed)
                    }
                }
            }
        }
        var intent = Intent(activity, TgFragmentCompatActivity::class.java)
        // the hosting activity looks the fragment up by its hash code
        intent.putExtra("fragment", album.hashCode())
        // The fragment must be in the map before startActivity runs.
        TgFragmentCompatActivity.fragmentMap[album.hashCode()] = album
        activity.startActivity(intent)
    }

    private fun onSkipClick(view: View) {
        ServiceRouter.navigate(activity, "/personal/welcome_newaccount_activity")
        activity.finish()
    }

    private fun showAccessPhotoDialog() {
        AccessPhotoDialog().also { dialog ->
            dialog.setOnConfirmListener { onAccessDialogConfirm() }
            dialog.show(activity.supportFragmentManager, "AccessPhotoFragment")
        }
    }

    private fun onAccessDialogConfirm() {
        openPhotoPicker(0)
    }
}
