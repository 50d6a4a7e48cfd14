/*
 * A page with a search box, a recommended-word list and a result list. The word list shows first,
 * a search hides it and shows the result titles, and back reverses that. newInstance keeps the
 * video id and start word in fields, not in arguments. When the view is created, the box gets the
 * start word and the recommended words for that video and word are requested. A search, from the
 * button or a tapped word, asks for page 1 with up to 20 small videos and lists their titles. Each
 * new search unsubscribes the previous one.
 */
package searchui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.musicbox.newsearch.smallvideo.SearchSmallVideoRecommendAdapter;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SVideoSearchWordRecommendRsp;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.SVideoSearchResultRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The small-video search landing page: the search box holds the word the video was found by, below
 * it the words recommended for that video and word (getSearchWord); a tapped word or the search
 * button shows the small videos found for the word (searchSmallVideo, the first page of 20), and
 * back from the results goes back to the recommended words.
 */
public class SmallVideoSearchFragment extends Fragment implements BackPressHandler {

    private static final int PAGE_SIZE = 20;

    /**
     * Set only by newInstance. A fragment made any other way has videoId 0 and a null word, which
     * loadWords sends as an empty string.
     */
    private long videoId;
    private String searchWord;
    private EditText searchBox;
    private RecyclerView wordList;
    private SearchSmallVideoRecommendAdapter wordAdapter;
    private ListView resultList;
    private ArrayAdapter<String> resultAdapter;
    /**
     * Holds the latest search request, so the next search can cancel it.
     */
    private Subscription searchSubscription;

    public static SmallVideoSearchFragment newInstance(long videoId, String searchWord) {
        SmallVideoSearchFragment fragment = new SmallVideoSearchFragment();
        fragment.videoId = videoId;
        fragment.searchWord = searchWord;
        return fragment;
    }

    /**
     * Looks the data source up again on every call.
     */
    private DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_video_search, container, false);
        searchBox = view.findViewById(R.id.et_small_video_search);
        searchBox.setText(searchWord);
        // The button searches whatever the box holds at that moment. Empty text does nothing.
        view.findViewById(R.id.tv_small_video_search).setOnClickListener(v -> search(searchBox.getText().toString()));
        wordList = view.findViewById(R.id.rv_small_video_search_words);
        wordList.setLayoutManager(new LinearLayoutManager(getContext()));
        wordAdapter = new SearchSmallVideoRecommendAdapter(getContext());
        // The tapped word is put into the box first, so the box matches the results shown.
        wordAdapter.setOnItemClickListener((word, position) -> {
            searchBox.setText(word);
            search(word);
        });
        wordList.setAdapter(wordAdapter);
        resultList = view.findViewById(R.id.lv_small_video_search_result);
        // Result rows use the recommend item layout, with each title written into
        // tv_search_item_content.
        resultAdapter = new ArrayAdapter<>(requireContext(), R.layout.recommend_search_rlv_item, R.id.tv_search_item_content);
        resultList.setAdapter(resultAdapter);
        loadWords();
        return view;
    }

    private void loadWords() {
        api().getSearchWord(videoId, searchWord == null ? "" : searchWord)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SVideoSearchWordRecommendRsp>() {
                    @Override
                    public void call(SVideoSearchWordRecommendRsp rsp) {
                        // A null word list leaves the adapter's earlier words in place.
                        if (rsp.getSearchWords() != null) {
                            wordAdapter.setData(rsp.getSearchWords());
                        }
                    }
                });
    }

    private void search(String word) {
        // An empty or null word changes nothing: the word list stays shown.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Switches to the results before the response arrives, so an empty list shows while
        // loading. Clearing drops the previous titles.
        wordList.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        resultAdapter.clear();
        // Cancelling the earlier request stops a late response from appending its titles to the
        // new search's list.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = api().searchSmallVideo(word, 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SVideoSearchResultRsp>() {
                    @Override
                    public void call(SVideoSearchResultRsp rsp) {
                        // A null video list adds no titles, so the result list stays empty.
                        List<String> titles = new ArrayList<>();
                        if (rsp.getSmartVideos() != null) {
                            for (SmallVideoInfo video : rsp.getSmartVideos()) {
                                titles.add(video.getTitle());
                            }
                        }
                        resultAdapter.addAll(titles);
                    }
                });
    }

    /** Back from the results shows the recommended words again. */
    @Override
    public boolean onBackPressed() {
        // Back is consumed only while results are showing. Before onCreateView, resultList is null
        // and this returns false, leaving back to the host.
        if (resultList != null && resultList.getVisibility() == View.VISIBLE) {
            resultList.setVisibility(View.GONE);
            wordList.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
