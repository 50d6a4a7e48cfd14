/*
 * Shows a tabbed room list under a collapsible app bar. A sliding tab strip drives a ViewPager fed
 * by HomeRoomsAdapter, which starts with one hot tab until the view model delivers a tab list.
 * HomeRoomTabViewModel gets a HomeRoomTabUiIntent on the first UI state, and
 * requestRefreshIfNeeded sends it again when the last result was not loaded. Each app bar state
 * change is stored in expanded, exposed to the adapter through statusListener and pushed to the
 * current page.
 */
package com.mirato.tg.search.chatroom.ue

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mirato.tg.search.chatroom.model.SquareTabEntity
import com.mirato.tg.search.chatroom.vm.HomeRoomTabViewModel
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.viewpager.rtl.RtlViewPager
import com.vv51.mvbox.R
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.customview.showview.HomeSlidingTabLayout
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.util.mvi.CommonElement
import com.vv51.mvbox.vvbase.appbarcontrol.AppBarControl
import com.vv51.mvbox.vvbase.appbarcontrol.AppBarStateChangeListener
import logging.Logger
import roomadapter.HomeRoomsAdapter
import roomintent.HomeRoomTabUiIntent
import roomstatus.StatusChangeListener
import uistate.UiState

class HomeRoomsUiElement(
    private val fragment: HostFragment,
    rootView: View
) : CommonElement<SquareTabEntity>(fragment, rootView, emptyMap<String, Any?>()) {

    private lateinit var slidingTabLayout: HomeSlidingTabLayout
    private lateinit var viewPager: RtlViewPager
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var roomsAdapter: HomeRoomsAdapter
    /**
     * True only while the app bar reports EXPANDED; collapsed and in-between states both count as
     * false.
     */
    private var expanded = false
    /**
     * Set from the last HomeRoomTabUiIntent result, and true when that result was not loaded, so
     * requestRefreshIfNeeded re-sends the intent.
     */
    private var needsRefresh = false
    private val logger3 = Logger.getLogger(HomeRoomsUiElement::class.java)

    /**
     * Reads expanded at call time, so whoever holds it sees the latest app bar state, not a
     * snapshot.
     */
    private val statusListener = object : StatusChangeListener {
        override fun isExpanded(): Boolean {
            return expanded
        }
    }

    /**
     * Returning true lets the app bar itself be dragged in every case, overriding the behavior's
     * own decision.
     */
    class HomeRoomsDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout12: AppBarLayout): Boolean {
            return true
        }
    }

    /**
     * Seeds the pager with one tab (tabID 1, hot title) so it has a page before the view model
     * answers; a later non-empty list replaces it.
     */
    private fun addHotTab() {
        val data: MutableList<SquareTabEntity> = mutableListOf()
        val squareTabEntity = SquareTabEntity()
        squareTabEntity.tabID = 1
        squareTabEntity.name = ResourceUtil.getString(R.string.home_hot)
        data.add(squareTabEntity)
        roomsAdapter.setData(data)
    }

    fun requestRefreshIfNeeded() {
        if (needsRefresh) {
            sendIntent(HomeRoomTabUiIntent())
        }
    }

    override fun doSetupView2(elementRootView: View) {
        slidingTabLayout = elementRootView.findViewById(R.id.room_sliding_tab)
        val collToolBarLayout = elementRootView
            .findViewById<CollapsingToolbarLayout>(R.id.coll_tool_bar)
        viewPager = elementRootView.findViewById(R.id.view_pager)
        appBarLayout = elementRootView.findViewById(R.id.app_bar_Layout)
        val appBarControl = AppBarControl.create(appBarLayout, collToolBarLayout)
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3)
        appBarControl.setOnAppBarStateChangeListener { layout, state, offset ->
            expanded = state == AppBarStateChangeListener.State.EXPANDED
            logger3.info("mIsExpend=%s", expanded)
            applyExpandedState()
        }
        appBarControl.init()
        // Posted because CoordinatorLayout attaches the AppBarLayout behavior during layout;
        // before that, layoutParams.behavior may not be set yet.
        appBarLayout.post {
            val layoutParams = appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
            val appBarLayoutBehavior = layoutParams.behavior as AppBarLayout.Behavior
            appBarLayoutBehavior.setDragCallback(HomeRoomsDragCallback())
        }
        slidingTabLayout.setCustomTabView(
            R.layout.home_room_sliding_tab_item,
            R.id.item_sliding_tab_title
        )
        slidingTabLayout.setUnSelectedIndicatorColors(
            ResourceUtil.getColor(R.color.color_ffffffff)
        )
        slidingTabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.color_efefef))
        slidingTabLayout.setRoundRectBgStyle(true)
        slidingTabLayout.setTitleTextSize(13)
        roomsAdapter = HomeRoomsAdapter(fragment.childFragmentManager)
            .also { it.setStatusListener(statusListener) }
        addHotTab()
        viewPager.setAdapter(roomsAdapter)
        slidingTabLayout.setViewPager(viewPager)
        slidingTabLayout.setTabViewTextColor(
            0,
            ResourceUtil.getColor(R.color.color_222222),
            ResourceUtil.getColor(R.color.color_737373)
        )
        slidingTabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Page 0 is colored by the explicit call above, since the initial page fires no
            // selection event; later selections are handled here.
            override fun onPageSelected(position: Int) {
                slidingTabLayout.setTabViewTextColor(
                    position,
                    ResourceUtil.getColor(R.color.color_222222),
                    ResourceUtil.getColor(R.color.color_737373)
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<SquareTabEntity>> {
        return HomeRoomTabViewModel()
    }

    override fun onFirstUiState() {
        sendIntent(HomeRoomTabUiIntent())
    }

    override fun onUiStateUpdated(
        uiState: UiState<SquareTabEntity>
    ) {
        val intent = uiState.uiIntent
        if (intent is HomeRoomTabUiIntent) {
            // Only HomeRoomTabUiIntent results change needsRefresh; other intents leave it as it
            // was.
            needsRefresh = !intent.isLoaded
        }
        val data = uiState.list
        // A null or empty list keeps the current tabs, such as the seeded hot tab.
        if (!data.isNullOrEmpty()) {
            roomsAdapter.setData(data)
            roomsAdapter.notifyDataSetChanged()
            // Rebinding rebuilds the tabs for the new page count, and jumping to page 0 without
            // animation resets the selection, so page 0 is recolored by hand afterwards.
            slidingTabLayout.setViewPager(viewPager)
            viewPager.setCurrentItem(0, false)
            slidingTabLayout.setTabViewTextColor(
                0,
                ResourceUtil.getColor(R.color.color_222222),
                ResourceUtil.getColor(R.color.color_737373)
            )
        }
    }

    private fun applyExpandedState() {
        // When getPage gives null for the current index, nothing is pushed; that page reads the
        // state through statusListener instead.
        if (roomsAdapter.getPage(viewPager.currentItem) != null) {
            roomsAdapter.getPage(viewPager.currentItem)!!.setExpanded(expanded)
        }
    }
}
