/*
 * Shows a full-screen rating dialog from the dialog_praise layout, with a rating bar and two text
 * buttons. onCreateView resolves the four required views in a fixed order, then stores them in
 * binding or throws for the first one that is absent. onViewCreated, called after it by the
 * fragment lifecycle, wires the listeners through that binding.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.util.ViewFinder
import com.valviza.unblock.free.accelerator.top.R
import praise.PraiseBinding

class PraiseDialogFragment : ThemedDialogFragment() {

    /**
     * Null until onCreateView has found all four views.
     */
    var binding: PraiseBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the root must be a FrameLayout for the binding cast to
        // succeed.
        val rootView: View = inflater.inflate(R.layout.dialog_praise, null, false)
        // id of the view currently being looked up, reported if it is missing
        var missingId = R.id.ll_container
        val llContainer = ViewFinder.findChildViewById(rootView, R.id.ll_container) as LinearLayout?
        if (llContainer != null) {
            missingId = R.id.rating_bar
            val ratingBar = ViewFinder.findChildViewById(rootView, R.id.rating_bar) as RatingBar?
            if (ratingBar != null) {
                missingId = R.id.tv_praise_cancel
                val tvPraiseCancel = ViewFinder.findChildViewById(rootView, R.id.tv_praise_cancel) as TextView?
                if (tvPraiseCancel != null) {
                    missingId = R.id.tv_praise_start
                    val tvPraiseStart = ViewFinder.findChildViewById(rootView, R.id.tv_praise_start) as TextView?
                    if (tvPraiseStart != null) {
                        binding = PraiseBinding(
                            rootView as FrameLayout, llContainer, ratingBar, tvPraiseCancel, tvPraiseStart
                        )
                        return binding!!.root as FrameLayout
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        // missingId follows the lookup order, so if ll_container and rating_bar are present but
        // tv_praise_cancel is absent, the message names tv_praise_cancel.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * One PraiseClickListener class serves both buttons, told apart by its second argument: 0 for
     * tv_praise_start and 1 for tv_praise_cancel. Rating changes go to a single shared listener
     * instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.ratingBar as RatingBar).setOnRatingBarChangeListener(RatingChangeListener.INSTANCE)
        (binding!!.tvPraiseStart as TextView).setOnClickListener(PraiseClickListener(this, 0));
        (binding!!.tvPraiseCancel as TextView).setOnClickListener(PraiseClickListener(this, 1));
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog()
    }

    override fun getTheme(): Int {
        return R.style.FullscreenNoTitleDialog;
    }

    companion object
}
