package roomadapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.search.chatroom.model.SquareTabEntity
import com.mirato.tg.search.chatroom.ue.HomeHotRoomsUiElement
import com.mirato.tg.search.chatroom.ue.HomeMeetingRoomsUiElement
import com.mirato.tg.search.chatroom.ue.HomeOtherRoomsUiElement
import com.mirato.tg.search.databinding.FragmentHomeRoomLayoutBinding
import com.vv51.mvbox.HostFragment
import roomstatus.StatusChangeListener

/**
 * A tab of the rooms page on fragment_home_room_layout: the hot rooms' grid (tab 1), the meeting
 * rooms (tab 2), or a signed-in user's rooms of the tab (the others: followed, recent, ...). Its list
 * scrolls as the page's header allows; pulling to refresh works while the header is expanded.
 */
class HomeRoomsPage : HostFragment() {

    private var binding: FragmentHomeRoomLayoutBinding? = null
    private var statusListener: StatusChangeListener? = null

    fun setStatusListener(listener: StatusChangeListener?) {
        statusListener = listener
        listener?.let { binding?.hotRlv?.setOnStatusChangeListener(it) }
    }

    fun setExpanded(expanded: Boolean) {
        binding?.refreshLayout?.setEnableRefresh(expanded)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeRoomLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        statusListener?.let { binding.hotRlv.setOnStatusChangeListener(it) }
        val tabId = requireArguments().getInt(KEY_TAB_ID)
        addUiElement(
            when (tabId) {
                TAB_HOT -> HomeHotRoomsUiElement(this, binding.root)
                TAB_MEETING -> HomeMeetingRoomsUiElement(this, binding.root)
                else -> HomeOtherRoomsUiElement(this, this, binding.root, mapOf("tabId" to tabId))
            }
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val KEY_TAB_ID = "tabId"
        const val TAB_HOT = 1
        const val TAB_MEETING = 2

        @JvmStatic
        fun newInstance(tab: SquareTabEntity): HomeRoomsPage = HomeRoomsPage().apply {
            arguments = Bundle().apply { putInt(KEY_TAB_ID, tab.tabID) }
        }
    }
}
