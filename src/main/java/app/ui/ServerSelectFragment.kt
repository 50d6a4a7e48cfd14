/*
 * Shows the server choice dialog. On view creation it wires clicks and LiveData observers to
 * helper objects, seeds the selection from the stored server id and refreshes the stored server
 * list. When servers are already known, it also starts one speed test per server. saveData saves a
 * changed selection, reports the chosen server to the hosting context and then closes the dialog.
 */
package app.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.config2.ConfigStore
import app.network.PingTester
import app.network.testSpeedActionCoroutine
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import loghub.LogHolder
import logging.Logger
import logimpl.Logger2
import com.valviza.unblock.free.accelerator.top.databinding.FragmentServerSelectBinding
import rx.android.schedulers.AndroidSchedulers

class ServerSelectFragment : DialogFragment() {

    @JvmField
    val logger = Logger.getLogger(ServerSelectFragment::class.java.name)
    
    companion object {
        const val TAG_COUNT = 0
    }

    private var listener: OnServerSelectedListener? = null
    lateinit var viewModel: MainViewModel
    lateinit var adapter: ServerSelectAdapter
    lateinit var binding: FragmentServerSelectBinding
    private val loadingDialog by lazy { ProgressDialog(context) }

    interface OnServerSelectedListener {
        fun onServerSelected(bean: ServerConfigListBean.ServerConfigBean?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement OnServerSelectedListener, otherwise attaching throws
        // ClassCastException.
        listener = context as OnServerSelectedListener
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ServerSelectDialogFragment)
        // ViewModelProvider(this) scopes the MainViewModel to this fragment, so its state is
        // separate from any view model the activity holds.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        binding = FragmentServerSelectBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        binding.flServerSelectContainer.setOnClickListener(ServerSelectClickListener(this, 0))
        binding.flServerSelectAuto.setOnClickListener(ServerSelectClickListener(this, 1))
        binding.actionbarLayout.ivBack.setOnClickListener(ServerSelectClickListener(this, 2))
        // The observer is registered before the stored id is set below, so it receives that first
        // value once the view is started; -1 is used when nothing is stored.
        viewModel.selectedServerId.observe(viewLifecycleOwner, ServerSelectObserver(this, 0))
        viewModel.selectedServerId.value = ConfigStore.serverStore?.decodeInt("server_net_select", -1) ?: -1
        adapter = ServerSelectAdapter(viewModel.serverList, this)
        binding.recyclerView.adapter = adapter
        MainViewModel.testSpeedChange.observe(viewLifecycleOwner, ServerSelectObserver(this, 1))
        PingTester.getPingLiveData().observe(this, ServerSelectObserver(this, 2))
        // The response only updates the stores through ServerListSubscriber; the adapter keeps
        // using viewModel.serverList.
        viewModel.apiRequester.fetchServerConfig("").observeOn(AndroidSchedulers.mainThread()).subscribe(ServerListSubscriber(viewModel))
        if (viewModel.serverList.isNotEmpty()) {
            PingTester.getPingLiveData().value = 1
            // Speed test: one background job per server
            val list = viewModel.serverList
            MainViewModel.testSpeedResults.clear()
            if (list.isEmpty()) {
                (LogHolder.config.logger as Logger2).log(PingTester.log.tag, "testSpeedAction:list empty")
                PingTester.getPingLiveData().value = 2
                PingTester.getPingLiveData().value = 0
            } else {
                for (bean in list) {
                    // The jobs run on the IO dispatcher in GlobalScope, so closing the dialog does
                    // not cancel them.
                    GlobalScope.launch(Dispatchers.IO) {
                        testSpeedActionCoroutine(this, bean, list)
                    }
                }
            }
        }
    }

    /**
     * The dialog is built from the current context on the first call, and later calls return the
     * same one.
     */
    fun getProgressDialog(): ProgressDialog = loadingDialog

    fun saveData() {
        (LogHolder.config.logger as Logger2).log(logger.tag, "saveData")
        // A null selection skips saving and notifying, but the dialog still closes.
        val resourceId: Int? = viewModel.selectedServerId.value
        var serverConfigBean: ServerConfigListBean.ServerConfigBean? = null
        if (resourceId != null) {
            val storeResourceId: Int = ConfigStore.serverStore?.decodeInt("server_net_select", -1) ?: -1
            // Nothing is saved or reported when the selection equals the stored id, for example
            // stored 5 and selected 5. Selecting 7 instead stores 7 and looks up the server whose
            // resourceID is 7.
            if (storeResourceId != resourceId) {
                ConfigStore.serverStore?.encode("server_net_select", resourceId)
                if (resourceId != -1) {
                    for (configBean in viewModel.serverList) {
                        // The loop does not stop at a match, so if ids repeat, the last matching
                        // server wins.
                        if (configBean.resourceID == resourceId) {
                            serverConfigBean = configBean
                        }
                    }
                }
                // The listener gets null for -1 or when no server in the list has the id.
                listener?.onServerSelected(serverConfigBean)
            }
        }
        dismiss()
    }
}
