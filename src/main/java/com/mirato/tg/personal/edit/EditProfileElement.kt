/*
 * Lets the signed-in user edit their nickname, bio and avatar, then submits the result as one save
 * intent. doSetupView2 fills the views from the session's UserInfo and wires the click handlers;
 * name and bio edits go only into the TextViews, and a picked image only into avatarUrl.
 * onSaveClick reads those back into a ProfileSaveIntent, and onUiStateUpdated reacts to the
 * model's answer. The back button compares the current texts against the UserInfo captured during
 * setup.
 */
package com.mirato.tg.personal.edit

import android.view.View
import androidx.fragment.app.Fragment
import com.obleria.base.model.UserInfo
import com.mirato.tg.personal.avatar.PickerRequest
import com.mirato.tg.personal_space.databinding.FragmentUpdateProfileBinding
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.PhotoSelectionManager
import com.vv51.mvbox.util.mvi.CommonElement
import dialog.ConfirmDialog
import dialog.ConfirmButton
import dialogmanager.ConfirmDialogManager
import dialoglistener.DialogActionListener
import uistate.UiState
import com.vv51.mvbox.R
import session.UserSessionHolder
import settings.SettingsManager

class EditProfileElement(
    val hostFragment: Fragment,
    private val rootView: View,
    private val mode: Int,
    private val callback: () -> Unit
) :
    CommonElement<UserInfo>(hostFragment, rootView, emptyMap<String, Any?>()) {

    /**
     * Bound to the rootView passed in, so that view must come from the fragment_update_profile
     * layout.
     */
    private val binding = FragmentUpdateProfileBinding.bind(rootView)
    /**
     * Stays null until a picker returns; any non-blank value marks the avatar as changed on save.
     */
    private var avatarUrl: String? = null

    override fun doSetupView2(elementRootView: View) {
        binding.titleBar.setTitleGravityStart()
        binding.titleBar.setTitle(StringFormatUtil.getString(R.string.personal_edit_profile))
        binding.titleBar.setEndImageRes(R.drawable.ui_personalspaceset_icon_checkmark_sun_nor)
        binding.titleBar.setStartImageRes(
            if (SettingsManager.getInstance().isNightMode()) R.drawable.co_top_icon_closeblack_nor_night
            else R.drawable.co_top_icon_closeblack_nor
        )
        binding.editAvatarTv.text = StringFormatUtil.getString(R.string.edit_picture)
        val nickNamePrompt = StringFormatUtil.getString(R.string.name)
        val bioPrompt = StringFormatUtil.getString(R.string.bio)
        // Throws if the session holds no user, so this screen requires a signed-in session before
        // setup.
        val userInfo = UserSessionHolder.getUserInfo()!!
        binding.nameTitleTv.text = nickNamePrompt
        binding.nameTv.hint = nickNamePrompt
        binding.nameTv.text = userInfo.nickName
        binding.bioTitleTv.text = bioPrompt
        binding.bioTv.hint = bioPrompt
        binding.bioTv.text = userInfo.description
        binding.nameTv.setOnClickListener { onNameClick(nickNamePrompt, it) }
        binding.bioTv.setOnClickListener { onBioClick(bioPrompt, it) }
        // Both title-bar handlers receive this same setup-time UserInfo, not whatever the session
        // holds when clicked.
        binding.titleBar.setStartViewClickListener { onBackClick(userInfo, it) }
        binding.titleBar.setEndViewClickListener { onSaveClick(userInfo, it) }
        ImageLoader2.loadImage(binding.imageIv, userInfo.photo1)
        binding.imageIv.setOnClickListener { onAvatarClick(it) }
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<UserInfo>> {
        return EditProfileModel()
    }

    override fun onFirstUiState() {
        // Mode 2 opens the avatar picker right away
        if (mode == 2) {
            // Deferred through post so the click runs after the current setup pass; going through
            // performClick reuses onAvatarClick, including its visitor check.
            binding.imageIv.post {
                clickAvatar()
            }
        }
    }

    override fun onUiStateUpdated(uiState: UiState<UserInfo>) {
        // A null payload only hides the spinner that onSaveClick showed; a non-null payload calls
        // PhotoSelectionManager.close instead and leaves the spinner as is.
        if (uiState.data == null) {
            binding.loadingPb.visibility = View.GONE
        } else {
            PhotoSelectionManager.close(hostFragment)
        }
    }

    private fun onSaveClick(userInfo: UserInfo, v: View) {
        if (UserSessionHolder.isVisitor()) {
            return
        }
        // Visitors are turned away above with no feedback, so the spinner appears only when an
        // intent is actually sent.
        binding.loadingPb.visibility = View.VISIBLE
        // Avatar falls back from the picked URL to the stored photo1, then to an empty string.
        // With nothing picked and photo1 set to "a.jpg", avatar is "a.jpg" and isUploadAvatar is
        // false.
        sendIntent(
            ProfileSaveIntent(
                nick = binding.nameTv.text.toString(),
                bio = binding.bioTv.text.toString(),
                avatar = avatarUrl ?: userInfo.photo1 ?: "",
                isUploadAvatar = avatarUrl?.isNotBlank() == true,
                callback = this@EditProfileElement.callback
            )
        )
    }

    private fun onBackClick(userInfo: UserInfo, v: View) {
        // Only the name and bio texts are compared, so a newly picked avatar by itself leads
        // straight to close without the dialog.
        if (binding.nameTv.text.toString() == userInfo.nickName
            && binding.bioTv.text.toString() == userInfo.description
        ) {
            PhotoSelectionManager.close(hostFragment)
            return
        }
        val confirmDialog = ConfirmDialog(StringFormatUtil.getString(R.string.discard_changes_title)).apply {
            message = StringFormatUtil.getString(R.string.give_up_data)
            confirmText = StringFormatUtil.getString(R.string.discard_changes)
            cancelText = StringFormatUtil.getString(R.string.continue_edit)
            // Closing happens only on confirm; choosing the cancel text just dismisses the dialog
            // and keeps the edits.
            onConfirm = {
                PhotoSelectionManager.close(hostFragment)
            }
        }
        ConfirmDialogManager.show(
            hostFragment.requireActivity(), confirmDialog, DialogActionListener(
                R.color.color_FF0034
            )
        )
    }

    private fun onAvatarClick(v: View) {
        if (UserSessionHolder.isVisitor()) {
            return
        }
        // Two buttons are built, and each passes a different PickerRequest code to the same
        // selectPhoto call.
        val options = ArrayList<ConfirmButton>().apply {
            val confirmDialogOption = ConfirmButton(StringFormatUtil.getString(R.string.choose_library))
            confirmDialogOption.icon = R.drawable.ui_personalspaceset_headportrait_icon_picture_sun_nor
            confirmDialogOption.onClick = {
                PhotoSelectionManager.selectPhoto(
                    hostFragment,
                    PickerRequest(0) {
                        // The picker result is stored as text, then shown right away; it reaches
                        // the server only when the user saves.
                        avatarUrl = it.toString()
                        ImageLoader2.loadImage(binding.imageIv, avatarUrl)
                    }
                )
            }
            add(confirmDialogOption)
            val confirmDialogOption2 = ConfirmButton(StringFormatUtil.getString(R.string.take_photo))
            confirmDialogOption2.icon =
                R.drawable.ui_personalspaceset_headportrait_icon_photo_sun_nor
            confirmDialogOption2.onClick = {
                PhotoSelectionManager.selectPhoto(
                    hostFragment,
                    PickerRequest(1) {
                        avatarUrl = it.toString()
                        ImageLoader2.loadImage(binding.imageIv, avatarUrl)
                    }
                )
            }
            add(confirmDialogOption2)
        }
        val confirmDialog = ConfirmDialog().apply {
            this.buttons = options
        }
        ConfirmDialogManager.show(hostFragment.requireActivity(), confirmDialog)
    }

    private fun clickAvatar() {
        binding.imageIv.performClick()
    }

    private fun onBioClick(prompt: String, v: View) {
        if (UserSessionHolder.isVisitor()) {
            return
        }
        // The current bio text is passed in as the starting value, and the result is written back
        // only to the TextView.
        EditTextDialog(prompt, prompt, "", binding.bioTv.text.toString(), 150) {
            binding.bioTv.text = it
        }.show(hostFragment.childFragmentManager, "EditBioFragment")
    }

    private fun onNameClick(prompt: String, v: View) {
        if (UserSessionHolder.isVisitor()) {
            return
        }
        // Unlike the bio dialog, this one gets the name_sign_text string where the bio dialog gets
        // an empty string.
        EditTextDialog(prompt, prompt, StringFormatUtil.getString(R.string.name_sign_text), binding.nameTv.text.toString(), 64) {
            binding.nameTv.text = it
        }.show(hostFragment.childFragmentManager, "EditNicknameFragment")
    }

    companion object
}
