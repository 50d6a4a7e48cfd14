package region

import app.config2.ConfigStore
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean
import com.valviza.unblock.free.accelerator.top.selectcountry.SwitchCountryViewModel
import logging.Logger
import rx.Observer

/**
 * The answer of the country server-list request: its free and members' entries become the view
 * model's entries and are stored ("server_net_country_list", which ServerStore.getEntries reads),
 * and MainViewModel.countryLoaded tells the screen. A failed request keeps the stored entries.
 */
class ServerListObserver(private val viewModel: SwitchCountryViewModel) : Observer<NetServerListBean> {
    private val logger = Logger.getLogger(ServerListObserver::class.java.name)

    override fun onNext(bean: NetServerListBean?) {
        val result = bean?.result ?: return
        val entries = (result.free ?: emptyList()) + (result.vaip ?: emptyList())
        ConfigStore.serverStore?.encode("server_net_country_list", Gson().toJson(entries))
        viewModel.entries.clear()
        viewModel.entries.addAll(entries)
        MainViewModel.countryLoaded.value = true
    }

    override fun onError(e: Throwable?) {
        logger.error("fetchServerList: " + e?.message)
    }

    override fun onCompleted() {
    }
}
