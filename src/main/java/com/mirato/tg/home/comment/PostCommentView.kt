/*
 * A comment input bar that shows the user's avatar, an optional reply banner and an edit box, and
 * sends the typed text as a comment. When work is set, tapping post sends a work comment through
 * an Rx call on the repository data source; otherwise it sends a post comment through a coroutine
 * that calls PostApi. Both paths hand a local CommentEntity placeholder in Posting state to
 * commentListener first, then set it to Normal or Failure and report it again. The edit box is
 * cleared as soon as a request starts, and pending jobs and subscriptions are cancelled when the
 * view detaches.
 */
package com.mirato.tg.home.comment

import session.UserSession
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.obleria.base.model.CommentEntity
import com.obleria.base.model.CommentState
import com.mirato.tg.home.data.PostCommentRequest
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.module.Spaceav
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.repository.entities.http.CommentWorksRsp
import commentevents.CommentListener
import commentevents.CommentSubscription
import comment.DynamicCommentArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.ApiCall
import network.ServiceLocator
import network.onError
import network.onSuccess
import api.PostApi
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.Observer
import y2.AppUtil
import com.vv51.mvbox.R
import comment.CommentWorksParams

class PostCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Lazy built from a singleton provider, so each view creates its PostApi only on its first
     * post comment.
     */
    private val postApiLazy = lazy(PostCommentApiProvider)

    private val postApi: PostApi
        get() = postApiLazy.value

    private val workApiLazy = lazy(WorkApiProvider)

    private val workApi: DataSourceHttpApi
        get() = workApiLazy.value

    private var replyClose: ImageView? = null
    private var postRl: RelativeLayout? = null
    private var headImage: ImageContentView? = null
    private var postTv: TextView? = null

    var commentEt: EditText? = null
    var replyRl: RelativeLayout? = null
    var replyNameTv: TextView? = null


    /**
     * objectId and parentCommentId go straight into PostCommentRequest and are used only when work
     * is null.
     */
    var objectId: Long = 0
    var parentCommentId: Long = 0
    var work: Spaceav? = null

    /**
     * Filled by submitWorkComment and unsubscribed in onDetachedFromWindow; entries stay in the
     * list after they complete.
     */
    private val subscriptions = mutableListOf<Subscription>()

    init {
        orientation = VERTICAL

        // The layout is attached to this view, so findViewById on this and on rootView find the
        // same children.
        val rootView = inflate(context, R.layout.view_post_comment, this)
        replyRl = rootView.findViewById(R.id.rl_reply)
        replyNameTv = rootView.findViewById(R.id.tv_reply_name)
        replyClose = rootView.findViewById(R.id.iv_reply_close)
        replyClose?.setOnClickListener(::onReplyCloseClick)

        postRl = findViewById(R.id.rl_post)
        headImage = findViewById(R.id.iv_head)
        ImageLoader2.loadImage(
            headImage,
            UserSession.getUserInfo()?.photo1 ?: "",
            PictureSizeFormatUtil.PictureResolution.SMALL_IMG
        )

        commentEt = rootView.findViewById(R.id.et_comment)
        commentEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    postTv?.setTextColor(context.resources.getColor(R.color.color_A8DCFF))
                    postTv?.isEnabled = false
                } else {
                    postTv?.setTextColor(context.resources.getColor(R.color.color_0098FD))
                    postTv?.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        postTv = rootView.findViewById(R.id.tv_post)
        postTv?.setOnClickListener(::onPostClick)

    }

    private fun onReplyCloseClick(view: View) {
        // Delegates to CommentSubscription; this view does not hide replyRl itself.
        CommentSubscription.clearReply()
    }

    /**
     * A non-null work always takes the work-comment path, even if objectId is also set.
     */
    private fun onPostClick(view: View) {
        if (this.work != null) {
            submitWorkComment()
        } else {
            postComment()
        }
    }

    var commentListener: CommentListener? = null

    private val pendingJobs = mutableListOf<Job>()

    private fun postComment() {
        // A true result from the auth check aborts the post.
        if (AppUtil.postAuthCheck(this)) {
            return
        }
        // Whitespace-only text is not rejected here; only the disabled post button guards against
        // it.
        val text = commentEt?.text?.toString() ?: return
        if (text.isNullOrEmpty()) {
            return
        }
        val commentRequest = PostCommentRequest(objectId, parentCommentId, text)
        // the job removes itself from pendingJobs once the request has finished
        var job: Job? = null
        job = MainScope().launch {

            val localComment = CommentEntity().also {
                it.content = commentRequest.content
                it.createTime = System.currentTimeMillis()
                it.state = CommentState.Posting
            }

            // The listener gets the placeholder before the request, so it can show the comment at
            // once.
            commentListener?.onCommentPosting(localComment)

            ApiCall.request { postApi.postComment(commentRequest) }.onSuccess {
                pendingJobs.remove(job)
                // A response without a comment keeps the placeholder's local fields and still
                // reports success.
                val comment = it?.insPostComment
                if (comment != null) {
                    // Server fields are copied into the same object the listener already holds, so
                    // its reference stays valid.
                    updateComment(localComment, comment)
                }
                // The state changes to Normal only when a listener is set.
                commentListener?.run {
                    localComment.also {
                        it.state = CommentState.Normal
                    }.run {
                        onCommentSuccess(this)
                    }
                }

            }.onError {
                pendingJobs.remove(job)
                commentListener?.run {
                    localComment.also {
                        it.state = CommentState.Failure
                    }.run {
                        onCommentFailure(this)
                    }
                }
                // Only this path shows an error; the work path reports failure only to the
                // listener.
                AppUtil.showError(it, rootView)
            }

            // Runs after the onSuccess/onError chain, so the reply target is cleared whether the
            // post worked or failed.
            CommentSubscription.clearReply()

        }
        // The body removes itself via the job reference returned by launch; onDetachedFromWindow
        // cancels whatever is still listed.
        pendingJobs.add(job)

        // Clearing the text fires afterTextChanged, which disables the post button again.
        commentEt?.setText("")
    }

    /**
     * Copies the server's values field by field but leaves state alone, so callers set Normal
     * themselves.
     */
    private fun updateComment(local: CommentEntity, update: CommentEntity) {
        local.also {
            it.commentId = update.commentId
            it.content = update.content
            it.userId = update.userId
            it.toUserId = update.toUserId
            it.userInfo = update.userInfo
            it.toUserInfo = update.toUserInfo
            it.replyCount = update.replyCount
            it.cursor = update.cursor
            it.createTime = update.createTime
            it.createTimeFormat = update.createTimeFormat
        }
    }

    private fun submitWorkComment() {
        if (AppUtil.postAuthCheck(this)) {
            return
        }

        val text = commentEt?.text?.toString() ?: return
        if (text.isNullOrEmpty()) {
            return
        }

        val localComment = CommentEntity().also {
            it.content = text
            it.createTime = System.currentTimeMillis()
            it.state = CommentState.Posting
        }

        commentListener?.onCommentPosting(localComment)

        val params = CommentWorksParams()
        params.setUserId(UserSession.getUserId().toString())
        // Only the avid, content and work owner come from input; the other reply and type fields
        // are fixed constants.
        params.setAvId(work?.getAVID()) //avid

        params.setContent(text) //comment
        params.setSourceType(0)
        params.setWorkUserId(work?.userID)
        params.setReplyId("0")
        params.setReplyType(0)
        params.setReplyUserId(0)
        params.setRootId("0")
        params.setMediaType(0)
        params.setExtraFlag(0)
        params.setDynamicArgs(DynamicCommentArgs.build())

        // The response is observed on the main thread, so the listener callbacks run on the UI
        // thread.
        val subscription = workApi.commentWorks(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CommentWorksRsp?> {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {
                    commentListener?.run {
                        localComment.also {
                            it.state = CommentState.Failure
                        }.run {
                            onCommentFailure(localComment)
                        }
                    }
                }

                // The response body is ignored: the placeholder keeps its local content and time
                // and only changes state.
                override fun onNext(t: CommentWorksRsp?) {
                    commentListener?.run {
                        localComment.also {
                            it.state = CommentState.Normal
                        }.run {
                            onCommentSuccess(localComment)
                        }
                    }
                }

            })
        subscriptions.add(subscription)

        commentEt?.setText("")
    }

    /**
     * Jobs are cancelled and subscriptions dropped so no callback reaches the listener after
     * detach; the lists are not cleared.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingJobs.forEach {
            it.cancel()
        }
        subscriptions.forEach {
            it.unsubscribe()
        }
    }

    /**
     * Used as the lazy initializer; it resolves the API through ServiceLocator.
     */
    private object PostCommentApiProvider : Function0<PostApi> {
        override fun invoke(): PostApi {
            return ServiceLocator.create(PostApi::class.java)
        }
    }

    /**
     * Resolves the HTTP data source from the application's RepositoryService on first use.
     */
    private object WorkApiProvider : Function0<DataSourceHttpApi> {
        override fun invoke(): DataSourceHttpApi {
            return VVApplication.getApplicationLike().serviceFactory
                .getServiceProvider(RepositoryService::class.java)
                .getDataSource(DataSourceHttpApi::class.java)
        }
    }
}
