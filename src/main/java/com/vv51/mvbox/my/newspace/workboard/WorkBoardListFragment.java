/*
 * The RecyclerView is built in code, the user and tab type are read from the arguments, and the
 * first page is requested at once; a scroll listener requests the pages after it. Loaded records
 * live in one list that the inner adapter reads directly, so each page is appended there and
 * announced as an inserted range. Two flags guard loadPage: loading blocks overlapping requests,
 * and hasMore stops further requests after a short page.
 */
package com.vv51.mvbox.my.newspace.workboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.WorkBoardRecord;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One tab of a user's board record: the works (type 1, DataSourceHttpApi.getWorkBoardList, paged
 * by the last entry's avId) or the short videos (type 2, getSmallVideoRankRecordList, paged by
 * page number) that made a board, each with its board's name and score. The next page loads when
 * the list is scrolled to its end.
 */
public class WorkBoardListFragment extends BaseFragment {
    public static final int TYPE_WORK = 1;
    public static final int TYPE_SMALL_VIDEO = 2;
    private static final int PAGE_SIZE = 20;

    private final List<WorkBoardRecord> records = new ArrayList<>();
    private final RecordAdapter adapter = new RecordAdapter();
    private long userId;
    private int type;
    /**
     * Next page number for the short-video request. It advances only after a non-empty page, and
     * the works request does not use it.
     */
    private int page = 1;
    private boolean loading;
    /**
     * Cleared once a page comes back null or shorter than PAGE_SIZE. Nothing here sets it back to
     * true, so this instance then stops loading.
     */
    private boolean hasMore = true;

    /**
     * The arguments travel in the Bundle, and onCreateView reads them back under the same keys.
     */
    public static WorkBoardListFragment newInstance(long userId, int type) {
        WorkBoardListFragment fragment = new WorkBoardListFragment();
        Bundle args = new Bundle();
        args.putLong("user_id", userId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userId = requireArguments().getLong("user_id");
        type = requireArguments().getInt("type", TYPE_WORK);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(R.id.rv_work_board_record);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that can go no further loads a page.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        loadPage();
        return list;
    }

    private void loadPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        DataSourceHttpApi api = getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // The works cursor is the avId of the last loaded record, or 0 before anything has loaded.
        // Both responses are mapped to their record lists, so the rest of the method is shared.
        Observable<List<WorkBoardRecord>> request = type == TYPE_SMALL_VIDEO
                ? api.getSmallVideoRankRecordList(userId, page, PAGE_SIZE).map(rsp -> rsp.getRecords())
                : api.getWorkBoardList(userId, records.isEmpty() ? 0 : records.get(records.size() - 1).getAvId(), PAGE_SIZE)
                        .map(rsp -> rsp.getRecords());
        // Results arrive on the main thread, where the records and the adapter are touched. A
        // failure only clears loading, so the next scroll to the end retries.
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(page -> {
            loading = false;
            // With 20 entries hasMore stays true; with 13 it is cleared.
            hasMore = page != null && page.size() >= PAGE_SIZE;
            if (page != null && !page.isEmpty()) {
                this.page++;
                // start is taken before addAll so the range covers only the new rows: 20 existing
                // rows plus 13 new ones notifies positions 20 to 32.
                int start = records.size();
                records.addAll(page);
                adapter.notifyItemRangeInserted(start, page.size());
            }
        }, error -> loading = false);
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {
        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_board_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            WorkBoardRecord record = records.get(position);
            holder.name.setText(record.getName());
            holder.score.setWorkBoardNameAndScore2(record.getBillboardName(), record.getScore());
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final WorkBoardScoreTagView score;

        RecordHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_work_board_record_name);
            score = itemView.findViewById(R.id.wbs_work_board_record_score);
        }
    }
}
