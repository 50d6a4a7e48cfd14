/*
 * Shows an album's comments in a dialog as a plain list, one "nickname: content" line each. The
 * list starts empty. Only when the params carry an album does it request the first page of that
 * album's comments and append them on the main thread as they arrive. Once the dialog is started,
 * its window dim is set from the params.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.CommentsByCollectionIdRsp;

import d40.ReInTable;
import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The album's comment dialog: its comments (getCommentsByCollectionIdRsp) as "nickname: content"
 * lines, over the page dimmed by the given amount.
 */
public class ContactTable extends DialogFragment {

    private static final Logger LOG = Logger.create(ContactTable.class);
    /**
     * Only page 1 is fetched, so at most this many comments are requested.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Held in a field set by newInstance, not in the fragment's arguments.
     */
    private DialogParams params;

    public static ContactTable newInstance(DialogParams params) {
        ContactTable fragment = new ContactTable();
        fragment.params = params;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Without params or an album, no request is made and the dialog stays an empty list.
        if (params != null && params.collectionInfo != null) {
            VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                    .getDataSource(DataSourceHttpApi.class)
                    .getCommentsByCollectionIdRsp(params.collectionInfo.getCollectionId(), 1, PAGE_SIZE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CommentsByCollectionIdRsp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure is only logged; the list stays as it was and nothing is
                            // shown to the user.
                            LOG.error("album comments failed: " + e);
                        }

                        @Override
                        public void onNext(CommentsByCollectionIdRsp rsp) {
                            // A response with no comment list adds nothing.
                            if (rsp.getCommentList() == null) {
                                return;
                            }
                            for (CommentsByCollectionIdRsp.CommentListBean comment : rsp.getCommentList()) {
                                // Each comment is appended after any rows already in the adapter;
                                // for nickname "a" and content "hi" the row reads "a: hi".
                                adapter.add(comment.getNickname() + ": " + comment.getContent());
                            }
                        }
                    });
        }
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is reached after super.onStart, and every step is checked for null, so a
        // missing dialog or window leaves the default dim.
        if (params != null && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(params.dimAmount);
        }
    }

    /** The album, the page's presenter and how far the page behind is dimmed. */
    public static class DialogParams {
        final WorkCollectionListBean collectionInfo;
        final ReInTable presenter;
        final float dimAmount;

        public DialogParams(WorkCollectionListBean collectionInfo, ReInTable presenter, float dimAmount) {
            this.collectionInfo = collectionInfo;
            this.presenter = presenter;
            this.dimAmount = dimAmount;
        }
    }
}
