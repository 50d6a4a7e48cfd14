/*
 * Pages through the anchors the user may invite, and sends or withdraws one remote line invite.
 * load runs one request chain at a time and keeps the last page read successfully in page. It
 * hands each result to one of three view callbacks, chosen by kind. invite changes a row's link
 * state only after the show master sends the request. destroy stops the chain and detaches the
 * view.
 */
package linkmic;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfoModel;
import com.vv51.mvbox.vvlive.master.proto.rsp.InviteLiveAuthorUserListRsp;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import java.util.ArrayList;
import java.util.List;

import linkstate.LinkMicManager;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The anchors one may invite are the server's invite list ({@code getInviteLiveAuthorUserList}),
 * pages of {@link #PAGE_SIZE} counted from 1 (a guess: the server's first page is not in the tree),
 * each page's anchors then marked when they are on a link already
 * ({@code getLiveAuthorLineIngByLiveIDs}). A full page means more may follow. Inviting is the room
 * server's remote line invite to the anchor's live; a second tap withdraws it.
 */
public class ShowInviteLinkMickPresenterImpl implements ShowInviteLinkMickPresenter {
    static final int PAGE_SIZE = 20;

    private final ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    private ShowInviteLinkMickView view;
    /**
     * The last page read successfully; loadMore asks for the one after it.
     */
    private int page = 1;
    private Subscription subscription;

    public ShowInviteLinkMickPresenterImpl(ShowInviteLinkMickView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        load(1, 0);
    }

    @Override
    public void refresh() {
        load(1, 1);
    }

    @Override
    public void loadMore() {
        load(page + 1, 2);
    }

    /** @param kind 0 the first page, 1 a refresh, 2 the next page */
    private void load(int pageToLoad, int kind) {
        // While a read is in flight, a start or loadMore is dropped. A refresh instead cancels the
        // running read and starts over.
        if (subscription != null && !subscription.isUnsubscribed()) {
            if (kind != 1) {
                return;
            }
            subscription.unsubscribe();
        }
        DataSourceHttpApi api = VvServiceProviderFactory.get(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        // The second call takes the first call's response, and its own response is what reaches
        // the subscriber. Results are handled on the main thread.
        subscription = api.getInviteLiveAuthorUserList(pageToLoad, PAGE_SIZE)
                .flatMap(api::getLiveAuthorLineIngByLiveIDs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.isSuccess()) {
                        // The page advances only on success. If page 2 is loaded and loadMore
                        // fails on page 3, page stays at 2 and the next loadMore asks for 3 again.
                        page = pageToLoad;
                    }
                    deliver(kind, toModel(rsp));
                }, e -> deliver(kind, new LinkMicUserInfoModel(new ArrayList<>(), false, true)));
    }

    private static LinkMicUserInfoModel toModel(InviteLiveAuthorUserListRsp rsp) {
        if (rsp == null || !rsp.isSuccess()) {
            return new LinkMicUserInfoModel(new ArrayList<>(), false, true);
        }
        List<InviteLiveAuthorUserListRsp.UsersBean> users = rsp.getUsers();
        // With PAGE_SIZE 20, a page of 20 rows gives true and a page of 19 gives false.
        boolean hasMore = users != null && users.size() >= PAGE_SIZE;
        // An empty or missing user list gets its own empty model, distinct from the failure model
        // above.
        if (users == null || users.isEmpty()) {
            return new LinkMicUserInfoModel(new ArrayList<>(), true, false);
        }
        return LinkMicUserInfoModel.createForInvite(users, true, hasMore);
    }

    private void deliver(int kind, LinkMicUserInfoModel model) {
        // After destroy the view is null, so a result arriving late is dropped.
        if (view == null) {
            return;
        }
        if (kind == 0) {
            view.onDataLoaded(model);
        } else if (kind == 1) {
            view.onRefreshFinished(model);
        } else {
            view.onLoadMoreFinished(model);
        }
    }

    @Override
    public void invite(LinkMicUserInfo userInfo) {
        if (userInfo == null || view == null) {
            return;
        }
        boolean sent;
        int next;
        // An anchor who may be invited gets the invite, and the row moves to the withdraw state.
        if (userInfo.getLinkState() == LinkMicUserInfo.LINK_STATE_INVITE) {
            sent = showMaster.ClientRemoteLineInviteReq(userInfo.getLiveId(), userInfo.getUserId());
            next = LinkMicUserInfo.LINK_STATE_CANCEL;
        } else if (userInfo.getLinkState() == LinkMicUserInfo.LINK_STATE_CANCEL
                && userInfo.equals(LinkMicManager.getInstance().getSendedInviteUser())) {
            // Reached only for the row equal to the invite LinkMicManager records as sent; the
            // withdraw request names no anchor. Any other state returns without a request.
            sent = showMaster.ClientRemoteLineCancelInviteReq();
            next = LinkMicUserInfo.LINK_STATE_INVITE;
        } else {
            return;
        }
        // If the show master did not send the request, the row stays as it was and a network error
        // toast shows.
        if (!sent) {
            ToastUtil.show(R.string.http_network_service_exception);
            return;
        }
        userInfo.setLinkState(next);
        view.onLinkStateChanged(userInfo);
    }

    @Override
    public void destroy() {
        // Unsubscribing drops any result still on its way, so deliver is not reached afterwards.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        view = null;
    }
}
