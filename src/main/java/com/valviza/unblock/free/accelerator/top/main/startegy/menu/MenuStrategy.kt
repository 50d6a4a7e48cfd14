package com.valviza.unblock.free.accelerator.top.main.startegy.menu

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.valviza.unblock.free.accelerator.top.databinding.FragmentMainMenuBinding

/**
 * What the menu page leaves to its strategy (TimeoutConfig's strategy type picks it): the panels it
 * puts into the page, the VPN state they follow and the text of the free-traffic row.
 */
interface MenuStrategy {

    /** The VPN state (V2RayConnectHelper's: 0 not running, 1 connecting, 3 connected, 4 stopping). */
    fun updateState(state: Int)

    /** Reloads what the panels show from the stored state. */
    fun refresh()

    /** Puts the strategy's panels into the page. */
    fun bind(binding: FragmentMainMenuBinding, viewModel: MenuViewModel, owner: LifecycleOwner, context: Context)

    /** The free-traffic row's text. */
    fun trafficText(): String
}
