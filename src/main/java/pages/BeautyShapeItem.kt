/*
 * Shows the stored search history full screen, filled by two database reads: keyword entries of
 * type 201 kept as plain strings, and account entries of type 200 parsed from JSON into UserInfo.
 * Each row's view carries its entry as its tag, so one click listener tells a close-icon click
 * from a row click. Deleting one entry or all of them empties the shown list at once, then writes
 * the deletion and calls the clear listener afterwards.
 */
package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.CareGroupTable
import com.alibaba.fastjson.JSON
import com.mirato.tg.search.databinding.FragmentSearchHistoryManageBinding
import com.obleria.base.model.UserInfo
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.R
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.db.DBReader
import com.vv51.mvbox.db.DBWriter
import com.vv51.mvbox.module.SearchHistoryInfo
import recycler.AnonymousRelationshipTable
import rx.android.schedulers.AndroidSchedulers

/**
 * The whole search history over the search page: keywords (type 201) and accounts (type 200). A tap
 * on an entry hands it to the pick listener; its close icon deletes it; "clear all" deletes every
 * entry and tells the clear listener.
 */
class BeautyShapeItem : DialogFragment() {

    private var onClear: (() -> Unit)? = null
    private var onPick: ((AnonymousRelationshipTable) -> Unit)? = null
    private lateinit var binding: FragmentSearchHistoryManageBinding
    private val adapter = CareGroupTable()

    /**
     * This is a getter, so the service is looked up on each use rather than once when the dialog
     * is built.
     */
    private val historyReader: DBReader
        get() = VVApplication.getApplicationLike().serviceFactory.getServiceProvider(DBReader::class.java)
    private val historyWriter: DBWriter
        get() = VVApplication.getApplicationLike().serviceFactory.getServiceProvider(DBWriter::class.java)

    fun setOnClearListener(listener: () -> Unit) {
        onClear = listener
    }

    fun setOnPickListener(listener: (AnonymousRelationshipTable) -> Unit) {
        onPick = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen theme with no title lets the history cover the search page.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchHistoryManageBinding.inflate(inflater, container, false)
        binding.titleBar.setTitle(StringFormatUtil.getString(R.string.search_history_title))
        binding.titleBar.setStartImageRes(TitleBar.backIconRes)
        binding.titleBar.setStartViewClickListener { dismissAllowingStateLoss() }
        binding.titleBar.setEndText(StringFormatUtil.getString(R.string.search_history_clear))
        binding.titleBar.setEndViewClickListener { clearAll() }
        binding.historyRv.layoutManager = LinearLayoutManager(inflater.context)
        adapter.setOnItemClickListener { v ->
            val item = v.tag as AnonymousRelationshipTable
            // The close icon and the row share this listener, and the view id tells them apart.
            // The cast expects the clicked view's tag to hold the entry.
            if (v.id == R.id.iv_close) delete(item) else onPick?.invoke(item)
        }
        binding.historyRv.adapter = adapter
        load()
        return binding.root
    }

    private fun load() {
        adapter.clear()
        // The list is cleared first so a reload does not add duplicates. The two reads finish
        // independently, so keywords and accounts may arrive in either order. Each batch is
        // appended and the list is refreshed on the main thread.
        historyReader.getAllSearchHistoryInfoByType(201).observeOn(AndroidSchedulers.mainThread()).subscribe { list ->
            adapter.addAll(list.map { AnonymousRelationshipTable(201, it.external) })
            showList()
        }
        historyReader.getAllSearchHistoryInfoByType(200).observeOn(AndroidSchedulers.mainThread()).subscribe { list ->
            adapter.addAll(list.map { AnonymousRelationshipTable(200, JSON.parseObject(it.external, UserInfo::class.java)) })
            showList()
        }
    }

    private fun showList() {
        adapter.notifyDataSetChanged()
        // The empty view shows only while no batch has added rows, for example before either read
        // returns or after the last entry is deleted.
        binding.emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun delete(item: AnonymousRelationshipTable) {
        adapter.removeItem(item)
        showList()
        val info = SearchHistoryInfo()
        info.type = item.type
        // An account entry is matched in the database by its user id as text, and a keyword entry
        // by the keyword itself.
        info.keyword = if (item.type == 200) (item.data as UserInfo).userId.toString() else item.data as String
        // The row leaves the list before the write runs. The clear listener runs when the write
        // reports a result or an error.
        historyWriter.deleteSearchHistoryInfo(info).subscribe({ onClear?.invoke() }, { onClear?.invoke() })
    }

    private fun clearAll() {
        adapter.clear()
        showList()
        // Keywords are wiped before accounts. The clear listener runs once the second wipe
        // completes, or as soon as either wipe fails.
        historyWriter.deleteAllSearchHistoryInfo(201)
            .concatWith(historyWriter.deleteAllSearchHistoryInfo(200))
            .subscribe({}, { onClear?.invoke() }, { onClear?.invoke() })
    }
}
