/*
 * bind finds the fragment that hosts the menu binding, adds the line and traffic child fragments
 * once each under fixed tags, and keeps that fragment's child FragmentManager so refresh can find
 * the traffic fragment by tag later. updateState only records the value. trafficText reads both
 * counts from TrafficFlowManager on each call.
 */
package globalmenu

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.valviza.unblock.free.accelerator.top.databinding.FragmentMainMenuBinding
import com.valviza.unblock.free.accelerator.top.main.startegy.countryspeed.CountrySpeedFragment
import com.valviza.unblock.free.accelerator.top.main.startegy.menu.MenuStrategy
import com.valviza.unblock.free.accelerator.top.main.startegy.menu.MenuViewModel
import com.valviza.unblock.free.accelerator.top.main.startegy.traffic.TrafficFragment
import com.vv51.mvbox.util.StringUtils
import flow.TrafficFlowManager

/**
 * The menu's default strategy (TimeoutConfig's type 0 and 2): the selected line's row
 * (CountrySpeedFragment) and the day's traffic panel (TrafficFragment) in the menu page; the
 * free-traffic row reads "used/allowance".
 */
open class GlobalMenuStrategy : MenuStrategy {

    var state = 0
        private set

    /**
     * Null until bind runs, so refresh before bind does nothing.
     */
    private var fragments: FragmentManager? = null

    override fun updateState(state: Int) {
        this.state = state
    }

    override fun refresh() {
        (fragments?.findFragmentByTag(TAG_TRAFFIC) as? TrafficFragment)?.let {
            // Only a fragment whose view exists is asked to reload, so one that is added but not
            // yet created is skipped.
            if (it.view != null) {
                it.loadMoreTitle()
            }
        }
    }

    override fun bind(binding: FragmentMainMenuBinding, viewModel: MenuViewModel, owner: LifecycleOwner, context: Context) {
        val manager = FragmentManager.findFragment<Fragment>(binding.root).childFragmentManager
        fragments = manager
        val transaction = manager.beginTransaction()
        // The tag check keeps a second bind, or a bind after the FragmentManager restored its
        // children, from adding duplicates.
        if (manager.findFragmentByTag(TAG_LINE) == null) {
            transaction.add(binding.flCountrySpeed.id, CountrySpeedFragment(), TAG_LINE)
        }
        if (manager.findFragmentByTag(TAG_TRAFFIC) == null) {
            transaction.add(binding.flTraffic.id, TrafficFragment(), TAG_TRAFFIC)
        }
        // commit runs later, so a refresh right after bind can still find no traffic fragment.
        transaction.commit()
        binding.flCountrySpeed.visibility = View.VISIBLE
        binding.flTraffic.visibility = View.VISIBLE
    }

    override fun trafficText(): String {
        val total = TrafficFlowManager.getTotalFlow()
        return StringUtils.formatSize(TrafficFlowManager.getUsedFlow()) + "/" + StringUtils.formatSize(total)
    }

    companion object {
        const val TAG_LINE = "menu_country_speed"
        const val TAG_TRAFFIC = "menu_traffic"
    }
}
