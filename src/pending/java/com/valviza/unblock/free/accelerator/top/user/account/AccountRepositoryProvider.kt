package com.valviza.unblock.free.accelerator.top.user.account

import api.ApiFactory
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import request.RequestExecutor

/**
 * Builds a new RequestExecutor on every invoke. Through lazy, each view model gets one.
 */
object AccountRepositoryProvider : () -> RequestExecutor {
    override fun invoke(): RequestExecutor {
        return AcceleratorApplication.instance.network.serviceCreator.create(ApiFactory::class.java).requestExecutor()
    }
}
