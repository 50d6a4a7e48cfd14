package personalspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.personal.PersonalHeaderUIElement
import com.mirato.tg.personal.PersonalSpaceHelper
import com.mirato.tg.personal.PersonalTitlebarUIElement
import com.mirato.tg.personal.SpaceUserResult
import com.mirato.tg.personal_space.databinding.PersonalMainPageBinding
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.R

/**
 * A user's personal space page (route `/personal/main_fragment`; [com.mirato.tg.personal.OtherUserSpaceActivity] hosts it
 * for the "userId" argument). On `personal_main_page`: the title bar ([PersonalTitlebarUIElement]: another user's space
 * with back and its menu (copy link, block, report), or one's own with the create and settings menus), the header ([PersonalHeaderUIElement]: the user loaded by its view model, name, description, ID, counts, the
 * follow or edit-profile button) and under it the tabs of the user's posts ([SpacePostsFragment]). The header tells the page
 * when the space is blocked (the posts are hidden), when the user is not registered (the notice instead of the posts), and
 * when the posts count is tapped (the posts tab, the header collapsed).
 */
open class PersonalMainFragment : HostFragment() {

    protected var binding: PersonalMainPageBinding? = null

    /** The space request's last result (null until one succeeds), as the header hands it over. */
    var userResult: SpaceUserResult? = null
        private set

    /** The space's user: the "userId" argument (a string, as the space pages are handed it). */
    open fun spaceUserId(): Long = arguments?.getString("userId")?.toLongOrNull() ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PersonalMainPageBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = binding ?: return
        val own = PersonalSpaceHelper.isCurrentUser(spaceUserId())
        page.unregisterLayout.root.visibility = View.GONE
        page.srl.setEnableRefresh(false)
        page.viewPager.adapter = SpacePostsPagerAdapter(childFragmentManager, spaceUserId(), own)
        page.tabLayout.setupWithViewPager(page.viewPager)
        addUiElement(PersonalTitlebarUIElement(this, page.root, mapOf("userId" to spaceUserId()), own))
        addUiElement(PersonalHeaderUIElement(this, page.headerView.root, mapOf("userId" to spaceUserId())))
    }

    fun updateUserResult(result: SpaceUserResult?) {
        userResult = result
    }

    /** Blocked either way: the space's posts are not shown. */
    fun onBlocked() = showPosts(true, false)

    fun onNotBlocked() = showPosts(true, true)

    /** The user has no account here: a notice instead of the posts. */
    fun onLivegramNotRegistered() {
        val page = binding ?: return
        showPosts(false, false)
        page.unregisterLayout.title.setText(R.string.personal_not_registered)
    }

    /** The posts count tapped: the posts tab, the header collapsed. */
    fun onPostsCountClick() {
        val page = binding ?: return
        page.viewPager.currentItem = 0
        page.appbarLayout.setExpanded(false)
    }

    private fun showPosts(registered: Boolean, posts: Boolean) {
        val page = binding ?: return
        page.unregisterLayout.root.visibility = if (registered) View.GONE else View.VISIBLE
        page.tabLayout.visibility = if (posts) View.VISIBLE else View.GONE
        page.viewPager.visibility = if (posts) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
