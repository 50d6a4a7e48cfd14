/*
 * Shows a bottom sheet for choosing between an app row and a global row. onCreateView inflates the
 * layout, checks six required children in turn and builds the binding from them. onViewCreated
 * then relies on that binding to attach one shared listener type to four views, each with its own
 * index, and to mirror switchState onto the two selection images. The initial state comes from
 * ProxyConfig.currentSwitchState() and is posted after the observer is registered.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valviza.unblock.free.accelerator.top.R
import dialogbinding.ModelSwitchBinding
import proxy.ProxyConfig
import app.util.ViewFinder as ViewLookup

class ModelSwitchDialog() : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Assigned only on the successful path of onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelSwitchBinding
    /**
     * Created on first access; true marks the app row selected, false the global row.
     */
    val switchState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme before any view is created, with no title bar.
        setStyle(STYLE_NO_TITLE, R.style.modelDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout attributes are not resolved against a
        // container.
        val inflate = layoutInflater
            .inflate(R.layout.dialog_model_switch, null, false)
        // id of the first required child that is missing, reported below
        var missingId = R.id.iv_app_select
        val ivAppSelect = ViewLookup.findChild(inflate, R.id.iv_app_select) as ImageView?
        if (ivAppSelect != null) {
            missingId = R.id.iv_close
            val ivClose = ViewLookup.findChild(inflate, R.id.iv_close) as ImageView?
            if (ivClose != null) {
                missingId = R.id.iv_global_select
                val ivGlobalSelect = ViewLookup.findChild(inflate, R.id.iv_global_select) as ImageView?
                if (ivGlobalSelect != null) {
                    missingId = R.id.ll_app_layout
                    val llAppLayout = ViewLookup.findChild(inflate, R.id.ll_app_layout) as LinearLayout?
                    if (llAppLayout != null) {
                        missingId = R.id.ll_global_layout
                        val llGlobalLayout = ViewLookup.findChild(inflate, R.id.ll_global_layout) as LinearLayout?
                        if (llGlobalLayout != null) {
                            missingId = R.id.tv_edit
                            val tvEdit = ViewLookup.findChild(inflate, R.id.tv_edit) as TextView?
                            if (tvEdit != null) {
                                binding = ModelSwitchBinding(
                                    inflate as LinearLayout,
                                    ivAppSelect,
                                    ivClose,
                                    ivGlobalSelect,
                                    llAppLayout,
                                    llGlobalLayout,
                                    tvEdit
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the first missing ID, e.g.
        // tv_edit if the five earlier views were found.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the index tells the shared listener which action to perform
        binding.ivClose.setOnClickListener(ActionClickListener(this, 0))
        binding.llAppLayout.setOnClickListener(ActionClickListener(this, 1))
        binding.tvEdit.setOnClickListener(ActionClickListener(this, 2))
        binding.llGlobalLayout.setOnClickListener(ActionClickListener(this, 3))

        // Exactly one of the two images is selected: the app row's when the value is true.
        switchState.observe(viewLifecycleOwner) {
            binding.ivAppSelect.isSelected = it
            binding.ivGlobalSelect.isSelected = !it
        }
        // postValue delivers on the main thread later, and the observer above then sets both
        // images.
        switchState.postValue(ProxyConfig.currentSwitchState())


    }


}
