/*
 * Shows one word list in a plain ListView under a SearchPanel host. Kind 2 reads
 * HotSearchManager's shared list and listens for its changes, while any other kind copies the
 * host's history. onDataChange rebuilds the backing list and notifies the adapter; it runs once at
 * view creation and again on each hot-search change.
 */
package com.vv51.mvbox.newfind.find.recite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchManager;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchModel;
import com.vv51.mvbox.vpian.search.SearchPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * A word list of the recite search panel, shown while nothing is searched: 1 the panel's last
 * searched words, 2 the hot search words ({@link HotSearchManager}). A tapped word is searched.
 */
public class HomeHotTable extends BaseFragment implements HotSearchManager.HotSearchListener {

    /**
     * The adapter is built over this same list object, so refilling it in place and notifying is
     * how the rows change.
     */
    private final List<String> words = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static HomeHotTable newInstance(int kind) {
        HomeHotTable page = new HomeHotTable();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        page.setArguments(args);
        return page;
    }

    private int getKind() {
        // Without a kind argument the page falls back to 1, the history list.
        return requireArguments().getInt("kind", 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_panel_list, container, false);
        ListView list = view.findViewById(R.id.lv_search_panel_list);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, words);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            // A tap does nothing unless the parent fragment implements SearchPanel.Host.
            if (getParentFragment() instanceof SearchPanel.Host) {
                ((SearchPanel.Host) getParentFragment()).search(words.get(position));
            }
        });
        // Only the hot list registers a listener. It asks for a refresh only while the shared list
        // is still empty, so an already fetched list is reused without a new request.
        if (getKind() == 2) {
            HotSearchManager manager = HotSearchManager.getInstance();
            manager.addListener(this);
            if (manager.getHotSearchList().isEmpty()) {
                manager.refresh();
            }
        }
        // This must come after the adapter is created, because onDataChange calls it.
        onDataChange();
        return view;
    }

    @Override
    public void onDataChange() {
        // Clearing first means a parent without SearchPanel.Host, or an empty hot list, leaves the
        // page empty rather than showing stale words.
        words.clear();
        if (getKind() == 2) {
            for (HotSearchModel model : HotSearchManager.getInstance().getHotSearchList()) {
                words.add(model.getHotword());
            }
        } else if (getParentFragment() instanceof SearchPanel.Host) {
            words.addAll(((SearchPanel.Host) getParentFragment()).getHistory());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // removeListener runs for every kind, including pages that never registered.
        HotSearchManager.getInstance().removeListener(this);
        super.onDestroyView();
    }
}
