/*
 * Receives search results from its presenter; SearchMemberPresenterImpl always passes a list,
 * empty when nothing matched or the request failed.
 */
package groupmembers;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;

import java.util.List;

/** A group member search page. */
public interface SearchMemberView {

    void setPresenter(SearchMemberPresenter presenter);

    void showSearchResult(List<ChatGroupMemberInfo> result);

    /**
     * Takes a raw List, which SearchMemberViewHelper casts to ChatGroupMemberInfo.
     */
    void onCacheMembersLoaded(List searchRst, int start, int total);

    void onMembersUpdated(boolean success, List searchRst, boolean goNext, int total);

    void onSearchMore(List<ChatGroupMemberInfo> searchResultBeans);
}
