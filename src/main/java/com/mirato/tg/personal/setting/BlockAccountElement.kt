/*
 * Shows the user's blocked accounts in a pull-to-refresh, load-more list and lets them unblock one
 * after confirming in a dialog. Setup wires the refresh and load-more gestures and the adapter's
 * unblock button to intents sent to BlockAccountModel. onUiStateUpdated then branches on which
 * intent produced the state. A BlockAccountIntent result replaces or extends the adapter's items,
 * while an UnblockIntent result shows a success dialog and drops that user from the list.
 */
package com.mirato.tg.personal.setting

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import b4.BlockAccountAdapter
import b4.BlockAccountIntent
import b4.UnblockIntent
import com.vv51.mvbox.R
import com.obleria.base.model.UserInfo
import com.mirato.tg.personal_space.databinding.PersonalFragmentCommonListBinding
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.PhotoSelectionManager
import com.vv51.mvbox.util.mvi.CommonElement
import uistate.UiState
import settings.SettingsManager
import dialogmanager.ConfirmDialogManager
import dialog.ConfirmDialog
import dialoglistener.DialogActionListener

class BlockAccountElement(private val fragment: HostFragment, private val rootView: View) : CommonElement<UserInfo>(fragment, rootView) {

    private val binding = PersonalFragmentCommonListBinding.bind(rootView)
    /**
     * Assigned in doSetupView2, so setup must run before onUiStateUpdated reads it.
     */
    lateinit var adapter: BlockAccountAdapter

    override fun doSetupView2(elementRootView: View) {
        binding.titleBar.setTitle(StringFormatUtil.getString(R.string.blocked_account))
        binding.titleBar.setTitleGravityStart()
        // The back icon is picked once from the night-mode setting at setup and does not follow a
        // later mode switch.
        binding.titleBar.setStartImageRes(
            if (SettingsManager.getInstance().isNightMode()) R.drawable.co_top_icon_return_sun_nor_night else R.drawable.co_top_icon_return_sun_nor
        )
        binding.titleBar.setStartViewClickListener { PhotoSelectionManager.close(fragment) }

        // A pull reuses onFirstUiState, sending BlockAccountIntent(true), so the model restarts at
        // page 1 and the reply clears the adapter.
        binding.refreshLayout.setOnRefreshListener { onFirstUiState() }
        // false makes the model request the page after the stored one, and the reply is appended
        // below the current rows.
        binding.refreshLayout.setOnLoadMoreListener { sendIntent(BlockAccountIntent(false)) }
        binding.refreshLayout.setEnableLoadMore(true)

        binding.rlvList.layoutManager = LinearLayoutManager(elementRootView.context, LinearLayoutManager.VERTICAL, false)
        adapter = BlockAccountAdapter()
        adapter.setOnUnblockClickListener {
            // The clicked view's tag must hold that row's UserInfo, or this cast throws.
            val userInfo = it.tag as UserInfo
            val dialog =
                ConfirmDialog(StringFormatUtil.formatString(R.string.unblock_nickname, userInfo.nickName))
            dialog.setMessage(StringFormatUtil.formatString(R.string.unblock_desc_nickname, userInfo.nickName))
            dialog.setConfirmText(StringFormatUtil.getString(R.string.unblock))
            dialog.setCancelText(StringFormatUtil.getString(R.string.cancel))
            // The unblock request goes out only on confirm; cancelling changes nothing.
            dialog.setOnConfirm {
                sendIntent(UnblockIntent(userInfo))
            }
            fragment.requireActivity().let {
                ConfirmDialogManager.show(
                    it, dialog, DialogActionListener(R.color.color_FF0034)
                )
            }
        }
        binding.rlvList.adapter = adapter
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<UserInfo>> = BlockAccountModel()

    override fun onFirstUiState() {
        sendIntent(BlockAccountIntent(true))
    }

    override fun onUiStateUpdated(uiState: UiState<UserInfo>) {
        if (uiState.uiIntent is BlockAccountIntent) {
            // Both spinners are stopped on every list reply, including one with no list, so
            // neither gesture stays stuck.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A null list leaves the current rows untouched.
            uiState.list ?: return

            // A refresh replaces the rows and a load-more appends, e.g. 100 rows from page 1 plus
            // page 2's rows added underneath.
            if ((uiState.uiIntent as BlockAccountIntent).isRefresh) adapter.clear()
            adapter.addAll(uiState.list)
            adapter.notifyDataSetChanged()
        } else if (uiState.uiIntent is UnblockIntent) {
            val userInfo = (uiState.uiIntent as UnblockIntent).userInfo
            val dialog =
                ConfirmDialog(StringFormatUtil.formatString(R.string.nickname_unblocked, userInfo.nickName))
            dialog.setMessage(StringFormatUtil.formatString(R.string.unblock_success_desc, userInfo.nickName))
            dialog.setConfirmText(StringFormatUtil.getString(R.string.dismiss))
            fragment.requireActivity().let {
                ConfirmDialogManager.show(
                    it, dialog, DialogActionListener(R.color.color_FF0034)
                )
            }

            // This branch runs only after a successful unblock, because the model's failure path
            // shows a toast and emits no state.
            adapter.removeItem(userInfo)
            adapter.notifyDataSetChanged()
        }
    }
}
