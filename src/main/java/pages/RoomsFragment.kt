package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.search.databinding.FragmentSearchRoomsBinding
import com.mirato.tg.search.tab.ue.TabSearchRoomsElement
import com.vv51.mvbox.HostFragment

/**
 * The search page's room tab: the rooms of the keyword (TabSearchRoomsElement) on
 * fragment_search_rooms. The search page hands the keyword over as the "keywords" argument.
 */
class RoomsFragment : HostFragment() {

    private var element: TabSearchRoomsElement? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchRoomsBinding.inflate(inflater, container, false)
        element = TabSearchRoomsElement(this, binding.root).also { addUiElement(it) }
        element?.search(arguments?.getString("keywords"))
        return binding.root
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        element?.search(args?.getString("keywords"))
    }
}
