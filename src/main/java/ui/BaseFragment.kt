package ui

import com.vv51.mvbox.HostFragment

/** A page of the sign-up flow, made of UI elements, that goes back to the page beneath it. */
open class BaseFragment : HostFragment() {

    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }
}
