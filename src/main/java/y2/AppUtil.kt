package y2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import appcontext.AppContextProvider
import com.vv51.mvbox.util.FastClickUtil
import com.vv51.mvbox.util.ToastUtil2
import network.ApiError
import router.ServiceRouter
import session.UserSession

/**
 * The home module's helpers for taps and the pages they open. A tap is blocked when it comes too
 * soon after the last one, or, when it needs a signed-in user, while no one is signed in (nothing
 * in the tree opens a sign-in page from here, so such a tap does nothing).
 */
object AppUtil {

    private const val USER_SPACE = "/personal/other_user_space_activity"
    private const val PRAISE_ACTIVITY = "com.mirato.tg.home.page.PraiseActivity"
    private const val FEED_ACTIVITY = "com.mirato.tg.home.feed.FeedActivity"

    @JvmStatic
    @JvmOverloads
    fun isClickBlocked(view: View?, needLogin: Boolean = true): Boolean =
        FastClickUtil.isFastDoubleClick(view, 500L) || (needLogin && !UserSession.isLogin())

    @JvmStatic @JvmOverloads
    fun isFastClick(view: View?, needLogin: Boolean = true) = isClickBlocked(view, needLogin)

    @JvmStatic @JvmOverloads
    fun isDoubleClick(view: View?, needLogin: Boolean = true) = isClickBlocked(view, needLogin)

    @JvmStatic @JvmOverloads
    fun isQuickClick(view: View?, needLogin: Boolean = true) = isClickBlocked(view, needLogin)

    @JvmStatic
    fun isActionBlocked(view: View?) = isClickBlocked(view, true)

    /** This view's tap blocked (as [isClickBlocked]). */
    fun View.checkLogin(needLogin: Boolean = true): Boolean = isClickBlocked(this, needLogin)

    /** The view shown, or taken out of the layout (GONE). */
    fun View.visible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** True (nothing is sent) while no one is signed in. */
    @JvmStatic
    fun postAuthCheck(view: View?) = !UserSession.isLogin()

    /** The user's space page. */
    @JvmStatic
    fun openUserHome(context: Context, userId: Long) {
        ServiceRouter.navigate(context, USER_SPACE, mapOf("userId" to userId.toString()))
    }

    @JvmStatic
    fun openProfile(context: Context, userId: Long) = openUserHome(context, userId)

    @JvmStatic
    fun openUserPage(context: Context, userId: Long) = openUserHome(context, userId)

    /** The praise list of a work (PraiseActivity reads avId). */
    @JvmStatic
    fun openLikeList(avId: String?) {
        start(PRAISE_ACTIVITY, Intent().putExtra("avId", avId))
    }

    /** The praise list of a post (PraiseActivity reads postId and isShowSign). */
    @JvmStatic
    fun showLikeList(postId: Long, isShowSign: Boolean) {
        start(PRAISE_ACTIVITY, Intent().putExtra("postId", postId).putExtra("isShowSign", isShowSign))
    }

    /** The older posts of the follow feed: FeedActivity with its title and the cursor to go on from. */
    @JvmStatic
    fun openOlderPosts(title: String, cursor: String) {
        val bundle = Bundle().apply { putString("title", title) }
        start(FEED_ACTIVITY, Intent().putExtra("bundle", bundle).putExtra("data_id", cursor))
    }

    @JvmStatic
    fun showOlderPosts(title: String, cursor: String) = openOlderPosts(title, cursor)

    @JvmStatic
    fun showToast(activity: Activity?, text: String?) {
        ToastUtil2.show(text ?: "")
    }

    /** The server's message of a failed request, when it sent one. */
    @JvmStatic
    @JvmOverloads
    fun showError(error: Any?, view: View? = null) {
        val message = (error as? ApiError.Response)?.message
        if (!message.isNullOrEmpty()) {
            ToastUtil2.show(message)
        }
    }

    private fun start(className: String, intent: Intent) {
        val context = AppContextProvider.getContext()
        intent.setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
