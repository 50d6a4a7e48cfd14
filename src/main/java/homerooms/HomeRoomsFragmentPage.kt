package homerooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.search.chatroom.ue.HomeCreateRoomUiElement
import com.mirato.tg.search.chatroom.ue.HomeRoomsUiElement
import com.mirato.tg.search.databinding.FragmentHomeRoomsLayoutBinding
import feedpage.FeedFragment

/**
 * The rooms page (the route table's /businessHomeMusic/HomeRoomsFragmentPage: the home page's rooms
 * tab; also the search page's rooms tab): the create-room header and the room tabs
 * (HomeCreateRoomUiElement, HomeRoomsUiElement) on fragment_home_rooms_layout. When it is shown
 * again, the tabs are asked again if their last request failed.
 */
class HomeRoomsFragmentPage : FeedFragment() {
    /** Where the page is shown (the search page sets 1); nothing in the tree reads it yet. */
    private var tabType = 0
    private var roomsElement: HomeRoomsUiElement? = null
    private var binding: FragmentHomeRoomsLayoutBinding? = null

    fun setTabType(type: Int) {
        tabType = type
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentHomeRoomsLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        addUiElement(HomeCreateRoomUiElement(this, binding.root))
        roomsElement = HomeRoomsUiElement(this, binding.root).also { addUiElement(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        roomsElement?.requestRefreshIfNeeded()
    }

    /** Back to the top: the header shown again. */
    override fun backToTop() {
        binding?.appBarLayout?.setExpanded(true)
    }
}
