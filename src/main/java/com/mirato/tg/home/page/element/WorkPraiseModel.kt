/*
 * Loads one page of praise records for the work given by avId, and follows or unfollows users.
 * Each UiIntent becomes a network call whose result goes back to the view through setState. A
 * WorkPraiseIntent fetches up to pageSize records from its beginIndex, and PraiseListObserver
 * writes list and hasMore on the main thread into the uiState it was given. A FollowIntent sends a
 * RelationRequest, and on success its RelationObserver shows a toast and posts RELATION_CHANGED.
 */
package com.mirato.tg.home.page.element

import ba.UiIntent
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.repository.entities.WorksPraiseBean
import com.vv51.mvbox.repository.entities.http.RelationRsp
import com.vv51.mvbox.repository.entities.http.WorksPraiseListRsp
import com.vv51.mvbox.util.mvi.CommonViewModel
import uistate.UiState
import k3.FollowIntent
import intents.WorkPraiseIntent
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import s9.EventCenter2
import s9.EventCodes
import y2.AppUtil
import com.vv51.mvbox.R
import xv.RelationRequest
import xw.RequestCallback

class WorkPraiseModel(
    private val avId: String,
) : CommonViewModel<WorksPraiseBean>() {

    /**
     * Resolves the HTTP data source from the application's service factory on the first use of
     * api, not when the model is built.
     */
    private val apiProvider = lazy {
        VVApplication.getApplicationLike().serviceFactory.getServiceProvider(RepositoryService::class.java)
            .getDataSource(DataSourceHttpApi::class.java)
    }
    private val api by apiProvider
    /**
     * Page size sent with every praise request, and also the threshold PraiseListObserver uses to
     * decide hasMore.
     */
    private val pageSize = 30

    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<WorksPraiseBean>) {
        when (uiIntent) {
            is WorkPraiseIntent -> {
                api.getWorksPraises(avId, 0, uiIntent.beginIndex, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PraiseListObserver(uiState, this))
            }
            is FollowIntent -> {
                val relationRequest = RelationRequest()
                relationRequest.setCallback(RelationObserver(uiIntent))
                // NONE or FANS means the current user does not follow this user yet, so the intent
                // follows. Every other relation unfollows. RelationObserver.onSuccess repeats this
                // test so the toast matches the action taken.
                if (uiIntent.relation == Relation.NONE.relation || uiIntent.relation == Relation.FANS.relation)
                    relationRequest.follow(uiIntent.userId)
                else relationRequest.unfollow(uiIntent.userId)
            }
        }
    }

    /**
     * 点赞列表订阅者
     */
    class PraiseListObserver(
        private val uiState: UiState<WorksPraiseBean>,
        private val model: WorkPraiseModel
    ) : Observer<WorksPraiseListRsp> {

        override fun onNext(t: WorksPraiseListRsp?) {
            // Replaces the list with this page only, so earlier pages are not kept here; a null
            // response or null praises leaves list null.
            uiState.list = t?.praises
            // Parses as (list non-empty) && ((size or 0) >= pageSize): a full page of 30 gives
            // hasMore true, 12 records give false, and a null list gives false.
            uiState.hasMore = uiState.list?.isNotEmpty() ?: false && uiState.list?.size ?: 0 >= model.pageSize
            model.setState(uiState)
        }

        override fun onCompleted() {}

        override fun onError(e: Throwable?) {
            // A failed request clears the list and stops paging, then pushes that state like a
            // normal result.
            uiState.list = null
            uiState.hasMore = false
            model.setState(uiState)
        }

    }

    /**
     * 关注返回状态
     */
    class RelationObserver(
        private val uiIntent: UiIntent
    ) : RequestCallback<RelationRsp> {

        override fun onSuccess(data: RelationRsp?) {
            // The cast holds because handleIntent builds this observer only in the FollowIntent
            // branch.
            val data1 = uiIntent as FollowIntent
            val message = if (data1.relation == Relation.NONE.relation || data1.relation == Relation.FANS.relation)
                R.string.home_following_user
            else R.string.home_unfollowing_user
            val activity = VVApplication.getApplicationLike().currentActivity
            val showStr = StringFormatUtil.formatString(message, data1.nickName)
            AppUtil.showToast(activity, showStr)
            // Listeners get the user id and the relation returned by the server, which is null
            // when the response is null.
            EventCenter2.getInstance().post(EventCodes.RELATION_CHANGED, data1.userId, data?.relation)
        }

        override fun onFailure(code: Int, error: Throwable?) {
        }

    }
}
