/*
 * Exposes MainViewModel.ServerState's selected-server state for the country speed fragment to
 * observe.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.countryspeed

import androidx.lifecycle.ViewModel
import com.valviza.unblock.free.accelerator.top.main.MainViewModel

class CountrySpeedViewModel : ViewModel() {
    val serverList = MainViewModel.ServerState.selectedServer()
}
