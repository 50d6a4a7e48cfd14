package com.valviza.unblock.free.accelerator.top.main.startegy.menu

import androidx.fragment.app.Fragment

/**
 * The base of the accelerator's menu page (MenuFragment): the menu strategy it picks in onCreate,
 * and the hooks the strategy and the ad observer call on it.
 */
abstract class BaseFragment : Fragment() {

    lateinit var strategy: MenuStrategy

    /** Shows or hides the page's ad banner. */
    abstract fun setAdVisible(visible: Boolean)

    /** A text the strategy hands to the page. */
    abstract fun onText(text: String)
}
