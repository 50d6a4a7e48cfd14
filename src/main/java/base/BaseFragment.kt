package base

import androidx.fragment.app.Fragment

/**
 * The accelerator's base for the main screen's strategy fragments (country line, traffic panel):
 * a plain fragment with the hooks the main screen's strategy calls on the shown panel.
 */
open class BaseFragment : Fragment() {

    /** Shows or hides the panel's traffic row; a panel without one ignores it. */
    open fun setTrafficVisible(visible: Boolean) {}

    /** Reloads the "more traffic" title from the config; a panel without one ignores it. */
    open fun loadMoreTitle() {}

    /** Shows the strategy's message; a panel without a message line ignores it. */
    open fun showMessage(message: String) {}

    /** Appends the server's drawer entries (MainMenuUtils.buildMenus); a panel without a drawer menu ignores it. */
    open fun refreshMenuItems() {}

    /** Shows the subscribe button's text; a panel without one ignores it. */
    open fun updateSubscribeButton(text: String) {}
}
