/*
 * Builds the page's title bar at runtime, inserts it as the first child of the element's root
 * view, and shows or hides a follow action on its end text. Title, target user id and whether to
 * offer following come from the arguments bundle. Tapping the end text sends a FollowIntent to
 * FeedTitleViewModel, whose state changes are rendered in doBuild2. Separately, the element
 * listens on EventCenter2 for FOLLOW_RELATION events between lifecycle ON_CREATE and ON_DESTROY,
 * so a follow made here or elsewhere for the same user updates the end text.
 */
package com.mirato.tg.home.feed.element

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.mirato.tg.home.page.element.Relation
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.ClickUtils
import com.vv51.base.util.StringFormatUtil
import g3.FeedTitleState
import k3.FollowIntent
import settings.SettingsManager
import s9.EventCenter2
import s9.EventCenter2.EventListener
import s9.EventCodes
import y2.AppUtil
import com.vv51.mvbox.R

class FeedTitleElement(
    owner: ViewModelStoreOwner,
    rootView: View,
    map: Map<String, Any?>,
    private val arguments: Bundle?,
    private val backListener: View.OnClickListener
) : BaseUiElement<FeedTitleState>(owner, rootView, map), EventListener {

    /**
     * Created in doSetupView2, so onEvent and doBuild2 must not run before that method or the
     * lateinit access throws.
     */
    private lateinit var titleBar: TitleBar
    private var title: String = ""
    /**
     * User whose follow state this bar shows; 0 when the bundle has no userId.
     */
    private var userId: Long = 0
    /**
     * Passed to the view model as its initial state and also decides whether the end view gets
     * styling and a click handler.
     */
    private var showFollow: Boolean = false

    override fun doSetupView2(elementRootView: View) {
        // A missing bundle gives the defaults: empty title, user 0, no follow action.
        title = arguments?.getString("title")?:""
        userId = arguments?.getLong("userId")?:0
        showFollow = arguments?.getBoolean("showFollow")?:false
        titleBar = TitleBar(elementRootView.context).apply {
            setTitle(title) {
                // The back icon is picked once from the night-mode setting at setup, so a later
                // theme switch does not change it.
                setStartImageRes(if (SettingsManager.getInstance().isNightMode) TitleBar.backIconNightRes else TitleBar.backIconRes)
                setTitleGravityStart()
                setStartViewClickListener(backListener)
            }
            // With showFollow false the end view gets no click listener, so later end text set by
            // onEvent is not clickable.
            if (showFollow) {
                endTv.typeface = Typeface.DEFAULT_BOLD
                setEndTextColor(R.color.color_0098FD)
                setEndViewClickListener {
                    // Repeated taps are dropped while AppUtil.isFastClick reports true for the
                    // tapped view.
                    if (it != null && AppUtil.isFastClick(it)) {
                        return@setEndViewClickListener
                    }
                    // The view model ignores the relation value carried here and only uses userId
                    // for the follow request.
                    dispatchIntent(FollowIntent(Relation.NONE.relation, userId))
                }
            }
        }
        // Fixed 44 dp bar height, converted to pixels for this context; index 0 places the bar
        // above existing children.
        val height = ClickUtils.dpToPx(elementRootView.context, 44f)
        titleBar.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        (elementRootView as ViewGroup).addView(titleBar, 0)
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<FeedTitleState> {
        // Reads the field at call time, so if this runs before doSetupView2 the initial state
        // always has showFollow false.
        return FeedTitleViewModel(mapOf("showFollow" to showFollow))
    }

    override fun onEvent(event: Int, msg: Int, vararg args: Any?) {
        // Events with fewer than two arguments are ignored; args are expected as (userId,
        // relation).
        if (event == EventCodes.FOLLOW_RELATION && args.size >= 2) {
            // A non-Long id becomes 0 and so only matches an element whose userId also defaulted
            // to 0.
            val pUserId = (args[0] as? Long) ?: 0L
            val relation = (args[1] as? Int)
            if (pUserId == userId) {
                // FOLLOWED or FRIEND clears the end text; any other relation, including a null or
                // non-Int value, restores the follow label, for example user 42 with relation
                // FRIEND hides it.
                if (relation == Relation.FOLLOWED.relation || relation == Relation.FRIEND.relation) {
                    titleBar.setEndText("")
                } else {
                    titleBar.setEndText(StringFormatUtil.getString(R.string.home_follow))
                }
            }
        }
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when(event) {
            // Registration is tied to this element's lifecycle and undone on ON_DESTROY, so events
            // stop arriving once the owner is destroyed.
            Lifecycle.Event.ON_CREATE -> EventCenter2.getInstance().register(this, EventCodes.FOLLOW_RELATION)
            Lifecycle.Event.ON_DESTROY -> EventCenter2.getInstance().unregister(this, EventCodes.FOLLOW_RELATION)
            else -> {

            }
        }
    }

    override fun doBuild2(uiState: FeedTitleState) {
        // An empty end text is how the follow action is hidden.
        if (uiState.showFollow) {
            titleBar.setEndText(StringFormatUtil.getString(R.string.home_follow))
        } else {
            titleBar.setEndText("")
        }
    }
}
