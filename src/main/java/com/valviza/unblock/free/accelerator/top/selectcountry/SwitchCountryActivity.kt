/*
 * Lets the user pick a server entry or the automatic choice, and keeps the pick in the view
 * model's entryLiveData. That LiveData's observer marks the pick in the list, caches it as JSON
 * and publishes it as the selected server. The cached pick is restored right after the observer is
 * registered. The list rows come from the view model's entries and are refreshed when countries
 * load and when a speed test ends. A shared ping state LiveData drives a progress dialog, while
 * each link of every entry with a configured first link is tested on an IO coroutine.
 */
package com.valviza.unblock.free.accelerator.top.selectcountry

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.network.PingTester
import app.network.testSpeed

import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.databinding.ActivitySwitchCountryBinding
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean

import config.TimeoutConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import logging.Logger

import region.CompactListStrategy
import region.DefaultListStrategy
import region.ExtendedListStrategy
import region.ListStrategy
import region.PrimaryListStrategy
import region.ServerListAdapter
import region.ServerListObserver

import rx.android.schedulers.AndroidSchedulers

import rc.MmkvHelper

import md.StringResolver
import md.SubscriptionStatus

/**
 * 切换国家的页面
 */
class SwitchCountryActivity : BaseFragmentActivity() {
    private val logger = Logger.getLogger(SwitchCountryActivity::class.java.name)

    private var binding: ActivitySwitchCountryBinding? = null

    private var adapter: ServerListAdapter? = null

    private var viewModel: SwitchCountryViewModel? = null;

    /**
     * Chosen once per activity instance: types 1 to 4 map to the listed strategies, and any other
     * value falls back to the default one.
     */
    private val serverStrategy: ListStrategy = when (TimeoutConfig.getStrategyType()) {
        1 -> PrimaryListStrategy()
        2 -> DefaultListStrategy()
        3 -> ExtendedListStrategy()
        4 -> CompactListStrategy()
        else -> DefaultListStrategy()
    }

    /**
     * Built lazily on first use, so onDestroy can check isInitialized instead of creating a dialog
     * only to dismiss it.
     */
    private val progressDialog = lazy {
        ProgressDialog(this@SwitchCountryActivity)
    }

    companion object {
        // 正常的节点列表位置
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroy() {
        // A dialog still showing is dismissed before the activity goes away, so it is not left
        // attached to the closing window.
        if (progressDialog.isInitialized() && progressDialog.value.isShowing) {
            progressDialog.value.dismiss()
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = ActivitySwitchCountryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Scoped to this activity, so the selection and cached entries survive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(SwitchCountryViewModel::class.java)
        binding!!.actionbarLayout.tvTitle.text = StringResolver.getString(R.string.menu_server)
        binding?.actionbarLayout?.btnRight?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_help_black, null))

        // 按订阅状态控制订阅入口的显示
        val mrc_year_sub_entry = if (SubscriptionStatus.isSubscribed()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding!!.clServerSubscribeCard.visibility = mrc_year_sub_entry
        binding!!.regionsPremiumButton.setOnClickListener {
            ServerListAdapter.openSubscribe(this)
        }

        binding?.actionbarLayout?.btnRight?.visibility = View.VISIBLE
        binding!!.actionbarLayout.btnBack.setOnClickListener {
            finish()
        }
        binding?.actionbarLayout?.btnRight?.visibility = View.VISIBLE
        binding!!.actionbarLayout.btnRight.setOnClickListener {
            RegionInfoDialog().show(supportFragmentManager, RegionInfoDialog.Companion::class.java.canonicalName)
        }
        // The automatic choice (no entry) closes the screen as a chosen entry does.
        binding!!.flServerSelectAuto.setOnClickListener {
            // Null passes through the entryLiveData observer below, which stores an empty string
            // and publishes null as the selected server before the screen closes.
            viewModel!!.entryLiveData.value = null
            finish()
        }

        // 监听选中的服务器
        viewModel!!.entryLiveData.observe(this, Observer { entry ->
            // Marked in the list (null: the automatic choice), kept for the next visit and shown as
            // the selection (CountrySpeedFragment's row).
            adapter?.select(entry)
            binding!!.ivAutoSelect.isSelected = entry == null
            MmkvHelper.cacheMmkv()?.encode("server_net_country_select", if (entry == null) "" else Gson().toJson(entry))
            MainViewModel.ServerState.selectedServer().value = entry
        })

        // 恢复上次选择的服务器
        viewModel!!.entryLiveData.setValue(
            MmkvHelper.cacheMmkv()?.decodeString("server_net_country_select")?.run {
                if (isNullOrBlank()) {
                    null
                } else {
                    // Read with the same Gson format that the observer writes.
                    Gson().fromJson(this, NetServerListBean.Entry.ServerEntry::class.java) as NetServerListBean.Entry.ServerEntry
                }
            }
        )
        // Built over the view model's entries, the same list that the speed test below reads.
        adapter = ServerListAdapter(
            viewModel!!.entries, this, serverStrategy
        )
        binding!!.recyclerView.setAdapter(adapter)

        // 国家接口获取服务结束
        MainViewModel.countryLoaded.observe(this, Observer {
            // Rebuilds the rows after countries load, then marks the current selection against the
            // rebuilt rows.
            adapter?.refresh()
            adapter?.select(viewModel!!.entryLiveData.value)
        })

        // 首次进入展示自动选功能
        if (MmkvHelper.defaultMmkv()?.containsKey("showed_regin_info") != true) {
            MmkvHelper.defaultMmkv()?.encode("showed_regin_info", true)
            RegionInfoDialog().show(
                supportFragmentManager,
                RegionInfoDialog.Companion::class.java.canonicalName
            )
        }
        // 监听测速状态
        PingTester.getPingLiveData().observe(this, Observer { state ->
            // 1: testing (the progress dialog); 2: done, the entries are ordered by their speeds.
            if (state == 1 && !progressDialog.value.isShowing) {
                progressDialog.value.setMessage(StringResolver.getString(R.string.loading))
                progressDialog.value.show()
            } else if (state == 2) {
                progressDialog.value.dismiss()
                adapter?.refresh()
            }
        })
        // 每次进入页面更新服务器列表
        viewModel!!.repository.fetchServerList("").observeOn(AndroidSchedulers.mainThread())
            .subscribe(ServerListObserver(viewModel!!))

        // 有服务器列表时开始测速
        if (viewModel!!.entries.isNotEmpty()) {
            // State 1 opens the progress dialog through the ping observer above.
            PingTester.getPingLiveData().value = 1
            // 将首个节点配置不为空的 Entry 添加到 freeList 中
            val freeList = mutableListOf<NetServerListBean.Entry.ServerEntry>()
            for (entry in viewModel!!.entries) {
                // An entry whose first link has no config is left out, even if its later links
                // have one.
                if (!entry.linkInfoList.isNullOrEmpty() && entry.linkInfoList!![0].config != null) {
                    freeList.add(entry)
                }
            }
            // Results from an earlier round are cleared before the new tests start.
            MainViewModel.testSpeedResults.clear()
            if (freeList.isNullOrEmpty()) {
                PingTester.log.i("testSpeedAction:list empty")
                // Setting 2 dismisses the dialog and refreshes the list, then 0 leaves a state
                // that the observer ignores.
                PingTester.getPingLiveData().value = 2
                PingTester.getPingLiveData().value = 0
            } else {
                // One IO coroutine is started per link of each kept entry, so an entry with three
                // links starts three tests, and each test receives the whole freeList. GlobalScope
                // ties these tests to no lifecycle, so they keep running after the activity
                // finishes.
                freeList.forEach { entry ->
                    entry.linkInfoList?.forEach { serverConfigBean ->
                        GlobalScope.launch(Dispatchers.IO) {
                            PingTester.testSpeed(serverConfigBean, entry, freeList)
                        }
                    }
                }
            }
        }
    }
}
