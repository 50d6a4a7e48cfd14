package publishpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.publish.databinding.PublishWriteCaptionPage1Binding
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.mvbox.HostFragment

/**
 * The publish route table's "/publish/write_caption" page: the caption box under the title bar
 * (publish_write_caption_page_1); back closes the page. Nothing in the tree navigates to it, and
 * the publish flow whose caption it would set (PublishFlow.setCaption) is not handed to it.
 */
class WriteCaptionFragment : HostFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PublishWriteCaptionPage1Binding.inflate(inflater, container, false)
        binding.titleBar.setStartImageRes(TitleBar.returnIconRes)
        binding.titleBar.setStartViewClickListener { activity?.finish() }
        return binding.root
    }
}
