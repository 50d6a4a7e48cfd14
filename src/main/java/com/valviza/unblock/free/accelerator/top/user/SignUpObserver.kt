package com.valviza.unblock.free.accelerator.top.user

import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.repository.entities.http.Rsp
import md.StringResolver
import rx.Observer

/**
 * The sign-up answer: a new account is told to loginStatus and signed in with the same name and
 * password; a refused one tells the server's message.
 */
class SignUpObserver(
    private val viewModel: LoginViewModel,
    private val username: String,
    private val password: String,
    private val isSwitch: Boolean
) : Observer<Rsp> {

    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
        viewModel.logger.error(e.message)
        viewModel.loginStatus.value.postValue(LoginViewModel.ReqResult(false, StringResolver.getString(R.string.login_failed)))
    }

    override fun onNext(rsp: Rsp) {
        if (rsp.isSuccess) {
            viewModel.loginStatus.value.postValue(LoginViewModel.ReqResult(true, ""))
            viewModel.login(username, password, isSwitch)
        } else {
            viewModel.loginStatus.value.postValue(LoginViewModel.ReqResult(false, rsp.toatMsg ?: rsp.retMsg ?: ""))
        }
    }
}
