/*
 * Each loadData call signals onStartRequest, asks the HTTP data source for one page of related
 * topics from an offset, and delivers the result on the main thread. A refresh restarts at 0, and
 * a load-more resumes at pager.offset. The Pager is the only state kept between calls, and it is
 * updated before onSuccess so the callback already sees the new position.
 */
package topichome;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.TopicFullSpecialListBean;
import com.vv51.mvbox.repository.entities.http.BaseData;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A topic's related topics (topicRelevantTopic) page by page from offset 0: each page goes to the
 * callback with whether it was a refresh; the pager keeps the next offset and whether more remain.
 */
public class TopicRelatedPresenter {

    /** Where the related topics' pages stand. */
    public static class Pager {
        private int offset;
        /**
         * Starts true so the first load is allowed before any answer has come.
         */
        private boolean hasMore = true;

        public boolean hasMore() {
            return hasMore;
        }
    }

    private final long topicId;
    private final DataCallback<List<TopicFullSpecialListBean>> callback;
    private final Pager pager = new Pager();

    public TopicRelatedPresenter(long topicId, DataCallback<List<TopicFullSpecialListBean>> callback) {
        this.topicId = topicId;
        this.callback = callback;
    }

    public Pager getPager() {
        return pager;
    }

    public void loadData(final Boolean isRefresh) {
        callback.onStartRequest();
        // This is final and captured so that the response adds its count to the offset this
        // request used, not to whatever the pager holds when the answer arrives. For example, a
        // load-more at offset 20 that gets 10 topics sets the offset to 30.
        final int offset = isRefresh ? 0 : pager.offset;
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).topicRelevantTopic(topicId, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<List<TopicFullSpecialListBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pager is left untouched, so a retry after an error asks for the same
                        // offset.
                        callback.onError(e, isRefresh);
                    }

                    @Override
                    public void onNext(BaseData<List<TopicFullSpecialListBean>> rsp) {
                        // A missing answer or list becomes an empty list, so the offset stays
                        // where it was and the callback still gets a non-null list.
                        List<TopicFullSpecialListBean> topics = rsp == null || rsp.getTopicList() == null
                                ? new ArrayList<>() : rsp.getTopicList();
                        pager.offset = offset + topics.size();
                        // With no answer at all, hasMore turns false.
                        pager.hasMore = rsp != null && rsp.hasMore();
                        callback.onSuccess(topics, isRefresh);
                    }
                });
    }
}
