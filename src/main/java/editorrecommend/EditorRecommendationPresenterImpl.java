/*
 * Pages through the editors' recommendations and drives the view with the results on the main
 * thread. loaded counts the rows held so far and is the begin index of the next footer request;
 * each answer resets it, and a header refresh starts it over from 0. Either way, the refresh that
 * asked is finished first, on success or on error.
 */
package editorrecommend;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.society.editor_recommendation.EditorRecommendationBean;

import java.util.Collections;
import java.util.List;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The editors' recommendations from getFindEditorRecommendation (action 36020: the user's id, the
 * index of the first message, {@link #PAGE_SIZE} rows): a header refresh starts at 0, the next
 * page at the number already loaded; a short page ends the footer refresh.
 */
public class EditorRecommendationPresenterImpl implements EditorRecommendationPresenter {

    static final int PAGE_SIZE = 20;

    private final Logger log = Logger.create(EditorRecommendationPresenterImpl.class);
    private final BaseFragmentActivity activity;
    private final EditorRecommendationView view;
    /**
     * Example: after two pages of 20, loaded is 40; a footer request asks from 40, and an answer
     * of 7 rows sets it to 47. It is not updated when the activity is finishing or the request
     * fails.
     */
    private int loaded;

    public EditorRecommendationPresenterImpl(BaseFragmentActivity activity, EditorRecommendationView view) {
        this.activity = activity;
        this.view = view;
        // The presenter hands itself to the view here, so building it is enough to connect the
        // two.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        requestData(true);
    }

    @Override
    public void requestData(boolean headerRefresh) {
        int begin = headerRefresh ? 0 : loaded;
        String userId = activity.getServiceProvider(LoginManager.class).getStringLoginAccountID();
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getFindEditorRecommendation(userId, begin, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EditorRecommendationBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getFindEditorRecommendation " + e);
                        // A failed footer page also shows the empty view, not only a failed header
                        // refresh.
                        finish(headerRefresh);
                        view.showEmptyLoading();
                    }

                    @Override
                    public void onNext(List<EditorRecommendationBean> recommendations) {
                        finish(headerRefresh);
                        // A finishing activity still gets its refresh finished, but the list,
                        // loaded and footer state stay as they were.
                        if (activity.isFinishing()) {
                            return;
                        }
                        int count = recommendations == null ? 0 : recommendations.size();
                        loaded = begin + count;
                        view.hideLoading();
                        // An empty footer page leaves the list as it is; an empty header refresh
                        // clears it with an empty list and then shows the empty view.
                        if (count > 0 || headerRefresh) {
                            view.showRecommendations(count > 0 ? recommendations : Collections.emptyList(), headerRefresh);
                        }
                        if (count == 0 && headerRefresh) {
                            view.showEmptyLoading();
                        }
                        // Fewer rows than PAGE_SIZE, for instance 7 of 20, passes true, which the
                        // view takes as no further page; a full page of 20 passes false.
                        view.setFooterRefreshEnabled(count < PAGE_SIZE);
                    }
                });
    }

    /**
     * Ends whichever refresh, header or footer, started this request.
     */
    private void finish(boolean headerRefresh) {
        if (headerRefresh) {
            view.finishHeaderRefresh();
        } else {
            view.finishFooterRefresh();
        }
    }
}
