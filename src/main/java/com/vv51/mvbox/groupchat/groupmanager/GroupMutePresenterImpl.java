/*
 * Drives the mute screen through the server. loadMembers pages the mute list 20 at a time,
 * setMuteAll sends 1 or 0 to modifyGroupMute, and removeMute unmutes one user. Each reports back
 * to the GroupMuteView on the main thread. The only state kept is the last page loaded, which an
 * append builds on.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import groupmanage.GroupMutePresenter;
import groupmanage.GroupMuteView;
import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/** The group's muted members, a page at a time, and its mute switches, through the server. */
public class GroupMutePresenterImpl implements GroupMutePresenter {

    private static final int PAGE_SIZE = 20;

    private final Logger log = Logger.create(getClass());
    private final GroupMuteView view;
    private final long groupId;
    private int page;

    public GroupMutePresenterImpl(GroupMuteView view, long groupId) {
        this.view = view;
        this.groupId = groupId;
    }

    private DataSourceHttpApi api() {
        return view.getActivity().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void loadMembers(boolean append) {
        // An append continues from the last loaded page, and anything else restarts at page 1.
        // After pages 1 and 2, an append asks for page 3 and a reload asks for page 1.
        int nextPage = append ? page + 1 : 1;
        api().getMuteUsersByPage(groupId, nextPage, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // page advances only on success, so a failed append asks for the same page
                    // when it is tried again.
                    page = nextPage;
                    // A full page of 20 means more may follow, while 19 or fewer ends paging. A
                    // last page that is exactly full costs one more request.
                    boolean more = rsp != null && rsp.result != null && rsp.result.size() >= PAGE_SIZE;
                    view.onMuteListLoaded(rsp == null ? null : rsp.result, append, more);
                }, e -> {
                    log.error(Logger.getStackTrace(e));
                    view.onMuteListLoaded(null, append, false);
                });
    }

    @Override
    public void setMuteAll(boolean mute) {
        api().modifyGroupMute(groupId, mute ? 1 : 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                }, e -> {
                    log.error(Logger.getStackTrace(e));
                    // Success leaves the switch as the user set it. On failure the switch is set
                    // back to the opposite of the requested value.
                    view.setMuteSwitch(!mute);
                });
    }

    @Override
    public void removeMute(int position, long userId) {
        api().removeMuteUser(groupId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.onMemberMuteUpdated(position, userId), e -> log.error(Logger.getStackTrace(e)));
    }
}
