/*
 * Holds the account screen's request executor and two untyped LiveData channels, one for the
 * device list and one for the account state. Each is created by its provider object on first
 * access.
 */
package com.valviza.unblock.free.accelerator.top.user.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import xc.RequestExecutor

class AccountViewModel(application: Application) : AndroidViewModel(application) {
    val repository: RequestExecutor by lazy(AccountRepositoryProvider)
    val deviceList: MutableLiveData<Any> by lazy(DeviceListLiveDataProvider)
    val accountState: MutableLiveData<Any> by lazy(AccountStateLiveDataProvider)
}
