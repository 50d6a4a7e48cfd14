/*
 * Saves the chosen country or region to the server when a SaveAreaIntent arrives, and reports the
 * result by toast and by passing the UiState back. handleIntent sends the request through a
 * DataSourceHttpApi that is looked up on first use. SaveResultHandler handles a response and
 * handleSaveError handles a thrown error. Both paths call setState with the same UiState, but its
 * data becomes the new area id only on success.
 */
package com.mirato.tg.personal.setting

import ba.UiIntent
import settingmodel.SaveAreaIntent
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.repository.entities.http.BaseData
import com.vv51.mvbox.util.ToastUtil2
import com.vv51.mvbox.util.mvi.CommonViewModel
import schedulers.SchedulerProvider
import uistate.UiState
import com.vv51.mvbox.R

/**
 * 国家地区设置vm
 *
 */
class CountryRegionModel(paramsMap: Map<String, *>) : CommonViewModel<Int>(paramsMap) {
    /**
     * The service-factory lookup in HttpApiProvider runs on the first save, and lazy caches the
     * result for this model's lifetime.
     */
    private val dataSourceHolder = lazy(HttpApiProvider.instance)
    private val dataSourceApi: DataSourceHttpApi
        get() = dataSourceHolder.value

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<Int>) {
        // Other intent types are ignored: no request is sent and no state is set.
        if (uiIntent is SaveAreaIntent) {
            val onResult: (BaseData<Int>) -> Unit = SaveResultHandler(uiState, uiIntent, this)
            dataSourceApi.saveDataArea(uiIntent.areaId)
                .observeOn(SchedulerProvider.io())
                .subscribe(onResult, { e ->
                    handleSaveError(uiState, e)
                })
        }
    }

    private fun handleSaveError(uiState: UiState<Int>, e: Throwable) {
        // The toast shows e.message, and the state is set again with its data unchanged.
        ToastUtil2.showToast(e.message)
        setState(uiState)
    }

    /**
     * 保存国家地区结果处理
     */
    private class SaveResultHandler(
        private val uiState: UiState<Int>,
        private val uiIntent: UiIntent, private val model: CountryRegionModel
    ) :
        (BaseData<Int>) -> Unit {
        override fun invoke(data: BaseData<Int>) {
            if (data.isSuccess) {
                // This cast matches handleIntent, which only builds this handler inside its
                // SaveAreaIntent branch.
                uiState.data = (uiIntent as SaveAreaIntent).areaId
                ToastUtil2.showSuccessToast(R.string.i18n_Operation_successful)
            } else {
                // The code and message are joined with no separator, so code 1001 with message
                // "busy" shows as "1001busy".
                ToastUtil2.showToast(data.retCode.toString() + data.toatMsg)
            }
            model.setState(uiState)
        }
    }

    /**
     * http api 提供者
     */
    private class HttpApiProvider : () -> DataSourceHttpApi {
        companion object {
            val instance = HttpApiProvider()
        }

        override fun invoke(): DataSourceHttpApi {
            return VVApplication.getApplicationLike().serviceFactory
                .getServiceProvider(RepositoryService::class.java)
                .getDataSource(DataSourceHttpApi::class.java)
        }
    }
}
