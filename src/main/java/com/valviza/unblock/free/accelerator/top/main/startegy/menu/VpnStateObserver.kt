package com.valviza.unblock.free.accelerator.top.main.startegy.menu

import androidx.lifecycle.Observer

/** The VPN state goes to the menu's strategy. */
class VpnStateObserver(private val fragment: MenuFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        fragment.strategy.updateState(value ?: MenuFragment.INITIAL_STATE)
    }
}
