/*
 * Builds a fresh RequestExecutor from a new ApiFactory; AccountViewModel uses it as a lazy
 * initializer.
 */
package com.valviza.unblock.free.accelerator.top.user.account

import wc.ApiFactory
import xc.RequestExecutor

object AccountRepositoryProvider : () -> RequestExecutor {
    override fun invoke(): RequestExecutor {
        return ApiFactory().requestExecutor()
    }
}
