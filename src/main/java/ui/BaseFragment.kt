package ui

import androidx.fragment.app.Fragment
import com.vv51.mvbox.HostFragment

/**
 * A page of the sign-up flow, made of UI elements: it opens the next page in its place (this one
 * stays beneath it) and goes back to the page beneath it.
 */
open class BaseFragment : HostFragment() {

    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /** [next] shown in this page's container, over this page (back returns here). */
    fun startFragment(next: Fragment) {
        val containerId = (view?.parent as? android.view.View)?.id ?: id
        parentFragmentManager.beginTransaction()
            .replace(containerId, next)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }
}
