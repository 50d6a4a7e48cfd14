/*
 * Searches a group's members on the client. Each search fetches up to LIMIT members from the
 * server, starting at offset 0, and keeps those whose nickname, group nickname or user id contains
 * the keyword. The matches are copied into ChatGroupMemberInfo objects and shown on the main
 * thread. A new search unsubscribes the previous one, so only the latest keyword's result reaches
 * the view.
 */
package groupmembers;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Searches a group's members: the member list is asked of the server and the members whose name
 * or id holds the keyword are shown.
 */
public class SearchMemberPresenterImpl implements SearchMemberPresenter {

    /**
     * Members beyond the first 500 are never fetched, so no search can find them.
     */
    private static final int LIMIT = 500;

    private final Logger log = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final SearchMemberView view;
    private final long groupId;
    private Subscription subscription;

    public SearchMemberPresenterImpl(BaseFragmentActivity activity, SearchMemberView view, long groupId) {
        this.activity = activity;
        this.view = view;
        this.groupId = groupId;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void search(String keyword) {
        // Unsubscribing the search still in flight stops a slower, earlier answer from overwriting
        // the newest one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getGroupMemberList(groupId, LIMIT, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.showSearchResult(match(rsp, keyword)), e -> {
                    log.error(Logger.getStackTrace(e));
                    // A failed request shows an empty result, the same as finding no match.
                    view.showSearchResult(new ArrayList<>());
                });
    }

    private List<ChatGroupMemberInfo> match(GroupMemberListRsp rsp, String keyword) {
        List<ChatGroupMemberInfo> result = new ArrayList<>();
        // A null answer or a null member list gives no matches instead of an error.
        if (rsp == null || rsp.result == null) {
            return result;
        }
        for (GroupMemberListRsp.GroupMemberListBean bean : rsp.result) {
            // Matching is a case-sensitive substring test: the keyword "li" matches the nickname
            // "Oliver" but not "Li".
            if (contains(bean.getNickname(), keyword) || contains(bean.getGroupNickname(), keyword)
                    || contains(bean.getUserId(), keyword)) {
                ChatGroupMemberInfo info = new ChatGroupMemberInfo();
                info.setGroupId(groupId);
                info.setUserId(bean.getUserId());
                info.setNickname(bean.getNickname());
                info.setGroupNickname(bean.getGroupNickname());
                info.setPhoto1(bean.getPhoto1());
                info.setRole(bean.getRole());
                info.setAuthType(bean.getAuthType());
                result.add(info);
            }
        }
        return result;
    }

    private static boolean contains(String text, String keyword) {
        // A null field never matches. A null keyword makes String.contains throw whenever text is
        // non-null.
        return text != null && text.contains(keyword);
    }

    /** The first answer already holds every match: there is no more to search. */
    @Override
    public void searchMore(List<ChatGroupMemberInfo> searchResultBeans) {
    }
}
