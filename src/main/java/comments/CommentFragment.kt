/*
 * Shows a post's comment list by inflating fragment_comment_list and attaching a CommentElement
 * that receives the post under the key "post".
 */
package comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.home.comment.element.CommentElement
import com.vv51.base.data.PostEntity
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.R

/** A post's comment list (CommentElement on fragment_comment_list), for the post it is given. */
class CommentFragment(private val post: PostEntity?) : HostFragment() {

    /**
     * Gives the fragment the no-argument constructor that Android uses to recreate it. A fragment
     * made this way has a null post.
     */
    constructor() : this(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_comment_list, container, false)
        // The map may carry a null post, when the fragment came from the no-argument constructor.
        addUiElement(CommentElement(this, view, mapOf("post" to post)))
        return view
    }
}
