/*
 * Pages the gifts the logged-in user received through the HTTP data source and feeds them to the
 * received-gifts view. It also turns taps into the giver's space, the contribution list or a
 * thank-you comment on the gifted work. loadData keeps pageIndex as the last page that arrived, so
 * a refresh asks for page 1 and a load-more asks for the next one. On success and on failure
 * alike, it ends the view's loading, refresh and load-more states.
 */
package com.vv51.mvbox.society.message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.my.contributionlist.ContributionListActivity;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.GiftMessagesBean;
import com.vv51.mvbox.repository.entities.http.CommentWorksRsp;
import com.vv51.mvbox.repository.entities.http.GiftMessageRsp;

import java.util.ArrayList;
import java.util.List;

import comment.CommentWorksParams;
import comment.DynamicCommentArgs;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** The received-gifts presenter: pages the gifts the logged-in user got and thanks their givers. */
public class CareGroupTable implements PlayControlCallback {

    private final BaseFragmentActivity activity;
    private final AnonymousRelationshipTable view;
    private final DataSourceHttpApi httpApi;
    /**
     * The last page delivered; it starts at 0, so a first load-more without a refresh asks for
     * page 1.
     */
    private int pageIndex;

    public CareGroupTable(BaseFragmentActivity activity, AnonymousRelationshipTable view) {
        this.activity = activity;
        this.view = view;
        this.httpApi = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    private long loginUserId() {
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        // With nobody logged in the ID is 0; otherwise the account ID string is parsed, and
        // Long.parseLong throws NumberFormatException if it is not a number.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            return 0;
        }
        return Long.parseLong(loginManager.getStringLoginAccountID());
    }

    @Override
    public void loadData(boolean refresh, boolean showProgress) {
        if (showProgress) {
            view.showProgress();
        }
        // Example: after page 3 came in, a load-more asks for page 4 and a refresh asks for page
        // 1.
        int page = refresh ? 1 : pageIndex + 1;
        httpApi.getGiftMessageRsp(loginUserId(), 0, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GiftMessageRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.finishRefresh();
                        view.finishLoadMore();
                        List<GiftMessagesBean> shown = view.getDatas();
                        // The no-network state shows only when nothing is on screen yet, so a
                        // failed load-more leaves the shown gifts in place.
                        view.showNoNet(shown == null || shown.isEmpty());
                    }

                    @Override
                    public void onNext(GiftMessageRsp rsp) {
                        view.hideLoading();
                        view.finishRefresh();
                        view.finishLoadMore();
                        view.showNoNet(false);
                        // A null answer or a null list counts as an empty page.
                        List<GiftMessagesBean> gifts = rsp == null || rsp.getGiftMessages() == null
                                ? new ArrayList<>() : rsp.getGiftMessages();
                        // pageIndex moves only on success, so after a failed load-more the next
                        // one asks for the same page again.
                        pageIndex = page;
                        view.showGifts(gifts, refresh);
                        // A page with any gifts keeps loading more possible; only an empty page
                        // ends it.
                        view.setLoadMoreEnabled(gifts.isEmpty());
                    }
                });
    }

    @Override
    public void onGiftMessageClick(GiftMessagesBean gift) {
        // The limit marker carries no giver.
        if (gift.getBindDataLimitItem() != null) {
            return;
        }
        PersonalSpaceActivity.startDynamic(activity, String.valueOf(gift.getUserID()), null);
    }

    @Override
    public void onRightIconClick() {
        ContributionListActivity.start(activity, loginUserId());
    }

    @Override
    public void sendComment(GiftMessagesBean gift, String text, DynamicCommentArgs args) {
        CommentWorksParams params = new CommentWorksParams();
        // AVID is parsed as the work's ID, and a non-numeric AVID throws. The logged-in user is
        // both author and user, replying to the giver.
        params.setWorksId(Long.parseLong(gift.getAVID()));
        params.setContent(text);
        params.setAuthorId(loginUserId());
        params.setUserId(loginUserId());
        params.setReplyUserId(gift.getUserID());
        params.setMediaInfo(new CommentWorksParams.MediaInfo());
        httpApi.commentWorks(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommentWorksRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both outcomes only hide loading, so the view is given no other word of
                        // success or failure.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CommentWorksRsp rsp) {
                        view.hideLoading();
                    }
                });
    }
}
