/*
 * Loads pages of shareable content for the group share screens and shares a picked item into one
 * group. loadPage maps a list kind to its server request in request, turning the count already
 * loaded into a page number or offset. It passes the rows or the failure to the subclass's deliver
 * on the main thread. share turns the item into JSON, picks the share type by kind and an id from
 * the first known id field, and sends it with the group and the login account as owner. Every
 * subscription goes into one composite, so release can cancel all outstanding work.
 */
package com.vv51.mvbox.society.groupchat.share;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.musicbox.singerpage.PickListPage;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.HighLightDynamic;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The work of the two group share screens (share a work, album, article or small video of one's
 * own or collected into the group): each page's list from the server, 30 a page, and the share of
 * a picked row into the group through shareToGroup; a share that goes through closes the screen.
 * Subclasses hand the lists to their own screen.
 */
public abstract class GroupSharePresenter implements PageLoader {

    /**
     * The page number in request assumes each earlier page held exactly this many rows.
     */
    static final int PAGE_SIZE = 30;
    // The share types of VVPlatformShare's strategies for these kinds of content.
    private static final int SHARE_WORK = 8;
    private static final int SHARE_WORK_ALBUM = 25;
    private static final int SHARE_ARTICLE = 33;
    private static final int SHARE_SVIDEO = 38;
    private static final int SHARE_SVIDEO_ALBUM = 42;
    /**
     * idOf checks these in this order and takes the first non-empty one, so an item with both avID
     * and id shares its avID.
     */
    private static final String[] ID_FIELDS = {"AVID", "avID", "avId", "articleId", "smartVideoId",
            "collectionId", "workCollectionId", "albumId", "id"};

    protected final Activity activity;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private int fromType = 1;
    private long groupId;
    /**
     * When this is null or has no user id, lists are loaded for the login account instead.
     */
    private SpaceUser spaceUser;

    protected GroupSharePresenter(Activity activity) {
        this.activity = activity;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setObjectId(long groupId) {
        this.groupId = groupId;
    }

    public long getObjectId() {
        return groupId;
    }

    public void setSpaceUser(SpaceUser spaceUser) {
        this.spaceUser = spaceUser;
    }

    public boolean isNetAvailable() {
        Status status = factory().getServiceProvider(Status.class);
        return status != null && status.isNetAvailable();
    }

    public void release() {
        // Unsubscribes every pending load and share; the composite stays usable, so later loads
        // still work.
        subscriptions.clear();
    }

    /** A page's rows, or its failure (success false), for the screen to route to the page. */
    protected abstract void deliver(int pageIndex, int kind, boolean success, boolean noNet, boolean refresh,
                                    List<?> list);

    @Override
    public void loadPage(int pageIndex, int kind, boolean refresh, int loaded) {
        Observable<? extends List<?>> request = request(kind, loaded);
        // Read when the request starts, so a failure reports the network state from that moment.
        boolean noNet = !isNetAvailable();
        add(request.observeOn(AndroidSchedulers.mainThread()).subscribe(
                list -> deliver(pageIndex, kind, true, false, refresh, list),
                e -> deliver(pageIndex, kind, false, noNet, refresh, null)));
    }

    private Observable<? extends List<?>> request(int kind, int loaded) {
        DataSourceHttpApi api = api();
        // Pages are numbered from 1: 0 loaded gives page 1, 45 loaded gives page 2, and 60 loaded
        // gives page 3.
        int page = loaded / PAGE_SIZE + 1;
        String userId = userId();
        switch (kind) {
            case WORKS_RECENT:
                // One list with no pages.
                return loaded > 0 ? Observable.just(Collections.emptyList()) : api.getRecentWorkRsp(userId);
            case WORKS_MINE:
                // The search reply wraps each work in a HighLightDynamic, which dynamics unwraps;
                // the empty string goes in as the second argument.
                return api.getSearchSpaceWorksInfo(userId, "", page, PAGE_SIZE).map(GroupSharePresenter::dynamics);
            case ALBUMS_MINE:
                return api.getCollectCollectionsByUserID(userId, page, PAGE_SIZE, 0).map(rsp -> (List<?>) rsp.getWorkCollectionList());
            case ALBUMS_COLLECTED:
                return api.getCollectCollectionsByUserID(userId, page, PAGE_SIZE, 1).map(rsp -> (List<?>) rsp.getWorkCollectionList());
            case ARTICLES_MINE:
                return api.requestUserArticleList(page, PAGE_SIZE).map(rsp -> rsp.getArticleList());
            case ARTICLES_COLLECTED:
                return api.requestUserCollectArticleList(page, PAGE_SIZE, 0, 0).map(rsp -> rsp.getInfo());
            case WORKS_COLLECTED:
                // The request's first parameter is the user (action 28016: userID, beginIndex, rows).
                return api.getCollectWorkListRsp(userId, loaded, PAGE_SIZE).map(rsp -> rsp.getCollects());
            case SVIDEO_ALBUMS_COLLECTED:
                return api.getMyFavoriteCollectionList(0, 0, 1, page, PAGE_SIZE).map(rsp -> rsp.getSmartVideos());
            case SVIDEO_MINE:
                return api.getSVideoMyWorkList(loaded, PAGE_SIZE, 0).map(rsp -> rsp.getSmartVideos());
            case SVIDEO_MATERIAL:
                return api.getSVideoMyFavoriteList(loaded, PAGE_SIZE, 1, 0).map(rsp -> rsp.getSmartVideos());
            case SVIDEO_COLLECTED:
            // Any unknown kind falls to the collected small videos list.
            default:
                return api.getSVideoMyFavoriteList(loaded, PAGE_SIZE, 0, 0).map(rsp -> rsp.getSmartVideos());
        }
    }

    /**
     * A null list gives an empty one, so the page shows no rows rather than failing.
     */
    private static List<Object> dynamics(List<HighLightDynamic> found) {
        List<Object> works = new ArrayList<>();
        if (found != null) {
            for (HighLightDynamic dynamic : found) {
                works.add(dynamic.getDynamics());
            }
        }
        return works;
    }

    @Override
    public void share(int kind, Object item) {
        // Checked first, so offline no JSON is built and no request is sent; the toast is the only
        // result.
        if (!isNetAvailable()) {
            ToastUtil2.show(R.string.http_network_failure);
            return;
        }
        Object json = JSON.toJSON(item);
        // Only an item that serializes to a JSON object gives fields; anything else, such as null
        // or a plain value, is shared with an empty info and an empty id.
        JSONObject info = json instanceof JSONObject ? (JSONObject) json : new JSONObject();
        List<Long> groups = new ArrayList<>();
        groups.add(groupId);
        long owner = factory().getServiceProvider(LoginManager.class).getLoginAccountId();
        add(api().getShareToGroupChatRsp(shareType(kind), idOf(info), PickListPage.nameOf(item), info, groups, owner)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.isSuccess()) {
                        ToastUtil2.show(R.string.share_success);
                        // Closing the screen only on success keeps it open for another try after a
                        // failure.
                        activity.finish();
                    } else {
                        ToastUtil2.show(R.string.share_failure);
                    }
                }, e -> ToastUtil2.show(R.string.share_failure)));
    }

    /**
     * Albums, articles, small video albums and small videos each map to their own share type;
     * every other kind, such as the works lists, falls to SHARE_WORK.
     */
    static int shareType(int kind) {
        switch (kind) {
            case ALBUMS_MINE:
            case ALBUMS_COLLECTED:
                return SHARE_WORK_ALBUM;
            case ARTICLES_MINE:
            case ARTICLES_COLLECTED:
                return SHARE_ARTICLE;
            case SVIDEO_ALBUMS_COLLECTED:
                return SHARE_SVIDEO_ALBUM;
            case SVIDEO_MINE:
            case SVIDEO_COLLECTED:
            case SVIDEO_MATERIAL:
                return SHARE_SVIDEO;
            default:
                return SHARE_WORK;
        }
    }

    private static String idOf(JSONObject info) {
        for (String field : ID_FIELDS) {
            String value = info.getString(field);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private String userId() {
        if (spaceUser != null && spaceUser.getUserID() != null) {
            return spaceUser.getUserID();
        }
        // Falls back to the login account, so the lists are the user's own when no space user is
        // set.
        return factory().getServiceProvider(LoginManager.class).getStringLoginAccountID();
    }

    private void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    private static ServiceFactory factory() {
        return VVApplication.getApplicationLike().getServiceFactory();
    }

    private static DataSourceHttpApi api() {
        return factory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }
}
