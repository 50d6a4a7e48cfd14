package musicsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.search.databinding.FragmentTableListBinding
import com.mirato.tg.search.home.ue.HomeSearchPostUiElement
import com.vv51.mvbox.HostFragment

/**
 * The search page's post tab: the posts of the search (HomeSearchPostUiElement) on fragment_table_list.
 * Pausing the search stops the playing row; resuming plays the first row again.
 */
class MusicSearchFragment : HostFragment() {

    private var postElement: HomeSearchPostUiElement? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTableListBinding.inflate(inflater, container, false)
        postElement = HomeSearchPostUiElement(this, binding.root).also { addUiElement(it) }
        return binding.root
    }

    fun resumeSearch() {
        postElement?.adapter?.setPlayingPosition(0)
    }

    fun pauseSearch() {
        postElement?.adapter?.setPlayingPosition(-1)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MusicSearchFragment = MusicSearchFragment()
    }
}
