/*
 * Shows the main menu screen, choosing a menu strategy from the configured type in onCreate and
 * wiring it to the view in onViewCreated. After the layout is inflated, onViewCreated shows ad
 * banners from the ad config and attaches click listeners to the menu rows. It also observes login
 * and VPN state with the view lifecycle as owner. updateSubscriptionView switches between a
 * subscription-time row for logged-in users and a traffic-usage row for everyone else. A companion
 * helper shows the device-limit dialog, and both of its choices end the hosting activity.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.about.MenuClickListener
import com.valviza.unblock.free.accelerator.top.main.MainActivity
import com.valviza.unblock.free.accelerator.top.main.MainBannerAdapter
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import com.valviza.unblock.free.accelerator.top.user.LoginActivity
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper
import ic.InitMainHttp
import simplemenu.SimpleMenuStrategy
import globalmenu.GlobalMenuStrategy
import directmenu.DirectMenuStrategy
import rc.MmkvHelper
import config.TimeoutConfig
import analytics.Analytics
import banner.BannerClickListener
import md.JsonUtils
import utils.TimeFormatter
import utils.UserUtils
import com.valviza.unblock.free.accelerator.top.databinding.FragmentMainMenuBinding
import ui.DeviceLimitDialog
import ui.PricesListener
import ui.SelectModelListener
import ui.StartAppListener
import ui.SubscribeListener
import ui.SubscribePresenter
import flow.TrafficFlowManager

class MenuFragment : BaseFragment() {

    val viewModel: MenuViewModel by viewModels()

    lateinit var binding: FragmentMainMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pick the menu strategy for the configured type
        val strategyType = TimeoutConfig.getStrategyType()
        // Types 1 and 3 share the simple strategy and 4 gets the direct one. Any other value, such
        // as 0 or 2, falls back to the global strategy.
        strategy = when (strategyType) {
            1, 3 -> SimpleMenuStrategy()
            4 -> DirectMenuStrategy()
            else -> GlobalMenuStrategy()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainMenuBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the ad config already holds a value, it is shown at once and no observer is added.
        // Otherwise the observer is expected to deliver the config later.
        viewModel.adConfigData.apply {
            value?.let {
                showAds(it)
            } ?: observe(viewLifecycleOwner, AdConfigObserver(this@MenuFragment))
        }
        binding.rlStartApp.setOnClickListener(StartAppListener(this, 4))
        binding.rlSelectLine.setOnClickListener(
            MenuClickListener(
                this,
                3
            )
        )
        binding.rlSelectModel.setOnClickListener(
            SelectModelListener(
                this,
                4
            )
        )
        binding.regionsPremiumButton.setOnClickListener(
            SubscribePresenter(
                this, 1
            )
        )
        binding.rlMenuTraffic.setOnClickListener(
            SubscribeListener(
                this,
                1
            )
        )
        binding.tvLimitSpeedAction.setOnClickListener(
            PricesListener(
                this,
                4
            )
        )
        // Seeds the strategy with the current VPN state before any observer fires, using 0 when
        // the live data holds no value yet.
        strategy.updateState(V2RayConnectHelper.getVpnStateLiveData().value ?: 0)
        activity?.let {
            // The device-limit check runs only after the main HTTP init has completed. A missing
            // MMKV instance reads as false, so no dialog is shown.
            if (InitMainHttp.initialized) {
                val deviceLimit =
                    (MmkvHelper.mmkv()?.decodeBool("DEVICE_LIMIT", false)) ?: false
                if (deviceLimit) {
                    showDeviceLimitDialog(it)
                }
            }
            // Observed with the view lifecycle as owner, so the observer lasts only as long as
            // this view.
            InitMainHttp.loginState.observe(
                viewLifecycleOwner,
                LoginStateObserver(
                    this, it
                )
            )
        }

        activity?.let {
            // Registered with the view lifecycle, like the login observer, so it stops when the
            // view is destroyed.
            V2RayConnectHelper.getVpnStateLiveData().observe(viewLifecycleOwner, VpnStateObserver(this))
        }
        // The subscription view is filled before the strategy refreshes and binds, so the traffic
        // text from the strategy is read before bind runs.
        updateSubscriptionView()
        strategy.refresh()
        strategy.bind(binding, viewModel, viewLifecycleOwner, activity as Context)
    }

    fun updateSubscriptionView() {
        if (UserUtils.isLogin()) {
            binding.rlMenuSubscribe.visibility = View.VISIBLE
            binding.rlMenuTraffic.visibility = View.GONE
            // Reads the cached user JSON. An empty or unparsable string gives a default UserBean,
            // so the result field is still read below.
            val userBean = JsonUtils.fromJson<UserBean>(
                MmkvHelper.mmkv()?.decodeString("user", "")
            ) ?: UserBean()
            val tvSubscribeTime = binding.tvSubscribeTime
            tvSubscribeTime.text = TimeFormatter.format(userBean.result.vipLastTimeDiff)
        } else {
            binding.rlMenuSubscribe.visibility = View.GONE
            binding.rlMenuTraffic.visibility = View.VISIBLE
            val oopsTraffic = TrafficFlowManager.getUsedPercent()
            binding.progressBarTraffic.progress = oopsTraffic
            binding.tvTraffic.text = strategy.trafficText()

            // A total of 0 is treated as 1, so the half-way threshold becomes 0.5. Any used amount
            // of 1 or more then shows the warning background.
            val total = TrafficFlowManager.getTotalFlow().let {
                if (it == 0L) 1L else it
            }
            // Warns at half of the total. For example, with a total of 1000 the warning shows at
            // 500 used, and 499 keeps the normal background.
            if (TrafficFlowManager.getUsedFlow() >= total / 2f) {
                binding.rlMenuTraffic.setBackgroundResource(R.drawable.bg_main_menu_subscribe_warn)
            } else {
                binding.rlMenuTraffic.setBackgroundResource(R.drawable.bg_main_menu_subscribe_normal)
            }
        }
    }

    override fun setAdVisible(visible: Boolean) {
        if (visible) {
            binding.bvgAd.visibility = View.VISIBLE
        } else {
            binding.bvgAd.visibility = View.GONE
        }
    }

    override fun onText(text: String) {
    }

    fun showAds(adConfig: AdConfigBean.Result) {
        // A null or empty ad list hides the banner and returns before the analytics event is
        // logged.
        if (adConfig.ad.isNullOrEmpty()) {
            setAdVisible(false)
            return
        }

        setAdVisible(true)


        Analytics.logEvent("show_ad_tglive", "")

        binding.bvgAd.let {
            // The banner is tied to the fragment's lifecycle rather than the view's lifecycle,
            // which the observers above use.
            it.setLifecycleRegistry(lifecycle)
            it.setAdapter(MainBannerAdapter())
            it.setInterval(adConfig.intervalTime)
            it.setOnPageClickListener(BannerClickListener(this, adConfig))
            it.refreshData(adConfig.ad)
        }
        (activity as? MainActivity)?.refreshBanner()
    }

    companion object {
        const val INITIAL_STATE = 0
        fun showDeviceLimitDialog(
            activity: FragmentActivity,
        ) {
            // The stored flag is cleared before the dialog shows, so each time the flag is set it
            // produces one dialog.
            MmkvHelper.mmkv()?.encode("DEVICE_LIMIT", false)
            DeviceLimitDialog(activity).apply {
                listener = object : DeviceLimitDialog.Dialog4Listener {
                    override fun onLogin() {
                        // Starts login with request code 13001 and then finishes this activity at
                        // once, so the result is not handled by this activity.
                        activity.startActivityForResult(
                            Intent(activity, LoginActivity::class.java), 13001
                        )
                        activity.finish()
                    }

                    override fun onClose() {
                        activity.finish()
                    }
                }
            }.show()
        }
    }
}
