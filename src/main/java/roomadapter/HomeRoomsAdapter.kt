package roomadapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mirato.tg.search.chatroom.model.SquareTabEntity
import roomstatus.StatusChangeListener

/**
 * The rooms page's tabs as pages ([HomeRoomsPage], one per tab of the square); only the page shown
 * is resumed. New tabs replace all pages. The header's state listener goes to each page's list.
 */
class HomeRoomsAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabs = mutableListOf<SquareTabEntity>()
    private val pages = SparseArray<HomeRoomsPage>()
    private var statusListener: StatusChangeListener? = null

    fun setData(tabs: List<SquareTabEntity>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
    }

    fun setStatusListener(listener: StatusChangeListener) {
        statusListener = listener
    }

    /** The page of [position] while it exists. */
    fun getPage(position: Int): HomeRoomsPage? = pages.get(position)

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment = HomeRoomsPage.newInstance(tabs[position])

    override fun getPageTitle(position: Int): CharSequence = tabs[position].name

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(container, position) as HomeRoomsPage
        page.setStatusListener(statusListener)
        pages.put(position, page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        pages.remove(position)
        super.destroyItem(container, position, item)
    }

    /** New tabs make new pages. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
