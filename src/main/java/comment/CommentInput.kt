package comment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.mirato.tg.home.databinding.DialogPostCommentHomeBinding
import com.obleria.base.model.CommentEntity
import com.vv51.mvbox.module.Spaceav
import commentevents.CommentListener

/** What a comment typed under a feed card answers: a post (by id) or a work, and who hears of it. */
class CommentInputParams(
    val postId: Long = 0L,
    val work: Spaceav? = null,
    val listener: CommentListener? = null
)

/** The comment input dialog's window: its soft input mode and theme. */
class CommentDialogConfig(val softInputMode: Int, val themeRes: Int)

/**
 * The comment input over a page's bottom (dialog_post_comment_home's PostCommentView): it sends
 * a comment on the post or work of its params and closes once the comment is on its way; the
 * params' listener hears the comment posting, then its success or failure.
 */
class CommentInputDialog : DialogFragment() {

    internal var params: CommentInputParams? = null
    internal var config: CommentDialogConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config?.let { setStyle(STYLE_NO_TITLE, it.themeRes) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogPostCommentHomeBinding.inflate(inflater, container, false)
        val params = params ?: return binding.root
        val listener = params.listener
        binding.rlPostComment.objectId = params.postId
        binding.rlPostComment.work = params.work
        binding.rlPostComment.commentListener = object : CommentListener {
            override fun onCommentPosting(comment: CommentEntity) {
                listener?.onCommentPosting(comment)
                dismissAllowingStateLoss()
            }

            override fun onCommentSuccess(comment: CommentEntity) {
                listener?.onCommentSuccess(comment)
            }

            override fun onCommentFailure(comment: CommentEntity) {
                listener?.onCommentFailure(comment)
            }
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Recreated without its params (after the process was restored) it has nothing to send.
        if (params == null) {
            dismissAllowingStateLoss()
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            config?.let { window.setSoftInputMode(it.softInputMode) }
        }
    }
}
