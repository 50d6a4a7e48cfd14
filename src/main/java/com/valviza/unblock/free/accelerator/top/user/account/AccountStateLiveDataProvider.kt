/*
 * Creates an empty MutableLiveData that AccountViewModel.accountState uses as its lazy
 * initializer.
 */
package com.valviza.unblock.free.accelerator.top.user.account

import androidx.lifecycle.MutableLiveData

object AccountStateLiveDataProvider : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
