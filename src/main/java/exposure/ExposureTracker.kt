package exposure

import androidx.recyclerview.widget.RecyclerView
import com.vv51.mvbox.repository.entities.MicUserEntity

/**
 * The room lists' exposure: whether the list is scrolling, and the mic users of the rooms on
 * screen to whoever observes them (room id to its mic users). The tree has no request for mic
 * users, so no update comes yet.
 */
class ExposureTracker private constructor() {

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private val micUserObservers = mutableListOf<(Map<Long, List<MicUserEntity>>) -> Unit>()

    fun current(): ExposureTracker = this

    fun onScrollState(state: Int) {
        scrollState = state
    }

    fun isScrolling(): Boolean = scrollState != RecyclerView.SCROLL_STATE_IDLE

    fun observeMicUsers(observer: (Map<Long, List<MicUserEntity>>) -> Unit) {
        micUserObservers.add(observer)
    }

    /** New mic users of rooms, to the observers. */
    fun postMicUsers(micUsers: Map<Long, List<MicUserEntity>>) {
        micUserObservers.forEach { it(micUsers) }
    }

    companion object {
        @JvmStatic
        val shared = ExposureTracker()
    }
}
