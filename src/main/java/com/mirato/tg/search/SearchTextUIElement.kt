/*
 * Builds the search screen's top area: a text input, a three-page tab pager and a history list
 * overlaid on a container. doSetupView2 must run initSearchInput before initTabs, because initTabs
 * binds the tabs to the viewPager that initSearchInput looks up; initHistoryView runs last. Each
 * text edit passes through afterTextChanged to onKeywordChanged, which stores the keyword and puts
 * it in a "keywords" argument bundle on the current page's fragment. History is read in two typed
 * queries into historyAdapter and changed through historyWriter, and each change reruns
 * loadHistory or updateHistoryVisibility. The history panel shows only while the adapter has items
 * and the input is empty.
 */
package com.mirato.tg.search

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.obleria.base.model.UserInfo
import com.mirato.tg.search.databinding.FragmentHistoryListBinding
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.customview.TabLayout
import com.vv51.mvbox.db.DBReader
import com.vv51.mvbox.db.DBWriter
import com.vv51.mvbox.module.SearchHistoryInfo
import com.vv51.mvbox.util.FastClickUtil
import com.vv51.mvbox.util.mvi.CommonElement
import com.vv51.mvbox.vvbase.SHandler
import com.vv51.mvbox.R
import settings.SettingsManager
import router.ServiceRouter
import com.vv51.mvbox.util.KeyboardUtil
import uistate.UiState
import pages.AccountsFragment
import pages.AvIdProvider
import pages.BeautyShapeItem
import pages.RoomsFragment
import rx.android.schedulers.AndroidSchedulers
import adapters.CareGroupTable
import recycler.AnonymousRelationshipTable
import yg0.TextWatcher2

/**
 * The activity supplies the fragment manager, keyboard calls and finish(); every widget is looked
 * up by id under rootView.
 */
class SearchTextUIElement(private val activity: MutableSearchActivity, private val rootView: View) :
    CommonElement<Any>(activity, rootView) {

    /**
     * Set in initSearchInput; reading it before doSetupView2 has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchEt: EditText
    lateinit var clearButton: View
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var historyView: View
    /**
     * The first page: onPageSelected compares against it by reference, and refreshPostFragment
     * refreshes it.
     */
    private lateinit var postFragment: AvIdProvider

    lateinit var historyAdapter: CareGroupTable

    /**
     * Both services are fetched once, when the element is constructed.
     */
    private val historyReader: DBReader = VVApplication.getApplicationLike().serviceFactory
        .getServiceProvider(DBReader::class.java)
    private val historyWriter: DBWriter = VVApplication.getApplicationLike().serviceFactory
        .getServiceProvider(DBWriter::class.java)

    /**
     * Assigned in initTabs; pushKeywordsToFragments checks isInitialized, so pushes made before
     * then are dropped.
     */
    private lateinit var fragments: List<HostFragment>

    private val handler = SHandler(Looper.getMainLooper())

    /**
     * Starts true and turns false at the first non-empty text, so FastClickUtil.reset runs at most
     * once per element.
     */
    private var autoSearchEnabled = true
    /**
     * The last keyword pushed to a page; onKeywordChanged skips any push that repeats it.
     */
    private var keyword = ""

    private fun initSearchInput() {
        searchEt = rootView.findViewById(R.id.tv_search)
        viewPager = rootView.findViewById(R.id.viewpager)
        searchEt.addTextChangedListener(object : TextWatcher2 {
            override fun afterTextChanged(s: Editable?) {
                var searchContent = s.toString()
                // If newlines were removed, setText fires this callback again with the cleaned
                // text, which then takes the else branch. Example: "ab\n" (length 3) becomes "ab"
                // (length 2), the cursor moves to 2, and the second pass proceeds.
                searchContent = searchContent.replace("\n", "")
                if (searchContent.length != s!!.length) {
                    searchEt.setText(searchContent)
                    searchEt.setSelection(searchContent.length)
                } else {
                    if (autoSearchEnabled && !StringUtils.isEmpty(searchContent)) {
                        FastClickUtil.reset()
                        autoSearchEnabled = false
                    }
                    onKeywordChanged(searchContent)
                }
            }
        })
        // On key-up of enter or search, the text is saved as keyword history and pushed even when
        // unchanged. Returning false leaves the event unconsumed.
        searchEt.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                saveHistory(searchEt.text.toString(), 201)
                pushKeywordsToFragments(searchEt.text.toString())
                KeyboardUtil.hideSoftInput(activity, searchEt)
            }
            false
        }
        searchEt.hint = StringFormatUtil.getString(R.string.search)
        rootView.findViewById<View>(R.id.back_iv).setOnClickListener { activity.finish() }
        clearButton = rootView.findViewById(R.id.delete_iv)
        // The empty text goes through the watcher, which hides this button and pushes "".
        clearButton.setOnClickListener { searchEt.setText("") }

        // Focus is requested 100 ms later on the main looper, after doSetupView2 has finished.
        handler.postDelayed({ focusSearchInput() }, 100)
    }

    private fun focusSearchInput() {
        searchEt.isFocusableInTouchMode = true
        // Clearing the text also runs the watcher, so history visibility is recomputed.
        searchEt.setText("")
        searchEt.requestFocus()
        KeyboardUtil.showSoftInput(activity, searchEt)
    }

    private fun initTabs() {
        tabLayout = rootView.findViewById(R.id.tablayout)
        tabLayout.setupWithViewPager(viewPager)
        val titles = listOf(
            StringFormatUtil.getString(R.string.post),
            StringFormatUtil.getString(R.string.accounts),
            StringFormatUtil.getString(R.string.tab_rooms_title)
        )
        postFragment = AvIdProvider()
        // The fragment order matches the title order: post, accounts, rooms.
        fragments = listOf(postFragment, AccountsFragment(), RoomsFragment())
        // In right-to-left layouts getItem mirrors the pages, matching the mirrored titles.
        viewPager.adapter = object : FragmentPagerAdapter(activity.supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    // With 3 pages in RTL, position 0 returns fragments[2] and position 2 returns
                    // postFragment.
                    return fragments[fragments.size - 1 - position]
                }
                return fragments[position]
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getItemId(position: Int): Long {
                // FragmentPagerAdapter uses this id to tag and later find each fragment it has
                // added.
                return fragments[position].hashCode().toLong()
            }

            override fun getPageTitle(position: Int): CharSequence {
                if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    return titles[fragments.size - 1 - position]
                }
                return titles[position]
            }
        }
        // A limit equal to the page count keeps all three pages alive.
        viewPager.offscreenPageLimit = titles.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // A push reaches only the current page, so the stored keyword is resent to each
                // page as it is selected.
                pushKeywordsToFragments(keyword)
                // Leaving the post page refreshes postFragment.
                if ((viewPager.adapter as FragmentPagerAdapter).getItem(position) != postFragment) {
                    postFragment.refresh()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        if (SettingsManager.getInstance().isNightMode()) {
            tabLayout.setTabTextColors(
                ResourceUtils.getColor(R.color.color_737373_night),
                ResourceUtils.getColor(R.color.color_f9faf9)
            )
            tabLayout.setSelectedTabIndicatorColor(ResourceUtils.getColor(R.color.color_f9faf9))
        } else {
            tabLayout.setTabTextColors(
                ResourceUtils.getColor(R.color.color_737373),
                Color.BLACK
            )
            tabLayout.setSelectedTabIndicatorColor(Color.BLACK)
        }
    }

    private fun initHistoryView(fragmentContainer: FrameLayout) {
        historyView =
            LayoutInflater.from(fragmentContainer.context).inflate(R.layout.fragment_history_list, null)
        val historyViewBinding = FragmentHistoryListBinding.bind(historyView)
        fragmentContainer.addView(historyView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        historyViewBinding.historyRv.layoutManager = LinearLayoutManager(fragmentContainer.context, RecyclerView.VERTICAL, false)
        historyAdapter = CareGroupTable()
        // Each row view carries its AnonymousRelationshipTable in its tag; the iv_close view
        // removes the entry and any other view selects it.
        historyAdapter.setOnItemClickListener { v -> if (v.id == R.id.iv_close) {
            removeHistoryItem(v.tag as AnonymousRelationshipTable)
        } else {
            handleSelectedItem(v.tag as AnonymousRelationshipTable)
        } }
        historyViewBinding.historyRv.adapter = historyAdapter
        // Must follow the historyAdapter assignment, because loadHistory clears and fills that
        // adapter.
        loadHistory()
        historyViewBinding.seeAllTv.setOnClickListener { onSeeAllClicked(it) }
    }

    private fun handleSelectedItem(data: AnonymousRelationshipTable) {
        // Type 200 opens the user's space using the userId as a route parameter. Type 201 fills
        // the input, and the watcher then pushes the keyword; the cursor is placed at the end.
        if (data.type == 200) {
            val userInfo = data.data as UserInfo
            val params = mapOf("userId" to userInfo.userId.toString())
            ServiceRouter.navigate(activity, "/personal/other_user_space_activity", params)
        } else if (data.type == 201) {
            val key = data.data as String
            searchEt.setText(key)
            searchEt.setSelection(key.length)
            historyView.visibility = View.GONE
        }
    }

    private fun removeHistoryItem(data: AnonymousRelationshipTable) {
        // The adapter row goes first; the database row is matched by type plus keyword, using the
        // same keyword that saveHistory wrote for each type.
        historyAdapter.removeItem(data)
        historyAdapter.notifyDataSetChanged()
        val dbInfo = SearchHistoryInfo()
        dbInfo.type = data.type
        if (data.type == 200) {
            dbInfo.keyword = (data.data as UserInfo).userId.toString()
        } else if (data.type == 201) {
            dbInfo.keyword = data.data as String
        } else {
            return
        }
        historyWriter.deleteSearchHistoryInfo(dbInfo).subscribe()
        updateHistoryVisibility()
    }

    private fun onSeeAllClicked(view: View) {
        KeyboardUtil.hideSoftInput(activity, searchEt)
        val historyManagerFragment = BeautyShapeItem()
        // After a clear, the inline list is reloaded; a pick closes the dialog and is handled like
        // a tap in the inline list.
        historyManagerFragment.setOnClearListener { loadHistory() }
        historyManagerFragment.setOnPickListener {
            historyManagerFragment.dismissAllowingStateLoss()
            handleSelectedItem(it)
        }
        historyManagerFragment.show(activity.supportFragmentManager, "HistoryManagerFragment")
    }

    private fun onKeywordChanged(keyword: String?) {
        // Visibility is refreshed before the duplicate check, so the clear button follows the text
        // on every edit.
        updateHistoryVisibility()
        clearButton.visibility = if (keyword?.isNotEmpty() == true) View.VISIBLE else View.GONE
        if (this.keyword == keyword) {
            return
        }
        this.keyword = keyword ?: ""
        pushKeywordsToFragments(keyword ?: "")
    }

    private fun loadHistory() {
        // The two queries fill the adapter independently on the main thread, so whichever group
        // emits first is listed first.
        historyAdapter.clear()
        historyReader.getAllSearchHistoryInfoByType(201).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val searchHistoryData = it.map { item -> AnonymousRelationshipTable(201, item.external) }
            historyAdapter.addAll(searchHistoryData)
            historyAdapter.notifyDataSetChanged()
            updateHistoryVisibility()
        }
        historyReader.getAllSearchHistoryInfoByType(200).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val searchHistoryData = it.map { item ->
                AnonymousRelationshipTable(
                    200,
                    JSON.parseObject(item.external, UserInfo::class.java)
                )
            }
            historyAdapter.addAll(searchHistoryData)
            historyAdapter.notifyDataSetChanged()
            updateHistoryVisibility()
        }
    }

    private fun updateHistoryVisibility() {
        // Example: with 3 items and an empty input the panel is visible; typing one character
        // hides it.
        val hide = historyAdapter.itemCount == 0 || searchEt.text.isNotEmpty()
        historyView.visibility = if (hide) View.GONE else View.VISIBLE
    }

    private fun pushKeywordsToFragments(keyword: String) {
        val bundle = Bundle()
        // Each call replaces the page's whole arguments bundle, so only the latest keyword
        // remains.
        bundle.putString("keywords", keyword)
        if (::fragments.isInitialized) {
            (viewPager.adapter as FragmentPagerAdapter).getItem(viewPager.currentItem).arguments = bundle
        }
    }

    // type 201 stores a search keyword, type 200 stores a user account
    fun saveHistory(data: Any?, type: Int) {
        // A null value is never stored, and neither is an empty keyword of type 201.
        if (data == null || (type == 201 && StringUtils.isEmpty(data as String))) {
            return
        }
        val historyInfo = SearchHistoryInfo().apply {
            this.type = type
            time = System.currentTimeMillis()
            if (type == 200) {
                // A user entry is keyed by userId, with the full object serialized as JSON in
                // external.
                this.keyword = (data as UserInfo).userId.toString()
                external = JSON.toJSONString(data)
            } else if (type == 201) {
                this.keyword = data as String
                external = data
            }
        }
        // The list is reloaded whether the insert succeeds or fails.
        historyWriter.insertSearchHistoryInfo(historyInfo).subscribe({ loadHistory() }, { loadHistory() })
    }

    fun clearSearchFocus() {
        searchEt.clearFocus()
        KeyboardUtil.hideSoftInput(activity, searchEt)
    }

    fun refreshPostFragment() {
        // Needs initTabs to have run first, because postFragment is lateinit.
        postFragment.refresh()
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<Any>> {
        // Returns a new SearchViewModel each time it is called.
        return SearchViewModel()
    }

    override fun doSetupView2(root: View) {
        initSearchInput()
        initTabs()
        val fragmentContainer = root.findViewById<FrameLayout>(R.id.fl_container)
        initHistoryView(fragmentContainer)
    }

    override fun onFirstUiState() {
    }

    override fun onUiStateUpdated(uiState: UiState<Any>) {

    }

}
