/*
 * Loads pages of liked posts from an Rx HTTP data source, keyed by the cursor in LikeUiIntent.
 * handleIntent subscribes a MyLikePostSubscriber that is observed on the main thread. That
 * subscriber changes fields of the UiState instance passed to it and publishes it with setState. A
 * null response publishes nothing. An error publishes an empty list with hasMore false and shows a
 * toast.
 */
package com.mirato.tg.personal.youractivity

import logging.Logger
import com.vv51.base.data.PostEntity
import com.vv51.base.util.NetUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.repository.entities.MyLikePostListRsp
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.mvi.CommonViewModel
import ba.UiIntent
import com.vv51.mvbox.R
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import uistate.UiState

class LikeViewModel : CommonViewModel<PostEntity>() {
    private val api by lazy {
        VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(RepositoryService::class.java)
            .getDataSource(DataSourceHttpApi::class.java)
    }

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<PostEntity>) {
        // When offline, no request is made and no state is set, so the screen keeps what it
        // already shows.
        if (!NetUtil.isNetAvailable()) {
            return
        }
        val cursor = (uiIntent as LikeUiIntent).cursor
        // Page results are not merged here; each state carries only the newly fetched list, and
        // the element works out from the cursor whether it is a first page.
        api.getMyLikePostList(cursor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MyLikePostSubscriber(uiState, uiIntent, this))
    }

    class MyLikePostSubscriber(
        private val uiState: UiState<PostEntity>,
        private val uiIntent: UiIntent,
        private val model: LikeViewModel
    ) : Subscriber<MyLikePostListRsp>() {
        override fun onCompleted() {

        }

        /**
         * If the response or its result is null, nothing is published. hasMore is true only when
         * the server flag equals 1.
         */
        override fun onNext(response: MyLikePostListRsp?) {
            val data = response?.result
            Logger.getLogger().info("my like post {${data?.insPostList?.size}}")
            if (data != null) {
                uiState.hasMore = data.hasMore == 1
                uiState.list = data.insPostList
                // The intent travels with the state so the element can read its cursor.
                uiState.uiIntent = uiIntent
                model.setState(uiState)
            }
        }

        override fun onError(e: Throwable?) {
            Logger.getLogger().error("get my like error {${e?.message}}")
            ToastUtil.showToast(R.string.net_not_available)
            // On a first page, the empty list makes the element show the error container. On a
            // later page, it only turns off load-more.
            uiState.hasMore = false
            uiState.list = listOf()
            uiState.uiIntent = uiIntent
            model.setState(uiState)
        }

    }
}
