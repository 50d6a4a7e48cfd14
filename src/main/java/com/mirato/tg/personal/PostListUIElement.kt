/*
 * Shows a user's posts in a paged RecyclerView and switches between the list, an empty view and an
 * error view as the load state changes. createViewModel builds a ListPageViewMode whose loader
 * calls getPostList with the shared cursor field. The conversion step then moves that cursor to
 * the last post of each response, so pages must be requested in order, and page 1 resets it. The
 * element registers for POST_UPDATE on ON_CREATE and unregisters on ON_DESTROY. When that event
 * arrives, it finds the matching item and dispatches an ItemUpdateIntent for its index.
 */
package com.mirato.tg.personal

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import paging.PagingResult
import com.vv51.mvbox.R
import com.mirato.tg.personal.listpage.BaseListAdapter
import com.mirato.tg.personal.listpage.ListPageUIElement
import com.mirato.tg.personal.listpage.ListPageUIState
import com.mirato.tg.personal.listpage.ListPageViewMode
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vv51.base.data.PostEntity
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.util.ActivityUtil
import router.ServiceRouter
import settings.SettingsManager
import network.ServiceLocator as ServiceProvider
import s9.EventCenter2
import s9.EventCodes
import personalspace.PersonalSpaceApi as SpaceApi
import space.PostItem
import space.PostType1Item

class PostListUIElement(
    bindEntryList: List<BaseListAdapter.BindEntry<*, *>>,
    owner: ViewModelStoreOwner,
    private val rootView: View,
    params: Map<String, Any?>
) : ListPageUIElement<ListPageUIState>(bindEntryList, owner, rootView, params), EventCenter2.EventListener {

    /**
     * Resolved lazily, so the service is first looked up when the first page is requested.
     */
    private val spaceService by lazy { ServiceProvider.getService(SpaceApi::class.java) }
    /**
     * A missing or null "mySpace" entry counts as false, which selects the "no posts yet" empty
     * view instead of the publish prompt.
     */
    private val mySpace by lazy { params["mySpace"] as Boolean? ?: false }
    /**
     * Shared by pageLoader, which sends it, and convertDataBlock, which overwrites it; an empty
     * string means the request starts from the first post.
     */
    private var cursor = ""

    /**
     * 发送数据改变事件
     */
    private fun sendDataChangeEvent(index: Int) {
        // Only called from onEvent, with an index that was just found in the current data list.
        dispatchIntent(ListPageViewMode.ItemUpdateIntent(index, Any(), true))
    }

    override fun updateLoadState(initLoadState: ListPageUIState.InitLoadState, loadMoreState: ListPageUIState.LoadMoreState) {
        // errorLayout is dereferenced without a null check, so the layout must contain it;
        // errorLayout2 is always accessed with ?. and may be missing.
        val errorLayout = rootView.findViewById<ViewGroup>(R.id.error_layout)
        val errorLayout2 = rootView.findViewById<ViewGroup>(R.id.error_layout2)

        when (initLoadState) {
            ListPageUIState.InitLoadState.INIT_LOAD_EMPTY -> {
                // In the user's own space the normal error layout is hidden and errorLayout2
                // offers a button that opens the publish page.
                if (mySpace) {
                    // 我的空间 显示示例
                    errorLayout.setVisibility(View.GONE)

                    errorLayout2?.setVisibility(View.VISIBLE)
                    errorLayout2?.findViewById<View>(R.id.tv_btn)?.setOnClickListener {
                        // 跳转到发布页
                        if (ActivityUtil.isContextValid(errorLayout2.context)) {
                            ServiceRouter.navigate(errorLayout2.context, "/publish/main_activity")
                        }
                    }
                } else {
                    // 其他空间 显示暂无帖子
                    errorLayout.setVisibility(View.VISIBLE)
                    // Both the empty branch and the error branch pick the icon by night mode,
                    // using the same two drawables.
                    val iconRes = if (!SettingsManager.getInstance().isNightMode()) {
                        R.drawable.ui_personalspace_icon_empty_sun_nor
                    } else {
                        R.drawable.ui_personalspace_icon_empty_night_nor_night
                    }
                    errorLayout.findViewById<ImageView>(R.id.error_iv).setBackgroundResource(iconRes)

                    errorLayout.findViewById<TextView>(R.id.title).setText(
                        StringFormatUtil.getString(
                            R.string.personal_no_posts_yet
                        )
                    )
                    // The subtitle is cleared so that text from an earlier state does not remain.
                    errorLayout.findViewById<TextView>(R.id.subtitle).setText(
                        ""
                    )
                }
            }

            ListPageUIState.InitLoadState.INIT_LOAD_ERROR -> {
                // 加载失败
                errorLayout2?.setVisibility(View.GONE)
                errorLayout.setVisibility(View.VISIBLE)
                val iconRes = if (!SettingsManager.getInstance().isNightMode()) {
                    R.drawable.ui_personalspace_icon_empty_sun_nor
                } else {
                    R.drawable.ui_personalspace_icon_empty_night_nor_night
                }
                errorLayout.findViewById<ImageView>(R.id.error_iv).setBackgroundResource(iconRes)

                errorLayout.findViewById<TextView>(R.id.title).setText(
                    StringFormatUtil.getString(
                        R.string.personal_couldnt_load_posts
                    )
                )

                errorLayout.findViewById<TextView>(R.id.subtitle).setText(
                    ""
                )
            }

            // Once data has loaded, both overlays are hidden; any other state leaves the views as
            // they are.
            ListPageUIState.InitLoadState.INIT_LOAD_COMPLETE -> {
                errorLayout.setVisibility(View.GONE)
                errorLayout2?.setVisibility(View.GONE)
            }

            else -> {}
        }
    }

    /**
     * Pull-to-refresh is turned off, and both views are assigned before the base setup call runs.
     */
    override fun doSetupView2(elementRootView: View) {
        this.refreshLayout = elementRootView.findViewById<SmartRefreshLayout>(R.id.srl)
        refreshLayout.setEnableRefresh(false)
        this.recyclerView = elementRootView.findViewById<RecyclerView>(R.id.rv)
        super.doSetupView2(elementRootView)
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<ListPageUIState> {
        // 占位数据及分页请求逻辑
        val userID = paramsMap["userId"] as Long? ?: 0L
        val postType = paramsMap["postType"] as Int? ?: 0

        // postType 0 gives 15 PostItem entries and 1 gives 9 PostType1Item entries, each built
        // from PostEntity(0L); any other value gives an empty list.
        val fixedDataList = if (postType == 0) {
            mutableListOf<Any>().apply {
                repeat(15) {
                    add(PostItem(PostEntity(0L)))
                }
            }

        } else if (postType == 1) {
            mutableListOf<Any>().apply {
                repeat(9) {
                    add(PostType1Item(PostEntity(0L)))
                }
            }
        } else mutableListOf<Any>()


        // pagingProcessBlock returns the last post's cursor, or "" if there are none. Its hasMore
        // is true only when the response's hasMore equals exactly 1.
        return ListPageViewMode(
            paramsMap,
            fixedDataList,
            pageLoader = { page ->
                if (page == 1) {
                    // Example: page 1 sends "" and its last post has cursor C, so convertDataBlock
                    // stores C and page 2 sends C. Reloading page 1 starts over from "".
                    cursor = ""
                }
                spaceService.getPostList(userID, postType, cursor)
            },
            convertDataBlock = {
                val insPostList = it?.insPostList
                val last = insPostList?.lastOrNull()
                cursor = last?.cursor ?: ""
                insPostList?.map {
                    // Only postType 1 maps to PostType1Item; 0 and every other value map to
                    // PostItem.
                    if (postType == 1) {
                        PostType1Item(it)
                    } else {
                        PostItem(it)
                    }
                } ?: emptyList()
            },
            pagingProcessBlock = { data, convertedDataList, page ->
                val insPostList = data?.insPostList
                val last = insPostList?.lastOrNull()
                val cursor = last?.cursor ?: ""
                val hasMore = data?.hasMore == 1
                PagingResult(cursor, hasMore)
            }
        )
    }


    /**
     * 接收到EventCenter2事件回调
     */
    override fun onEvent(code: Int, extra: Int, vararg args: Any) {
        when (code) {
            EventCodes.POST_UPDATE -> {
                // The event is ignored unless args[0] is a Long post id.
                if (args.isNotEmpty()) {
                    (args[0] as? Long)?.let { insPostId ->
                        val index = getDataList<Any>().indexOfFirst {
                            (it is PostItem && (it.post.insPostId == insPostId)) || (it is PostType1Item && (it.post.insPostId == insPostId))
                        }
                        // indexOfFirst returns -1 when the updated post is not in the loaded list,
                        // and nothing is dispatched in that case.
                        if (index != -1) {
                            sendDataChangeEvent(index)
                        }
                    }
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The base class handles the lifecycle event first, before the event registration below.
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // This registration is paired with the unregister on ON_DESTROY, so callbacks stop
                // when the owner is destroyed.
                EventCenter2.getInstance().register(this, EventCodes.POST_UPDATE)
            }

            Lifecycle.Event.ON_DESTROY -> {
                EventCenter2.getInstance().unregister(this, EventCodes.POST_UPDATE)
            }

            else -> {}
        }
    }

}
