/*
 * Shows a list of media items as a four-column grid and lets the user pick either one item or an
 * ordered set of up to 10. The element reports the item on preview through MediaViewerIntent. Each
 * new MediaSelectorUIState arrives in doBuild2, which caches the ALL list and its media types,
 * rebuilds the adapter through showMediaList and stores the state in lastState so the next build
 * can tell whether the category or the select mode changed. selectedIds, lastSelectedId and
 * mediaList outlive every rebuild and are shared by the click handler, the rebuild steps and
 * getSelectedPublishItems. The category dialog and the mode toggle only send intents; their effect
 * shows up in the next state passed to doBuild2.
 */
package com.mirato.tg.publish.pages.mainpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishMediaItemInfo
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.MediaBean
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.R
import com.vv51.mvbox.svideo.utils.DurationFormatter
import publishui.MediaViewerIntent
import dialogmanager.ConfirmDialogManager
import dialog.ConfirmButton
import dialog.ConfirmDialog
import dialogstyle.ConfirmDialogHandler
import dialogstyle.DialogStyleConfig
import toast.ToastBuilder

class MediaSelectorUIElement(
    owner: Fragment,
    rootView: View,
    params: Map<String, Any>
) : BaseUiElement<MediaSelectorUIState>(owner, rootView, params) {

    companion object {
        /**
         * Cap on selectedIds in multi mode; an eleventh pick is refused with the limit toast
         * instead of being added.
         */
        private const val MULTI_SELECT_DISPLAY_MAX_IMAGES = 10
    }
    private val fragment: Fragment = owner
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MediaAdapter
    private lateinit var categoryTextView: TextView
    private lateinit var multiSelectView: View
    /**
     * Filled from the first ALL list that has items; decides which category buttons
     * onCateSelectClick offers besides ALL.
     */
    private val allowedMediaTypes = mutableSetOf<MediaBean.MediaType>()
    /**
     * Ids in pick order. Index plus one is the number drawn on a multi-select cell, and the last
     * entry is the item previewed after a rebuild or a deselect.
     */
    private val selectedIds = ArrayList<Long>()
    /**
     * state的缓存，用于单选多选切换时清空
     * */
    private var lastState :MediaSelectorUIState? = null
    /**
     * 记录上次选择的媒体ID
     * */
    private var lastSelectedId :Long = 0
    /**
     * 主界面的mediaList 用于从selectedIds中获取选中的文件
     * */
    private val mediaList = mutableListOf<MediaBean>()

    /**
     * Per-cell model rebuilt on every showMediaList call; selected, selectedNum and showMask are
     * mutable so markSelectedItems and the click handler can change them in place before
     * notifyDataSetChanged.
     */
    private data class ListMediaItem(
        val mediaBean: MediaBean,
        var selected: Boolean,
        var selectedNum: Int,
        val isMultiSelect: Boolean,
        var showMask: Boolean,
    )

    /**
     * Holds the same list instance that the click handler mutates, so a full notifyDataSetChanged
     * is how flag changes reach the screen.
     */
    private class MediaAdapter(
        private val items: List<ListMediaItem>

    ) : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {
        private var itemClickListener: OnItemClickListener? = null


        fun interface OnItemClickListener {
            fun onItemClick(view: View?, position: Int)
        }

        class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // 缩略图
            val thumbnailView: ImageView = itemView.findViewById(R.id.iv)

            // 视频时长
            val durationText: TextView = itemView.findViewById(R.id.duration_tv)
            val durationBgView: View = itemView.findViewById(R.id.duration_tv_bg)

            // 图标选择框
            val selectIconView: TextView = itemView.findViewById(R.id.select_icon)

            // 蒙版
            val maskView: View = itemView.findViewById(R.id.mask_view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_media,
                    parent,
                    false
                )
            return MediaViewHolder(view)
        }

        // The mask means different things per mode: in multi mode it marks the previewed item
        // (showMask) while the numbered badge marks selection; in single mode it marks the one
        // selected item.
        override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
            val listItem = items[position]
            val mediaBean = listItem.mediaBean

            // 图片
            Glide.with(holder.itemView)
                .load(mediaBean.uri)
                .placeholder(R.color.color_EFEFEF)
                .into(holder.thumbnailView)
            // 时长
            holder.durationText.text =
                if (mediaBean.duration > 0) DurationFormatter.format(mediaBean.duration)
                else ""
            val durationBg = holder.durationBgView
            // An item with no positive duration hides both the label and its background.
            durationBg.visibility = if (mediaBean.duration > 0) View.VISIBLE else View.GONE

            // 选中时背景框
            val itemView = holder.itemView
            // The selected state drives the cell frame and is read back below to choose the badge
            // and the mask.
            itemView.isSelected = listItem.selected

            if (listItem.isMultiSelect) {
                // 多选
                holder.maskView.visibility = View.GONE
                holder.selectIconView.visibility = View.VISIBLE
                if (itemView.isSelected) {
                    holder.selectIconView.setBackgroundResource(R.drawable.item_select_wrap_selected_icon_bg)
                    holder.selectIconView.text = listItem.selectedNum.toString()
                } else {
                    holder.selectIconView.setBackgroundResource(R.drawable.item_select_wrap_unselected_icon_bg)
                    holder.selectIconView.text = ""
                }
                holder.maskView.visibility = if (listItem.showMask) View.VISIBLE else View.GONE
            } else {
                // 单选
                holder.selectIconView.visibility = View.GONE
                holder.maskView.visibility = if (itemView.isSelected) View.VISIBLE else View.GONE
            }

            // 点击
            itemView.setOnClickListener { view ->
                itemClickListener?.onItemClick(holder.itemView, position)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        // Keeps one listener, so a later call replaces the earlier one; the cell passes the
        // position captured when it was bound.
        fun setOnItemClickListener2(listener: OnItemClickListener) {
            itemClickListener = listener
        }
    }

    /**
     * When the category differs from the last built state in single mode, drops the old pick and
     * selects and previews the first item of the new list. An empty list leaves nothing selected.
     */
    private fun selectFirstInSingleMode(
        state: MediaSelectorUIState?,
        list: List<ListMediaItem>
    ) {
        if (lastState?.loadCate != state?.loadCate
            && state?.selectMode == MediaSelectorUIState.SelectMode.SINGLE
        ) {
            selectedIds.clear()
            list.takeIf { it.isNotEmpty() }
                ?.let {
                    it.firstOrNull()?.mediaBean?.apply { selectedIds.add(id) }
                    it.firstOrNull()?.apply {
                        selected = true
                        // markSelectedItems rewrites this number right after, inside
                        // showMediaList.
                        selectedNum = -1
                    }
                    it.firstOrNull()?.mediaBean?.apply { selectItem(this) }
                }
        }
    }

    /**
     * On a mode switch the selection shrinks to the previewed item. For example, multi [A, B, C]
     * with C previewed becomes [C]; with lastSelectedId still 0 it becomes empty.
     */
    private fun resetSelectionOnModeChange(
        state: MediaSelectorUIState?
    ) {
        if (lastState?.selectMode != state?.selectMode) {
            selectedIds.clear()
            if (lastSelectedId != 0L) selectedIds.add(lastSelectedId)
        }
    }

    /**
     * selectedNum here is the zero-based index, or -1 when the item is not picked;
     * markSelectedItems replaces it with the one-based number before the list is drawn.
     */
    private fun buildListItems(
        list: List<MediaBean>,
        state: MediaSelectorUIState?
    ): List<ListMediaItem> {
        return list.map { mediaBean ->
            val isSelected = selectedIds.contains(mediaBean.id)
            ListMediaItem(
                mediaBean = mediaBean,
                selected = isSelected,
                selectedNum = selectedIds.indexOf(mediaBean.id),
                isMultiSelect = state?.selectMode == MediaSelectorUIState.SelectMode.MULTI,
                showMask = mediaBean.id == lastSelectedId,
            )
        }
    }

    /**
     * 选中媒体并发送选择事件
     */
    private fun selectItem(
        mediaBean: MediaBean
    ) {
        // Recorded before dispatch so the next click can tell whether a selected item is the one
        // on preview, and so a mode switch knows what to keep.
        lastSelectedId = mediaBean.id
        dispatchIntent(
            MediaViewerIntent(
                mediaBean,
                selectedIds.size
            )
        )
    }

    /**
     * Replaces the adapter on every call and ties the click handler to this call's listItems. It
     * then applies the category and mode resets, renumbers the cells, and masks and previews the
     * latest pick.
     */
    private fun showMediaList(
        list: List<MediaBean>
        , state: MediaSelectorUIState?
    ) {
        val listItems = buildListItems(list, state)
        adapter = MediaAdapter(listItems)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener2(MediaAdapter.OnItemClickListener { view, position ->
            val listItem = listItems[position]
            // Set only when a click removed an item, so the mask and the preview move to the new
            // last pick.
            var isClickSelected = false
            //修改selectedIds
            if (this.state.selectMode == MediaSelectorUIState.SelectMode.MULTI) {
                if (selectedIds.contains(listItem.mediaBean.id)) {
                    // Tapping a selected item that is not on preview only moves the preview to it;
                    // a second tap deselects it. For example, with [A, B, C] and C previewed,
                    // tapping A keeps [A, B, C] and previews A, and tapping A again leaves [B, C].
                    if (lastSelectedId == listItem.mediaBean.id) {
                        selectedIds.remove(listItem.mediaBean.id)
                        isClickSelected = true
                    }
                } else {
                    // With 10 picks the click ends after the toast, with selection and preview
                    // unchanged.
                    if (selectedIds.size < MULTI_SELECT_DISPLAY_MAX_IMAGES)
                    {
                        selectedIds.add(listItem.mediaBean.id)
                    } else {
                            showLimitDialog()
                            return@OnItemClickListener
                    }
                }
            } else {
                // Single mode replaces the pick outright.
                selectedIds.clear()
                selectedIds.add(listItem.mediaBean.id)
            }
            //重定向所点击
            val targetId = selectedIds.lastOrNull()
            // Falls back to the tapped item when selectedIds is empty, that is after the only pick
            // was removed.
            val finalListItem = listItems.firstOrNull { it.mediaBean.id == targetId }
                ?: listItem
            //更新所有的标志
            markSelectedItems(listItems)
            // markSelectedItems just cleared every mask, so only clickItem gets one. After a
            // deselect it becomes the new last pick: removing C from [A, B, C] previews B with a
            // count of 2.
            var clickItem = listItem
            // 取消选择时，改用重定向后的目标项显示mask
            if (isClickSelected) {
                listItems.firstOrNull { it.mediaBean.id == finalListItem.mediaBean.id }?.let {
                    clickItem = it
                }
            }
            // 选择时，将点击项作为显示mask的项
            clickItem.showMask = true
            //分发选择
            selectItem(clickItem.mediaBean)
            // 刷新列表
            adapter.notifyDataSetChanged()
        })
        // The category reset runs before the mode reset, which keeps lastSelectedId. Both run
        // before markSelectedItems so flags match the final selectedIds. On the first single-mode
        // build, the first item is picked and then kept by the mode reset, because lastState is
        // still null.
        selectFirstInSingleMode(state, listItems)
        resetSelectionOnModeChange(state)
        markSelectedItems(listItems)
        // Previews the latest pick only if it is in this list; a pick from another category gets
        // no mask and no dispatch.
        val targetId = selectedIds.lastOrNull()
        listItems.firstOrNull { it.mediaBean.id == targetId }?.apply {
            showMask = true
            selectItem(mediaBean)
        }
        // 刷新列表
        adapter.notifyDataSetChanged()
    }

    /**
     * ALL is always offered, while PHOTO and VIDEO appear only if the cached ALL list held that
     * type. Each button only dispatches LoadCateIntent, and the new list arrives through doBuild2.
     */
    private fun onCateSelectClick(view: View?) {
        val confirmDialog = ConfirmDialog()
        confirmDialog.buttons = ArrayList()
        confirmDialog.buttons?.add(
            ConfirmButton(StringFormatUtil.getString(MediaSelectorUIState.LoadCate.ALL.value))
                .apply {
                    onClick = {
                        dispatchIntent(
                            LoadCateIntent(
                                MediaSelectorUIState.LoadCate.ALL
                            )
                        )
                    }
                })

        if (allowedMediaTypes.contains(MediaBean.MediaType.PHOTO))
            confirmDialog.buttons?.add(
                ConfirmButton(StringFormatUtil.getString(MediaSelectorUIState.LoadCate.PHOTO.value))
                    .apply {
                        onClick = {
                            dispatchIntent(
                                LoadCateIntent(
                                    MediaSelectorUIState.LoadCate.PHOTO
                                )
                            )
                        }
                    })

        if (allowedMediaTypes.contains(MediaBean.MediaType.VIDEO))
            confirmDialog.buttons?.add(
                ConfirmButton(StringFormatUtil.getString(MediaSelectorUIState.LoadCate.VIDEO.value))
                    .apply {
                        onClick = {
                            dispatchIntent(
                                LoadCateIntent(
                                    MediaSelectorUIState.LoadCate.VIDEO
                                )
                            )
                        }
                    })

        val dialogStyleConfig = DialogStyleConfig(R.color.color_000000)
        val confirmDialogHandler = ConfirmDialogHandler(dialogStyleConfig)
        ConfirmDialogManager.show(fragment.activity as FragmentActivity, confirmDialog, confirmDialogHandler)
    }


    /**
     * 切换多选
     * */
    private fun onMultiSelectClick(view: View) {
        // Flips the mode; the selection shrink happens in showMediaList once the new state is
        // built.
        val currentState = state
        sendIntent(
            SelectModeIntent(
                when (currentState.selectMode) {
                    MediaSelectorUIState.SelectMode.SINGLE -> {
                        MediaSelectorUIState.SelectMode.MULTI
                    }

                    MediaSelectorUIState.SelectMode.MULTI -> {
                        MediaSelectorUIState.SelectMode.SINGLE
                    }
                }
            )
        )
    }

    /**
     * 显示数量限制提示
     * */
    private fun showLimitDialog() {
        // The toast is attached to the activity's decor view, so it needs the fragment to be
        // attached to an activity.
        ToastBuilder().show {
            setParentView(
                fragment.requireActivity().getWindow().getDecorView()
            )
            setText(StringFormatUtil.getString(R.string.publish_the_limit_is))
        }
    }

    private fun markSelectedItems(
        list: List<ListMediaItem>
    ) {
        // Clears every mask and renumbers from selectedIds. With [7, 3], id 7 gets the number 1,
        // id 3 gets 2, and every other item gets -1.
        list.forEach { item ->
            if (selectedIds.contains(item.mediaBean.id)) {
                item.selected = true
                item.selectedNum = selectedIds.indexOf(item.mediaBean.id) + 1
                item.showMask = false
            } else {
                item.selected = false
                item.selectedNum = -1
                item.showMask = false
            }
        }
    }

    override fun doBuild2(uiState: MediaSelectorUIState) {
        // Only ALL replaces mediaList, so getSelectedPublishItems resolves picks against the full
        // list even while a PHOTO or VIDEO subset is shown.
        if (uiState.loadCate == MediaSelectorUIState.LoadCate.ALL) {
            mediaList.clear()
            mediaList += uiState.dataList
        }
        /**
         * 加载所有文件会将所有文件的类型进行缓存
         */
        if (uiState.loadCate == MediaSelectorUIState.LoadCate.ALL
            && allowedMediaTypes.isEmpty()
        ) {
            // Runs only while the set is empty and nothing here clears it, so the first ALL list
            // with items fixes the offered categories.
            uiState.dataList.forEach { mediaBean ->
                allowedMediaTypes.add(mediaBean.mediaType)
            }
        }
        //显示列表
        showMediaList(uiState.dataList , uiState)
        categoryTextView.setText(
            when (uiState.loadCate) {
                MediaSelectorUIState.LoadCate.ALL->StringFormatUtil.getString(
                    MediaSelectorUIState.LoadCate.ALL.value
                )
                MediaSelectorUIState.LoadCate.PHOTO->StringFormatUtil.getString(
                    MediaSelectorUIState.LoadCate.PHOTO.value
                )
                MediaSelectorUIState.LoadCate.VIDEO->StringFormatUtil.getString(
                    MediaSelectorUIState.LoadCate.VIDEO.value
                )
                MediaSelectorUIState.LoadCate.EMPTY->StringFormatUtil.getString(
                    MediaSelectorUIState.LoadCate.EMPTY.value
                )
            }
        )
        // The toggle icon shows the current mode.
        multiSelectView.setBackgroundResource(
            when(uiState.selectMode){
                MediaSelectorUIState.SelectMode.SINGLE-> R.drawable.ui_plussign_icon_atlas_sun_nor
                MediaSelectorUIState.SelectMode.MULTI-> R.drawable.ui_plussign_icon_atlas_sun_sel
            }
        )
        // Stored after showMediaList so that call compares the new state with the previous one;
        // copy gives a separate instance from the incoming state.
        lastState = uiState.copy()
    }

    /**
     * 获取当前选择的资源列表
     * */
    fun getSelectedPublishItems(): List<PublishMediaItemInfo> {
        // Keeps only picks found in mediaList, the ALL list, and orders them by pick order. Ids
        // missing from that list are dropped.
        return mediaList
            .filter { mediaBean -> selectedIds.contains(mediaBean.id) }
            .sortedBy { selectedIds.indexOf(it.id) }
            .map { mediaBean ->
                PublishMediaItemInfo(
                    mediaType = when (mediaBean.mediaType) {
                        MediaBean.MediaType.PHOTO -> PublishMediaItemInfo.MediaType.PHOTO
                        MediaBean.MediaType.VIDEO -> PublishMediaItemInfo.MediaType.VIDEO
                    },
                    localUri = mediaBean.getFileUri(),
                    width = mediaBean.width,
                    height = mediaBean.height,
                    duration = mediaBean.duration
                )
            }
    }

    /**
     * 当前是否为多选模式
     * */
    fun isMultiSelectMode(): Boolean {
        return state.selectMode == MediaSelectorUIState.SelectMode.MULTI
    }

    override fun doSetupView2(elementRootView: View) {
        categoryTextView = elementRootView.findViewById<TextView>(R.id.list_cate_select).apply {
            setOnClickListener { view -> onCateSelectClick(view) }
        }
        multiSelectView = elementRootView.findViewById<View>(R.id.multi_select).apply {
            setOnClickListener { view -> onMultiSelectClick(view) }
        }
        recyclerView = elementRootView.findViewById<RecyclerView>(R.id.photo_rv).apply {
            // Four cells per row.
            val layoutManager = GridLayoutManager(elementRootView.context, 4)
            this.layoutManager = layoutManager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Installs an empty adapter before any data arrives. The null state matches the null
        // lastState, so neither the category reset nor the mode reset runs.
        showMediaList(listOf() , null)
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<MediaSelectorUIState> {
        return MediaSelectorViewModel(paramsMap)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Requests the first ALL load once the owner is created; later categories come
                // from the dialog.
                dispatchIntent(LoadCateIntent(MediaSelectorUIState.LoadCate.ALL))
            }

            else -> {}
        }
    }
}
