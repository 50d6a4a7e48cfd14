/*
 * Requests an email code for the address in a LoginEmailIntent through the HTTP data source. It
 * reports back by setting the intent's success flag and pushing the received state to the element.
 */
package com.vv51.mvbox.login.ue

import ba.UiIntent
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.mvi.CommonViewModel
import uistate.UiState
import com.vv51.mvbox.R
import rx.android.schedulers.AndroidSchedulers

internal class LoginEmailModel : CommonViewModel<Any>() {
    /**
     * Looked up from the application's repository service on first use.
     */
    val api: DataSourceHttpApi by lazy {
        VVApplication.getApplicationLike()
            .serviceFactory
            .getServiceProvider(RepositoryService::class.java)
            .getDataSource(DataSourceHttpApi::class.java)
    }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<Any>) {
        val intent = uiIntent as LoginEmailIntent
        // Results are observed on the main thread because the callbacks push UI state and show
        // toasts.
        api.sendEmailCode(intent.email)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isSuccess) {
                        intent.setSuccess(true)
                        setState(uiState)
                    } else {
                        // A response that is not a success shows the response's own error, while a
                        // thrown error below shows a generic message instead.
                        intent.setSuccess(false)
                        setState(uiState)
                        ToastUtil.showRspError(it)
                    }
                },
                {
                    intent.setSuccess(false)
                    setState(uiState)
                    ToastUtil.show(R.string.i18n_Abnormal_operation)
                }
            )
    }
}
