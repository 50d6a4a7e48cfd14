/*
 * Builds its own RecyclerView with an inline adapter over items and loads the list when its view
 * is created. The list id and order come from the arguments set by newInstance; refresh reads them
 * on every call. Each success replaces items whole and redraws. The outcome also goes to the
 * SpeechReadListView given by setListView; with none set, only the list itself updates.
 */
package speechlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.player.record.speech.recite.ReciteTextDetailActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * One tab of a read list's page: the list's texts in one order ("priority", "hot"), from
 * DataSourceHttpApi.getSpeechReadListDetails (list id, order, start, count: the first 20; the
 * count is a guess), which also brings the list's detail for the page. A text's row shows its
 * name and author; a tap opens its recite page.
 */
public class SpeechReadListFragment extends Fragment {

    /**
     * Every refresh asks for this many texts from index 0; no later page is requested in this
     * class.
     */
    private static final int PAGE_SIZE = 20;

    private SpeechReadListView listView;
    private final List<SpeechReadItem> items = new ArrayList<>();
    /**
     * Null until onCreateView runs, which is why refresh checks it before notifying.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static SpeechReadListFragment newInstance(String readId, String order) {
        SpeechReadListFragment fragment = new SpeechReadListFragment();
        Bundle args = new Bundle();
        // These keys must match the ones refresh reads back.
        args.putString("read_id", readId);
        args.putString("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListView(SpeechReadListView listView) {
        this.listView = listView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_speech_read_list_p08, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                SpeechTextInfo text = items.get(position).getSpeechTextInfo();
                // The holder keeps no view references, so the row's views are looked up on every
                // bind.
                TextView name = holder.itemView.findViewById(R.id.tv_speech_read_list_item_name);
                TextView author = holder.itemView.findViewById(R.id.tv_speech_read_list_item_author);
                // A row without text info shows an empty name and author and ignores taps.
                name.setText(text == null ? "" : text.getTextName());
                author.setText(text == null ? "" : text.getAuthor());
                holder.itemView.setOnClickListener(v -> {
                    if (text != null) {
                        ReciteTextDetailActivity.start(v.getContext(), text);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading from onViewCreated means the adapter already exists when results arrive.
        refresh();
    }

    public void refresh() {
        Bundle args = getArguments();
        // Without arguments no request is made, and the list view hears nothing.
        if (args == null) {
            return;
        }
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getSpeechReadListDetails(args.getString("read_id"), args.getString("order"), 0, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A null or unsuccessful answer keeps the rows already shown and reports only
                    // that the items were not loaded, passing true as every call in this class
                    // does.
                    if (rsp == null || !rsp.isSuccess()) {
                        if (listView != null) {
                            listView.onItemsNotLoaded(true);
                        }
                        return;
                    }
                    // Clearing first makes each refresh replace the rows rather than add to them.
                    items.clear();
                    if (rsp.getItems() != null) {
                        items.addAll(rsp.getItems());
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (listView != null) {
                        // The detail is passed on only when present, while items-loaded is
                        // reported even when the list is empty.
                        if (rsp.getReadDetail() != null) {
                            listView.onDetailLoaded(rsp.getReadDetail(), true);
                        }
                        listView.onItemsLoaded(items, true);
                    }
                }, e -> {
                    // A request error reports both a detail failure and items not loaded; the rows
                    // already shown stay in place.
                    if (listView != null) {
                        listView.onDetailFailed(e);
                        listView.onItemsNotLoaded(true);
                    }
                });
    }
}
