/*
 * Both requests send the form's category, name, description and portrait key, plus an empty last
 * argument, and the upgrade also sends the group id. send delivers the answer on the main thread.
 * A successful answer calls onSubmitSuccess with the server's message. A failed answer calls
 * onSubmitFailed with that message, and a null answer or a stream error calls onSubmitFailed with
 * an empty string.
 */
package com.vv51.mvbox.opengroupchat.groupdataedit;

import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;

import groupcreate.GroupEditData;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends the form through DataSourceHttpApi (createOpenGroup, upgradeOpenGroup) and tells the host
 * the server's message.
 */
public class GroupEditActionsImpl implements GroupEditActions {

    private final GroupEditHost host;

    public GroupEditActionsImpl(GroupEditHost host) {
        this.host = host;
    }

    /** Nothing of the form is reloaded when the page comes back. */
    @Override
    public void onPageResume() {
    }

    @Override
    public void createGroup(GroupEditData data) {
        send(api().createOpenGroup(data.getCategoryId(), data.getName(), data.getDescription(),
                data.getPortraitKey(), ""));
    }

    @Override
    public void updateGroup(GroupEditData data, long groupId) {
        send(api().upgradeOpenGroup(groupId, data.getCategoryId(), data.getName(), data.getDescription(),
                data.getPortraitKey(), ""));
    }

    private DataSourceHttpApi api() {
        // The data source is looked up through the host's activity on every call, so the host must
        // return an activity when a submit is made.
        return host.getActivity().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    private void send(Observable<? extends Rsp> request) {
        // The host callbacks run on the main thread, since the answer is observed there.
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> {
            if (rsp != null && rsp.isSuccess()) {
                host.onSubmitSuccess(rsp.getToatMsg());
            } else {
                host.onSubmitFailed(rsp == null ? "" : rsp.getToatMsg());
            }
        }, e -> host.onSubmitFailed(""));
    }
}
