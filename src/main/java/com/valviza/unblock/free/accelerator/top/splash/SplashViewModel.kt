package com.valviza.unblock.free.accelerator.top.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The splash screen's state: whether the privacy statement is still to be shown. */
class SplashViewModel : ViewModel() {
    val privateStatement = MutableLiveData<Boolean>()
}
