package groupmembers;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;

import java.util.List;

/** Shows the members a search page was handed (from the cache or the server) as its result. */
public final class SearchMemberViewHelper {

    private SearchMemberViewHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void onCacheMembersLoaded(SearchMemberView view, List searchRst, int start, int total) {
        view.showSearchResult((List<ChatGroupMemberInfo>) searchRst);
    }

    @SuppressWarnings("unchecked")
    public static void onMembersUpdated(SearchMemberView view, boolean success, List searchRst, boolean goNext, int total) {
        if (success) {
            view.showSearchResult((List<ChatGroupMemberInfo>) searchRst);
        }
    }
}
