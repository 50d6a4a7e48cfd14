package liverank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravio.chameleon.appbase.BaseAppFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.music.rank.RankRowAdapter;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.SearchLiveRank;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A live rank of the search page: type 0 the popularity rank (getPopularRankList, the fans groups'
 * popularity for search), type 1 the hour rank (getSearchLiveRank, first page of 20). Each row shows
 * its place and the live's host. What a tapped row opened is not in the tree.
 */
public class LiveRankFragment extends BaseAppFragment {

    private static final String KEY_TYPE = "live_rank_type";
    private static final int PAGE_SIZE = 20;

    public static LiveRankFragment newInstance(int type) {
        LiveRankFragment fragment = new LiveRankFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_rank, container, false);
        ListView listView = view.findViewById(R.id.lv_live_rank);
        listView.setEmptyView(view.findViewById(R.id.tv_live_rank_empty));
        LiveRankAdapter adapter = new LiveRankAdapter(requireContext());
        listView.setAdapter(adapter);
        HttpApi api = (HttpApi) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        Observable<List<SearchLiveRank>> rows = requireArguments().getInt(KEY_TYPE) == 0
                ? api.getPopularRankList().map(rsp -> rsp.getResult())
                : api.getSearchLiveRank(1, PAGE_SIZE).map(rsp -> rsp.getResult());
        rows.observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<SearchLiveRank>>() {
            @Override
            public void call(List<SearchLiveRank> list) {
                if (isAdded() && list != null) {
                    adapter.addAll(list);
                }
            }
        });
        return view;
    }

    /** A rank row: the live's host (no line under it: nothing else of a row is in the tree). */
    private static class LiveRankAdapter extends RankRowAdapter<SearchLiveRank> {

        LiveRankAdapter(Context context) {
            super(context);
        }

        @Override
        protected CharSequence nameOf(SearchLiveRank item) {
            return item.getNickName();
        }

        @Override
        protected CharSequence descriptionOf(SearchLiveRank item) {
            return null;
        }
    }
}
