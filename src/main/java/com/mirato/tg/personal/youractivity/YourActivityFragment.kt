package com.mirato.tg.personal.youractivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mirato.tg.personal_space.databinding.YourActivityLayoutBinding
import com.vv51.mvbox.PhotoSelectionManager
import com.vv51.mvbox.R

/**
 * "Your updates" (the own space's settings menu opens it over the page): on `your_activity_layout`, the title bar (back
 * closes it), the user's comments ([CommentActivity]) and the posts the user liked ([LikeActivity]).
 */
class YourActivityFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = YourActivityLayoutBinding.inflate(inflater, container, false)
        page.titleBar.setTitle(getString(R.string.i18n_your_updates))
        page.titleBar.setStartViewClickListener { PhotoSelectionManager.close(this) }
        page.yourActivityCommentsLayout.setOnClickListener { CommentActivity.start(activity) }
        page.yourActivityLikesLayout.setOnClickListener { LikeActivity.start(activity) }
        return page.root
    }
}
