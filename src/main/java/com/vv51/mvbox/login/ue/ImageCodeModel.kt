/*
 * Runs the network side of the picture-code screen. A VerifyCodeIntent checks the typed code and
 * stores the reply in uiState.data, while any other intent is treated as a RefreshCodeIntent that
 * fetches a new picture and records its path on the intent. Replies are observed on the main
 * thread, and every branch, success or error, calls setState, so the element always gets an
 * answer.
 */
package com.vv51.mvbox.login.ue

import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.repository.datasource.http.HttpApi
import com.vv51.mvbox.repository.entities.http.Rsp
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.mvi.CommonViewModel
import ba.UiIntent
import uistate.UiState
import com.vv51.mvbox.R
import rx.android.schedulers.AndroidSchedulers

internal class ImageCodeModel : CommonViewModel<Rsp>() {

    /**
     * Resolved once, when the model is created, by casting the repository's DataSourceHttpApi to
     * HttpApi.
     */
    private var api: HttpApi =
        (VVApplication.getApplicationLike().serviceFactory.getServiceProvider(RepositoryService::class.java)
            .getDataSource(DataSourceHttpApi::class.java) as HttpApi)

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<Rsp>) {
        if (uiIntent is VerifyCodeIntent) {
            api.verifyPictureVerifyCodeRsp(uiIntent.verifyType, uiIntent.code)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    uiState.data = it
                    setState(uiState)
                }, {
                    // On error, data is not updated and a failure toast is shown; the state is
                    // still published so the element restores its button.
                    setState(uiState)
                    ToastUtil.showToast(R.string.do_false)
                })
        } else {
            val refreshIntent = uiIntent as RefreshCodeIntent
            api.getPictureVerifyCodeRsp(refreshIntent.verifyType)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // The path travels on the intent; ImageCodeElement reads it from
                    // uiState.uiIntent and loads it as a file.
                    refreshIntent.path = it
                    setState(uiState)
                }, {
                    // path is not set here, so the element has no new picture to load.
                    setState(uiState)
                    ToastUtil.showToast(R.string.picture_verify_error)
                })
        }
    }

}
