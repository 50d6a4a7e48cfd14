/*
 * Runs an email login as a chain of server requests: a LoginEmailIntent asks the server to mail a
 * code, and any other intent verifies the code and, if that succeeds, logs in by email. Each reply
 * is observed on the Android main thread, so setState and the toasts run there. The outcome
 * travels back on the intent itself through setSuccess, and setState then publishes the same
 * uiState. Only a successful login also puts the server response into uiState.data.
 */
package com.vv51.mvbox.login.ue

import com.obleria.base.model.InsBaseData
import com.obleria.base.model.UserInfo
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.mvi.CommonViewModel
import ba.UiIntent
import uistate.UiState
import com.vv51.mvbox.R
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

internal class EmailVerifyModel : CommonViewModel<Any>() {

    /**
     * Resolved from the application's RepositoryService on first use, so the service factory must
     * be ready before the first intent is handled.
     */
    val api: DataSourceHttpApi by lazy {
        VVApplication.getApplicationLike().serviceFactory.getServiceProvider(RepositoryService::class.java)
            .getDataSource(DataSourceHttpApi::class.java)
    }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<Any>) {
        when (uiIntent) {
            is LoginEmailIntent -> {
                api.sendEmailCode(uiIntent.email).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A reply whose isSuccess is false still reaches observers with success
                        // false, and the server's own message is toasted after the state is set.
                        if (it.isSuccess) {
                            uiIntent.setSuccess(true)
                            setState(uiState)
                        } else {
                            uiIntent.setSuccess(false)
                            setState(uiState)
                            ToastUtil.showToast(it.toatMsg)
                        }
                    }, {
                        // Network or parsing errors end here with the same failed state as a
                        // rejected reply, but with a generic message instead of the server's.
                        uiIntent.setSuccess(false)
                        setState(uiState)
                        ToastUtil.showToast(R.string.i18n_Abnormal_operation)
                    })
            }

            else -> {
                // Any intent that is not a LoginEmailIntent is cast to EmailVerifyIntent, so a
                // third intent type fails here with a ClassCastException.
                uiIntent as EmailVerifyIntent
                api.verifyEmailCode(uiIntent.email, uiIntent.code).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isSuccess) {
                            // A verified code publishes no state yet; the result comes from
                            // loginByEmail once the login request answers.
                            loginByEmail(uiIntent, uiState)
                        } else {
                            ToastUtil.showToast(it.toatMsg!!)
                            uiIntent.setSuccess(false)
                            setState(uiState)
                        }
                    }, {
                        uiIntent.setSuccess(false)
                        setState(uiState)
                        ToastUtil.showToast(R.string.i18n_Abnormal_operation)
                    })
            }
        }
    }

    /**
     * Last step of the email flow, reached only after verifyEmailCode succeeds; it logs in with
     * the same email, passing "Android" as the second argument.
     */
    private fun loginByEmail(uiIntent: EmailVerifyIntent, uiState: UiState<Any>) {
        api.emailLogin(uiIntent.email, "Android")
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Subscriber<InsBaseData<UserInfo>>() {
                // Completion carries no result; every outcome is published from onNext or onError.
                override fun onCompleted() {}

                override fun onError(e: Throwable?) {
                    uiIntent.setSuccess(false)
                    setState(uiState)
                    ToastUtil.showToast(R.string.i18n_Abnormal_operation)
                }

                override fun onNext(rsp: InsBaseData<UserInfo>?) {
                    // A null response is handled like a request error, so observers still get a
                    // state with success false.
                    if (rsp == null) {
                        uiIntent.setSuccess(false)
                        setState(uiState)
                        ToastUtil.showToast(R.string.i18n_Abnormal_operation)
                        return
                    }
                    if (rsp.isSuccess) {
                        // data is stored before setState so observers reading the published state
                        // find the login response in it.
                        uiState.data = rsp
                        uiIntent.setSuccess(true)
                        setState(uiState)
                    } else {
                        ToastUtil.showToast(rsp.toatMsg!!)
                        uiIntent.setSuccess(false)
                        setState(uiState)
                    }
                }
            })
    }

}
