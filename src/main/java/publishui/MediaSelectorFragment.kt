package publishui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.publish.databinding.PublishMainPageBinding
import com.mirato.tg.publish.pages.mainpage.MediaSelectorUIElement
import com.mirato.tg.publish.pages.mainpage.MediaViewerUIElement
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.mvbox.HostFragment

/**
 * The publish page's main page: the media list (MediaSelectorUIElement) and the viewer of the chosen
 * media (MediaViewerUIElement) on publish_main_page; the arguments (fromUrl) go to both as params.
 */
class MediaSelectorFragment : HostFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PublishMainPageBinding.inflate(inflater, container, false)
        val params = mutableMapOf<String, Any>()
        arguments?.getString("fromUrl")?.let { params["fromUrl"] = it }
        binding.titleBar.setStartImageRes(TitleBar.returnIconRes)
        binding.titleBar.setStartViewClickListener { activity?.finish() }
        addUiElement(MediaSelectorUIElement(this, binding.root, params))
        addUiElement(MediaViewerUIElement(this, binding.root, params))
        return binding.root
    }
}
