/*
 * Shows a full-screen dialog from the dialog_forbidden layout that back presses and outside
 * touches cannot dismiss. onCreateView looks up the two required views, stores them in binding and
 * throws if one is absent. onViewCreated, which the fragment lifecycle runs afterwards, reads that
 * binding to attach the action view's click handler.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ViewFinder
import com.valviza.unblock.free.accelerator.top.R
import screens.ActivityBinding

class ForbiddenDialogFragment : ThemedDialogFragment() {
    /**
     * Null until onCreateView has found both views.
     */
    var binding: ActivityBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout root must be a FrameLayout, or the cast when building the binding throws
        // ClassCastException.
        val rootView = inflater.inflate(R.layout.dialog_forbidden, null, false)
        // id of the view currently being looked up, reported if it is missing
        var missingId = R.id.ll_container
        val llContainer = ViewFinder.findChildViewById(rootView, R.id.ll_container) as LinearLayout?
        if (llContainer != null) {
            missingId = R.id.tv_action
            val tvAction = ViewFinder.findChildViewById(rootView, R.id.tv_action) as TextView?
            if (tvAction != null) {
                binding = ActivityBinding(rootView as FrameLayout, llContainer, tvAction)
                return binding!!.root as FrameLayout
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        // missingId names the first required view not found; for example, it names tv_action when
        // ll_container exists but tv_action does not.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both calls act only when a dialog exists, but the action view's listener is attached
        // either way.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        (binding!!.tvAction as TextView).setOnClickListener(DialogClickListener(this));

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog();
    }

    override fun getTheme(): Int {
        return R.style.FullscreenNoTitleDialog;
    }

    companion object
}
