/*
 * Drives a screen listing who liked a post, wiring a title bar, a pull-to-refresh list and a
 * follow button to PostPraiseModel. Gestures become intents: first load and refresh send
 * PostPraiseIntent with isRefresh true, load-more sends the last row's cursor, and the follow
 * button sends FollowIntent. Results come back through onUiStateUpdated, which replaces or appends
 * rows. Relation changes arrive as RELATION_CHANGED events, which are listened for from ON_CREATE
 * to ON_DESTROY and patch matching rows in place.
 */
package com.mirato.tg.home.page.element

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.vv51.mvbox.R
import y2.AppUtil.isFastClick
import y2.AppUtil.openUserPage
import com.obleria.base.model.Praise
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.NetUtil
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.databinding.FragmentCommonListBinding
import com.vv51.mvbox.util.mvi.CommonElement
import s9.EventCenter2
import s9.EventCodes
import k3.FollowIntent
import intents.PostPraiseIntent
import listadapter.PostPraiseAdapter
import settings.SettingsManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import uistate.UiState

class PostPraiseElement(
    private val postId: Long,
    private val showSign: Boolean,
    private val activity: BaseFragmentActivity,
    rootView: View,
    private val binding: FragmentCommonListBinding
) : CommonElement<Praise>(activity, rootView), EventCenter2.EventListener {

    /**
     * Assigned in doSetupView2. The load-more, click and event handlers all read it, so they need
     * setup to have run first.
     */
    lateinit var adapter: PostPraiseAdapter

    private fun onBackClick(view: View) {
        activity.finish()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // When offline, the spinner ends as failed and no request goes out, so the list keeps its
        // rows.
        if (!NetUtil.checkNetAvailable(true)) {
            refreshLayout.finishRefresh(false)
            return
        }

        onFirstUiState()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!NetUtil.checkNetAvailable(true)) {
            refreshLayout.finishLoadMore(false)
            return
        }

        // Paging continues from the last shown row's cursor. With no rows the cursor is empty, as
        // in onFirstUiState, but isRefresh false makes the result append.
        val last = adapter.getLastItem()
        val cursor = if (null == last) "" else last.cursor
        sendIntent(PostPraiseIntent(false, cursor))
    }

    private fun onItemClick(view: View) {
        if (isFastClick(view, false)) {
            return
        }

        // The adapter stores each row's Praise in the view tag, and a tag of any other type throws
        // here.
        val praise = view.tag as Praise
        // The follow button passes the row's current relation so the model can choose follow or
        // unfollow. Any other clicked view opens that user's page.
        if (view.id == R.id.follow_tv) {
            val intent = FollowIntent(praise.userInfo.relation, praise.userId)
            intent.nickName = praise.userInfo.nickName
            sendIntent(intent)
        } else {
            openUserPage(view.context, praise.userId)
        }
    }

    override fun doSetupView2(elementRootView: View) {
        with(binding) {
            titleBar.setTitle(StringFormatUtil.getString(R.string.likes))
            titleBar.setTitleGravityStart()
            titleBar.setStartImageRes(if (SettingsManager.getInstance().isNightMode())
                R.drawable.co_top_icon_return_sun_nor_night
            else
                R.drawable.co_top_icon_return_sun_nor)
            titleBar.setStartViewClickListener { onBackClick(it) }

            signTv.text = StringFormatUtil.getString(R.string.data_unavaiable)
            signTv.visibility = if (showSign) View.VISIBLE else View.GONE

            refreshLayout.setOnRefreshListener { onRefresh(it) }
            refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
            refreshLayout.setEnableLoadMore(true)

            rlvList.layoutManager = LinearLayoutManager(elementRootView.context, LinearLayoutManager.VERTICAL, false)
            adapter = PostPraiseAdapter()
            adapter.setOnItemViewClickListener { onItemClick(it) }
            rlvList.adapter = adapter

            NetUtil.checkNetAvailable(true)
        }
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<Praise>> {
        return PostPraiseModel(postId)
    }

    override fun onEvent(eventCode: Int, extra: Int, vararg args: Any?) {
        when (eventCode) {
            EventCodes.RELATION_CHANGED -> {
                // Expects (userId, relation), the order PostPraiseModel posts after a follow
                // request succeeds.
                if (args.size < 2) {
                    return
                }

                // A userId that is not a Long leaves userId null, so the loop below changes no
                // row.
                var userId = if (args[0] is Long) {
                    args[0] as Long
                } else {
                    null
                }

                var relation = if (args[1] is Int) {
                    args[1] as Int
                } else {
                    null
                }

                // Every row of that user is updated, not just the first. Example: event (42L, 1)
                // sets relation 1 (FOLLOWED) on each row with userId 42 and redraws each one. A
                // null or non-Int relation resets those rows to 0 (NONE).
                for ((index, item) in adapter.getDataList().withIndex()) {
                    val user = item.userId
                    if (null == userId || user != userId) {
                        continue
                    }

                    item.userInfo.relation = relation ?: 0
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The base element handles the lifecycle event before registration changes.
        super.onStateChanged(source, event)
        when (event) {
            // Events are handled only while the screen exists, from ON_CREATE until ON_DESTROY.
            Lifecycle.Event.ON_CREATE -> EventCenter2.getInstance().register(this, EventCodes.RELATION_CHANGED)
            Lifecycle.Event.ON_DESTROY -> EventCenter2.getInstance().unregister(this, EventCodes.RELATION_CHANGED)
            else -> Unit
        }
    }

    override fun onFirstUiState() {
        sendIntent(PostPraiseIntent(true, ""))
    }

    override fun onUiStateUpdated(uiState: UiState<Praise>) {
        // Both spinners stop whatever gesture started the request. This includes failed requests,
        // since PostPraiseModel calls setState on failure too.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // A null list leaves the current rows untouched.
        uiState.list ?: return

        // Only the praise path in PostPraiseModel calls setState, so this is the PostPraiseIntent
        // behind the state. Refresh results replace the rows, and load-more results append to
        // them.
        val intent = uiState.uiIntent as PostPraiseIntent
        if (intent.isRefresh) {
            adapter.clear()
        }

        adapter.addAll(uiState.list)
        adapter.notifyDataSetChanged()
    }
}
