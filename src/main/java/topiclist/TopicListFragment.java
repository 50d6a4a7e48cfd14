/*
 * Builds a RecyclerView backed by TopicRows in onCreateView and fills it through requestData,
 * which picks the request by the item's classify id. The needRefresh flag is set when a view is
 * created, when the filter pair actually changes, or when a request fails, and it is cleared when
 * a request goes out. needRefresh() exposes it to whoever decides when to call requestData again.
 * newInstance also writes the item and param into the arguments, so item() can restore them after
 * the fragment is recreated.
 */
package topiclist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.TopicBean;
import com.vv51.mvbox.repository.entities.TopicFullFirstListBean;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;
import com.vv51.mvbox.topic.choosetopic.TopicParamBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A tab of the topic list screen: the topics of its first-level classify
 * (requestClassifyTopicListUrl with the screen's language and age filters), the recommended ones
 * (requestRecommendTopicListUrl) or none for the user's tab (choosing it closes the screen).
 * It loads when first shown and again after a filter change.
 */
public class TopicListFragment extends Fragment {

    /**
     * Set directly by newInstance, or restored lazily from the arguments by item() when the field
     * is empty.
     */
    private TopicFullFirstListBean item;
    private TopicParamBean param;
    private TopicRows rows;
    private RecyclerView list;
    private int langId;
    private int ageId;
    private boolean needRefresh = true;

    public static TopicListFragment newInstance(TopicFullFirstListBean item, TopicParamBean param) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        args.putParcelable("param", param);
        fragment.setArguments(args);
        fragment.item = item;
        fragment.param = param;
        return fragment;
    }

    /**
     * Restores item and param together, and only while item is null; once item is set, the
     * arguments are not read again.
     */
    private TopicFullFirstListBean item() {
        if (item == null && getArguments() != null) {
            item = (TopicFullFirstListBean) getArguments().getSerializable("item");
            param = getArguments().getParcelable("param");
        }
        return item;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        item();
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        rows = new TopicRows(param);
        // A new view starts with an empty adapter, so it needs a load even if an earlier view had
        // already loaded.
        needRefresh = true;
        list.setAdapter(rows);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needRefresh) {
            requestData();
        }
    }

    public String getTabName() {
        // Goes through item() so the name is available before onCreateView has run; it is empty
        // when there are no arguments.
        return item() == null ? "" : item.getName();
    }

    /** The page's search word: a classify page has none. */
    public String getKeyword() {
        return "";
    }

    /**
     * Only a changed pair marks a refresh, while the new ids are stored either way for the next
     * classify request. Setting the same pair twice leaves needRefresh as it was.
     */
    public void setFilter(int langId, int ageId) {
        if (this.langId != langId || this.ageId != ageId) {
            needRefresh = true;
        }
        this.langId = langId;
        this.ageId = ageId;
    }

    public boolean needRefresh() {
        return needRefresh;
    }

    public void onTabReselected() {
        if (list != null) {
            list.scrollToPosition(0);
        }
    }

    public void requestData() {
        // Without a view (rows is null) or an item there is nothing to fill, and needRefresh keeps
        // its value so a later call can still load.
        if (rows == null || item() == null) {
            return;
        }
        // Cleared up front; onError sets it back, so needRefresh() reports true again after a
        // failed load.
        needRefresh = false;
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        Observable<List<TopicBean>> request;
        // The user's tab gets an empty list and no request at all.
        if (item.getClassifyId() == TopicFullFirstListBean.Type.MINE) {
            rows.setTopics(new ArrayList<>());
            return;
        } else if (item.getClassifyId() == TopicFullFirstListBean.Type.RECOMMEND) {
            request = api.requestRecommendTopicListUrl("").map(rsp -> rsp.getResult());
        } else {
            // The language and age ids stored by setFilter go into this request; the recommended
            // request above does not use them.
            request = api.requestClassifyTopicListUrl((int) item.getClassifyId(), 0, langId, ageId, 0).map(rsp -> rsp.getResult());
        }
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<TopicBean>>() {
                    @Override
                    public void call(List<TopicBean> topics) {
                        // A successful answer replaces all rows through setTopics, which treats
                        // null as an empty list.
                        rows.setTopics(topics);
                    }

                    @Override
                    public void onError(Throwable e) {
                        needRefresh = true;
                    }
                });
    }
}
