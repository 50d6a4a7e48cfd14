/*
 * Renders the daily traffic panel, made up of a progress bar, a description of allowance and
 * usage, a hint line and an optional buy-more entry. Its values come from TrafficFlowManager and
 * the view model's VIP flag. updateDayTraffic is the refresh routine: it runs once when the
 * listeners are bound, and again whenever either view-model LiveData fires. The binding is created
 * in onCreateView and is then dereferenced with !!, so refreshes rely on the view existing.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.traffic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.main.MainActivity
import com.belvetec.ang.service.V2RayServiceManager
import app.network.LocaleHelper
import md.StringResolver
import utils.observeSingle
import base.BaseFragment
import logging.Logger
import com.valviza.unblock.free.accelerator.top.databinding.FragmentTrafficBinding
import org.json.JSONObject
import com.vv51.mvbox.util.StringUtils
import flow.TrafficFlowManager
import config.ConfigManager

class TrafficFragment : BaseFragment() {

    private val viewModel: TrafficViewModel by viewModels()

    private val logger = Logger.getLogger(TrafficFragment::class.java.name)

    private var binding: FragmentTrafficBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTrafficBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.changed.observeSingle(viewLifecycleOwner) { updateDayTraffic() }
        viewModel.mTrafficChanged.observe(viewLifecycleOwner, {
            logger.debug("mTrafficChanged updateDayTraffic")
            updateDayTraffic()
        })
        V2RayServiceManager.showNotification(activity, true)
        bindClickListeners()
    }

    override fun setTrafficVisible(visible: Boolean) {
        if (visible) {
            binding!!.rlTraffic.visibility = View.VISIBLE
        } else {
            binding!!.rlTraffic.visibility = View.GONE
        }
    }

    override fun loadMoreTitle() {
        val result = ConfigManager.getConfigRepository()?.config?.result
        val moreTrafficTitle = result?.moreTrafficTitle
        // A null or empty configured title falls back to the bundled buy_traffic string.
        if (TextUtils.isEmpty(moreTrafficTitle)) {
            binding!!.tvTrafficMore.text = StringResolver.getString(R.string.buy_traffic)
        } else {
            // The title is a JSON object keyed by language, falling back to English
            val language = LocaleHelper.getLanguageCode()
            // optString returns an empty string for a missing language key, which triggers the
            // English lookup. A title that is not valid JSON makes the JSONObject constructor
            // throw.
            var moreTrafficTitleSet = JSONObject(moreTrafficTitle).optString(language)
            if (moreTrafficTitleSet.isNullOrEmpty()) {
                moreTrafficTitleSet = JSONObject(moreTrafficTitle).optString("en")
            }
            binding!!.tvTrafficMore.text = moreTrafficTitleSet
        }
    }

    private fun bindClickListeners() {
        binding!!.flTrafficMore.setOnClickListener {
        }

        binding!!.tvTrafficHint.setOnClickListener {
        }
        updateDayTraffic()
    }

    private fun updateDayTraffic() {
        val visible: Boolean
        // VIP users always see the panel. Other users see it only while their usage is below the
        // reminder threshold.
        if (viewModel.isVip()) {
            visible = true
        } else {
            val used = TrafficFlowManager.getUsedFlow()
            val strategy = TrafficFlowManager.getReduceFlowEntry()

            // The elvis operator binds before the comparison, so a missing strategy gives a
            // threshold of 0L. With used 300 and remindShowFlow 500 the panel shows; with used 500
            // it hides.
            visible = used < strategy?.remindShowFlow ?: 0L
        }
        if (visible) {
            binding!!.rlTraffic.visibility = View.VISIBLE
        } else {
            binding!!.rlTraffic.visibility = View.GONE
        }

        binding!!.pbTraffic.progress = TrafficFlowManager.getUsedPercent()

        val resId = if (viewModel.isVip()) {
            R.string.traffic_day_vip_des_main
        } else {
            R.string.traffic_day_des_main
        }
        // The format string gets the allowance first and the usage second, both passed through
        // formatSize. A missing strategy shows an allowance of size 0.
        binding!!.tvTrafficDes.text = String.format(
            StringResolver.getContext().getString(resId),
            StringUtils.formatSize(TrafficFlowManager.getReduceFlowEntry()?.canUseFlow ?: 0L),
            StringUtils.formatSize(TrafficFlowManager.getUsedFlow()))

        binding!!.tvTrafficHint.text = when {
            // Used-up is tested before VIP, so a VIP whose traffic is used up still gets
            // traffic_day_hint instead of empty text.
            TrafficFlowManager.isTrafficUsedUp() -> {
                StringResolver.getString(R.string.traffic_day_hint)
            }
            viewModel.isVip() -> {
                ""
            }
            else -> {
                StringResolver.getString(R.string.traffic_day_remind_hint)
            }
        }

        if (TrafficFlowManager.isMoreTrafficEnabled()) {
            binding!!.flTrafficMore.visibility = View.VISIBLE
        } else {
            binding!!.flTrafficMore.visibility = View.GONE
        }

        // This matches the hint text chosen above: for a VIP the hint is shown only when traffic
        // is used up, so the empty text stays hidden.
        if (viewModel.isVip()) {
            if (TrafficFlowManager.isTrafficUsedUp()) {
                binding!!.tvTrafficHint.visibility = View.VISIBLE
            } else {
                binding!!.tvTrafficHint.visibility = View.GONE
            }
        } else {
            binding!!.tvTrafficHint.visibility = View.VISIBLE
        }

        // The type check skips the callback when the fragment has no MainActivity host, including
        // when activity is null.
        if (activity is MainActivity) {
            (activity as MainActivity).refreshTraffic()
        }
    }
}
