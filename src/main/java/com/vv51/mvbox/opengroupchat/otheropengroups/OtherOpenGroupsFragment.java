/*
 * onCreateView builds a plain RecyclerView in code, attaches the adapter and registers this
 * fragment as its join listener. onViewCreated then loads the groups once, so the adapter already
 * exists when the answer arrives. Both the list request and the join request deliver their answers
 * on the main thread. Errors in either request are only logged, and the list is left as it was.
 */
package com.vv51.mvbox.opengroupchat.otheropengroups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Another user's open groups page of OpenGroupListActivity, handed "user_id" in its arguments:
 * the groups they show (getOtherShowGroups) in an OtherOpenGroupAdapter; "join" asks to join
 * (joinOpenGroup) and the row turns joined, or awaiting approval on the answer 1330.
 */
public class OtherOpenGroupsFragment extends Fragment implements HandlerCallback {

    private static final Logger log = Logger.getLogger(OtherOpenGroupsFragment.class);
    private OtherOpenGroupAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new OtherOpenGroupAdapter(inflater.getContext());
        adapter.setListener(this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If there are no arguments, userId is 0 and the request is still sent with that id.
        long userId = getArguments() == null ? 0 : getArguments().getLong("user_id");
        api().getOtherShowGroups(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A failed answer or a null group list leaves the adapter's current rows as
                    // they are, without a toast.
                    if (rsp != null && rsp.isSuccess() && rsp.getGroups() != null) {
                        adapter.setData(rsp.getGroups());
                    }
                }, e -> log.error(e.getMessage()));
    }

    @Override
    public void joinOpenGroup(long groupId) {
        api().joinOpenGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // State 1 marks the row as joined, and state 2 is used for return code 1330.
                    if (rsp.isSuccess()) {
                        adapter.updateMemberState(groupId, 1);
                    } else if (rsp.getRetCode() == 1330) {
                        adapter.updateMemberState(groupId, 2);
                    } else {
                        // Any other return code shows the server's error as a toast and leaves the
                        // row's state unchanged.
                        ToastUtil2.showResponseError(rsp);
                    }
                }, e -> log.error(e.getMessage()));
    }

    /**
     * Resolved on every call through the application's service factory rather than through the
     * fragment's activity.
     */
    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }
}
