/*
 * Binds the caller's history list to rows that share one layout, and picks each row's text and
 * click action from its position. A keyword row starts the results page with that keyword. The
 * last row deletes every stored friend-search history entry through DBWriter. On success, on the
 * main thread, it cuts the shared list down to its last entry, refreshes and calls the listener.
 * The list object belongs to the caller and is changed in place.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.society.searchfriend.SearchFriendActivity;
import com.vv51.mvbox.society.searchfriend.SearchFriendInputActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The friend search history (SearchFriendInputActivity): a saved keyword a row, which searches it
 * again; the last row (the page adds an empty entry) clears the history, then the listener hides
 * the history block.
 */
public class HistoryAdapter extends BaseAdapter {

    /** The search history kind of the friend search. */
    private static final int FRIEND_SEARCH_TYPE = 1;
    /** The search kind the results page gets from the input page. */
    private static final int SEARCH_TYPE = 3;

    private final Activity activity;
    /**
     * The caller's own list, not a copy; clearHistory empties it in place, so the page sees the
     * change.
     */
    private final List<SearchHistoryInfo> items;
    private final String accountId;
    private final SearchFriendInputActivity.SearchListener listener;

    public HistoryAdapter(Activity activity, List<SearchHistoryInfo> items, String accountId,
            SearchFriendInputActivity.SearchListener listener) {
        this.activity = activity;
        this.items = items;
        this.accountId = accountId;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchHistoryInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the final index is the clear row; with a single entry, position 0 is the clear row.
     */
    private boolean isClearRow(int position) {
        return position == items.size() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both row kinds use the same layout, so any recycled view fits; text and click listener
        // are set again on every bind, so a recycled row never keeps its old action.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_search_history_p10, parent, false);
        TextView text = view.findViewById(R.id.tv_search_history_keyword);
        if (isClearRow(position)) {
            text.setText(R.string.search_history_clear);
            view.setOnClickListener(v -> clearHistory());
        } else {
            // Captured here so the click searches the keyword bound now, not whatever the row
            // shows later.
            String keyword = items.get(position).getKeyword();
            text.setText(keyword);
            view.setOnClickListener(v -> SearchFriendActivity.start104(activity, accountId, keyword, SEARCH_TYPE, false));
        }
        return view;
    }

    private void clearHistory() {
        DBWriter writer = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class);
        // Without a DBWriter service the tap does nothing and the list stays as it is.
        if (writer == null) {
            return;
        }
        // The delete result is observed on the main thread because the list and the adapter's
        // notify must be touched there; an error is swallowed and leaves the list unchanged.
        writer.deleteAllSearchHistoryInfo(FRIEND_SEARCH_TYPE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    // Keeps the last element, the empty entry that backs the clear row: [a, b,
                    // empty] becomes [empty], count 1, and position 0 is the clear row. The list
                    // must not be empty here.
                    SearchHistoryInfo empty = items.get(items.size() - 1);
                    items.clear();
                    items.add(empty);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSearchAction();
                    }
                }, error -> { });
    }
}
