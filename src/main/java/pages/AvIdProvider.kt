package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.search.databinding.FragmentTableListBinding
import com.mirato.tg.search.tab.ue.TabSearchPostUiElement
import com.vv51.mvbox.HostFragment

/**
 * The search page's post tab: the posts of the keyword (TabSearchPostUiElement) on
 * fragment_table_list. The search page hands the keyword over as the "keywords" argument.
 */
class AvIdProvider : HostFragment() {

    private var element: TabSearchPostUiElement? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTableListBinding.inflate(inflater, container, false)
        element = TabSearchPostUiElement(this, binding.root).also { addUiElement(it) }
        element?.search(arguments?.getString("keywords"))
        return binding.root
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        element?.search(args?.getString("keywords"))
    }

    /** The list shows again with no row playing. */
    fun refresh() {
        element?.adapter?.setPlayingPosition(-1)
    }
}
