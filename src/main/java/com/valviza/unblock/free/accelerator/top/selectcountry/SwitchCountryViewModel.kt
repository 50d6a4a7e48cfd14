/*
 * Holds the server picker's state across configuration changes: the selected entry as LiveData, a
 * request executor taken from the application's core config, and the cached entries.
 */
package com.valviza.unblock.free.accelerator.top.selectcountry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean

import wc.ApiFactory
import logging.Logger
import xc.RequestExecutor
import rc.MmkvHelper

class SwitchCountryViewModel : ViewModel() {
    val logger = Logger.getLogger(SwitchCountryViewModel::class.java.name)
    val entryLiveData by lazy { MutableLiveData<NetServerListBean.Entry.ServerEntry>() }
    val repository: RequestExecutor by lazy {
        AcceleratorApplication.instance.coreConfig
            .getService(ApiFactory::class.java).requestExecutor()
    }

    /**
     * Fetched from the server store on first access and kept for the view model's lifetime.
     */
    val entries by lazy { MmkvHelper.serverStore.getEntries() }
}
