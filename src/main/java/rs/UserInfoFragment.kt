/*
 * Inflates fragment_show_user and hands the view to a ShowUserInfoElement registered through
 * addUiElement; the fragment keeps no state of its own.
 */
package rs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vv51.mvbox.R
import com.vv51.mvbox.login.ue.ShowUserInfoElement
import ui.BaseFragment

/** The signed-in account shown before the sign-in ends (ShowUserInfoElement on fragment_show_user). */
class UserInfoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_show_user, container, false)
        // The element gets both this fragment and the inflated view, so it reaches the page and
        // its widgets.
        addUiElement(ShowUserInfoElement(this, view))
        return view
    }
}
