/*
 * Builds the personal-space title bar for either the signed-in user's own profile or another
 * user's, choosing by isSelf once in doSetupView2, and wires its buttons to bottom menus shown
 * through ConfirmDialogManager. On one's own profile the more button opens a settings menu and the
 * add button opens a create menu. On another user's profile the more button opens copy-link,
 * block/unblock and report actions. Block changes are sent as BlockUserIntent through
 * dispatchIntent, and the current `state` is read when a menu opens or an item is tapped. A
 * data-area callback fills dataAreaInfo and dataAreaList, which the settings item later forwards
 * as navigation params.
 */
package com.mirato.tg.personal

import android.content.ClipData
import android.os.Process
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.vv51.mvbox.R
import com.obleria.share.ShareUrlHelper
import com.mirato.tg.personal.favorite.SpaceFavoriteLitActivity
import com.mirato.tg.personal.youractivity.YourActivityFragment
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.ViewClickHelper
import com.vv51.mvbox.ClipboardHelper
import com.vv51.mvbox.PhotoSelectionManager
import com.vv51.mvbox.RankingDataTable
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.conf.Conf
import com.vv51.mvbox.login.LoginManager
import com.vv51.mvbox.media.MediaPlayerUtil
import com.vv51.mvbox.open_api.VVMusicDomainShareUtil
import com.vv51.mvbox.repository.entities.DataAreaInfo
import com.vv51.mvbox.stat.StatReporter4
import com.vv51.mvbox.util.Const
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.sharingactivity.WebPageActivity
import im.ReviewUtils
import router.ServiceRouter
import settings.SettingsManager
import logging.Logger
import u3.BlockUserIntent
import dialoglistener.DialogActionListener as DefaultConfirmAction
import u3.PersonalHeaderUiState as MemberAdapter
import personalspace.PersonalMainFragment as OwnerFragment
import dialogmanager.ConfirmDialogManager
import dialog.ConfirmDialog
import dialog.ConfirmDialogItem
import dialoglistener.DialogActionListener

/**
 * UI element for the profile title bar; isSelf decides which of the two title bar layouts is shown
 * and which menus its buttons open.
 */
class PersonalTitlebarUIElement(
    private val owner: OwnerFragment,
    private val rootView: View,
    private val params: Map<String, *>,
    private val isSelf: Boolean
) : BaseUiElement<MemberAdapter>(owner, rootView, params) {

    /**
     * Holds whichever of the two title bar views setupTitlebar made visible.
     */
    private var currentTitlebar: View? = null
    /**
     * Stays null until the data-area callback registered in setupMyselfTitlebar runs; while null,
     * the settings item navigates without data-area params.
     */
    private var dataAreaInfo: DataAreaInfo? = null
    /**
     * Cleared and refilled in place by the callback, so the same list object is what gets put into
     * the settings navigation params.
     */
    private val dataAreaList = mutableListOf<DataAreaInfo>()
    private val dataAreaLoader = RankingDataTable()

    /**
     * Title bar setup happens once here, not in doBuild2, so later state updates don't rebuild the
     * buttons.
     */
    override fun doSetupView2(elementRootView: View) {
        setupTitlebar()
    }

    /**
     * Left empty: the menus read `state` directly when opened or tapped instead of reacting to
     * each new ui state.
     */
    override fun doBuild2(uiState: MemberAdapter) {
    }

    /**
     * The view model gets the same params map the element was constructed with.
     */
    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<MemberAdapter> {
        return PersonalTitlebarViewModel(paramsMap)
    }

    private fun setupTitlebar() {
        if (isSelf) {
            setupMyselfTitlebar()
        } else {
            setupOtherUserTitlebar()
        }
    }

    /**
     * Shows myself_titlebar, hides other_user_titlebar, and binds the more and add buttons; the
     * safe calls let a missing view be skipped instead of failing.
     */
    private fun setupMyselfTitlebar() {
        val myselfTitlebar = rootView.findViewById<View>(R.id.myself_titlebar)
        myselfTitlebar?.setVisibility(View.VISIBLE)
        currentTitlebar = myselfTitlebar

        val otherTitlebar = rootView.findViewById<View>(R.id.other_user_titlebar)
        otherTitlebar?.setVisibility(View.GONE)

        val moreIv = rootView.findViewById<View>(R.id.more_iv)
        // On each tap the callback is registered again before the menu opens, so the loader's
        // latest result replaces the cached info and list.
        ViewClickHelper.setClickListener(moreIv) {
            // Cache the data area info handed to the settings page
            dataAreaLoader.setOnDataLoaded { dataAreaList, dataAreaInfo ->
                this.dataAreaInfo = dataAreaInfo
                this.dataAreaList.clear()
                this.dataAreaList.addAll(dataAreaList)
            }
            openSettingsMenu()
        }

        val ivAdd = rootView.findViewById<View>(R.id.iv_add)
        ViewClickHelper.setClickListener(ivAdd) {
            openCreateMenu()
        }
    }

    /**
     * Mirror of setupMyselfTitlebar: hides myself_titlebar and shows other_user_titlebar, then
     * sets its icons and click handlers.
     */
    private fun setupOtherUserTitlebar() {
        val myselfTitlebar = rootView.findViewById<View>(R.id.myself_titlebar)
        myselfTitlebar?.setVisibility(View.GONE)

        val otherTitlebar = rootView.findViewById<View>(R.id.other_user_titlebar)
        otherTitlebar?.setVisibility(View.VISIBLE)
        currentTitlebar = otherTitlebar

        // Requires other_user_titlebar to exist and be a TitleBar; unlike the visibility calls
        // above, this cast has no null check.
        val titleBarDark = otherTitlebar as TitleBar
        titleBarDark.setTitleGravityStart()
        // Night mode is read once at setup, picking the day or night variant for both the back
        // icon and the more icon.
        if (!SettingsManager.getInstance().isNightMode) {
            titleBarDark.setStartImageRes(TitleBar.returnIconRes)
        } else {
            titleBarDark.setStartImageRes(TitleBar.returnIconNightRes)
        }

        if (!SettingsManager.getInstance().isNightMode) {
            titleBarDark.setEndImageRes(R.drawable.ui_home_icon_moreblack_sun_nor)
        } else {
            titleBarDark.setEndImageRes(R.drawable.ui_home_icon_moreblack_sun_nor_night)
        }

        titleBarDark.setStartViewClickListener { onBackClicked(it) }
        titleBarDark.setEndViewClickListener { onMoreClicked(titleBarDark, it) }
    }

    /**
     * The clicked view is not used; going back is delegated to PhotoSelectionManager with the
     * owning fragment.
     */
    private fun onBackClicked(view: android.view.View) {
        PhotoSelectionManager.goBack(owner)
    }

    /**
     * Builds a three-item menu whose block label follows the current relation: with no result yet,
     * relationBlack defaults to 0 before isTargetBlockedBySelf decides the label.
     */
    private fun onMoreClicked(titleBarDark: TitleBar, view: android.view.View) {
        val isBlacklisted = state.result?.relationBlack ?: 0
        val isCurrentlyBlocked = PersonalSpaceHelper.BlacklistRelationship.isTargetBlockedBySelf(isBlacklisted)
        val stringResource = if (isCurrentlyBlocked) R.string.personal_unblock else R.string.personal_block

        val blockItem = ConfirmDialogItem(titleBarDark.rootView.context.getString(stringResource)).apply {
            setOnClick {
                // Re-reads state at tap time, so the action follows the latest relationBlack
                // rather than the value used for the label when the menu opened.
                val currentBlacklisted = state.result?.relationBlack ?: 0
                val currentlyBlocked = PersonalSpaceHelper.BlacklistRelationship.isTargetBlockedBySelf(currentBlacklisted)
                val newBlockState = !currentlyBlocked

                // Blocking is dispatched immediately; unblocking (newBlockState false) first asks
                // for confirmation and dispatches the same intent only from setOnConfirm.
                if (newBlockState) {
                    val userInfo = state.user
                    dispatchIntent(BlockUserIntent(
                        userInfo.userId,
                        userInfo.uname,
                        userInfo.nickName,
                        state.result?.relationType ?: 0,
                        newBlockState
                    ))
                } else {
                    // The title and message both fill a format string with the target's nickName.
                    val title = String.format(StringFormatUtil.getString(R.string.unblock_nickname), state.user.nickName)
                    val unblockConfirmDialog = ConfirmDialog(title).apply {
                        setMessage(String.format(StringFormatUtil.getString(R.string.unblock_desc_nickname), state.user.nickName))
                        setConfirmText(StringFormatUtil.getString(R.string.unblock))
                        setCancelText(StringFormatUtil.getString(R.string.cancel))
                        setOnConfirm {
                            val userInfo = state.user
                            dispatchIntent(BlockUserIntent(
                                userInfo.userId,
                                userInfo.uname,
                                userInfo.nickName,
                                state.result?.relationType ?: 0,
                                newBlockState
                            ))
                        }
                    }

                    // Unlike the plain menus, this dialog is shown with a DialogActionListener
                    // given the color_FF0034 resource.
                    ConfirmDialogManager.show(owner.requireActivity(), unblockConfirmDialog, DialogActionListener(R.color.color_FF0034))
                }
            }
        }

        val reportItem = ConfirmDialogItem(titleBarDark.rootView.context.getString(R.string.personal_report)).apply {
            setOnClick { openReportMenu() }
        }

        val copyLink = ConfirmDialogItem(titleBarDark.rootView.context.getString(R.string.i18n_Copy_homepage_link)).apply {
            setOnClick {
                // The link targets the viewed user's space, while shareUserId records the
                // signed-in user who copied it.
                val myUserId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager::class.java).queryUserInfo().userId
                val userId = state.user.userId
                copyShareLink(userId, myUserId)
            }
        }

        // Menu order is copy link, block/unblock, report.
        val confirmDialog5 = ConfirmDialog()
        confirmDialog5.items = ArrayList()
        confirmDialog5.items?.apply {
            add(copyLink)
            add(blockItem)
            add(reportItem)
        }
        ConfirmDialogManager.show(owner.requireActivity(), confirmDialog5)
    }

    /**
     * Offers two create actions: post routes to the publish screen, room opens room creation with
     * a null argument and 0.
     */
    private fun openCreateMenu() {
        val postItem = ConfirmDialogItem(rootView.context.getString(R.string.post)).apply {
            setIcon(R.drawable.ui_icon_create_post_small)
            setNightIcon(R.drawable.ui_personalspaceset_icon_moregray_sun_nor)
            setOnClick {
                ServiceRouter.navigate(rootView.context, "/publish/main_activity")
            }
        }

        val roomItem = ConfirmDialogItem(rootView.context.getString(R.string.space_bottom_room)).apply {
            setIcon(R.drawable.ui_icon_create_room_small)
            setNightIcon(R.drawable.ui_personalspaceset_icon_moregray_sun_nor)
            setOnClick {
                MediaPlayerUtil.openCreateRoom(rootView.context, null, 0)
            }
        }

        val confirmDialog = ConfirmDialog().apply {
            items = ArrayList()
            items?.apply {
                add(postItem)
                add(roomItem)
            }
        }

        ConfirmDialogManager.show(owner.requireActivity(), confirmDialog)
    }

    /**
     * Report flow: a header item carrying the explanatory text, followed by three reason items.
     */
    private fun openReportMenu() {
        // Every reason runs the same action; the tapped item is ignored and only the close dialog
        // is opened.
        val reasonClickAction: (ConfirmDialogItem) -> Unit = { openCloseMenu(owner.requireActivity()) }

        val confirmDialog3 = ConfirmDialog(StringFormatUtil.getString(R.string.personal_report)).apply {
            items = ArrayList()
            items?.apply {
                add(ConfirmDialogItem(StringFormatUtil.getString(R.string.personal_why_do_you)).apply {
                    setStyle(2)
                    // The description joins two strings with a newline into one block of text
                    // under the header.
                    setDescription(StringFormatUtil.getString(R.string.personal_your_report_is_anonymous) + "\n" + StringFormatUtil.getString(R.string.personal_if_someone_is_in))
                })
            }
        }

        // items was assigned a list in the apply block above, so the non-null assertion holds;
        // reasons are appended after the header in this order.
        addReportOption(R.string.personal_they_are_pretending, confirmDialog3.items!!, reasonClickAction)
        addReportOption(R.string.personal_they_may_be_under, confirmDialog3.items!!, reasonClickAction)
        addReportOption(R.string.personal_something_else, confirmDialog3.items!!, reasonClickAction)

        ConfirmDialogManager.show(owner.requireActivity(), confirmDialog3)
    }

    /**
     * Appends one reason item, using style 2 like the header, with the shared click action.
     */
    private fun addReportOption(@StringRes stringResId: Int, items: MutableList<ConfirmDialogItem>, reasonClickAction: (ConfirmDialogItem) -> Unit) {
        ConfirmDialogItem(StringFormatUtil.getString(stringResId)).apply {
            setStyle(2)
            setOnClick(reasonClickAction)
        }.also { items.add(it) }
    }

    /**
     * Own-profile menu: settings, updates, favorites, copy link and language, with purse appended
     * last only when review mode is off.
     */
    private fun openSettingsMenu() {
        val settingsItem = ConfirmDialogItem(StringFormatUtil.getString(R.string.personal_settings)).apply {
            setIcon(R.drawable.ui_message_icon_settings_sun_nor)
            setOnClick {
                val params = hashMapOf<String, Any>()
                // Both params are added only together and only once dataAreaInfo is set; otherwise
                // the settings route gets an empty map.
                if (dataAreaInfo != null) {
                    params["data_area_info"] = dataAreaInfo!!
                    params["data_area_list"] = dataAreaList
                }
                ServiceRouter.navigate(rootView.context, "/personal/setting_activity", params)
            }
        }

        val updatesItem = ConfirmDialogItem(rootView.context.getString(R.string.i18n_your_updates)).apply {
            setIcon(R.drawable.ic_ui_message_icon_youactivity_sun_nor)
            setNightIcon(R.drawable.ui_personalspaceset_icon_moregray_sun_nor)
            setOnClick {
                // Skips navigation when the fragment is no longer added, since the fragment
                // transaction needs an attached owner.
                if (owner.isAdded) {
                    PhotoSelectionManager.navigate(owner, YourActivityFragment())
                }
            }
        }

        val favoritesItem = ConfirmDialogItem(rootView.context.getString(R.string.i18n_Favorites)).apply {
            setIcon(R.drawable.ui_message_icon_collect_sun_nor)
            setNightIcon(R.drawable.ui_personalspaceset_icon_moregray_sun_nor)
            setOnClick {
                SpaceFavoriteLitActivity.start2(rootView.context)
            }
        }

        val copyLinkItem = ConfirmDialogItem(rootView.context.getString(R.string.i18n_Copy_homepage_link)).apply {
            setIcon(R.drawable.ui_message_icon_copyprofile_sun_nor_vvcompr)
            setOnClick {
                // For one's own space the same id is both the zone and the sharer, e.g. id 7 gives
                // zoneId 7 and shareUserId=7.
                val userId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager::class.java).queryUserInfo().userId
                copyShareLink(userId, userId)
            }
        }

        val languageItem = ConfirmDialogItem(rootView.context.getString(R.string.personal_language)).apply {
            setIcon(R.drawable.ui_personalspaceset_icon_language_sun_nor)
            setNightIcon(R.drawable.ui_personalspaceset_icon_moregray_sun_nor)
            // The subtitle shows the current locale's name, read each time the menu is built.
            setSubtitle(StringFormatUtil.getInstance().currentLocale.name)
            setOnClick {
                ServiceRouter.navigate(rootView.context, "/personal/language_setting_activity")
            }
        }

        val purseItem = ConfirmDialogItem(rootView.context.getString(R.string.personal_purse)).apply {
            setStyle(3)
            setOnClick {
                // The isAdded guard matters because requireActivity throws when the fragment is
                // not attached to an activity.
                if (owner.isAdded) {
                    val conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf::class.java)
                    WebPageActivity.openWebPageWithRequest(owner.requireActivity(), conf.rechargeUrl, "", true, 2)
                }
            }
        }

        val confirmDialog2 = ConfirmDialog().apply {
            items = ArrayList()
            items?.apply {
                add(settingsItem)
                add(updatesItem)
                add(favoritesItem)
                add(copyLinkItem)
                add(languageItem)
                // The purse item is added only when ReviewUtils.isReviewEnabled() returns false.
                if (!ReviewUtils.isReviewEnabled()) {
                    add(purseItem)
                }
            }
        }

        ConfirmDialogManager.show(owner.requireActivity(), confirmDialog2)
    }

    /**
     * Shows a titled close dialog with a default DialogActionListener and no item list.
     */
    private fun openCloseMenu(activity: FragmentActivity) {
        val confirmDialog4 = ConfirmDialog(StringFormatUtil.getString(R.string.personal_close))
        ConfirmDialogManager.show(activity, confirmDialog4, DefaultConfirmAction())
    }

    /**
     * Builds the space URL for zoneId, maps it through getDomainShare, appends ?shareUserId=, then
     * copies the encoded result; e.g. zoneId 42 and myUserId 7 give
     * getDomainShare(buildUrl(Const.zoneUrl, 42)) + "?shareUserId=7".
     */
    private fun copyShareLink(zoneId: Long, myUserId: Long) {
        val shareLink = VVMusicDomainShareUtil.getDomainShare(StringFormatUtil.buildUrl(Const.zoneUrl, zoneId)) + "?shareUserId=" + myUserId
        try {
            ClipboardHelper.setPrimaryClip(
                rootView.context,
                ClipData.newPlainText("copy_url_label", ShareUrlHelper.encode(shareLink))
            )
            // Shown only if setPrimaryClip returned without throwing, because it sits inside the
            // same try.
            ToastUtil.showMessage(R.string.copy_zone_link_success)
        } catch (e: Exception) {
            val errorMessage = Logger.getErrorMessage(e)
            StatReporter4.reportError(Process.myUid(), VVApplication.getApplicationLike().currentProcessName, errorMessage)
        }
    }
}
