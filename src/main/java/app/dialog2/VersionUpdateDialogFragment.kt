/*
 * Shows a full-screen update prompt from the dialog_version_update layout, with an action button
 * and a cancel button. onCreateView resolves the three required views into binding and throws for
 * the first one that is absent. onViewCreated then reads the is_force argument to decide whether
 * the prompt can be dismissed, and wires both buttons.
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
import items.ItemProxyAppBinding

class VersionUpdateDialogFragment : ThemedDialogFragment() {
    var binding: ItemProxyAppBinding? = null;
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout root must be a FrameLayout for the binding cast below to succeed.
        val rootView = inflater.inflate(R.layout.dialog_version_update, null, false);
        // id of the view currently being looked up, reported if it is missing
        var missingId = R.id.ll_container
        val llContainer = ViewFinder.findChildViewById(rootView, R.id.ll_container) as LinearLayout?
        if (llContainer != null) {
            missingId = R.id.tv_action
            val tvAction = ViewFinder.findChildViewById(rootView, R.id.tv_action) as TextView?
            if (tvAction != null) {
                missingId = R.id.tv_cancel
                val tvCancel = ViewFinder.findChildViewById(rootView, R.id.tv_cancel) as TextView?
                if (tvCancel != null) {
                    binding = ItemProxyAppBinding(rootView as FrameLayout, llContainer, tvAction, tvCancel);
                    return binding!!.root as FrameLayout
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        // For example, if only tv_cancel is missing, missingId was set to it just before its
        // lookup, so the message names tv_cancel.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null arguments and an absent key both give false, which leaves the prompt dismissable.
        val isForce = arguments?.getBoolean("is_force") ?: false;
        // Forced mode hides the cancel button and turns off cancelling on both the fragment flag
        // and the dialog, so back presses and outside touches do nothing. The action listener
        // receives isForce.
        if (isForce) {
            (binding!!.tvCancel as TextView).visibility = View.GONE;
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(false);
            dialog?.setCancelable(false);
        }
        (binding!!.tvAction as TextView).setOnClickListener(PraiseExitClickListener(this, isForce));
        (binding!!.tvCancel as TextView).setOnClickListener(DialogClickListener(this));
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog()
    }

    override fun getTheme(): Int {
        return R.style.FullscreenNoTitleDialog;
    }

    companion object
}
