package b3

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import api.PostApi
import com.vv51.base.data.ElementData
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.R
import com.vv51.mvbox.module.Spaceav
import dialog.ConfirmDialog
import dialogmanager.ConfirmDialogManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.ServiceLocator
import network.onError
import network.onSuccess
import network.request
import s9.EventCenter2
import s9.EventCodes
import y2.AppUtil

/**
 * The delete step of a feed card's menu: asks first, then deletes the element's post (or work)
 * and tells the feeds (POST_DELETED with the post id, WORK_DELETED with the work's id), which
 * take it out of their lists; a failure shows its message. release drops the question and the
 * request of a card that is bound again.
 */
class PostDialogHelper {

    private var dialog: DialogFragment? = null
    private var job: Job? = null

    fun show(activity: FragmentActivity, data: ElementData) {
        val confirm = ConfirmDialog(StringFormatUtil.getString(R.string.home_delete) + "?")
        confirm.confirmText = StringFormatUtil.getString(R.string.home_delete)
        confirm.cancelText = StringFormatUtil.getString(R.string.home_cancel)
        confirm.setOnConfirm { delete(data) }
        dialog = ConfirmDialogManager.show(activity, confirm)
    }

    private fun delete(data: ElementData) {
        val postApi = ServiceLocator.getService(PostApi::class.java)
        val post = data.post
        val work = data.spaceAv as? Spaceav
        job = MainScope().launch {
            if (post != null) {
                request { postApi.deletePost(mapOf("insPostId" to post.insPostId)) }
                    .onSuccess { EventCenter2.getInstance().post(EventCodes.POST_DELETED, post.insPostId) }
                    .onError { AppUtil.showError(it) }
            } else if (work != null) {
                request { postApi.deleteWork(mapOf("avId" to work.avid)) }
                    .onSuccess { EventCenter2.getInstance().post(EventCodes.WORK_DELETED, work.avid) }
                    .onError { AppUtil.showError(it) }
            }
        }
    }

    fun release() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
        job?.cancel()
    }
}
