package com.valviza.unblock.free.accelerator.top.selectcountry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean

import api.ApiFactory
import logging.Logger
import network.RequestExecutor
import storage.MmkvHelper

class SwitchCountryViewModel : ViewModel() {
    val logger = Logger.getLogger(SwitchCountryViewModel::class.java.name)
    val entryLiveData by lazy { MutableLiveData<NetServerListBean.Entry.Country>() }
    val repository: RequestExecutor by lazy {
        AcceleratorApplication.instance.container.services
            .get(ApiFactory::class.java).requestExecutor()
    }

    /**
     * Entries come from serverStore once, on first access, and are kept for the ViewModel's
     * lifetime.
     */
    val entries by lazy { MmkvHelper.serverStore.getEntries() }
}
