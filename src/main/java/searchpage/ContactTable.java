/*
 * A list page that runs the recite search for a keyword and shows each text found as a two-line
 * row with its name and author name. A search can arrive before the view exists; it is then held
 * in pendingKeyword and run at the end of onCreateView. Each new search unsubscribes the previous
 * one, so an older response cannot refill the list. A tapped row loads that text's song through
 * ReciteUtil.
 */
package searchpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.newfind.find.recite.ReciteUtil;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ReciteInfo;
import com.vv51.mvbox.repository.entities.http.ReciteSearchSuggestRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;
import com.vv51.mvbox.vpian.search.SearchPanel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The recite search's result page: the texts a word finds (getReciteSearchSuggestData, the full
 * result, the first 20), each with its author; a tapped text opens its song to recite.
 */
public class ContactTable extends BaseFragment implements SearchPanel.Searcher {

    /**
     * Only page 1 is requested, so at most this many texts are asked for per search.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * This is the ArrayAdapter's backing list. It is cleared and filled directly, followed by
     * notifyDataSetChanged.
     */
    private final List<ReciteInfo> texts = new ArrayList<>();
    private ArrayAdapter<ReciteInfo> adapter;
    /**
     * Set only while the adapter is null. A later early search overwrites it, so only the last one
     * runs.
     */
    private String pendingKeyword;
    private Subscription searchSubscription;

    public static ContactTable newInstance(int entryId) {
        ContactTable page = new ContactTable();
        Bundle args = new Bundle();
        args.putInt("entry_id", entryId);
        page.setArguments(args);
        return page;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_panel_list, container, false);
        ListView list = view.findViewById(R.id.lv_search_panel_list);
        // super.getView fills text1 with the item's toString. The override then replaces that with
        // the name and puts the author name in text2.
        adapter = new ArrayAdapter<ReciteInfo>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, texts) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ReciteInfo text = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(text.getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(text.getAuthorName());
                return row;
            }
        };
        list.setAdapter(adapter);
        // The row position indexes texts directly, because the adapter shows this list one row per
        // item.
        list.setOnItemClickListener((parent, row, position, id) ->
                new ReciteUtil(requireContext()).loadSongInfo(texts.get(position).getSongID(), false));
        // Runs a search that came in before the view was built.
        if (pendingKeyword != null) {
            search(pendingKeyword);
        }
        return view;
    }

    @Override
    public void search(String keyword) {
        // A null adapter means onCreateView has not run yet, so the keyword is kept for later.
        if (adapter == null) {
            pendingKeyword = keyword;
            return;
        }
        pendingKeyword = null;
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // Cancelling the earlier request keeps a slow response for an old keyword from overwriting
        // the list for the new one.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = api.getReciteSearchSuggestData(keyword, 1, PAGE_SIZE, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ReciteSearchSuggestRsp>() {
                    @Override
                    public void call(ReciteSearchSuggestRsp rsp) {
                        // Clearing first leaves only this response in the list. A null result
                        // leaves the list empty.
                        texts.clear();
                        if (rsp.getResult() != null) {
                            texts.addAll(rsp.getResult());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list is emptied rather than keeping results for an earlier
                        // keyword.
                        texts.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** The texts shown. */
    public int getTextCount() {
        // Counts the backing list, so this is 0 before any response and after an error.
        return texts.size();
    }
}
