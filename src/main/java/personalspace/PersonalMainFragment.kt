package personalspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mirato.tg.personal.PersonalSpaceHelper
import com.mirato.tg.personal.SpaceUser
import com.mirato.tg.personal.SpaceUserResult
import com.mirato.tg.personal_space.databinding.PersonalMainPageBinding
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.ServiceLocator
import network.onFailure
import network.onSuccess
import network.safeApiCall

/**
 * A user's personal space page (route `/personal/main_fragment`; [com.mirato.tg.personal.OtherUserSpaceActivity] hosts it
 * for the "userId" argument). On `personal_main_page`: the title bar of another user's space (back closes the page) or of
 * one's own, and the header with the space's user (name, description, ID, post, follower and following counts, the follow
 * or edit-profile label) as the pending `PersonalHeaderUIElement` shows it, loaded by [PersonalSpaceApi.getSpaceUser]. A
 * failed load shows the user as unknown, as the header's view model does (no server here, so it always fails). Under the
 * header the tabs of the user's posts ([SpacePostsFragment]).
 */
open class PersonalMainFragment : Fragment() {

    protected var binding: PersonalMainPageBinding? = null
    private var job: Job? = null

    /** The space's user: the "userId" argument (a string, as the space pages are handed it). */
    open fun spaceUserId(): Long = arguments?.getString("userId")?.toLongOrNull() ?: 0L

    /** What the header shows before the load answers. */
    protected open fun initialUser(): SpaceUser = SpaceUser(userId = spaceUserId())

    /** What the header shows when the load fails. */
    protected open fun failedUser(): SpaceUser = getString(R.string.unknown).let {
        SpaceUser(userId = spaceUserId(), nickName = it, description = it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PersonalMainPageBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = binding ?: return
        val own = PersonalSpaceHelper.isCurrentUser(spaceUserId())
        page.myselfTitlebar.visibility = if (own) View.VISIBLE else View.GONE
        page.otherUserTitlebar.visibility = if (own) View.GONE else View.VISIBLE
        page.otherUserTitlebar.setStartViewClickListener { activity?.finish() }
        page.unregisterLayout.root.visibility = View.GONE
        page.viewPager.adapter = SpacePostsPagerAdapter(childFragmentManager, spaceUserId(), own)
        page.tabLayout.setupWithViewPager(page.viewPager)
        showUser(initialUser(), null)
        val api = ServiceLocator.create(PersonalSpaceApi::class.java)
        job = MainScope().launch {
            safeApiCall { api.getSpaceUser(spaceUserId()) }
                .onSuccess { showUser(it?.spaceUser ?: SpaceUser(), it) }
                .onFailure { showUser(failedUser(), null) }
        }
    }

    /** The header shows [user]; [result] (null until a load succeeds) gives the relation for the follow label. */
    protected fun showUser(user: SpaceUser, result: SpaceUserResult?) {
        val header = binding?.headerView ?: return
        header.unameTv.text = user.nickName
        header.nickNameTv.text = user.description
        header.nickNameTv.visibility = if (user.description.isNotEmpty()) View.VISIBLE else View.GONE
        header.userIdNormalView.text = "ID: " + user.userIDExt
        header.postsNumTv.text = StringUtils.formatCount(user.postsNum.toLong())
        header.fansAmountTv.text = StringUtils.formatCount(user.fansAmount.toLong())
        header.attentionAmountTv.text = StringUtils.formatCount(user.attentionAmount.toLong())
        header.personalPostNumTv.text = StringFormatUtil.formatByName("personal_post", user.postsNum)
        header.personalFollowerNumTv.text = StringFormatUtil.formatByName("personal_follower", user.fansAmount)
        header.personalFollowingNumTv.text = StringFormatUtil.getString(R.string.personal_following)
        header.tv.text = if (PersonalSpaceHelper.isCurrentUser(spaceUserId())) {
            getString(R.string.personal_edit_profile)
        } else {
            getString(PersonalSpaceHelper.Relationship.fromValue(result?.relationType ?: 0).textId)
        }
    }

    override fun onDestroyView() {
        job?.cancel()
        binding = null
        super.onDestroyView()
    }
}
