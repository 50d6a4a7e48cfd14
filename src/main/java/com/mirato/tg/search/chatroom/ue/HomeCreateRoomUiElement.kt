/*
 * Keeps the home page's create-room header in step with the login state and with room info from
 * HomeCreateRoomViewModel. Login and logout listeners are registered on the EventCenter when the
 * lifecycle reaches ON_CREATE and removed at ON_DESTROY. A login, the first UI state and every
 * ON_RESUME each send CreateRoomRefreshIntent to the view model, and each UI state it returns is
 * pushed into the header view. The header must first be found by doSetupView2 or given through
 * setHeaderView; before that, updates are skipped.
 */
package com.mirato.tg.search.chatroom.ue

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.mirato.tg.search.chatroom.model.RoomInfoEntity
import com.mirato.tg.search.chatroom.view.HomeCreateRoomViewModel
import com.mirato.tg.search.chatroom.view.HomeRoomTopHeaderView
import com.vv51.base.mvi.BaseViewModel
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.util.mvi.CommonElement
import events.EventArgs
import events.EventListener
import com.vv51.mvbox.R
import room.CreateRoomRefreshIntent
import uistate.UiState

class HomeCreateRoomUiElement(
    private val fragment: HostFragment,
    rootView: View
) : CommonElement<RoomInfoEntity>(fragment, rootView, emptyMap<String, Any?>()) {

    /** -----------------start 事件相关---------------- **/

    private var eventCenter: EventCenter? = null
    private val eventListener =
        EventListener { id, args -> onEventReceived(id, args) }

    /**
     * Both handled ids are re-posted to the activity's UI thread before they touch views or send
     * intents; when fragment.activity is null, the event is dropped.
     */
    private fun onEventReceived(id: EventId, args: EventArgs) {
        when (id) {
            EventId.eLoginOk -> fragment.activity?.runOnUiThread {
                onLoginOk()
            }
            EventId.eLogout -> fragment.activity?.runOnUiThread {
                onLogout()
            }
            else -> {}
        }
    }

    /**
     * A login does not change the header directly; it asks the view model to reload the room info.
     */
    private fun onLoginOk() {
        sendIntent(CreateRoomRefreshIntent())
    }

    /**
     * No reload is sent on logout; the header goes straight back to its create-room entry.
     */
    private fun onLogout() {
        headerView?.showCreateRoomEntry()
    }

    /** -----------------end 事件相关---------------- **/

    private var headerView: HomeRoomTopHeaderView? = null

    /**
     * The cast throws if room_top_header_view is missing or is not a HomeRoomTopHeaderView.
     */
    override fun doSetupView2(elementRootView: View) {
        setHeaderView(elementRootView.findViewById<View>(R.id.room_top_header_view) as HomeRoomTopHeaderView)
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<RoomInfoEntity>> {
        return HomeCreateRoomViewModel()
    }

    override fun onFirstUiState() {
        // 第一次接收 UiState
        sendIntent(CreateRoomRefreshIntent())
    }

    /**
     * States that arrive while headerView is still null are not applied.
     */
    override fun onUiStateUpdated(uiState: UiState<RoomInfoEntity>) {
        headerView?.updateRoomInfo(uiState.data)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The EventCenter is looked up here and kept in a field, so the same instance can
                // remove the listener at ON_DESTROY.
                eventCenter =
                    VVApplication.getApplicationLike().serviceFactory.getServiceProvider(
                        EventCenter::class.java
                    )
                eventCenter?.addListener(EventId.eLogout, eventListener)
                eventCenter?.addListener(EventId.eLoginOk, eventListener)
            }
            // Each resume refreshes, so coming back to the page reloads the room info even when no
            // login event arrived.
            Lifecycle.Event.ON_RESUME -> {
                sendIntent(CreateRoomRefreshIntent())
            }
            Lifecycle.Event.ON_DESTROY -> {
                // The single eventListener registered for both ids is passed here, which is why it
                // is held in a field rather than built per call.
                eventCenter?.removeListener(eventListener)
            }
            else -> {}
        }
    }

    fun getHeaderView(): HomeRoomTopHeaderView? = headerView

    fun setHeaderView(headerView: HomeRoomTopHeaderView) {
        this.headerView = headerView
    }
}
