package hotlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.newsearch.GlobalSearchFragment;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchManager;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchModel;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.SearchHotAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the hot lists (SearchHotListActivity): the hot search words of one list (1 hot,
 * 2 challenge, 3 same city; the word's setno names its list, a guess), ranked as the server sends
 * them; the words are asked for when none are held yet. A tapped word opens the search with it, as
 * the home page's search box does.
 */
public class HotListFragment extends BaseFragment implements HotSearchManager.HotSearchListener {

    private static final String KEY_TYPE = "type";

    private SearchHotAdapter adapter;

    public static HotListFragment newInstance(int type) {
        HotListFragment fragment = new HotListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private int getType() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rv_hot_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchHotAdapter(getContext());
        adapter.setOnItemClickListener((position, model) ->
                GlobalSearchFragment.newInstance(0, 1, model).show(getChildFragmentManager(), GlobalSearchFragment.TAG));
        list.setAdapter(adapter);
        HotSearchManager manager = HotSearchManager.getInstance();
        manager.addListener(this);
        onDataChange();
        if (manager.getHotSearchList().isEmpty()) {
            manager.refresh();
        }
    }

    @Override
    public void onDataChange() {
        List<HotSearchModel> words = new ArrayList<>();
        for (HotSearchModel model : HotSearchManager.getInstance().getHotSearchList()) {
            if (model.getSetno() == getType()) {
                words.add(model);
            }
        }
        adapter.setData(words);
    }

    @Override
    public void onDestroyView() {
        HotSearchManager.getInstance().removeListener(this);
        super.onDestroyView();
    }
}
