/*
 * Base for a list page of drafts. A subclass supplies the database query and each draft's row
 * text, and may react to clicks. Each onResume asks loadDrafts for the logged-in account's drafts,
 * receives them on the main thread and passes them to showDrafts. showDrafts copies them into
 * drafts and rebuilds the adapter's titles in the same order, so a clicked row position indexes
 * drafts directly.
 */
package com.vv51.mvbox.svideo.pages.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A page of the drafts box: the logged-in user's drafts of one kind, one row each, read from
 * the local database when the page is shown.
 */
public abstract class DraftListFragment<T> extends Fragment {
    /**
     * Kept in the same order as the adapter's rows; the click listener relies on this to map a row
     * to its draft.
     */
    protected final List<T> drafts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /** The drafts of this page for the user. */
    protected abstract Observable<List<T>> loadDrafts(DBReader dbReader, long userId);

    /** The row text of a draft. */
    protected abstract String getDraftTitle(T draft);

    /** A row was clicked. */
    protected void onDraftClick(T draft) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onDraftClick(drafts.get(position)));
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DBReader dbReader = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class);
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // Without either service no query is made, and the list keeps what it showed before.
        if (dbReader == null || loginManager == null) {
            return;
        }
        // Only the delivery is moved to the main thread. Which thread runs the query depends on
        // the Observable the subclass returns.
        loadDrafts(dbReader, loginManager.getLoginAccountId()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<List<T>>() {
                    @Override
                    public void call(List<T> result) {
                        showDrafts(result);
                    }
                });
    }

    protected void showDrafts(List<T> result) {
        drafts.clear();
        if (result != null) {
            drafts.addAll(result);
        }
        // Before onCreateView the adapter does not exist. The drafts are still stored, but no rows
        // are built.
        if (adapter != null) {
            List<String> titles = new ArrayList<>();
            for (T draft : drafts) {
                titles.add(getDraftTitle(draft));
            }
            // Clearing first stops titles from piling up across repeated resumes.
            adapter.clear();
            adapter.addAll(titles);
        }
    }
}
