/*
 * Inflates the shared list layout and registers a BlockAccountElement built on it as one of the
 * host fragment's UI elements, which then drives the list.
 */
package personalkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirato.tg.personal.setting.BlockAccountElement
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.R

/** The settings' blocked accounts page (BlockAccountElement on personal_fragment_common_list). */
class BlockListPage : HostFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to the container, because the fragment
        // attaches the view it returns.
        val view = inflater.inflate(R.layout.personal_fragment_common_list, container, false)
        addUiElement(BlockAccountElement(this, view))
        return view
    }
}
